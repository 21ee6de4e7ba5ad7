/*
 * Button of the maintenance notice. A click finishes the splash activity reached through the
 * enclosing maintenance dialog runnable.
 */
package com.selravan.game.sdk.app;

import android.content.DialogInterface;

class SplashMaintenanceButton implements android.content.DialogInterface.OnClickListener {
    final SplashMaintenanceDialog outer;

    SplashMaintenanceButton(SplashMaintenanceDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.activity.finish();
    }
}
