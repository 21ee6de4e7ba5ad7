package com.selravan.game.sdk.customapi.customPromotion;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selravan.game.sdk.customapi.CustomSelravanResponse;
import com.selravan.game.sdk.customapi.model.CustomPromotion;
import com.selravan.game.sdk.util.SelravanUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class CustomPromotionResponse extends CustomSelravanResponse {
    private List<CustomPromotion> mData;

    public CustomPromotionResponse(Response resp) throws IOException {
        super(resp);
    }

    @Override
    protected void parseJsonBody() {
        try {
            if (isSuccess() && !SelravanUtil.isEmpty(_body)) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<CustomPromotion>>() { }.getType();
                mData = gson.fromJson(_body, listType);
            }
        }catch (Exception ex){

        }
    }

    public List<CustomPromotion> getData() {
        return mData;
    }
}
