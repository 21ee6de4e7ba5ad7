/*
 * Extracts one payment from a successful reply's JSON body, whose "entry" element may be a single
 * payment object or a list of them. The base class supplies _body, isSuccess, hasEntryElement and
 * isEntryList. getPayment stays null until parsing finds an entry.
 */
package com.selravan.game.sdk.osapi.payment;

import com.google.gson.reflect.TypeToken;
import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.osapi.SelravanResponse;
import com.selravan.game.sdk.osapi.model.SelravanPayment;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public final class SelravanPaymentResponse extends SelravanResponse {

    private SelravanPayment _payment;

    public SelravanPaymentResponse(okhttp3.Response response) throws IOException {
        super(response);
    }

    @Override
    protected void parseJsonBody() {
        // Failed replies and bodies without an entry leave _payment null.
        if (isSuccess() && hasEntryElement(_body)) {
            if (isEntryList(_body)) {

                HashMap<String, List<SelravanPayment>> map = SelravanSdk.GsonHelper.fromJson(
                        _body,
                        new TypeToken<HashMap<String, List<SelravanPayment>>>(){}.getType()
                );

                List<SelravanPayment> paymentList = map.get("entry");
                // With a list, only the first payment is kept; an empty or missing list leaves
                // _payment null.
                if (paymentList != null && !paymentList.isEmpty())
                    _payment = paymentList.get(0);


            } else {
                HashMap<String, SelravanPayment> map = SelravanSdk.GsonHelper.fromJson(
                        _body,
                        new TypeToken<HashMap<String, SelravanPayment>>(){}.getType()
                );

                _payment = map.get("entry");
            }
        }
    }

    public SelravanPayment getPayment() {
        return _payment;
    }
}
