package com.selravan.game.sdk.exception;

/**
 * Thrown when SDK state is read before it is set up, or when the endpoint config is refused.
 */
public class SelravanSdkNotInitializedException extends RuntimeException {

  public SelravanSdkNotInitializedException() {
    super("Selravan SDK is not initialized.");
  }

  /**
   * For causes other than missing setup, such as a refused endpoint config.
   */
  public SelravanSdkNotInitializedException(String message) {
    super(message);
  }
}
