/*
 * Posted when the promotion check throws. The exception is dropped and the callback runs as if no
 * promotion existed.
 */
package com.selravan.game.sdk.app;

class SplashPromotionError implements Runnable {
    final SplashPromotionTask outer;

    SplashPromotionError(SplashPromotionTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        SelravanSplashActivity.callbackCheckPromotion(this.outer.activity, this.outer.onCheckPromotionCallback);
    }
}
