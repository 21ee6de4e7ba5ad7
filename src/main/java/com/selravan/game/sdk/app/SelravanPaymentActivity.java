package com.selravan.game.sdk.app;

import android.os.Bundle;

import com.selravan.game.sdk.event.SelravanEventBase;

import java.util.Map;

/**
 * Shows a payment's transaction page. The page ends it through its close command.
 */
public class SelravanPaymentActivity extends SelravanWebViewActivity {

  /**
   * startBrowser runs after super.onCreate so the base activity's own setup comes first.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startBrowser();
  }

  @Override
  protected String getUrl() {
    return _url;
  }

  @Override
  protected SelravanEventBase getEventInstance() {
    return new SelravanEventBase();
  }

  /**
   * Parameters pass through unchanged.
   */
  @Override
  protected Map<String, Object> getParameters(Map<String, Object> params) {
    return params;
  }
}
