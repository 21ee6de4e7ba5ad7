/*
 * Runs SelravanSplashActivity end to end against the portal's HTTP server. It covers the network
 * check, config errors, maintenance, the update dialog and APK install, auto-login with a stored
 * token, browser login through the app's scheme, and custom promotions. Each test sets portal
 * state first and then calls launch(). A second launch restarts the process while stored files
 * remain, which is how put-off updates and shown promotions carry over. Checks wait through the
 * base class helpers because network results reach the splash asynchronously.
 */
package com.selravan.game.sdk.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.CheckBox;

import com.selravan.game.R;
import com.selravan.game.sdk.PortalTestBase;
import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.auth.SelravanUserInfo;
import com.selravan.game.sdk.util.PromotionDialog;
import com.selravan.game.sdk.util.SelravanUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Map;

public class SelravanSplashActivityTest extends PortalTestBase {

  private static final String GAME_ACTIVITY = "com.selravan.game.GameMainActivity";
  private final Application app = RuntimeEnvironment.getApplication();
  private ActivityController<SelravanSplashActivity> controller;

  @Before
  public void online() {
    // Every test starts online; a test that needs no network turns it off again before launching.
    setNetwork(true);
  }

  /** A new process launches the splash; files stay from earlier launches. */
  private SelravanSplashActivity launch() throws Exception {
    // Only a second launch restarts, so the first one keeps whatever the test set up before it,
    // such as a stored auto-login token.
    if (controller != null) {
      restartProcess();
    }
    controller = Robolectric.buildActivity(SelravanSplashActivity.class).setup();
    return controller.get();
  }

  private void assertGameStarted(SelravanSplashActivity splash) throws InterruptedException {
    // The started class must be the main activity named in the manifest, the splash must finish,
    // and isGameRunning must be set.
    Intent game = awaitStartedActivity();
    assertEquals(GAME_ACTIVITY, game.getComponent().getClassName());
    idleUntil(splash::isFinishing);
    assertTrue(SelravanSdk.isGameRunning);
  }

  private void storeAutoLoginToken() {
    // Registers a portal user, initializes the SDK, and stores a token that the portal's login
    // accepts, so the next launch signs in without the browser.
    Map<String, Object> user = portal.addUser("u100", "Aria");
    SelravanSdk.initialize(app, null);
    SelravanUtil.writeToLocalStoredFile("sdk_autologin_token", portal.issueAutoLoginToken(user));
  }

  @Test
  public void noNetworkShowsADialogThatClosesTheApp() throws Exception {
    setNetwork(false);
    launch();

    AlertDialog dialog = awaitDialog("No internet connection");
    // The positive button kills the process, and getAppId is still null, so the SDK was never
    // initialized.
    click(dialog, DialogInterface.BUTTON_POSITIVE);

    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    assertNull(SelravanSdk.getAppId());
  }

  @Test
  public void configErrorShowsTheServersMessage() throws Exception {
    // config/get answers 503 with this text, and the dialog shows it as its message.
    portal.configError = "Config service unavailable";
    SelravanSplashActivity splash = launch();

    AlertDialog dialog = awaitDialog("Error");
    assertEquals("Config service unavailable", shadowOf(dialog).getMessage().toString());
    click(dialog, DialogInterface.BUTTON_POSITIVE);
    assertTrue(splash.isFinishing());
  }

  @Test
  public void maintenanceShowsItsMessageAndItsButtonFinishes() throws Exception {
    portal.maintenance = true;
    portal.maintenanceMessage = "Back at 10:00";
    SelravanSplashActivity splash = launch();

    AlertDialog dialog = awaitDialog("Maintenance");
    assertEquals("Back at 10:00", shadowOf(dialog).getMessage().toString());
    click(dialog, DialogInterface.BUTTON_POSITIVE);
    assertTrue(splash.isFinishing());
  }

