/*
 * Promotion callback that ends the splash: it hides the loading dialog, then opens the game's main
 * activity and finishes the splash.
 */
package com.selravan.game.sdk.app;

class SplashGameStart implements SelravanSplashActivity.OnCheckPromotionCallback {
    final SelravanSplashActivity activity;

    SplashGameStart(SelravanSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        SelravanSplashActivity.showProgressBar(this.activity, false);
        SelravanSplashActivity.redirectToMainActivity(this.activity);
    }
}
