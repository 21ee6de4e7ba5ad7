package com.selravan.game.sdk.app;

class SelravanSplashActivity$2$1 implements Runnable {
    final SelravanSplashActivity$2 outer;

    SelravanSplashActivity$2$1(SelravanSplashActivity$2 o) {
        this.outer = o;
    }

    @Override
    public void run() {
        SelravanSplashActivity._ۡ۟۟(this.outer.activity);
    }
}
