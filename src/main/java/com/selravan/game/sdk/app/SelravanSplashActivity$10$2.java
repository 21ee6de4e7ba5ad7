package com.selravan.game.sdk.app;

import android.content.DialogInterface;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.download.DownloadClient;
import com.selravan.game.sdk.download.DownloadRequest;

class SelravanSplashActivity$10$2 implements DialogInterface.OnClickListener {
    final SelravanSplashActivity$10 outer;

    SelravanSplashActivity$10$2(SelravanSplashActivity$10 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadRequest request = new DownloadRequest();
        request.setUrl(SelravanSdk.getVersionConfig().getUpdateUrl());
        request.setListener(new SelravanSplashActivity$10$2$1(this));
        DownloadClient.getInstance().startDownload(this.outer.activityForUpdate, request);
    }
}
