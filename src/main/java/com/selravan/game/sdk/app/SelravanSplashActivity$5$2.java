package com.selravan.game.sdk.app;

import com.selravan.game.sdk.customapi.model.CustomPromotion;

class SelravanSplashActivity$5$2 implements Runnable {
    final SelravanSplashActivity$5 outer;

    final CustomPromotion val$item;

    SelravanSplashActivity$5$2(SelravanSplashActivity$5 o, CustomPromotion customPromotion) {
        this.outer = o;
        this.val$item = customPromotion;
    }

    @Override
    public void run() {
        SelravanSplashActivity._ۣ۟ۡۨۦ(this.outer.activity, false);
        this.outer.activity.showPromotionDialog(this.val$item, this.outer.onCheckPromotionCallback);
    }
}
