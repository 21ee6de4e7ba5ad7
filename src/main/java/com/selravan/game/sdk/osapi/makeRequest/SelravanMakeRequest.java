/*
 * Builds and sends one gadget makeRequest call through the OSAPI endpoint. The caller sets the
 * callback URL and optional form data, then execute() rebuilds the URL in buildEndpoint(), signs
 * an empty-body POST with SelravanApi, sends it synchronously with OkHttp and wraps the reply in a
 * SelravanMakeResponse. The setters must run before execute(), since buildEndpoint() reads both
 * fields on every call and overwrites _url.
 */
package com.selravan.game.sdk.osapi.makeRequest;

import android.net.Uri;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.osapi.SelravanApi;
import com.selravan.game.sdk.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class SelravanMakeRequest
{
    private String _callbackUrl;
    private HashMap<String, String> _postData;
    private String _url;

    private void buildEndpoint() throws IOException
    {
        Uri.Builder _builder = new Uri.Builder();
        _builder.scheme(SelravanSdk.getOsapiEndpointConfig().getScheme());
        _builder.authority(SelravanSdk.getOsapiEndpointConfig().getHost());
        _builder.path("/gadgets/");
        _builder.appendPath("makeRequest");
        // A null or empty map selects GET and leaves postData out entirely.
        boolean _isPost = _postData != null && !_postData.entrySet().isEmpty();
        _builder.appendQueryParameter("url", _callbackUrl);
        _builder.appendQueryParameter("httpMethod", _isPost ? "POST" : "GET");
        _builder.appendQueryParameter("headers", "application/x-www-form-urlencoded");
        if (_isPost) {
            StringBuilder _postDataBuilder = new StringBuilder();
            for (Map.Entry<String, String> _postDatum : _postData.entrySet()) {
                // Entries are joined as key=value& in HashMap iteration order, so {a=1, b=2} may
                // yield "a=1&b=2&" or "b=2&a=1&". Keys and values are not escaped here, so an '='
                // or '&' inside a value changes how the pairs split.
                _postDataBuilder.append(_postDatum.getKey()).append("=").append(_postDatum.getValue()).append("&");
            }
            String _postDataString = _postDataBuilder.toString();
            // Drops the trailing '&'. _isPost guarantees at least one entry, so the string is
            // never empty here.
            _postDataString = _postDataString.substring(0, _postDataString.length() - 1);
            // Uri.Builder percent-encodes the whole joined string, so "a=1&b=2" travels as a
            // single postData value.
            _builder.appendQueryParameter("postData", _postDataString);
        }
        _builder.appendQueryParameter("authz", "signed");
        _builder.appendQueryParameter("contentType", "JSON");
        _builder.appendQueryParameter("numEntries", "3");
        _builder.appendQueryParameter("getSummaries", "false");
        _builder.appendQueryParameter("signOwner", "true");
        _builder.appendQueryParameter("signViewer", "true");
        _builder.appendQueryParameter("container", "selravan");
        _builder.appendQueryParameter("bypassSpecCache", "");
        _builder.appendQueryParameter("getFullHeaders", "false");
        _builder.appendQueryParameter("OAUTH_REQUEST_TOKEN", SelravanSdk.getOAuthConsumer().getToken());
        _builder.appendQueryParameter("OAUTH_REQUEST_TOKEN_SECRET", SelravanSdk.getOAuthConsumer().getTokenSecret());

        _url = _builder.toString();
        // Appended after toString(), so the token goes in as it is, without the builder's
        // encoding. The query already has parameters, so '&' is the right separator.
        _url += "&st=" + SelravanSdk.getBasicSecurityToken();
    }

    public final SelravanMakeResponse execute() throws IOException {
        buildEndpoint();
        // The full URL carries the token secret and security token, so only the callback URL is logged
        Log.d("[make request] " + _callbackUrl);

        Request _request = new Request.Builder().method("POST", RequestBody.create("", null)).url(_url).build();
        // Signing returns a new Request, and the Content-Type header is then set on a copy of that
        // signed request.
        _request = SelravanApi.signRequest(_request, true);
        Request.Builder _requestBuilder = _request.newBuilder();
        _requestBuilder.header("Content-Type", "application/x-www-form-urlencoded");
        _request = _requestBuilder.build();
        // build() is called on every execute(), creating a fresh client. Call.execute() blocks the
        // calling thread until the response arrives and throws IOException on network failure.
        Call _call = SelravanApi.getOkHttpClient().build().newCall(_request);
        Response _response = _call.execute();

        return new SelravanMakeResponse(_response);
    }

    public final void setCallbackUrl(String callbackUrl)
    {
        this._callbackUrl = callbackUrl;
    }

    public final void setPostData(HashMap<String, String> postData)
    {
        this._postData = postData;
    }
}
