package com.selravan.game.sdk.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.selravan.game.sdk.customapi.model.CustomPromotion;
import com.selravan.game.sdk.util.PromotionDialog;

import org.muffin.menu.buttcrack;

public class SelravanSplashActivity extends Activity {
    private ProgressDialog _progressDialog;
    /**
     * Progress dialog for downloading update apk
     */
    public static ProgressDialog apkUpdateDownloadProgressDialog;

    private static final short[] short_;

    boolean isActionOnCustomPromotion = false;

    private PromotionDialog promotionDialog;

    // Encoded string table
    static {
        buttcrack.classesInit0(95);
        short_ = new short[]{2918, 2914, 2932, 2824, 2916, 2917, 2916, 2824, 2935, 2924, 2916, 2932, 2832, 2935, 2886,
                2883, 2883, 2894, 2889, 2880, 300, 296, 318, 1546, 1605, 1607, 1626, 1624, 1605, 1601, 1544, 1622, 1626,
                1627, 1606, 1616, 1627, 1601, 1555, 1606, 1622, 1629, 1616, 1624, 1616, 1544, 1274, 1213, 1196, 1196,
                1173, 1208, 1249, 1871, 1875, 1875, 1879, 1876, 1821, 1800, 1800, 1794, 1814, 1795, 1876, 1800, 1867,
                1864, 1856, 1870, 1865, 1800, 2739, 2748, 2742, 2720, 2749, 2747, 2742, 2812, 2747, 2748, 2726, 2743,
                2748, 2726, 2812, 2739, 2737, 2726, 2747, 2749, 2748, 2812, 2692, 2715, 2711, 2693, 2806, 2802, 1751,
                1747, 1720, 1712, 1755, 1780, 1783, 1771, 1789, 1720, 1753, 1768, 1768, 1713, 615, 624, 614, 608, 633,
                609, 1728, 1756, 1756, 1752, 1670, 1737, 1743, 1741, 1734, 1756, 2400, 2395, 2394, 2383, 2373, 2395,
                2318, 2415, 2368, 2378, 2396, 2369, 2375, 2378, 2318, 2429, 2410, 2405, 878, 768, 827, 826, 815, 805,
                827, 878, 783, 800, 810, 828, 801, 807, 810, 878, 797, 778, 773};
    }

    private native void afterAuthSuccess();

    private native void callbackCheckPromotion(OnCheckPromotionCallback onCheckPromotionCallback);

    private native void checkPromotion(OnCheckPromotionCallback onCheckPromotionCallback);

    private native void complete(boolean onStartup);

    private native String decrypt(String text, String key);

    /**
     * Dismiss the loading
     */
    private native void dismissLoading();

    private native void openApkLoginPageInBrowser();

    private native void processAutoLoginResponseOrInitiateWebLogin();

    private native void redirectToMainActivity();

    private native void showLoginLoading();

    private native void showMaintenanceDialog();

    /**
     * No internet connection warning to the user
     */
    private native void showNoInternetConnectionDialog();

    private native void showProgressBar(boolean isShown);

    private native void showSplashErrorDialog(String message);

    private native void showUpdateDialog();

    private native boolean tryToSaveUserInfoFromBrowserLogin(Intent intent);

    public static native short[] _ۣ۟۠۟();

    public static native void _ۣ۟ۡۨۦ(Object activity, boolean isShown);

    public static native PromotionDialog _ۣۣۣ۟ۢ(Object activity);

    public static native void _ۣۣ۟ۤۨ(Object activity);

    public static native void _۟ۥۡۡۢ(Object activity);

    public static native String _۟ۥۥۨۧ(Object activity, Object text, Object key);

    public static native void _۟ۦ۠۟۠(Object activity);

    public static native void _ۣ۠ۧۢ(Object activity, Object message);

    public static native void _ۡ۟۟(Object activity);

    public static native boolean _ۡۡۦۢ(Object activity);

    public static native void _ۣۡۡۧ(Object activity, Object callback);

    public static native ProgressDialog _ۣۣۧۢ(Object activity);

    public static native void _ۤ۠ۧۢ(Object activity);

    public static native void _ۤۡۨۤ(Object activity);

    public static native void _ۤۦ۠ۦ(Object activity);

    public static native void _ۤۦۦۧ(Object activity);

    public static native boolean _ۣۤۧۤ(Object activity, Object value);

    public static native void ۥۣۢۧ(Object activity);

    public static native void ۥۣۧۥ(Object activity);

    public static native void ۦۤۧۨ(Object activity, Object value);

    public static native void _ۨۢۥۦ(Object activity, boolean onStartup);

    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native boolean onOptionsItemSelected(MenuItem item);

    @Override
    public native void onPause();

    @Override
    protected native void onResume();

    public native void showPromotionDialog(CustomPromotion customPromotion, OnCheckPromotionCallback onCheckPromotionCallback);

    interface OnCheckPromotionCallback {
        void onFinish();
    }
}
