/*
 * Builds the APK update dialog on the UI thread from the SDK's version config. The negative
 * button's label depends on whether the update is forced, and only an optional update shows the
 * "don't show again" checkbox, unchecked. The negative button goes to SplashUpdateDeclineButton
 * and the positive one starts the download through SplashUpdateRunButton.
 */
package com.selravan.game.sdk.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selravan.game.R;
import com.selravan.game.sdk.SelravanSdk;

class SplashUpdateDialog implements Runnable {
    final SelravanSplashActivity activity;

    /**
     * The activity that starts the download and shows download errors. SelravanSplashActivity
     * passes itself for both fields.
     */
    final Activity activityForUpdate;

    SplashUpdateDialog(SelravanSplashActivity activity, Activity activityForUpdate) {
        this.activity = activity;
        this.activityForUpdate = activityForUpdate;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the dialog cannot be built, and run throws instead.
        if (inflater != null) {
            View layout = inflater.inflate(R.layout.update_dialog_layout, this.activity.findViewById(R.id.update_dialog_root));
            int textMessage;
            // For a forced update the checkbox is left as the layout defines it, and only the
            // label changes.
            if (SelravanSdk.getVersionConfig().isForceUpdate()) {
                textMessage = R.string.update_finish;
            } else {
                layout.findViewById(R.id.update_dialog_checkbox).setVisibility(View.VISIBLE);
                ((CheckBox) layout.findViewById(R.id.update_dialog_checkbox)).setChecked(false);
                textMessage = R.string.update_later;
            }
            ((TextView) layout.findViewById(R.id.update_dialog_description)).setText(SelravanSdk.getVersionConfig().getDescription());
            builder.setView(layout);
            builder.setTitle(R.string.update_title);
            builder.setNegativeButton(textMessage, new SplashUpdateDeclineButton(this, layout));
            builder.setPositiveButton(R.string.update_run, new SplashUpdateRunButton(this));
            // The dialog cannot be cancelled, so only its two buttons move start-up on.
            builder.setCancelable(false);
            builder.show();
            return;
        }
        throw new RuntimeException("Unable to find the Layout for the APK Update message!");
    }
}
