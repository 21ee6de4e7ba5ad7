/*
 * Walks the splash through one run a player would see and prints each step to standard output. The
 * run puts off an optional update with Later, logs in through the browser, closes a promotion and
 * reaches the game. It sets all portal state up front, then waits at each stage with the same
 * helpers the tests use instead of asserting.
 */
package com.selravan.game.sdk.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.selravan.game.R;
import com.selravan.game.sdk.PortalTestBase;
import com.selravan.game.sdk.util.PromotionDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * README's start: the launcher starts the splash on a device with Wi-Fi, against the portal
 * stand-in; each step a player would see is printed. It does the browser's part of the login.
 * Not a test (surefire skips the name); run it with -Dtest=SplashStart.
 */
public class SplashStart extends PortalTestBase {

  private static void step(String text) {
    System.out.println("* " + text);
  }

  @Test
  public void start() throws Exception {
    setNetwork(true);
    portal.latestVersionCode = 2;
    portal.updateDescription = "New stages and bug fixes.";
    portal.useCustomPromotion = true;
    portal.addPromotion("winter-festival", 1, "2020-01-01 00:00:00", "2099-01-01 00:00:00");
    portal.browserUser = portal.addUser("u100", "Aria");

    step("Launcher starts SelravanSplashActivity");
    ActivityController<SelravanSplashActivity> splash = Robolectric.buildActivity(SelravanSplashActivity.class).setup();

    AlertDialog update = awaitDialog("Update available");
    // The title, description and both button labels are read from the shown dialog, so the
    // printout follows the resources.
    step("Dialog '" + shadowOf(update).getTitle() + "': "
        + ((android.widget.TextView) update.findViewById(R.id.update_dialog_description)).getText()
        + " [" + update.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "] ["
        + update.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]");
    step("Player taps '" + update.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "'");
    // Later is tapped without ticking the checkbox, and the splash moves on to browser login.
    click(update, DialogInterface.BUTTON_NEGATIVE);

    Uri loginPage = awaitStartedActivity().getData();
    step("Browser opens " + loginPage);
    AlertDialog waiting = awaitDialog("");
    step("Dialog: " + shadowOf(waiting).getMessage()
        + " [" + waiting.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]");

    Intent back = browse(loginPage);
    step("Player signs in as Aria; the portal sends the browser back to " + back.getData().getScheme()
        + "://" + back.getData().getHost() + "?response=...");
    splash.newIntent(back);

    // isShown is stricter than the visibility check the tests use, since the container's parents
    // must be visible too.
    idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PromotionDialog
        && ShadowDialog.getLatestDialog().findViewById(R.id.containerView).isShown());
    PromotionDialog promotion = (PromotionDialog) ShadowDialog.getLatestDialog();
    step("Promotion shown: winter-festival, with '"
        + ((android.widget.TextView) promotion.findViewById(R.id.tvContinue)).getText() + "'");
    step("Player closes the promotion");
    promotion.findViewById(R.id.ivClose).performClick();

    // Closing the promotion leads to the game activity, and the run ends once the splash has
    // finished.
    Intent game = awaitStartedActivity();
    idleUntil(splash.get()::isFinishing);
    step("Started " + game.getComponent().getClassName() + "; the splash has finished");
  }
}
