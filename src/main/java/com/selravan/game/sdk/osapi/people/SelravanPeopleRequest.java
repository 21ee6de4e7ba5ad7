/*
 * Builds a people lookup on the social REST API at people/<guid>/<selector>. It always sends a
 * "fields" parameter naming the profile fields to return, and optionally count and startIndex.
 * Guid and selector have no defaults. Replies are wrapped as SelravanPeopleResponse, and read
 * failures are rethrown unchecked.
 */
package com.selravan.game.sdk.osapi.people;

import android.net.Uri;

import com.selravan.game.sdk.osapi.SelravanRequest;

import java.io.IOException;
import java.util.Arrays;

public final class SelravanPeopleRequest extends SelravanRequest<SelravanPeopleResponse> {


    private String _guid;
    private String _selector;

    public SelravanPeopleRequest(boolean authenticationRequired) {
        super(authenticationRequired);

        // Same field list as the two-argument constructor with includeActiveSub false.
        _parameters.put("fields", Arrays.asList(new String[]{"id", "nickname", "profileUrl", "thumbnailUrl","userType", "grade","languagesSpoken"}));
    }

    public SelravanPeopleRequest(boolean authenticationRequired, boolean includeActiveSub) {
        super(authenticationRequired);
        // activeSub is requested only on demand, as an eighth field.
        if (includeActiveSub) {
            _parameters.put("fields", Arrays.asList(new String[]{"id", "nickname", "profileUrl", "thumbnailUrl","userType", "grade","languagesSpoken","activeSub"}));
        } else {
            _parameters.put("fields", Arrays.asList(new String[]{"id", "nickname", "profileUrl", "thumbnailUrl","userType", "grade","languagesSpoken"}));
        }
    }

    @Override
    protected void buildEndpoint(Uri.Builder endpointBuilder) {
        endpointBuilder.appendEncodedPath("people");
        endpointBuilder.appendEncodedPath(_guid);
        endpointBuilder.appendEncodedPath(_selector);
    }

    @Override
    protected SelravanPeopleResponse getSelravanResponse(okhttp3.Response response) {
        try {
            return new SelravanPeopleResponse(response);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public void setGuid(String guid) {
        this._guid = guid;
    }

    public void setSelector(String selector) {
        this._selector = selector;
    }

    public void setCount(int count) {
        // Paging values share the _parameters map that holds fields.
        _parameters.put("count", count);
    }

    public void setStartIndex(int startIndex) {
        _parameters.put("startIndex", startIndex);
    }
}
