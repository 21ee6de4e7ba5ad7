/*
 * POST request to the mobile API's config/get path carrying the app id; its reply is wrapped as a
 * MobileApiConfigGetResponse, which gives the maintenance flag and the maintenance and version
 * configs.
 */
package com.selravan.game.sdk.mobileapi;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.customapi.CustomSelravanRequest;
import com.selravan.game.sdk.util.SelravanUtil;

import java.io.IOException;

import okhttp3.Response;

/**
 * Asks the mobile API for the app's config: maintenance state and the latest APK version.
 */
public class MobileApiConfigGetRequest extends CustomSelravanRequest<MobileApiConfigGetResponse> {

  public MobileApiConfigGetRequest() {
    setMethod("POST");
    // The app id is read once, when the request object is built, not at send time.
    _parameters.put("app_id", SelravanSdk.getAppId());
  }

  @Override
  protected String getEndPoint() {
    return SelravanUtil.getMobileApiEndpoint() + "config/get";
  }

  @Override
  protected MobileApiConfigGetResponse getCustomSelravanResponse(Response response) throws IOException {
    return new MobileApiConfigGetResponse(response);
  }
}
