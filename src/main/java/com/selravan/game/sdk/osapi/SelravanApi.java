package com.selravan.game.sdk.osapi;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.exception.SelravanSdkNotInitializedException;
import com.selravan.game.sdk.oauth.OAuthConsumer;

import java.io.IOException;

import oauth.signpost.exception.OAuthException;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Holds the HTTP client builder that every SDK request is sent with, and signs OSAPI requests.
 */
public final class SelravanApi {

  private static OkHttpClient.Builder _okHttpClient;

  private SelravanApi() {
  }

  /**
   * Must run before any request; until then getOkHttpClient throws.
   */
  public static void initialize() {
    _okHttpClient = SelravanSdk.getDefaultOkHttpClient();
  }

  /**
   * Returns the shared builder itself; each request calls build() on it.
   */
  public static OkHttpClient.Builder getOkHttpClient() {
    if (_okHttpClient == null) {
      throw new SelravanSdkNotInitializedException();
    }
    return _okHttpClient;
  }

  /**
   * Signs with the shared consumer, which holds the user's token, or with a fresh consumer that
   * holds only the consumer key and secret.
   */
  public static Request signRequest(Request request, boolean authenticationRequired) throws IOException {
    OAuthConsumer consumer = authenticationRequired
        ? SelravanSdk.getOAuthConsumer() : SelravanSdk.newOAuthConsumerInstance();
    try {
      // unwrap yields the signed okhttp request. Signing errors are rethrown as IOException, so
      // callers handle a single type.
      return (Request) consumer.sign(request).unwrap();
    } catch (OAuthException e) {
      throw new IOException(e);
    }
  }
}
