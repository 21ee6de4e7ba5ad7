package com.selravan.game.sdk.app;

import android.content.DialogInterface;

class SelravanSplashActivity$6 implements DialogInterface.OnClickListener {
    final SelravanSplashActivity activity;

    SelravanSplashActivity$6(SelravanSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SelravanSplashActivity.openApkLoginPageInBrowser(this.activity);
    }
}
