/*
 * POST to the mobile API's login path sending the app id and a stored auto-login token; the reply
 * becomes a MobileApiLoginResponse that holds the parsed LoginResponse.
 */
package com.selravan.game.sdk.mobileapi;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.customapi.CustomSelravanRequest;
import com.selravan.game.sdk.util.SelravanUtil;

import java.io.IOException;

import okhttp3.Response;

/**
 * Logs in with a stored auto-login token.
 */
public class MobileApiLoginRequest extends CustomSelravanRequest<MobileApiLoginResponse> {

  public MobileApiLoginRequest(String autoLoginToken) {
    setMethod("POST");
    _parameters.put("app_id", SelravanSdk.getAppId());
    // The token is put into the map as given; a null token is still stored under autologin_token,
    // since HashMap accepts null values.
    _parameters.put("autologin_token", autoLoginToken);
  }

  @Override
  protected String getEndPoint() {
    return SelravanUtil.getMobileApiEndpoint() + "login";
  }

  @Override
  protected MobileApiLoginResponse getCustomSelravanResponse(Response response) throws IOException {
    return new MobileApiLoginResponse(response);
  }
}
