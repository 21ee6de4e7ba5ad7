package com.selravan.game.sdk.customapi.customPromotion;

import com.selravan.game.sdk.customapi.CustomSelravanRequest;

import java.io.IOException;

import okhttp3.Response;

public class CustomPromotionRequest extends CustomSelravanRequest<CustomPromotionResponse> {
    private String url;


    public CustomPromotionRequest(String endPoint)
    {
        url = endPoint;
    }

    @Override
    protected CustomPromotionResponse getCustomSelravanResponse(Response response) {
        try {
            return new CustomPromotionResponse(response);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    protected String getEndPoint() {
        return this.url;
    }
}
