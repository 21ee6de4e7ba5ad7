/*
 * Runs on the UI thread after SplashEndpointsTask fails and shows the exception's message in the
 * splash error dialog, where start-up stops.
 */
package com.selravan.game.sdk.app;

class SplashEndpointsError implements Runnable {
    final SplashEndpointsTask outer;

    final Exception exception;

    SplashEndpointsError(SplashEndpointsTask outer, Exception exception) {
        this.outer = outer;
        this.exception = exception;
    }

    @Override
    public void run() {
        SelravanSplashActivity.showSplashErrorDialog(this.outer.activity, this.exception.getMessage());
    }
}
