package com.selravan.game.sdk.customapi;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.osapi.SelravanApi;
import com.selravan.game.sdk.util.Log;
import com.selravan.game.sdk.util.SelravanUtil;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class CustomSelravanRequest<T extends CustomSelravanResponse> {
    private String _method;
    protected final Map<String, Object> _parameters;

    public CustomSelravanRequest() {
        _method = "GET";
        _parameters = new HashMap<>();
    }

    protected abstract String getEndPoint() throws IOException;

    protected abstract T getCustomSelravanResponse(Response response) throws IOException;

    public final T execute() throws IOException {
        String endPoint = getEndPoint();

        Log.d(_method + ":" + endPoint);

        String json;
        if (_method.equalsIgnoreCase("POST") || _method.equalsIgnoreCase("PUT")) {
            json = buildJsonStringForBody();
            Log.d(_method + " json: " + json);
        } else json = "";

        Request httpRequest = newHttpRequest(_method, endPoint, json);

        OkHttpClient client = SelravanApi.getOkHttpClient().build();
        Response response = client.newCall(httpRequest).execute();
        return getCustomSelravanResponse(response);
    }

    protected String buildJsonStringForBody(){
        return SelravanSdk.GsonHelper.toJson(_parameters);
    }

    public final void setMethod(String method) {
        if (SelravanUtil.isEmpty(method)) {
            throw new InvalidParameterException();
        } else {
            _method = method;
        }
    }

    private Request newHttpRequest(String method, String url, String json) {
        Request.Builder builder;
        switch (method.toLowerCase(Locale.ROOT)) {
            case "get":
            case "delete":
            case "put":
                builder = new Request.Builder()
                        .method(
                                method,
                                !SelravanUtil.isEmpty(json) ? RequestBody.create(json, MediaType.get("application/json")) : null
                        ).url(url);
                break;
            case "post":
                builder = new Request.Builder()
                        .method(
                                method,
                                !SelravanUtil.isEmpty(json) ? RequestBody.create(json, MediaType.get("application/json")) : RequestBody.create("", null)
                        ).url(url);
                break;
            default:
                throw new InvalidParameterException();
        }

        return builder.build();
    }
}
