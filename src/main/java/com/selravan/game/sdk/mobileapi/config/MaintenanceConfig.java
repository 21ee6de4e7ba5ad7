package com.selravan.game.sdk.mobileapi.config;

/**
 * The message shown while the game is under maintenance.
 */
public class MaintenanceConfig {

  /**
   * Filled by Gson from the config reply's maintenanceConfig object.
   */
  private String message;

  public String getMessage() {
    return message;
  }
}
