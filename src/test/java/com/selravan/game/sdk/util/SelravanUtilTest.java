package com.selravan.game.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelravanUtilTest {

  private static final String DEEP_LINK = "com.project.selravan://deeplink.gamedetails/param?titleId=t42";
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void deepLinkOpensTheStoreAppWhenItIsInstalled() {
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
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, web.getFlags());
  }
}
