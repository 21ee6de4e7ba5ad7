package com.selravan.game.sdk.app;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.selravan.game.R;
import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.util.SelravanUtil;

class SelravanSplashActivity$10$1 implements DialogInterface.OnClickListener {
    final SelravanSplashActivity$10 outer;
    final View layout;

    SelravanSplashActivity$10$1(SelravanSplashActivity$10 outer, View layout) {
        this.outer = outer;
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SelravanUtil.setApkUpdateDialogVisibility(!((CheckBox) this.layout.findViewById(R.id.update_dialog_checkbox)).isChecked());
        SelravanSplashActivity.complete(this.outer.activity, !SelravanSdk.getVersionConfig().isForceUpdate());
    }
}
