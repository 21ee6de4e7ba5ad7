/*
 * Shows a download failure in an error dialog on the update activity, reached through the
 * listener, the run button and the update dialog. This step does not call complete.
 */
package com.selravan.game.sdk.app;

import com.selravan.game.sdk.util.SelravanUtil;

class SplashUpdateDownloadError implements Runnable {
    final SplashUpdateDownloadListener outer;

    final String errorMessage;

    final String errorTitle;

    SplashUpdateDownloadError(SplashUpdateDownloadListener outer, String errorTitle, String errorMessage) {
        this.outer = outer;
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        SelravanUtil.showErrorDialog(this.outer.outer.outer.activityForUpdate, this.errorTitle, this.errorMessage, false);
    }
}
