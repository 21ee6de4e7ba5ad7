/*
 * Drives SelravanPaymentActivity as a game would. The setup logs in, creates a payment on the
 * portal and calls openTransactionDialog from a plain Activity, then builds the payment screen
 * from the Intent that call started. Each test acts as the transaction page, either through the
 * "selravan" JavaScript interface's execute or by calling the WebViewClient directly. It then
 * checks the result code, whether the screen is finishing, and the events logged under the
 * com.selravan.game tag.
 */
package com.selravan.game.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selravan.game.R;
import com.selravan.game.sdk.PortalTestBase;
import com.selravan.game.sdk.auth.SelravanUserInfo;
import com.selravan.game.sdk.osapi.model.SelravanPayment;
import com.selravan.game.sdk.util.Constants;
import com.selravan.game.sdk.webkit.SelravanJavascriptInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

public class SelravanPaymentActivityTest extends PortalTestBase {

  private SelravanPayment payment;
  private SelravanPaymentActivity screen;
  private ShadowWebView webView;

  /** The game creates a payment and opens its transaction page, as a game's activity would. */
  @Before
  public void openTransactionPage() throws Exception {
    logIn();
    payment = createPayment("gem-100", 300);

    Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    payment.openTransactionDialog(game);
    // The screen is built from the exact Intent the SDK started, so it receives whatever extras
    // openTransactionDialog put on it.
    Intent started = shadowOf(game).getNextStartedActivity();
    screen = Robolectric.buildActivity(SelravanPaymentActivity.class, started).setup().get();
    webView = shadowOf((WebView) screen.findViewById(R.id.web_view));
  }

  /**
   * Imitates the page sending the close command with the given JSON parameters, which may be null.
   */
  private void pageSays(String jsonParams) {
    ((SelravanJavascriptInterface) webView.getJavascriptInterface("selravan")).execute("close", "1", jsonParams);
  }

  private boolean logged(String text) {
    // A prefix match lets a test check an event name alone, such as "event: cancel", or the start
    // of the logged parameter map.
    return ShadowLog.getLogsForTag("com.selravan.game").stream().anyMatch(item -> item.msg.startsWith(text));
  }

  @Test
  public void transactionPageLoadsWithTheSessionAndClosesWithOk() {
    // The page loads the payment's transaction URL with a NATIVE-APP-TYPE header of package, SDK
    // version and Android. The session id is set as a cookie on the sandbox web host rather than
    // on the loopback base URL.
    assertEquals(portal.baseUrl() + "/payment/transaction/" + payment.getPaymentId(), webView.getLastLoadedUrl());
    assertTrue(webView.getLastAdditionalHttpHeaders().get("NATIVE-APP-TYPE").startsWith("com.selravan.game 3.5.0 Android"));
    assertEquals(Constants.NUTAKUID_COOKIE_KEY + "=" + SelravanUserInfo.getSessionId(),
        CookieManager.getInstance().getCookie("https://sbox-www.portal.example"));

    pageSays("{\"response_code\":\"ok\",\"payment_id\":\"" + payment.getPaymentId() + "\"}");

    // An ok response_code closes the screen with RESULT_OK and logs a complete event that carries
    // the parameters as a map.
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertTrue(screen.isFinishing());
    assertTrue(logged("event: complete {response_code=ok, payment_id=" + payment.getPaymentId()));
  }

  @Test
  public void cancelAndErrorCloseWithCanceledAndTheirEvent() {
    // cancel closes with RESULT_CANCELED and a cancel event. Any other code, such as NG, logs
    // error and never complete.
    pageSays("{\"response_code\":\"cancel\"}");
    assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    assertTrue(screen.isFinishing());
    assertTrue(logged("event: cancel"));

    pageSays("{\"response_code\":\"NG\"}");
    assertTrue(logged("event: error"));
    assertFalse(logged("event: complete"));
  }

  @Test
  public void closeWithoutParametersOrWithAnUnknownCommandIsHandled() {
    ((SelravanJavascriptInterface) webView.getJavascriptInterface("selravan")).execute("pay", "1", "{}");
    assertFalse(screen.isFinishing());

    pageSays(null);
    assertTrue(screen.isFinishing());
    assertFalse(logged("event: complete"));
  }

  @Test
  public void pageLoadsPastTheLimitFinishAndANewSessionCookieIsTaken() {
    WebView view = screen.findViewById(R.id.web_view);
    WebViewClient client = webView.getWebViewClient();

    // onPageStarted copies the session cookie into SelravanUserInfo. An empty cookie value keeps
    // the earlier session id.
    CookieManager.getInstance().setCookie(portal.baseUrl(), Constants.NUTAKUID_COOKIE_KEY + "=session-renewed");
    client.onPageStarted(view, portal.baseUrl() + "/payment/done", null);
    assertEquals("session-renewed", SelravanUserInfo.getSessionId());
    CookieManager.getInstance().setCookie(portal.baseUrl(), Constants.NUTAKUID_COOKIE_KEY + "=");
    client.onPageStarted(view, portal.baseUrl() + "/payment/done", null);
    assertEquals("session-renewed", SelravanUserInfo.getSessionId());

    // After 99 shouldOverrideUrlLoading calls the screen is still open and the last URL was loaded
    // in the WebView; the 100th call makes it finish.
    for (int i = 0; i < 99; i++) {
      client.shouldOverrideUrlLoading(view, portal.baseUrl() + "/payment/step");
    }
    assertFalse(screen.isFinishing());
    assertEquals(portal.baseUrl() + "/payment/step", webView.getLastLoadedUrl());
    client.shouldOverrideUrlLoading(view, portal.baseUrl() + "/payment/step");
    assertTrue(screen.isFinishing());
  }
}
