package com.selravan.game.sdk.exception;

/**
 * Thrown by SelravanSdk.initialize when a manifest meta-data value is missing or invalid.
 */
public class SelravanSdkInitializationException extends RuntimeException {

  /**
   * Unchecked, so callers of initialize need not declare it.
   */
  public SelravanSdkInitializationException(String message) {
    super(message);
  }
}
