/*
 * Default event handlers that write each screen lifecycle or result callback to the debug log; the
 * result callbacks add their parameter map through string concatenation, so a null map logs as
 * "null".
 */
package com.selravan.game.sdk.event;

import com.selravan.game.sdk.util.Log;

import java.util.Map;

/**
 * Callbacks of an SDK web screen. This base logs each one.
 */
public class SelravanEventBase {

  public void onCreate() {
    Log.d("event: create");
  }

  public void onDestroy() {
    Log.d("event: destroy");
  }

  public void onComplete(Map<String, Object> parameters) {
    Log.d("event: complete " + parameters);
  }

  public void onCancel(Map<String, Object> parameters) {
    Log.d("event: cancel " + parameters);
  }

  public void onError(Map<String, Object> parameters) {
    Log.d("event: error " + parameters);
  }
}
