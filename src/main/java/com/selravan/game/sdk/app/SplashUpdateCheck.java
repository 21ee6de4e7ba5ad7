package com.selravan.game.sdk.app;

class SplashUpdateCheck implements Runnable {
    final SplashEndpointsTask outer;

    SplashUpdateCheck(SplashEndpointsTask outer) {
        this.outer = outer;
    }

    /**
     * Runs on the UI thread once endpoints are initialized.
     */
    @Override
    public void run() {
        SelravanSplashActivity.showUpdateDialog(this.outer.activity);
    }
}
