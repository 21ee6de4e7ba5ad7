/*
 * First background step of start-up. It initializes the SDK endpoints, then posts the update check
 * to the UI thread. If initialization throws, it prints the stack trace and posts an error dialog
 * instead.
 */
package com.selravan.game.sdk.app;

import com.selravan.game.sdk.SelravanSdk;

class SplashEndpointsTask implements Runnable {
    final SelravanSplashActivity activity;

    SplashEndpointsTask(SelravanSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            SelravanSdk.initializeEndpoints();
            this.activity.runOnUiThread(new SplashUpdateCheck(this));
        } catch (Exception ex) {
            ex.printStackTrace();
            this.activity.runOnUiThread(new SplashEndpointsError(this, ex));
        }
    }
}
