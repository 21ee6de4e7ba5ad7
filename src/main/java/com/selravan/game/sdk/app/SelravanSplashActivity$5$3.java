package com.selravan.game.sdk.app;

class SelravanSplashActivity$5$3 implements Runnable {
    final SelravanSplashActivity$5 outer;

    SelravanSplashActivity$5$3(SelravanSplashActivity$5 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        SelravanSplashActivity.callbackCheckPromotion(this.outer.activity, this.outer.onCheckPromotionCallback);
    }
}
