package com.selravan.game.sdk.mobileapi.config;

/**
 * The latest APK version the portal offers, and whether updating to it is forced.
 */
public class VersionConfig {

  /**
   * Gson maps these by field name from the config reply's versionConfig object.
   */
  private long code;
  private boolean forceUpdate;
  private String updateUrl;
  private String description;

  public long getCode() {
    return code;
  }

  public boolean isForceUpdate() {
    return forceUpdate;
  }

  public String getUpdateUrl() {
    return updateUrl;
  }

  public String getDescription() {
    return description;
  }
}
