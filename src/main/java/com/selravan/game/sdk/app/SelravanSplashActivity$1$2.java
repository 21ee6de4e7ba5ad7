package com.selravan.game.sdk.app;

class SelravanSplashActivity$1$2 implements Runnable {
    final SelravanSplashActivity$1 outer;

    final Exception val$ex;

    SelravanSplashActivity$1$2(SelravanSplashActivity$1 o, Exception exception) {
        this.outer = o;
        this.val$ex = exception;
    }

    @Override
    public void run() {
        SelravanSplashActivity._ۣ۠ۧۢ(this.outer.activity, this.val$ex.getMessage());
    }
}
