/*
 * Builds a payment call to the social REST API. Setters fill the path segments and the payment
 * object. The base class then calls buildEndpoint for the URL path, buildJsonStringForBody to
 * serialize the payment with the SDK's shared Gson helper, and getSelravanResponse to wrap the
 * HTTP reply. The guid has no default.
 */
package com.selravan.game.sdk.osapi.payment;

import android.net.Uri;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.osapi.SelravanRequest;
import com.selravan.game.sdk.osapi.model.SelravanPayment;

import java.io.IOException;

public final class SelravanPaymentRequest extends SelravanRequest<SelravanPaymentResponse> {

    private String _guid;
    private String _selector = "@self";
    private String _appId = "@app";
    private SelravanPayment _selravanPayment;
    private String _paymentId;


    public SelravanPaymentRequest(boolean authenticationRequired) {
        super(authenticationRequired);
    }

    @Override
    protected void buildEndpoint(Uri.Builder endpointBuilder) {
        endpointBuilder.appendPath("payment");
        // appendEncodedPath adds segments without escaping them, so values passed to the setters
        // must already be URL-encoded.
        endpointBuilder.appendEncodedPath(_guid);
        endpointBuilder.appendEncodedPath(_selector);
        endpointBuilder.appendEncodedPath(_appId);
        // The payment id is an optional last segment; when it is null the path ends at the app id.
        if (_paymentId != null)
            endpointBuilder.appendEncodedPath(_paymentId);
    }

    @Override
    protected SelravanPaymentResponse getSelravanResponse(okhttp3.Response response) {
        try {
            return new SelravanPaymentResponse(response);
        } catch (IOException e) {
            e.printStackTrace();
            // Read failures surface as an unchecked RuntimeException rather than a null response.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected String buildJsonStringForBody() {
        return SelravanSdk.GsonHelper.toJson(_selravanPayment);
    }

    public void setGuid(String guid) {
        this._guid = guid;
    }

    public void setSelector(String selector) {
        this._selector = selector;
    }

    public void setAppId(String appId) {
        this._appId = appId;
    }

    public SelravanPayment getPayment() {
        return _selravanPayment;
    }

    public void setPayment(SelravanPayment selravanPayment) {
        this._selravanPayment = selravanPayment;
    }

    public void setPaymentId(String paymentId) {
        this._paymentId = paymentId;
    }
}
