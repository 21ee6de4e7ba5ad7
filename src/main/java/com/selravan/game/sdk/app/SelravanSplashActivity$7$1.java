package com.selravan.game.sdk.app;

import android.content.DialogInterface;

class SelravanSplashActivity$7$1 implements android.content.DialogInterface.OnClickListener {
    final SelravanSplashActivity$7 outer;

    SelravanSplashActivity$7$1(SelravanSplashActivity$7 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.activity.finish();
    }
}
