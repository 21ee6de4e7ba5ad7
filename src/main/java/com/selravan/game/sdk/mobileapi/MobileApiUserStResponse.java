/*
 * Wraps the user/st reply and, on success, maps the body's st field into a private holder.
 */
package com.selravan.game.sdk.mobileapi;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.customapi.CustomSelravanResponse;

import java.io.IOException;

import okhttp3.Response;

public class MobileApiUserStResponse extends CustomSelravanResponse {

  // Filled from the super constructor, so it must have no initializer.
  private Body _data;

  public MobileApiUserStResponse(Response resp) throws IOException {
    super(resp);
  }

  @Override
  protected void parseJsonBody() {
    if (isSuccess()) {
      _data = SelravanSdk.GsonHelper.fromJson(_body, Body.class);
    }
  }

  /**
   * Valid only after a successful reply; otherwise _data is null and this throws
   * NullPointerException.
   */
  public String getSt() {
    return _data.st;
  }

  private static class Body {
    private String st;
  }
}
