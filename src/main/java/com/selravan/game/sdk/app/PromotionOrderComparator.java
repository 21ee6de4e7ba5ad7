/*
 * Sorts custom promotions by ascending order value, so SplashPromotionTask tries the lowest order
 * first.
 */
package com.selravan.game.sdk.app;

import com.selravan.game.sdk.customapi.model.CustomPromotion;

import java.util.Comparator;

class PromotionOrderComparator implements Comparator<CustomPromotion> {
    final SplashPromotionTask outer;

    PromotionOrderComparator(SplashPromotionTask outer) {
        this.outer = outer;
    }

    @Override
    public int compare(CustomPromotion o1, CustomPromotion o2) {
        // Example: orders 3 and 1 give a positive result, so order 1 sorts ahead of order 3.
        return o1.getOrder().compareTo(o2.getOrder());
    }
}
