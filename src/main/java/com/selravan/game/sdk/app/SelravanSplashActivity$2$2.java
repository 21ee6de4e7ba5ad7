package com.selravan.game.sdk.app;

class SelravanSplashActivity$2$2 implements Runnable {
    final SelravanSplashActivity$2 outer;

    final Exception exception;

    SelravanSplashActivity$2$2(SelravanSplashActivity$2 outer, Exception exception) {
        this.outer = outer;
        this.exception = exception;
    }

    @Override
    public void run() {
        SelravanSplashActivity.showSplashErrorDialog(this.outer.activity, this.exception.getMessage());
    }
}
