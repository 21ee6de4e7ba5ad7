package com.selravan.game.sdk.app;

class SelravanSplashActivity$1$2 implements Runnable {
    final SelravanSplashActivity$1 outer;

    final Exception exception;

    SelravanSplashActivity$1$2(SelravanSplashActivity$1 outer, Exception exception) {
        this.outer = outer;
        this.exception = exception;
    }

    @Override
    public void run() {
        SelravanSplashActivity.showSplashErrorDialog(this.outer.activity, this.exception.getMessage());
    }
}
