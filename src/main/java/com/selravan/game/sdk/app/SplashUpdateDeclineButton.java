/*
 * Negative button of the update dialog, labelled finish when the update is forced and later
 * otherwise.
 */
package com.selravan.game.sdk.app;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.selravan.game.R;
import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.util.SelravanUtil;

class SplashUpdateDeclineButton implements DialogInterface.OnClickListener {
    final SplashUpdateDialog outer;
    final View layout;

    SplashUpdateDeclineButton(SplashUpdateDialog outer, View layout) {
        this.outer = outer;
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A checked box hides the update dialog on later starts. Example: checked gives
        // setApkUpdateDialogVisibility(false).
        SelravanUtil.setApkUpdateDialogVisibility(!((CheckBox) this.layout.findViewById(R.id.update_dialog_checkbox)).isChecked());
        // A forced update gives complete(false), which finishes the splash. An optional update
        // gives complete(true), which continues start-up.
        SelravanSplashActivity.complete(this.outer.activity, !SelravanSdk.getVersionConfig().isForceUpdate());
    }
}
