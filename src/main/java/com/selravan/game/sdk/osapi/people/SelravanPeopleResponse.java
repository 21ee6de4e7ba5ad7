/*
 * Turns a successful people reply into one SelravanPerson, read from the body's "entry" object
 * through a private Gson holder. getPerson returns null when the reply failed or had no entry.
 */
package com.selravan.game.sdk.osapi.people;

import com.google.gson.annotations.SerializedName;
import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.osapi.SelravanResponse;
import com.selravan.game.sdk.osapi.model.SelravanPerson;

import java.io.IOException;

public final class SelravanPeopleResponse extends SelravanResponse {

    private SelravanPerson _person;

    public SelravanPeopleResponse(okhttp3.Response response) throws IOException {
        super(response);
    }

    @Override
    protected void parseJsonBody() {
        if (isSuccess() && hasEntryElement(_body)) {
            JsonObject jsonObject = SelravanSdk.GsonHelper.fromJson(
                    _body,
                    JsonObject.class
            );

            _person = jsonObject.entry;
        }
    }

    public SelravanPerson getPerson() {
        return _person;
    }



    /**
     * Only the entry key is mapped in this class; Gson skips JSON keys that have no matching
     * field.
     */
    private static class JsonObject extends JsonParserObject {
        @SerializedName(value = "entry")
        private SelravanPerson entry;
    }

}
