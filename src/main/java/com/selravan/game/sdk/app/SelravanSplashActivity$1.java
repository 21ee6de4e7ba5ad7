package com.selravan.game.sdk.app;

import com.selravan.game.sdk.SelravanSdk;

class SelravanSplashActivity$1 implements Runnable {
    final SelravanSplashActivity activity;

    SelravanSplashActivity$1(SelravanSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            SelravanSdk.initializeEndpoints();
            this.activity.runOnUiThread(new SelravanSplashActivity$1$1(this));
        } catch (Exception ex) {
            ex.printStackTrace();
            this.activity.runOnUiThread(new SelravanSplashActivity$1$2(this, ex));
        }
    }
}
