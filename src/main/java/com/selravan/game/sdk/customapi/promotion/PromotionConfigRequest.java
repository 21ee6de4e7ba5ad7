/*
 * Supplies the base custom request with its endpoint, read once per instance when the url field
 * initializes, and wraps each HTTP response in a PromotionConfigResponse.
 */
package com.selravan.game.sdk.customapi.promotion;

import com.selravan.game.sdk.customapi.CustomSelravanRequest;
import com.selravan.game.sdk.util.SelravanUtil;

import java.io.IOException;

import okhttp3.Response;

public class PromotionConfigRequest extends CustomSelravanRequest<PromotionConfigResponse> {
    private String url = SelravanUtil.getPromotionEndPoint();

    @Override
    protected PromotionConfigResponse getCustomSelravanResponse(Response response) {
        // An IOException while building the response is printed and rethrown unchecked, so callers
        // never receive a null response from this method.
        try {
            return new PromotionConfigResponse(response);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    protected String getEndPoint() {
        return url;
    }
}
