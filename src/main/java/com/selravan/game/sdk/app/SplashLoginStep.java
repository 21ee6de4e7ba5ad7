/*
 * Posted to the UI thread by SplashStartTask to use the auto-login result or start the browser
 * login.
 */
package com.selravan.game.sdk.app;

class SplashLoginStep implements Runnable {
    final SplashStartTask outer;

    SplashLoginStep(SplashStartTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        SelravanSplashActivity.processAutoLoginResponseOrInitiateWebLogin(this.outer.activity);
    }
}
