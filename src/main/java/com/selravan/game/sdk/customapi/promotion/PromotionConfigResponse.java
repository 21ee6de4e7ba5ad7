/*
 * Parses a successful, non-empty response body into a PromotionConfig with Gson and exposes it
 * through getData, which stays null when the response failed, the body was empty or parsing threw.
 */
package com.selravan.game.sdk.customapi.promotion;

import com.google.gson.Gson;
import com.selravan.game.sdk.customapi.CustomSelravanResponse;
import com.selravan.game.sdk.customapi.model.PromotionConfig;
import com.selravan.game.sdk.util.SelravanUtil;

import java.io.IOException;

import okhttp3.Response;

public class PromotionConfigResponse extends CustomSelravanResponse {

    private PromotionConfig mData;

    public PromotionConfigResponse(Response response) throws IOException {
        super(response);
    }

    @Override
    protected void parseJsonBody() {
        try {
            // Any exception from Gson is swallowed here, so malformed JSON leaves mData null
            // instead of propagating to the caller.
            if(isSuccess() && !SelravanUtil.isEmpty(_body)) {
                Gson gson = new Gson();
                mData = gson.fromJson(_body, PromotionConfig.class);
            }
        } catch (Exception e) {
        }
    }

    public PromotionConfig getData() {
        return mData;
    }
}
