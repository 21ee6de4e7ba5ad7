/*
 * Wraps the config/get reply: parseJsonBody runs from the super constructor and, only when
 * isSuccess holds, maps the body with Gson onto the private Config, whose getters then expose it.
 */
package com.selravan.game.sdk.mobileapi;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.customapi.CustomSelravanResponse;
import com.selravan.game.sdk.mobileapi.config.MaintenanceConfig;
import com.selravan.game.sdk.mobileapi.config.VersionConfig;

import java.io.IOException;

import okhttp3.Response;

public class MobileApiConfigGetResponse extends CustomSelravanResponse {

  // Filled from the super constructor, so it must have no initializer.
  private Config _config;

  public MobileApiConfigGetResponse(Response resp) throws IOException {
    super(resp);
  }

  @Override
  protected void parseJsonBody() {
    if (isSuccess()) {
      _config = SelravanSdk.GsonHelper.fromJson(_body, Config.class);
    }
  }

  /**
   * Call only after a successful reply; otherwise _config is still null and each getter here
   * throws NullPointerException.
   */
  public boolean isMaintenance() {
    return _config.maintenance;
  }

  public MaintenanceConfig getMaintenanceConfig() {
    return _config.maintenanceConfig;
  }

  public VersionConfig getVersionConfig() {
    return _config.versionConfig;
  }

  /**
   * Gson target: a key missing from the body leaves its field at the default, false or null.
   */
  private static class Config {
    private boolean maintenance;
    private MaintenanceConfig maintenanceConfig;
    private VersionConfig versionConfig;
  }
}
