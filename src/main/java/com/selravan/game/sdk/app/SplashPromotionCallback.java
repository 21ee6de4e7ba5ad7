/*
 * Handles the promotion dialog's events. A click opens the promotion link in a new task, with the
 * app's package name added as a query parameter, and flags the activity so that its next onResume
 * dismisses the dialog and opens the game. Dismissal hands control back to the promotion callback.
 */
package com.selravan.game.sdk.app;

import android.content.Intent;
import android.net.Uri;

import com.selravan.game.sdk.customapi.model.CustomPromotion;
import com.selravan.game.sdk.util.Log;
import com.selravan.game.sdk.util.SelravanUtil;
import com.selravan.game.sdk.util.PromotionDialog;

class SplashPromotionCallback implements PromotionDialog.OnCallback {
    final SelravanSplashActivity activity;

    final CustomPromotion customPromotion;

    final SelravanSplashActivity.OnCheckPromotionCallback onCheckPromotionCallback;

    SplashPromotionCallback(SelravanSplashActivity activity, CustomPromotion customPromotion, SelravanSplashActivity.OnCheckPromotionCallback onCheckPromotionCallback) {
        this.activity = activity;
        this.customPromotion = customPromotion;
        this.onCheckPromotionCallback = onCheckPromotionCallback;
    }

    @Override
    public void onPromotionClicked() {
        // With an empty link a click does nothing, and the dialog stays open.
        if (!SelravanUtil.isEmpty(this.customPromotion.getCustomPromotionLink())) {
            Intent promotionIntent = new Intent(Intent.ACTION_VIEW);
            String customPromotionLink = this.customPromotion.getCustomPromotionLink();
            try {
                String packageName;
                if (this.activity.getApplication() != null) {
                    packageName = this.activity.getApplication().getPackageName();
                    if (!SelravanUtil.isEmpty(packageName)) {
                        // Any '?' counts as an existing query. Example: a link ending in ?id=7
                        // gets &packagename=<package>, and a link with no query gets
                        // ?packagename=<package>.
                        if (customPromotionLink.contains("?")) {
                            customPromotionLink = customPromotionLink + "&packagename=" + packageName;
                        } else {
                            customPromotionLink = customPromotionLink + "?packagename=" + packageName;
                        }
                    }
                }
            } catch (Exception ignore) {
            }
            Log.e("LOG >>> Custom promotion url: " + customPromotionLink);
            promotionIntent.setData(Uri.parse(customPromotionLink));
            // NEW_TASK together with MULTIPLE_TASK opens the link's target in its own new task,
            // apart from the splash.
            promotionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            promotionIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            this.activity.startActivity(promotionIntent);
            // Set after startActivity, so the splash's next onResume, on return from the link,
            // takes the redirect path.
            this.activity.isActionOnCustomPromotion = true;
        }
    }

    @Override
    public void onDismiss() {
        // With a null callback, dismissal does nothing more.
        if (this.onCheckPromotionCallback != null) {
            this.onCheckPromotionCallback.onFinish();
        }
    }
}
