package com.selravan.game.sdk.customapi;

import com.selravan.game.sdk.util.Log;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class CustomSelravanResponse {
    protected int _responseCode;
    protected String _errorMessage;
    protected String _body = "";

    public CustomSelravanResponse(Response resp) throws IOException {
        _responseCode = resp.code();
        Log.d("Response Code: " + _responseCode);

        ResponseBody body = resp.body();
        if (body != null) _body = body.string();
        Log.d("json: "+ _body);
        if (!isSuccess()) _errorMessage = _body;
        
        parseJsonBody();
    }

    protected abstract void parseJsonBody();

    public final boolean isSuccess(){
        return _responseCode >= 200 && _responseCode < 300;
    }
    
    public final int getResponseCode(){
    	return _responseCode;
    }

    public final String getErrorMessage() {
        return _errorMessage;
    }
}
