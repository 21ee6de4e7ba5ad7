package com.selravan.game.sdk.app;

import com.selravan.game.sdk.util.SelravanUtil;

class SelravanSplashActivity$10$2$1$1 implements Runnable {
    final SelravanSplashActivity$10$2$1 outer;

    final String val$errorMessage;

    final String val$errorTitle;

    SelravanSplashActivity$10$2$1$1(SelravanSplashActivity$10$2$1 o, String str, String str2) {
        this.outer = o;
        this.val$errorTitle = str;
        this.val$errorMessage = str2;
    }

    @Override
    public void run() {
        SelravanUtil.showErrorDialog(this.outer.outer.outer.activityForUpdate, this.val$errorTitle, this.val$errorMessage, false);
    }
}
