package com.selravan.game.sdk.app;

import com.selravan.game.sdk.customapi.model.CustomPromotion;

import java.util.Comparator;

class SelravanSplashActivity$5$1 implements Comparator<CustomPromotion> {
    final SelravanSplashActivity$5 outer;

    SelravanSplashActivity$5$1(SelravanSplashActivity$5 outer) {
        this.outer = outer;
    }

    @Override
    public int compare(CustomPromotion o1, CustomPromotion o2) {
        return o1.getOrder().compareTo(o2.getOrder());
    }
}
