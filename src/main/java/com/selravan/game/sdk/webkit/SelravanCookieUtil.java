package com.selravan.game.sdk.webkit;

import android.webkit.CookieManager;

import com.selravan.game.sdk.util.SelravanUtil;

/**
 * Cookies of the portal's frontend domain for the SDK's WebViews.
 */
public final class SelravanCookieUtil {

  private SelravanCookieUtil() {
  }

  public static void resetCookies() {
    // Clears every WebView cookie, not only the frontend domain's.
    CookieManager.getInstance().removeAllCookies(null);
  }

  public static void setCookie(String key, String value) {
    // Set for https on the frontend domain; the value goes in as is.
    CookieManager.getInstance().setCookie("https://" + SelravanUtil.getFrontendDomain(), key + "=" + value);
  }
}
