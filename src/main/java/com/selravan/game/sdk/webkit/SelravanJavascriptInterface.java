/*
 * Bridge between page scripts and native commands: callers register handlers in the map that
 * getCommandMap returns. When the page calls execute, it looks up the handler by name, parses the
 * JSON parameters into a map and passes them on with the caller's id.
 */
package com.selravan.game.sdk.webkit;

import android.webkit.JavascriptInterface;

import com.google.gson.reflect.TypeToken;
import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.util.Log;
import com.selravan.game.sdk.util.SelravanUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The object a page reaches as window.selravan: execute(command, id, jsonParams) runs the command
 * registered under that name with the parsed parameters.
 */
public class SelravanJavascriptInterface {

  private final Map<String, JavascriptInterfaceCommand> _commandMap = new HashMap<>();

  public Map<String, JavascriptInterfaceCommand> getCommandMap() {
    return _commandMap;
  }

  @JavascriptInterface
  public void execute(String command, String id, String jsonParams) {
    JavascriptInterfaceCommand target = _commandMap.get(command);
    // An unknown name is only logged, so the page gets no error back.
    if (target == null) {
      Log.d("unknown javascript command: " + command);
      return;
    }
    Map<String, Object> params = SelravanUtil.isEmpty(jsonParams) ? null
        : SelravanSdk.GsonHelper.<Map<String, Object>>fromJson(jsonParams, new TypeToken<Map<String, Object>>() {}.getType());
    // An empty JSON string, or one that Gson parses to null, still gives the command an empty map,
    // never null.
    target.execute(id, params != null ? params : new HashMap<String, Object>());
  }
}
