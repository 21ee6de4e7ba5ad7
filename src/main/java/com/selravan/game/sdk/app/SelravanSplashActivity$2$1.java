package com.selravan.game.sdk.app;

class SelravanSplashActivity$2$1 implements Runnable {
    final SelravanSplashActivity$2 outer;

    SelravanSplashActivity$2$1(SelravanSplashActivity$2 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        SelravanSplashActivity.processAutoLoginResponseOrInitiateWebLogin(this.outer.activity);
    }
}
