/*
 * Checks SelravanSdk.initialize against the project manifest's meta-data: the values it reads and
 * the exceptions it throws for missing or invalid keys. The second test edits the package's
 * meta-data Bundle in place, so each later initialize call sees all the earlier edits. It also
 * shows that a failed initialize does not stop the next call from reading the manifest again.
 */
package com.selravan.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.selravan.game.sdk.exception.SelravanSdkInitializationException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SelravanSdkTest extends PortalTestBase {

  /**
   * Returns the live meta-data Bundle held by Robolectric's package manager, so puts and removes
   * change what initialize reads next.
   */
  private Bundle metaData(Application app) {
    return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
        .applicationInfo.metaData;
  }

  @Test
  public void initializeReadsThisProjectsManifest() {
    SelravanSdk.initialize(RuntimeEnvironment.getApplication(), null);

    assertEquals(APP_ID, SelravanSdk.getAppId());
    assertEquals("sandbox", SelravanSdk.getEnvironment());
    assertEquals("com.selravan.game.GameMainActivity", SelravanSdk.getGameMainActivityClassName());
    assertEquals(CONSUMER_KEY, SelravanSdk.getOAuthConsumer().getConsumerKey());
    assertEquals("sandbox-consumer-secret", SelravanSdk.newOAuthConsumerInstance().getConsumerSecret());
  }

  @Test
  public void initializeRejectsBadValuesAndReadsAgainAfterAFailure() {
    Application app = RuntimeEnvironment.getApplication();
    // An unlisted environment value is rejected with "sdk_en invalid" rather than being mapped to
    // release.
    metaData(app).putString("sdk_en", "production");
    assertEquals("sdk_en invalid",
        assertThrows(SelravanSdkInitializationException.class, () -> SelravanSdk.initialize(app, null)).getMessage());

    metaData(app).remove("sdk_en");
    metaData(app).remove("sdk_ck");
    assertEquals("sdk_ck not found.",
        assertThrows(SelravanSdkInitializationException.class, () -> SelravanSdk.initialize(app, null)).getMessage());

    // sdk_ck is still missing here, yet the message names sdk_ai, so an app id of 0 counts as
    // missing and is checked before the consumer key.
    metaData(app).putInt("sdk_ai", 0);
    assertEquals("sdk_ai not found.",
        assertThrows(SelravanSdkInitializationException.class, () -> SelravanSdk.initialize(app, null)).getMessage());

    // A missing environment means release; a Unity override wins over sdk_ma.
    metaData(app).putInt("sdk_ai", 7001);
    metaData(app).putString("sdk_ck", "key");
    SelravanSdk.initialize(app, "com.example.UnityActivity");
    assertEquals("release", SelravanSdk.getEnvironment());
    assertEquals("com.example.UnityActivity", SelravanSdk.getGameMainActivityClassName());
  }
}
