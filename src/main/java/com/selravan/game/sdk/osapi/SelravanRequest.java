/*
 * execute appends the subclass path to the social endpoint and places the parameters according to
 * the method. It then signs the request with OAuth, sends it through a client built from the
 * shared builder, and lets the subclass wrap the reply. The method defaults to GET and must be
 * set, and the parameters filled, before execute runs.
 */
package com.selravan.game.sdk.osapi;

import android.net.Uri;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.util.Log;
import com.selravan.game.sdk.util.SelravanUtil;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * An OAuth-signed OSAPI REST request. Subclasses append their path to the social endpoint. GET and
 * DELETE send the parameters in the query, POST and PUT send a JSON body.
 */
public abstract class SelravanRequest<T extends SelravanResponse> {

  /**
   * Passed to SelravanApi.signRequest: true signs with the user's token consumer, false with a
   * consumer that holds only the key and secret.
   */
  private final boolean _authenticationRequired;
  private String _method = "GET";
  protected final Map<String, Object> _parameters = new HashMap<>();

  public SelravanRequest(boolean authenticationRequired) {
    _authenticationRequired = authenticationRequired;
  }

  protected abstract void buildEndpoint(Uri.Builder endpointBuilder);

  protected abstract T getSelravanResponse(Response response);

  /**
   * Overridable so a subclass can send a body other than the plain parameter map.
   */
  protected String buildJsonStringForBody() {
    return SelravanSdk.GsonHelper.toJson(_parameters);
  }

  public final void setMethod(String method) {
    // A null or empty method is rejected; any other string, including an unknown verb, is kept as
    // it is.
    if (SelravanUtil.isEmpty(method)) {
      throw new InvalidParameterException();
    }
    _method = method;
  }

  public final T execute() throws IOException {
    Uri.Builder builder = Uri.parse(SelravanUtil.getSocialEndpoint()).buildUpon();
    buildEndpoint(builder);

    RequestBody body = null;
    // The comparison ignores case, so "post" also gets a JSON body; every other method sends the
    // parameters in the query.
    if (_method.equalsIgnoreCase("POST") || _method.equalsIgnoreCase("PUT")) {
      String json = buildJsonStringForBody();
      Log.d(_method + " json: " + json);
      body = RequestBody.create(json, MediaType.get("application/json"));
    } else {
      for (Map.Entry<String, Object> entry : _parameters.entrySet()) {
        Object value = entry.getValue();
        // Iterables are joined with commas, so a list of a and b under "fields" becomes
        // fields=a,b; other values go through String.valueOf, so a null value becomes the text
        // "null".
        builder.appendQueryParameter(entry.getKey(), value instanceof Iterable
            ? SelravanUtil.join((Iterable<?>) value, ",") : String.valueOf(value));
      }
    }
    String url = builder.build().toString();
    Log.d(_method + ":" + url);

    // Upper-casing with Locale.ROOT keeps the device locale from changing letters; the body stays
    // null for GET and DELETE.
    Request request = new Request.Builder().url(url).method(_method.toUpperCase(Locale.ROOT), body).build();
    // Signing comes after the URL is final, since an OAuth 1.0a signature covers the query
    // parameters.
    request = SelravanApi.signRequest(request, _authenticationRequired);
    // A client is built from the shared builder on every call, so interceptors added to that
    // builder, as the tests add one, apply to each request.
    Response response = SelravanApi.getOkHttpClient().build().newCall(request).execute();
    return getSelravanResponse(response);
  }
}
