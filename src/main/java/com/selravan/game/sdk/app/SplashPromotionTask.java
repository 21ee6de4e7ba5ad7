/*
 * Runs the promotion check on a background thread and posts one of three results to the UI thread.
 * It reads the promotion config, fetches the custom promotion list when enabled, and picks the
 * first qualifying item by order. The chosen item is saved and then shown. If no item qualifies
 * the no-promotion step runs, and any exception runs the error step, which ends the same way.
 */
package com.selravan.game.sdk.app;

import com.selravan.game.sdk.customapi.customPromotion.CustomPromotionRequest;
import com.selravan.game.sdk.customapi.model.CustomPromotion;
import com.selravan.game.sdk.customapi.model.PromotionConfig;
import com.selravan.game.sdk.customapi.promotion.PromotionConfigRequest;
import com.selravan.game.sdk.util.SelravanUtil;

import java.util.Collections;
import java.util.List;

class SplashPromotionTask implements Runnable {
    final SelravanSplashActivity activity;

    final SelravanSplashActivity.OnCheckPromotionCallback onCheckPromotionCallback;

    SplashPromotionTask(SelravanSplashActivity activity, SelravanSplashActivity.OnCheckPromotionCallback onCheckPromotionCallback) {
        this.activity = activity;
        this.onCheckPromotionCallback = onCheckPromotionCallback;
    }

    @Override
    public void run() {
        try {
            PromotionConfig promotionConfig = new PromotionConfigRequest().execute().getData();
            // All three conditions must hold. A null config, custom promotions switched off, or an
            // empty list link skips straight to the no-promotion step.
            if (promotionConfig != null && promotionConfig.isUseCustomPromotion() && !SelravanUtil.isEmpty(promotionConfig.getCustomPromotionLink())) {
                List<CustomPromotion> data = new CustomPromotionRequest(promotionConfig.getCustomPromotionLink()).execute().getData();
                if (data != null && data.size() > 0) {
                    // Sorted in place by ascending order. Example: orders 5, 2 and 9 are tried as
                    // 2, 5, 9.
                    Collections.sort(data, new PromotionOrderComparator(this));
                    for (int i = 0; i < data.size(); i++) {
                        CustomPromotion item = data.get(i);
                        // Null or inactive items are skipped, and so are items that isSame matches
                        // against the stored promotion list. The chosen item is saved before it is
                        // posted, so it joins that stored list.
                        if (item != null && item.isPromotionActive() && !item.isSame(SelravanUtil.getCustomPromotionList(this.activity.getApplicationContext()))) {
                            SelravanUtil.saveCustomPromotion(this.activity.getApplicationContext(), item);
                            this.activity.runOnUiThread(new SplashPromotionShow(this, item));
                            // The return stops the loop so that only one promotion is shown, and
                            // the no-promotion step is skipped.
                            return;
                        }
                    }
                }
            }
            this.activity.runOnUiThread(new SplashNoPromotion(this));
        } catch (Exception e) {
            this.activity.runOnUiThread(new SplashPromotionError(this));
        }
    }
}
