package com.selravan.game.sdk.app;

import com.selravan.game.sdk.util.SelravanUtil;

class SelravanSplashActivity$10$2$1$1 implements Runnable {
    final SelravanSplashActivity$10$2$1 outer;

    final String errorMessage;

    final String errorTitle;

    SelravanSplashActivity$10$2$1$1(SelravanSplashActivity$10$2$1 outer, String errorTitle, String errorMessage) {
        this.outer = outer;
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        SelravanUtil.showErrorDialog(this.outer.outer.outer.activityForUpdate, this.errorTitle, this.errorMessage, false);
    }
}
