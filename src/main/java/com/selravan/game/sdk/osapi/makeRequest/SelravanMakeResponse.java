/*
 * Unwraps a makeRequest proxy reply. When the outer call succeeded, parseJsonBody trims the raw
 * body to its JSON object, parses it as a map of entries and keeps the body and response code of
 * the first entry for the two getters.
 */
package com.selravan.game.sdk.osapi.makeRequest;

import com.google.gson.reflect.TypeToken;
import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.osapi.SelravanResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;

public final class SelravanMakeResponse extends SelravanResponse
{
    private int _destinationResponseCode;
    private String _destinationResponseBody;

    public SelravanMakeResponse(Response response) throws IOException
    {
        super(response);
    }

    @Override
    protected void parseJsonBody()
    {
        // The body may start with a prefix before the JSON object, so skip to the first '{'
        // and read the body and response code of the first entry
        if (!isSuccess()) return;

        String _jsonResponse = _body;
        // If the body has no '{', indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException. For "xx{...}" the JSON starts at position 2.
        int _jsonPartPosition = _jsonResponse.indexOf("{");
        _jsonResponse = _jsonResponse.substring(_jsonPartPosition);
        // Replacing _body means that later reads of the body see only the trimmed JSON.
        _body = _jsonResponse;

        HashMap<String, HashMap<String, Object>> _response = SelravanSdk.GsonHelper.fromJson(_jsonResponse, new TypeToken<HashMap<String, HashMap<String, Object>>>(){}.getType());
        Set<Map.Entry<String, HashMap<String, Object>>> _responseEntries = _response.entrySet();
        if (_responseEntries.isEmpty()) return;

        // When there are several entries, which one comes first depends on HashMap ordering.
        HashMap<String, Object> _firstEntry = _responseEntries.iterator().next().getValue();
        if (_firstEntry == null) return;
        _destinationResponseBody = (String)_firstEntry.get("body");
        // Gson reads untyped JSON numbers as Double, so an rc of 200 arrives as 200.0 and becomes
        // 200. A missing rc leaves the code at 0.
        Double _rc = (Double)_firstEntry.get("rc");
        _destinationResponseCode = _rc != null ? _rc.intValue() : 0;
    }

    public final int getDestinationResponseCode()
    {
        return _destinationResponseCode;
    }

    public final String getDestinationResponseBody()
    {
        return _destinationResponseBody;
    }
}
