package com.selravan.game.sdk.app;

import com.selravan.game.sdk.SelravanSdk;

class SelravanSplashActivity$2 implements Runnable {
    final SelravanSplashActivity activity;

    SelravanSplashActivity$2(SelravanSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            SelravanSdk.initializeEndpoints();
            if (SelravanSdk.isMaintenance()) {
                SelravanSplashActivity.showMaintenanceDialog(this.activity);
            } else {
                SelravanSdk.callAutoLoginApiIfNeeded();
                this.activity.runOnUiThread(new SelravanSplashActivity$2$1(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.activity.runOnUiThread(new SelravanSplashActivity$2$2(this, ex));
        }
    }
}
