/*
 * POST to the mobile API's user/st path with the app id and the current session id; the reply is
 * wrapped as MobileApiUserStResponse, whose getSt returns the token.
 */
package com.selravan.game.sdk.mobileapi;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.auth.SelravanUserInfo;
import com.selravan.game.sdk.customapi.CustomSelravanRequest;
import com.selravan.game.sdk.util.SelravanUtil;

import java.io.IOException;

import okhttp3.Response;

/**
 * Asks for the security token (st) of the logged-in session.
 */
public class MobileApiUserStRequest extends CustomSelravanRequest<MobileApiUserStResponse> {

  public MobileApiUserStRequest() {
    setMethod("POST");
    _parameters.put("app_id", SelravanSdk.getAppId());
    // The session id is read from SelravanUserInfo when the request is built, so a login must have
    // stored it first, as the tests do before asking.
    _parameters.put("session_id", SelravanUserInfo.getSessionId());
  }

  @Override
  protected String getEndPoint() {
    return SelravanUtil.getMobileApiEndpoint() + "user/st";
  }

  @Override
  protected MobileApiUserStResponse getCustomSelravanResponse(Response response) throws IOException {
    return new MobileApiUserStResponse(response);
  }
}
