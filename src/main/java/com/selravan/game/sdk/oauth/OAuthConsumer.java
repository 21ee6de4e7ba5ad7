package com.selravan.game.sdk.oauth;

import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer;

/**
 * The SDK's OAuth 1.0a consumer for okhttp requests.
 */
public class OAuthConsumer extends OkHttpOAuthConsumer {

  /**
   * Holds only the consumer key and secret until a token is set on it.
   */
  public OAuthConsumer(String consumerKey, String consumerSecret) {
    super(consumerKey, consumerSecret);
  }
}
