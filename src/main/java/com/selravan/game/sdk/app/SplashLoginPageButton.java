/*
 * Button of the login-wait dialog. A click reopens the browser login page, which also puts up a
 * new waiting dialog.
 */
package com.selravan.game.sdk.app;

import android.content.DialogInterface;

class SplashLoginPageButton implements DialogInterface.OnClickListener {
    final SelravanSplashActivity activity;

    SplashLoginPageButton(SelravanSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SelravanSplashActivity.openApkLoginPageInBrowser(this.activity);
    }
}
