package com.selravan.game.sdk.app;

class SelravanSplashActivity$3 implements SelravanSplashActivity.OnCheckPromotionCallback {
    final SelravanSplashActivity activity;

    SelravanSplashActivity$3(SelravanSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        SelravanSplashActivity.showProgressBar(this.activity, false);
        SelravanSplashActivity.redirectToMainActivity(this.activity);
    }
}
