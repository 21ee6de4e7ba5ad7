/*
 * Tests SelravanUtil's deep link to a game title and its logout. The deep link opens the store app
 * when that package is installed and resolves the link, and otherwise opens the web game page.
 * Logout runs under a temporary SecurityManager that turns the exit into an exception. That lets
 * the test check the cleared token, the logout page, the finished activity and the killed process
 * afterwards.
 */
package com.selravan.game.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;

import com.selravan.game.sdk.PortalTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

public class SelravanUtilTest extends PortalTestBase {

  private static final String DEEP_LINK = "com.project.selravan://deeplink.gamedetails/param?titleId=t42";
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void deepLinkOpensTheStoreAppWhenItIsInstalled() {
    // Both an installed package and a resolving activity are registered, because Robolectric's
    // package manager knows neither by default.
    PackageInfo store = new PackageInfo();
    store.packageName = Constants.SELRAVAN_STORE_PACKAGE;
    shadowOf(app.getPackageManager()).installPackage(store);
    ResolveInfo handler = new ResolveInfo();
    handler.activityInfo = new ActivityInfo();
    handler.activityInfo.packageName = Constants.SELRAVAN_STORE_PACKAGE;
    handler.activityInfo.name = "com.project.selravan.DeepLinkActivity";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_VIEW, Uri.parse(DEEP_LINK)), handler);

    SelravanUtil.crossDeeplinkToNASOrWebGamePage(app, "t42");

    assertEquals(DEEP_LINK, shadowOf(app).getNextStartedActivity().getDataString());
  }

  @Test
  public void deepLinkFallsBackToTheWebGamePage() {
    SelravanUtil.crossDeeplinkToNASOrWebGamePage(app, "t42");

    Intent web = shadowOf(app).getNextStartedActivity();
    assertEquals("https://www.portal.example/games/t42/", web.getDataString());
    // Exactly FLAG_ACTIVITY_NEW_TASK is expected, which Android requires when an activity is
    // started from an Application context.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, web.getFlags());
  }

  @Test
  public void logoutClearsTheUserOpensTheLogoutPageAndEndsTheProcess() throws Exception {
    logIn();
    Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    SecurityManager previous = System.getSecurityManager();
    // checkExit throws, so the exit inside logoutAndExit ends in a SecurityException instead of
    // stopping the JVM. checkPermission is left empty so every other check passes, including
    // restoring the old manager.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }

      @Override
      public void checkPermission(Permission permission) {
      }
    });
    try {
      assertThrows(SecurityException.class, () -> SelravanUtil.logoutAndExit(game));
    } finally {
      System.setSecurityManager(previous);
    }

    // All of these hold after the exception, so clearing the token, opening the logout page,
    // finishing the activity and killing the process all happen before the exit call.
    assertTrue(SelravanUtil.isEmpty(SelravanUtil.readFromLocalStoredFile("sdk_autologin_token")));
    assertEquals("https://sbox-www.portal.example/logout/?appId=" + APP_ID + "&sdkVersion=" + Constants.SDK_VERSION
        + "&prompt=consent&scheme=com.selravan.game", shadowOf(game).getNextStartedActivity().getDataString());
    assertTrue(game.isFinishing());
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
  }
}
