/*
 * Wraps the login reply: parseJsonBody, run from the super constructor, maps a successful body
 * onto a LoginResponse.
 */
package com.selravan.game.sdk.mobileapi;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.auth.LoginResponse;
import com.selravan.game.sdk.customapi.CustomSelravanResponse;

import java.io.IOException;

import okhttp3.Response;

public class MobileApiLoginResponse extends CustomSelravanResponse {

  // Filled from the super constructor, so it must have no initializer.
  private LoginResponse _loginResponse;

  public MobileApiLoginResponse(Response resp) throws IOException {
    super(resp);
  }

  @Override
  protected void parseJsonBody() {
    if (isSuccess()) {
      _loginResponse = SelravanSdk.GsonHelper.fromJson(_body, LoginResponse.class);
    }
  }

  /**
   * Null when the reply was not a success, because parsing is skipped then.
   */
  public LoginResponse getLoginResponse() {
    return _loginResponse;
  }
}
