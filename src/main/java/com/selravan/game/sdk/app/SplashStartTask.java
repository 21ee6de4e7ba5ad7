/*
 * Background step run after the update decision. It initializes endpoints again, then either shows
 * the maintenance notice or runs auto-login and posts the login step. Any exception posts
 * SplashStartError.
 */
package com.selravan.game.sdk.app;

import com.selravan.game.sdk.SelravanSdk;

class SplashStartTask implements Runnable {
    final SelravanSplashActivity activity;

    SplashStartTask(SelravanSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            SelravanSdk.initializeEndpoints();
            if (SelravanSdk.isMaintenance()) {
                // showMaintenanceDialog posts itself to the UI thread, so it is called directly
                // from this thread.
                SelravanSplashActivity.showMaintenanceDialog(this.activity);
            } else {
                SelravanSdk.callAutoLoginApiIfNeeded();
                this.activity.runOnUiThread(new SplashLoginStep(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.activity.runOnUiThread(new SplashStartError(this, ex));
        }
    }
}
