/*
 * Runs on the UI thread and shows the message of an exception from SplashStartTask in the splash
 * error dialog.
 */
package com.selravan.game.sdk.app;

class SplashStartError implements Runnable {
    final SplashStartTask outer;

    final Exception exception;

    SplashStartError(SplashStartTask outer, Exception exception) {
        this.outer = outer;
        this.exception = exception;
    }

    @Override
    public void run() {
        SelravanSplashActivity.showSplashErrorDialog(this.outer.activity, this.exception.getMessage());
    }
}
