package com.selravan.game.sdk.mobileapi.config;

import android.net.Uri;

import com.selravan.game.sdk.util.SelravanUtil;

/**
 * Scheme and host of the OSAPI endpoint of the SDK's environment.
 */
public class OsapiEndpointConfig {

  /**
   * Parsed anew on each call, so a changed social endpoint shows at once.
   */
  public String getScheme() {
    return Uri.parse(SelravanUtil.getSocialEndpoint()).getScheme();
  }

  public String getHost() {
    return Uri.parse(SelravanUtil.getSocialEndpoint()).getHost();
  }
}
