/*
 * Posted when no promotion qualifies. It runs the task's promotion callback on the UI thread if
 * one was given.
 */
package com.selravan.game.sdk.app;

class SplashNoPromotion implements Runnable {
    final SplashPromotionTask outer;

    SplashNoPromotion(SplashPromotionTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        SelravanSplashActivity.callbackCheckPromotion(this.outer.activity, this.outer.onCheckPromotionCallback);
    }
}
