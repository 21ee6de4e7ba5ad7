package com.selravan.game.sdk.app;

class SelravanSplashActivity$1$1 implements Runnable {
    final SelravanSplashActivity$1 outer;

    SelravanSplashActivity$1$1(SelravanSplashActivity$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        SelravanSplashActivity.showUpdateDialog(this.outer.activity);
    }
}
