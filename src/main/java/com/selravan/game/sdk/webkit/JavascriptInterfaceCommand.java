package com.selravan.game.sdk.webkit;

import java.util.Map;

/**
 * A command that a page in the SDK's WebView can run by name.
 */
public interface JavascriptInterfaceCommand {
  /**
   * Receives the id and parameters the page passed.
   */
  void execute(String id, Map<String, Object> params);
}
