package com.selravan.game.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import com.selravan.game.sdk.app.SelravanSplashActivity;
import com.selravan.game.sdk.auth.SelravanUserInfo;
import com.selravan.game.sdk.download.DownloadClient;
import com.selravan.game.sdk.osapi.SelravanApi;
import com.selravan.game.sdk.osapi.model.SelravanPayment;
import com.selravan.game.sdk.osapi.model.SelravanPaymentItem;
import com.selravan.game.sdk.osapi.payment.SelravanPaymentRequest;
import com.selravan.game.sdk.util.SelravanUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import portal.PortalStandIn;

/**
 * Starts the portal stand-in, points the SDK's shared OkHttp builder at it, and gives each test
 * the SDK's static state as a fresh process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestBase {

  /** The app id and consumer key of this project's manifest. */
  protected static final String APP_ID = "7001";
  protected static final String CONSUMER_KEY = "sandbox-consumer-key";

  protected PortalStandIn portal;

  @Before
  public void startPortal() throws Exception {
    // A new portal for each test, so users, payments and flags do not carry over between tests.
    portal = new PortalStandIn(APP_ID, CONSUMER_KEY);
    restartProcess();
  }

  /** A new process of the app: fresh SDK state, files kept, the client pointed at the portal. */
  protected void restartProcess() throws IllegalAccessException {
    resetSdkState();
    // Each restart adds this test's portal interceptor to the SDK's shared builder, so SDK
    // requests reach this portal.
    SelravanSdk.getDefaultOkHttpClient().addInterceptor(portal.interceptor());
  }

  /** The SDK's static state as a new process has it; files stay. */
  protected static void resetSdkState() throws IllegalAccessException {
    // Only these classes are cleared; any other class that holds static SDK state must be listed
    // here, or its state carries into the next test.
    for (Class<?> type : new Class<?>[] {SelravanSdk.class, SelravanUserInfo.class, SelravanApi.class,
        DownloadClient.class, SelravanSplashActivity.class}) {
      for (Field field : type.getDeclaredFields()) {
        // Final fields are skipped because reflection cannot set a static final field.
        if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
          field.setAccessible(true);
          // Each field gets its type's default: false for boolean, 0 for long, null otherwise. A
          // static field of another primitive type, such as int, would make set throw and needs
          // its own case here.
          field.set(null, field.getType() == boolean.class ? (Object) false
              : field.getType() == long.class ? (Object) 0L : null);
        }
      }
    }
  }

  @After
  public void stopPortal() {
    // Some tests stop the portal themselves, so stopping it again here must be harmless.
    portal.stop();
  }

  /** Sets the SDK up from the manifest, reads the config, and logs a new portal user in. */
  protected Map<String, Object> logIn() throws IOException {
    SelravanSdk.initialize(RuntimeEnvironment.getApplication(), null);
    SelravanSdk.initializeEndpoints();
    Map<String, Object> user = portal.addUser("u100", "Aria");
    // The portal accepts the token it issued, so the auto-login below succeeds.
    SelravanUtil.writeToLocalStoredFile("sdk_autologin_token", portal.issueAutoLoginToken(user));
    SelravanSdk.callAutoLoginApiIfNeeded();
    // Saving the response makes u100 the current user for later signed requests.
    SelravanUserInfo.saveUserInfo(SelravanSdk.getAutoLoginResponse());
    return user;
  }

  /** The game creates a payment of one item for the logged-in user u100. */
  protected SelravanPayment createPayment(String itemId, int unitPrice) throws IOException {
    SelravanPaymentItem item = new SelravanPaymentItem();
    item.setItemId(itemId);
    item.setUnitPrice(unitPrice);
    SelravanPaymentRequest create = new SelravanPaymentRequest(true);
    create.setGuid("u100");
    create.setMethod("POST");
    create.setPayment(new SelravanPayment());
    create.getPayment().setPaymentItem(item);
    return create.execute().getPayment();
  }

  /** The host's part: the device is on Wi-Fi, or has no network at all. */
  protected static void setNetwork(boolean online) {
    ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    // A Wi-Fi capability means online; null capabilities on the active network means no network at
    // all.
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online ? capabilities : null);
  }

  /** The host's part: free space on the app's external storage, where the update APK goes. */
  protected static void registerFreeSpace() {
    // Block count, free blocks and available blocks, each 100000, for the folder the update APK is
    // downloaded into.
    ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath()
        + "/selravan_apk_updates/", 100000, 100000, 100000);
  }

  /** The browser's part of the login: it loads the page and follows the portal's redirect. */
  protected Intent browse(Uri loginPage) throws IOException {
    // With redirects off the call stops at the portal's redirect, so its Location can go to the
    // app as a VIEW intent.
    OkHttpClient browser = new OkHttpClient.Builder().addInterceptor(portal.interceptor())
        .followRedirects(false).build();
    try (Response page = browser.newCall(new Request.Builder().url(loginPage.toString()).build()).execute()) {
      return new Intent(Intent.ACTION_VIEW, Uri.parse(page.header("Location")));
    }
  }

  /**
   * Waits for the latest dialog to be showing with this title; an older dialog under a newer one
   * is never found.
   */
  protected static AlertDialog awaitDialog(String title) throws InterruptedException {
    idleUntil(() -> {
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
    });
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  /** Clicks a dialog button; the dialog hands the click on through the main looper. */
  protected static void click(AlertDialog dialog, int which) {
    dialog.getButton(which).performClick();
    // Idling runs the posted click, so its effect is in place when this returns.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The next activity the app started, once there is one. */
  protected static Intent awaitStartedActivity() throws InterruptedException {
    Application app = RuntimeEnvironment.getApplication();
    idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
    return shadowOf(app).getNextStartedActivity();
  }

  /** Runs the main looper until the condition holds; background threads go on meanwhile. */
  protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
    // The 10 s bound makes a flow that never reaches the condition fail instead of hang.
    long deadline = System.currentTimeMillis() + 10000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("condition not reached in 10 s");
      }
      // The sleep gives background threads time to post their results before the next idle.
      Thread.sleep(10);
    }
  }
}
