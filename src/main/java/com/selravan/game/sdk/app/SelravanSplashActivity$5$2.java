package com.selravan.game.sdk.app;

import com.selravan.game.sdk.customapi.model.CustomPromotion;

class SelravanSplashActivity$5$2 implements Runnable {
    final SelravanSplashActivity$5 outer;

    final CustomPromotion item;

    SelravanSplashActivity$5$2(SelravanSplashActivity$5 outer, CustomPromotion item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void run() {
        SelravanSplashActivity.showProgressBar(this.outer.activity, false);
        this.outer.activity.showPromotionDialog(this.item, this.outer.onCheckPromotionCallback);
    }
}
