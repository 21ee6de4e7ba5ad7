package com.selravan.game.sdk.app;

class SelravanSplashActivity$2$2 implements Runnable {
    final SelravanSplashActivity$2 outer;

    final Exception val$ex;

    SelravanSplashActivity$2$2(SelravanSplashActivity$2 o, Exception exception) {
        this.outer = o;
        this.val$ex = exception;
    }

    @Override
    public void run() {
        SelravanSplashActivity._ۣ۠ۧۢ(this.outer.activity, this.val$ex.getMessage());
    }
}
