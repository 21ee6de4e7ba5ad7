/*
 * Hides the splash activity's progress bar, then shows a maintenance alert that cannot be
 * cancelled and whose message comes from the SDK's maintenance config; its single button gets this
 * runnable through SplashMaintenanceButton.
 */
package com.selravan.game.sdk.app;

import android.app.AlertDialog;

import com.selravan.game.sdk.SelravanSdk;

class SplashMaintenanceDialog implements Runnable {
    final SelravanSplashActivity activity;

    SplashMaintenanceDialog(SelravanSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SelravanSplashActivity.showProgressBar(this.activity, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Maintenance");
        builder.setMessage(SelravanSdk.getMaintenanceConfig().getMessage());
        builder.setPositiveButton("OK (Close)", new SplashMaintenanceButton(this));
        // Back presses and taps outside the alert do not dismiss it, so the button is the only way
        // out.
        builder.setCancelable(false);
        builder.show();
    }
}
