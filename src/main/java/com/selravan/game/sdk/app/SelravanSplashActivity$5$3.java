package com.selravan.game.sdk.app;

class SelravanSplashActivity$5$3 implements Runnable {
    final SelravanSplashActivity$5 outer;

    SelravanSplashActivity$5$3(SelravanSplashActivity$5 o) {
        this.outer = o;
    }

    @Override
    public void run() {
        SelravanSplashActivity._ۣۡۡۧ(this.outer.activity, this.outer.onCheckPromotionCallback);
    }
}
