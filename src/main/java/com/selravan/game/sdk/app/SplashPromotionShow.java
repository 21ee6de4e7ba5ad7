/*
 * UI-thread step that hides the loading dialog and then builds the promotion dialog for the chosen
 * item. The task's callback is handed on to that dialog.
 */
package com.selravan.game.sdk.app;

import com.selravan.game.sdk.customapi.model.CustomPromotion;

class SplashPromotionShow implements Runnable {
    final SplashPromotionTask outer;

    final CustomPromotion item;

    SplashPromotionShow(SplashPromotionTask outer, CustomPromotion item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void run() {
        SelravanSplashActivity.showProgressBar(this.outer.activity, false);
        this.outer.activity.showPromotionDialog(this.item, this.outer.onCheckPromotionCallback);
    }
}
