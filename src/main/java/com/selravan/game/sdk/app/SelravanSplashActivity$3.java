package com.selravan.game.sdk.app;

class SelravanSplashActivity$3 implements SelravanSplashActivity.OnCheckPromotionCallback {
    final SelravanSplashActivity activity;

    SelravanSplashActivity$3(SelravanSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        SelravanSplashActivity._ۣ۟ۡۨۦ(this.activity, false);
        SelravanSplashActivity._۟ۥۡۡۢ(this.activity);
    }
}
