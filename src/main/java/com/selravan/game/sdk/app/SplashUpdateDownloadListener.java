/*
 * Receives the outcome of the APK download started by the update dialog. Success opens the system
 * installer on the file and ends the splash. Cancel shows the update dialog again on later starts
 * and then ends or continues start-up depending on whether the update is forced. Errors are shown
 * on the UI thread.
 */
package com.selravan.game.sdk.app;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.download.DownloadRequest;
import com.selravan.game.sdk.util.Log;
import com.selravan.game.sdk.util.SelravanUtil;

import java.io.File;

class SplashUpdateDownloadListener implements DownloadRequest.DownloadRequestListener {
    final SplashUpdateRunButton outer;

    SplashUpdateDownloadListener(SplashUpdateRunButton outer) {
        this.outer = outer;
    }

    @Override
    public void onDownloadSuccess(DownloadRequest request) {
        Log.d("#### DownloadRequest Success");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file is shared through a FileProvider whose authority is the package name plus
        // ".provider", for example com.example.game.provider.
        intent.setDataAndType(FileProvider.getUriForFile(this.outer.outer.activityForUpdate, this.outer.outer.activityForUpdate.getPackageName() + ".provider", new File(request.getFilePath())), "application/vnd.android.package-archive");
        // The installer gets read access to the content URI through this flag.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.outer.outer.activity.startActivity(intent);
        // The splash finishes once the installer has been launched.
        SelravanSplashActivity.complete(this.outer.outer.activity, false);
    }

    @Override
    public void onDownloadCancel() {
        Log.d("#### DownloadRequest cancel");
        // The update dialog is shown again on later starts. Then a forced update finishes the
        // splash and an optional one continues start-up.
        SelravanUtil.setApkUpdateDialogVisibility(true);
        SelravanSplashActivity.complete(this.outer.outer.activity, !SelravanSdk.getVersionConfig().isForceUpdate());
    }

    @Override
    public void onDownloadError(String errorTitle, String errorMessage) {
        // Posted with runOnUiThread, because the error dialog must be built on the UI thread.
        this.outer.outer.activity.runOnUiThread(new SplashUpdateDownloadError(this, errorTitle, errorMessage));
    }
}
