/*
 * Positive button of the update dialog. It starts downloading the update from the version config's
 * URL through the shared DownloadClient, and SplashUpdateDownloadListener receives success, cancel
 * or error.
 */
package com.selravan.game.sdk.app;

import android.content.DialogInterface;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.download.DownloadClient;
import com.selravan.game.sdk.download.DownloadRequest;

class SplashUpdateRunButton implements DialogInterface.OnClickListener {
    final SplashUpdateDialog outer;

    SplashUpdateRunButton(SplashUpdateDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadRequest request = new DownloadRequest();
        request.setUrl(SelravanSdk.getVersionConfig().getUpdateUrl());
        request.setListener(new SplashUpdateDownloadListener(this));
        DownloadClient.getInstance().startDownload(this.outer.activityForUpdate, request);
    }
}