  @Test
  public void updateLaterWithTheBoxTickedIsNotAskedAgainForThatVersion() throws Exception {
    // Version 2 is newer than the manifest's 1 and not forced, so the checkbox shows. Ticking it
    // and tapping Later records the version, so the second launch goes straight to browser login
    // and the waiting dialog is the latest one.
    portal.latestVersionCode = 2;
    portal.updateDescription = "New stages";
    launch();

    AlertDialog dialog = awaitDialog("Update available");
    CheckBox checkBox = dialog.findViewById(R.id.update_dialog_checkbox);
    assertEquals(View.VISIBLE, checkBox.getVisibility());
    checkBox.setChecked(true);
    assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    click(dialog, DialogInterface.BUTTON_NEGATIVE);
    assertTrue(awaitStartedActivity().getDataString().contains("/login/"));

    launch();
    assertTrue(awaitStartedActivity().getDataString().contains("/login/"));
    assertEquals("Waiting for login in the browser...",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }

  @Test
  public void forcedUpdateOffersOnlyUpdateOrClose() throws Exception {
    portal.latestVersionCode = 2;
    // A forced update hides the checkbox and labels the negative button Close game, which finishes
    // the splash without starting anything.
    portal.forceUpdate = true;
    SelravanSplashActivity splash = launch();

    AlertDialog dialog = awaitDialog("Update available");
    assertEquals(View.GONE, dialog.findViewById(R.id.update_dialog_checkbox).getVisibility());
    assertEquals("Close game", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    click(dialog, DialogInterface.BUTTON_NEGATIVE);
    assertTrue(splash.isFinishing());
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void downloadedUpdateIsHandedToTheInstaller() throws Exception {
    portal.latestVersionCode = 2;
    portal.apk = new byte[] {'P', 'K', 3, 4, 42};
    // The portal serves these bytes as the APK; the test reads the installed file back and
    // compares it byte for byte.
    registerFreeSpace();
    SelravanSplashActivity splash = launch();

    click(awaitDialog("Update available"), DialogInterface.BUTTON_POSITIVE);

    // The installer Intent has the package-archive MIME type and a content URI under the app's
    // provider authority. Its path is read as a file to compare with the served bytes.
    Intent install = awaitStartedActivity();
    assertEquals("application/vnd.android.package-archive", install.getType());
    assertEquals("content", install.getData().getScheme());
    assertEquals("com.selravan.game.provider", install.getData().getAuthority());
    assertArrayEquals(portal.apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    idleUntil(splash::isFinishing);
  }

  @Test
  public void failedDownloadShowsAnErrorDialog() throws Exception {
    // No apk is set, so the download gets a 404 and the splash shows Connection Error instead of
    // an installer.
    portal.latestVersionCode = 2;
    registerFreeSpace();
    launch();

    click(awaitDialog("Update available"), DialogInterface.BUTTON_POSITIVE);

    assertNotNull(awaitDialog("Connection Error"));
  }

  @Test
  public void storedTokenGoesStraightToTheGame() throws Exception {
    // With a stored token, login needs no browser, and the game starts as u100.
    storeAutoLoginToken();
    SelravanSplashActivity splash = launch();

    assertGameStarted(splash);
    assertEquals("u100", SelravanUserInfo.getUserId());
  }

  @Test
  public void browserLoginReturnsThroughTheSchemeIntoTheGame() throws Exception {
    portal.browserUser = portal.addUser("u200", "Cato");
    SelravanSplashActivity splash = launch();

    Uri loginPage = awaitStartedActivity().getData();
    // The login URL carries appId, sdkVersion and the app's scheme, which the page uses for its
    // return redirect.
    assertEquals("https://sbox-www.portal.example/login/?appId=7001&sdkVersion=3.5.0&scheme=com.selravan.game",
        loginPage.toString());
    // The scheme Intent from browse() reaches the running splash as a new Intent. The splash reads
    // the login response from it and starts the game with an OAuth token set.
    controller.newIntent(browse(loginPage));

    assertGameStarted(splash);
    assertEquals("u200", SelravanUserInfo.getUserId());
    assertNotNull(SelravanSdk.getOAuthConsumer().getToken());
  }

  @Test
  public void refusedBrowserLoginKeepsWaitingAndCanOpenThePageAgain() throws Exception {
    // With no browserUser the page answers ng. The splash keeps waiting and sets no user, and the
    // waiting dialog's positive button opens the same login page again.
    SelravanSplashActivity splash = launch();
    Uri loginPage = awaitStartedActivity().getData();

    controller.newIntent(browse(loginPage));
    shadowOf(Looper.getMainLooper()).idle();

    AlertDialog waiting = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(waiting.isShowing());
    assertFalse(splash.isFinishing());
    assertNull(SelravanUserInfo.getUserId());
    click(waiting, DialogInterface.BUTTON_POSITIVE);
    assertEquals(loginPage, awaitStartedActivity().getData());
  }

  private PromotionDialog awaitPromotion() throws InterruptedException {
    // The visibility check waits past the dialog's creation until its container is shown, so
    // clicks reach loaded content.
    idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PromotionDialog
        && ShadowDialog.getLatestDialog().findViewById(R.id.containerView).getVisibility() == View.VISIBLE);
    return (PromotionDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void firstActivePromotionNotShownBeforeIsShownOnce() throws Exception {
    // The promotions have orders 2, 1 and 3, and "expired" ended in 2020, so only winter and
    // spring are active. The first launch shows winter and records it. The second sees two
    // recorded entries and shows spring, the first active promotion not yet shown.
    portal.useCustomPromotion = true;
    portal.addPromotion("winter", 2, "2020-01-01 00:00:00", "2099-01-01 00:00:00");
    portal.addPromotion("expired", 1, "2020-01-01 00:00:00", "2020-02-01 00:00:00");
    portal.addPromotion("spring", 3, "2020-01-01 00:00:00", "2099-01-01 00:00:00");
    storeAutoLoginToken();
    SelravanSplashActivity splash = launch();

    Dialog first = awaitPromotion();
    assertTrue(SelravanUtil.getCustomPromotionList(app).get(0).getTitle().equals("winter"));
    first.findViewById(R.id.ivClose).performClick();
    assertGameStarted(splash);

    splash = launch();
    Dialog second = awaitPromotion();
    assertEquals(2, SelravanUtil.getCustomPromotionList(app).size());
    assertEquals("spring", SelravanUtil.getCustomPromotionList(app).get(1).getTitle());
    // Tapping the image opens the promotion link with packagename appended as a query parameter.
    second.findViewById(R.id.ivImage).performClick();
    assertEquals(portal.baseUrl() + "/promo/spring?packagename=com.selravan.game",
        awaitStartedActivity().getDataString());
    // Pausing and resuming, as on return from the browser, dismisses the dialog and continues to
    // the game.
    controller.pause().resume();
    assertFalse(second.isShowing());
    assertGameStarted(splash);
  }

  @Test
  public void promotionClosedWhileItsImageLoadsGoesOnToTheGameOnce() throws Exception {
    portal.useCustomPromotion = true;
    // The test never calls accept on this socket, so the image request hangs, and ivClose is
    // tapped while the image is still loading.
    try (ServerSocket stalledImages = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      portal.addPromotion("autumn", 1, "2020-01-01 00:00:00", "2099-01-01 00:00:00")
          .put("imageLink", "http://127.0.0.1:" + stalledImages.getLocalPort() + "/autumn.png");
      storeAutoLoginToken();
      SelravanSplashActivity splash = launch();

      idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PromotionDialog);
      ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();
      assertGameStarted(splash);
    }
    // Closing the socket fails the image load, which hands its result to the main looper.
    long deadline = System.currentTimeMillis() + 10000;
    // Polls until the main looper has work or 10 seconds pass, then runs that work and checks that
    // it starts no second activity.
    while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
      Thread.sleep(10);
    }
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(app).getNextStartedActivity());
  }
}
