/*
 * An abstract Activity that shows a web page in a WebView and reports how the page closed.
 * onCreate reads a title and URL from the Intent, turns on JavaScript and DOM storage, attaches
 * the two client classes below, exposes a JavaScript bridge named "selravan" with a "close"
 * command, tags the user agent and writes the session cookie. Subclasses supply the event
 * listener, the URL and the mapping of close parameters. startBrowser loads the page by GET with a
 * custom header, or by POST when _postParameters is filled. The WebViewClient toggles the progress
 * view, copies a changed session ID from the page cookie into SelravanUserInfo, and limits link
 * navigations to a fixed count.
 */
package com.selravan.game.sdk.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selravan.game.R;
import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.auth.SelravanUserInfo;
import com.selravan.game.sdk.event.SelravanEventBase;
import com.selravan.game.sdk.util.Constants;
import com.selravan.game.sdk.util.Log;
import com.selravan.game.sdk.webkit.JavascriptInterfaceCommand;
import com.selravan.game.sdk.webkit.SelravanCookieUtil;
import com.selravan.game.sdk.webkit.SelravanJavascriptInterface;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class SelravanWebViewActivity extends Activity {

  public static final String KEY_TITLE = "TITLE";
  public static final String KEY_URL = "URL";

  protected WebView _webView;
  /**
   * When this map is non-empty, startBrowser form-encodes it as a POST body instead of doing a
   * GET. Every value must be non-null, because toString is called on each one.
   */
  protected Map<String, Object> _postParameters = new HashMap<>();
  /**
   * Set from the KEY_URL extra in onCreate, and null if that extra is absent; startBrowser loads
   * getUrl() and does not read this field.
   */
  protected String _url = "";
  /**
   * Fetched at the start of onCreate. The lifecycle hooks check it for null, but onCloseCommand
   * calls it directly whenever the response code matches.
   */
  protected SelravanEventBase _selravanEventBase;
  private View _progressBarView;

  /**
   * The command map is filled in onCreate, so page calls are routed by command name.
   */
  private SelravanJavascriptInterface _javascriptInterface = new SelravanJavascriptInterface();
  // Number of URL loads allowed before the activity closes itself
  protected int _remainingPageLoadCount = 100;

  @SuppressLint({"SetJavaScriptEnabled"})
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Fetched before any view setup, so the subclass listener exists when its onCreate is fired at
    // the end of this method.
    _selravanEventBase = getEventInstance();

    String title = getIntent().getStringExtra(KEY_TITLE);
    setTitle(title);

    _url = getIntent().getStringExtra(KEY_URL);
    setContentView(R.layout.activity_web_view);

    _progressBarView = findViewById(R.id.selravan_webview_progress);
    _webView = findViewById(R.id.web_view);
    // JavaScript must be on, or pages cannot reach the bridge registered below.
    _webView.getSettings().setJavaScriptEnabled(true);
    _webView.setVerticalScrollbarOverlay(true);
    _webView.getSettings().setDomStorageEnabled(true);
    _webView.getSettings().setDatabaseEnabled(true);
    _webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    _webView.setWebViewClient(new SelravanWebViewClient());
    _webView.setWebChromeClient(new SelravanWebChromeClient());
    // On recreation the saved WebView history comes back here; onRestoreInstanceState later
    // restores it again from the same bundle.
    if (savedInstanceState != null) {
      _webView.restoreState(savedInstanceState);
    }

    _webView.addJavascriptInterface(_javascriptInterface, "selravan");
    // The close handler defers to runOnUiThread, so onCloseCommand, setResult and finish run on
    // the main thread whatever thread the bridge uses.
    _javascriptInterface.getCommandMap().put("close", new JavascriptInterfaceCommand() {
      @Override
      public void execute(String id, final Map<String, Object> params) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            onCloseCommand(params);
          }
        });

      }
    });

    String userAgent = _webView.getSettings().getUserAgentString();
    // Appends to the platform default, so the original user agent stays as the prefix.
    userAgent += " Selravan Android SDK";
    _webView.getSettings().setUserAgentString(userAgent);

    // Cookies are accepted first; setSelravanIdCookie writes the cookie only when a session ID is
    // known.
    CookieManager.getInstance().setAcceptCookie(true);
    setSelravanIdCookie();

    // The listener is told last, after the WebView is fully configured.
    if (_selravanEventBase != null) {
      _selravanEventBase.onCreate();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (_selravanEventBase != null) {
      _selravanEventBase.onDestroy();
    }
  }

  @Override
  public void onBackPressed() {
    // Back moves through the WebView history first; the activity closes only when there is no
    // earlier page.
    if (_webView.canGoBack()) {
      getWebView().goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Guarded because _webView stays null if onCreate did not get far enough to assign it.
    if (_webView != null) {
      _webView.saveState(outState);
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    if (_webView != null) {
      _webView.restoreState(savedInstanceState);
    }
  }

  private void onCloseCommand(Map<String, Object> params) {
    // Stays empty when the page sends no response_code. No branch then matches, so no callback
    // fires and no result is set, but the activity still finishes.
    String responseCode = "";

    for (Map.Entry<String, Object> entry : params.entrySet()) {
      Log.d(entry.getKey() + " -> " + entry.getValue() + "["
          + (entry.getValue() == null ? null : entry.getValue().getClass()) + "]");
    }

    if (params.containsKey("response_code")) {
      Object value = params.get("response_code");
      // A key that is present but null counts as "error".
      responseCode = (value == null) ? "error" : value.toString();
    }

    Map<String, Object> parameters = getParameters(params);

    // Matching ignores case, so "OK" completes the flow. "ng" and "error" both go to onError and
    // set RESULT_CANCELED, the same result that "cancel" sets.
    if (responseCode.equalsIgnoreCase("cancel")) {
      _selravanEventBase.onCancel(parameters);
      setResult(Activity.RESULT_CANCELED);
    } else if (responseCode.equalsIgnoreCase("ok")) {
      _selravanEventBase.onComplete(parameters);
      setResult(Activity.RESULT_OK);
    } else if (responseCode.equalsIgnoreCase("ng") || responseCode.equalsIgnoreCase("error")) {
      _selravanEventBase.onError(parameters);
      setResult(Activity.RESULT_CANCELED);
    }

    // Runs for every response code, including ones that are unknown or missing.
    finish();
  }

  protected abstract SelravanEventBase getEventInstance();

  protected abstract Map<String, Object> getParameters(Map<String, Object> params);

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // No items are added; returning true only accepts the empty menu.
    return true;
  }

  private void setSelravanIdCookie() {
    String sessionId = SelravanUserInfo.getSessionId();
    if (sessionId != null) {
      // resetCookies runs only when a session ID exists; with no session the cookie store is left
      // as it was.
      SelravanCookieUtil.resetCookies();
      SelravanCookieUtil.setCookie(Constants.NUTAKUID_COOKIE_KEY, sessionId);
    }
  }

  /**
   * Base implementation of starting browser. Browser will GET [url] with the custom header, but if
   * [_postParameters] is not empty, they will be posted instead. Override this method for changing
   * this behaviour.
   */
  protected void startBrowser() {
    String fetchUrl = getUrl();
    Log.d("URL:" + fetchUrl);

    // With no WebView there is nothing to load into, so the activity closes.
    if (_webView == null) {
      finish();
      return;
    }

    if (!_postParameters.isEmpty()) {
      Uri.Builder builder = new Uri.Builder();

      for(Map.Entry<String, Object> entry : _postParameters.entrySet()) {
        // Uri.Builder percent-encodes each key and value. For example, {a=1, b="x y"} gives a body
        // like a=1&b=x%20y, with pairs in HashMap iteration order.
        builder.appendQueryParameter(entry.getKey(), entry.getValue().toString());
      }

      String encodedQuery = builder.build().getEncodedQuery();
      // getEncodedQuery can return null, so an empty body is posted instead.
      if (encodedQuery == null) {
        encodedQuery = "";
      }

      Log.d("POST data: " + encodedQuery);
      // postUrl takes no headers, so a POST is sent without the NATIVE-APP-TYPE header that the
      // GET carries.
      _webView.postUrl(fetchUrl, encodedQuery.getBytes(StandardCharsets.UTF_8));
    } else {
      Log.d("GET");
      _webView.loadUrl(fetchUrl, getCustomHeader());
    }
  }

  protected abstract String getUrl();

  protected WebView getWebView() {
    return _webView;
  }

  /**
   * Gets custom header for loading page.
   */
  protected Map<String, String> getCustomHeader() {
    // For an Android 13 device in en_US, this builds "com.selravan.game 3.5.0 Android 13 en_US".
    String locale = Locale.getDefault().toString();
    StringBuilder sb = new StringBuilder("com.selravan.game 3.5.0 Android ");
    sb.append(Build.VERSION.RELEASE).append(' ').append(locale);
    Log.d(sb.toString());
    Map<String, String> map = new HashMap<>();
    map.put("NATIVE-APP-TYPE", sb.toString());
    return map;
  }

  protected static class SelravanWebChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      Log.d("##onConsoleMessage-" + consoleMessage.sourceId() + "[" + consoleMessage.lineNumber()
          + "] " + consoleMessage.message());
      // Returning true marks the message as handled after it has been logged here.
      return true;
    }
  }

  protected class SelravanWebViewClient extends WebViewClient {
    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
      Log.d("## onPageStarted url: " + url);
      super.onPageStarted(view, url, favicon);
      // Shown at every page start and hidden again in onPageFinished.
      _progressBarView.setVisibility(View.VISIBLE);

      // Compares Session IDs
      if (CookieManager.getInstance().getCookie(url) != null) {
        // The cookie string has the form "k1=v1; k2=v2". It is split on ';' and then on '='; keys
        // are trimmed because every pair after the first starts with a space. If the session key
        // appears more than once, the last value wins.
        String[] cookies = CookieManager.getInstance().getCookie(url).split(";");
        String sessionId = "";
        for (String cookie : cookies) {
          String[] kv = cookie.split("=");
          // Key
          if (kv[0].trim().equals(Constants.NUTAKUID_COOKIE_KEY)) {
            // Value
            sessionId = kv.length > 1 ? kv[1] : "";
          }
        }
        // Checks Session ID Mismatch
        if (!sessionId.isEmpty() && !sessionId.equals(SelravanUserInfo.getSessionId())) {
          // The page cookie wins: a non-empty ID that differs from the stored one replaces it and
          // is persisted through setSessionId. An empty or missing cookie value leaves the stored
          // ID alone.
          Log.d("Selravan Session Disconnect due to SessionID mismatch.");
          SelravanUserInfo.setSessionId(sessionId);
        }
      }
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
      Log.d("## onPageFinished url: " + url);
      super.onPageFinished(view, url);
      _progressBarView.setVisibility(View.GONE);

      // Cookies are dumped to the log only in development mode.
      if (SelravanSdk.isDevelopmentMode() && CookieManager.getInstance().getCookie(url) != null) {
        String[] cookies = CookieManager.getInstance().getCookie(url).split(";");
        Log.d("-------------------------");
        for (String cookie : cookies) {
          Log.d("cookie: " + cookie);
        }
      }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      Log.d("WebView ERROR code: " + errorCode + ". " + description);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Defers to the default WebViewClient handling, which cancels the load on an SSL error.
      super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Log.d("##shouldOverrideUrlLoading url: " + url);
      // The count is spent before the check. Starting from 100, calls 1 to 99 load the URL and
      // call 100 finishes the activity, so 99 navigations go through.
      _remainingPageLoadCount--;
      if (_remainingPageLoadCount > 0) {
        // Reloading here attaches the custom header to each navigation, and returning true stops
        // the WebView's own load of the same URL.
        view.loadUrl(url, getCustomHeader());
      } else {
        finish();
      }
      return true;
    }
  }

}
