/*
 * Wraps Android logging under one fixed tag: d writes only in development mode, while e writes in
 * every mode.
 */
package com.selravan.game.sdk.util;

import com.selravan.game.sdk.SelravanSdk;

public final class Log {

    private Log() {

    }

    public static void d(String msg) {

        if (SelravanSdk.isDevelopmentMode()) {
            android.util.Log.d("com.selravan.game", msg);
        }
    }

    public static void e(String msg) {
        android.util.Log.d("com.selravan.game", msg);
    }
}
