/*
 * Runs the splash start-up as a chain of steps, each moved between a background thread and the UI
 * thread. onCreate checks the network and initializes the SDK, then SplashEndpointsTask leads to
 * the update decision. complete(true) then starts SplashStartTask, which shows the maintenance
 * notice or moves on to login. Login uses the stored auto-login result, or the browser, whose
 * answer comes back through onNewIntent. After auth, SplashPromotionTask may show one promotion
 * before SplashGameStart opens the game. All steps share one loading dialog in _progressDialog,
 * and the public static wrappers let the package's Splash* classes call the private steps.
 */
package com.selravan.game.sdk.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.auth.LoginResponse;
import com.selravan.game.sdk.auth.SelravanUserInfo;
import com.selravan.game.sdk.customapi.model.CustomPromotion;
import com.selravan.game.sdk.util.Constants;
import com.selravan.game.sdk.util.Log;
import com.selravan.game.sdk.util.PromotionDialog;
import com.selravan.game.sdk.util.SelravanUtil;

import org.muffin.menu.buttcrack;

public class SelravanSplashActivity extends Activity {
    /**
     * The one loading dialog. showProgressBar creates it only while this is null, and
     * dismissLoading clears it so the next show builds a new one.
     */
    private ProgressDialog _progressDialog;
    /**
     * Progress dialog for downloading update apk
     */
    public static ProgressDialog apkUpdateDownloadProgressDialog;

    private static final short[] short_;

    /**
     * Set by SplashPromotionCallback after the promotion link is opened. onResume reads it and
     * clears it.
     */
    boolean isActionOnCustomPromotion = false;

    /**
     * Holds the most recent promotion dialog, which is replaced on each showPromotionDialog.
     * onConfigurationChanged and onResume read it.
     */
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

    /**
     * Both auth paths, auto-login and browser login, end here. SplashGameStart opens the game once
     * the promotion step calls back, whether a promotion was dismissed, none was found or the
     * check failed.
     */
    private void afterAuthSuccess() {
        checkPromotion(new SplashGameStart(this));
    }

    /**
     * With a null callback nothing runs, and the loading dialog is left as it is.
     */
    private void callbackCheckPromotion(OnCheckPromotionCallback onCheckPromotionCallback) {
        if (onCheckPromotionCallback != null) {
            onCheckPromotionCallback.onFinish();
        }
    }

    /**
     * The loading dialog is shown before the network work starts. The task posts its result back
     * with runOnUiThread, because dialogs must be touched on the UI thread.
     */
    private void checkPromotion(OnCheckPromotionCallback onCheckPromotionCallback) {
        showProgressBar(true);
        new Thread(new SplashPromotionTask(this, onCheckPromotionCallback)).start();
    }

    /**
     * Goes on after the update check: true continues the start-up, false ends the splash.
     */
    private void complete(boolean onStartup) {
        if (onStartup) {
            showProgressBar(true);
            // The start task does network calls (endpoints, auto-login), so it runs off the UI
            // thread.
            new Thread(new SplashStartTask(this)).start();
        } else {
            // Reached when a forced update is declined or cancelled, or after the installer has
            // been launched.
            finish();
        }
    }

    private native String decrypt(String text, String key);

    /**
     * Dismiss the loading
     */
    private void dismissLoading() {
        // A second call finds the field null and does nothing.
        if (_progressDialog != null) {
            if (_progressDialog.isShowing()) {
                _progressDialog.dismiss();
            }
            _progressDialog = null;
        }
    }

    private void openApkLoginPageInBrowser() {
        // The portal sends the browser back to <package>://login?response=<login response JSON>.
        String loginUrl = String.format(Constants.WebUrls.LOGIN_URL, SelravanUtil.getFrontendDomain())
                + "?appId=" + SelravanSdk.getAppId()
                + "&sdkVersion=" + Constants.SDK_VERSION
                + "&scheme=" + getPackageName();
        // The splash stays open behind the browser, and the login result comes back later through
        // onNewIntent. Example: for package com.example.game the query ends with
        // scheme=com.example.game.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(loginUrl)));
        showLoginLoading();
    }

    /**
     * The response is read from SelravanSdk. SplashStartTask calls callAutoLoginApiIfNeeded before
     * it posts this step. A null or failed response falls back to browser login.
     */
    private void processAutoLoginResponseOrInitiateWebLogin() {
        LoginResponse loginResponse = SelravanSdk.getAutoLoginResponse();
        if (loginResponse != null && loginResponse.isSuccess()) {
            SelravanUserInfo.saveUserInfo(loginResponse);
            afterAuthSuccess();
        } else {
            openApkLoginPageInBrowser();
        }
    }

    /**
     * finish removes the splash from the back stack, so Back from the game does not return here.
     */
    private void redirectToMainActivity() {
        Intent intent = new Intent();
        intent.setClassName(this, SelravanSdk.getGameMainActivityClassName());
        startActivity(intent);
        SelravanSdk.isGameRunning = true;
        finish();
    }

    /**
     * Any earlier dialog is dismissed first so that _progressDialog holds only this one. It cannot
     * be cancelled, so the user leaves it only through login or its button. A button click
     * dismisses it, and openApkLoginPageInBrowser then builds a fresh one.
     */
    private void showLoginLoading() {
        dismissLoading();
        _progressDialog = new ProgressDialog(this);
        _progressDialog.setMessage("Waiting for login in the browser...");
        _progressDialog.setCancelable(false);
        _progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Open login page", new SplashLoginPageButton(this));
        _progressDialog.show();
    }

    /**
     * Called from SplashStartTask's background thread, so the dialog is posted to the UI thread.
     */
    private void showMaintenanceDialog() {
        runOnUiThread(new SplashMaintenanceDialog(this));
    }

    /**
     * No internet connection warning to the user
     */
    private void showNoInternetConnectionDialog() {
        SelravanUtil.showErrorDialog(this, "No internet connection",
                "Please check your internet connection and start the game again.", true);
    }

    /**
     * When a dialog already exists, a show request keeps it, message included. For example, the
     * login-wait dialog stays up if checkPromotion runs while it is showing.
     */
    private void showProgressBar(boolean isShown) {
        if (!isShown) {
            dismissLoading();
        } else if (_progressDialog == null) {
            _progressDialog = new ProgressDialog(this);
            _progressDialog.setMessage("Loading...");
            _progressDialog.setCancelable(false);
            _progressDialog.show();
        }
    }

    /**
     * The loading dialog is dismissed first so that only the error dialog remains on screen.
     */
    private void showSplashErrorDialog(String message) {
        dismissLoading();
        SelravanUtil.showErrorDialog(this, "Error", message, false);
    }

    /**
     * When no update dialog is needed, start-up continues at once. Otherwise the dialog's buttons
     * decide the path through complete or a download.
     */
    private void showUpdateDialog() {
        if (SelravanUtil.shouldShowApkUpdateDialog()) {
            dismissLoading();
            runOnUiThread(new SplashUpdateDialog(this, this));
        } else {
            complete(true);
        }
    }

    /**
     * Expects a return address of the form <package>://login?response=<JSON>. It returns true only
     * when the login succeeded and the user info was saved. No data, an empty response, unparsable
     * JSON or a failure code all give false, and failures are only logged.
     */
    private boolean tryToSaveUserInfoFromBrowserLogin(Intent intent) {
        Uri data = intent.getData();
        String response = data == null ? null : data.getQueryParameter("response");
        if (SelravanUtil.isEmpty(response)) {
            return false;
        }
        try {
            LoginResponse loginResponse = SelravanSdk.GsonHelper.fromJson(response, LoginResponse.class);
            loginResponse.parseResult();
            if (loginResponse.isSuccess()) {
                SelravanUserInfo.saveUserInfo(loginResponse);
                return true;
            }
            Log.d("Browser login failed: " + loginResponse.getCode());
        } catch (Exception e) {
            Log.d("Unreadable browser login response: " + e.getMessage());
        }
        return false;
    }

    public static native short[] _ۣ۟۠۟();

    /**
     * The static methods that follow are package-level entry points to private steps. They are
     * used by the Splash* runnables and listeners.
     */
    public static void showProgressBar(SelravanSplashActivity activity, boolean isShown) {
        activity.showProgressBar(isShown);
    }

    public static native PromotionDialog _ۣۣۣ۟ۢ(Object activity);

    public static native void _ۣۣ۟ۤۨ(Object activity);

    public static void redirectToMainActivity(SelravanSplashActivity activity) {
        activity.redirectToMainActivity();
    }

    public static native String _۟ۥۥۨۧ(Object activity, Object text, Object key);

    public static native void _۟ۦ۠۟۠(Object activity);

    public static void showSplashErrorDialog(SelravanSplashActivity activity, String message) {
        activity.showSplashErrorDialog(message);
    }

    public static void processAutoLoginResponseOrInitiateWebLogin(SelravanSplashActivity activity) {
        activity.processAutoLoginResponseOrInitiateWebLogin();
    }

    public static native boolean _ۡۡۦۢ(Object activity);

    public static void callbackCheckPromotion(SelravanSplashActivity activity, OnCheckPromotionCallback callback) {
        activity.callbackCheckPromotion(callback);
    }

    public static native ProgressDialog _ۣۣۧۢ(Object activity);

    public static void showMaintenanceDialog(SelravanSplashActivity activity) {
        activity.showMaintenanceDialog();
    }

    public static native void _ۤۡۨۤ(Object activity);

    public static void showUpdateDialog(SelravanSplashActivity activity) {
        activity.showUpdateDialog();
    }

    public static native void _ۤۦۦۧ(Object activity);

    public static native boolean _ۣۤۧۤ(Object activity, Object value);

    public static native void ۥۣۢۧ(Object activity);

    public static void openApkLoginPageInBrowser(SelravanSplashActivity activity) {
        activity.openApkLoginPageInBrowser();
    }

    public static native void ۦۤۧۨ(Object activity, Object value);

    public static void complete(SelravanSplashActivity activity, boolean onStartup) {
        activity.complete(onStartup);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change is forwarded only while a promotion dialog is showing.
        if (promotionDialog != null && promotionDialog.isShowing()) {
            promotionDialog.configurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both early returns leave no loading dialog and start no background thread, so the error
        // dialog is the splash's end state.
        if (!SelravanUtil.checkNetworkConnect(this)) {
            showNoInternetConnectionDialog();
            return;
        }
        try {
            SelravanSdk.initialize(getApplicationContext(), null);
        } catch (Exception e) {
            showSplashErrorDialog(e.getMessage());
            return;
        }
        showProgressBar(true);
        // Start-up goes on in SplashEndpointsTask, which posts either the update check or an error
        // back to this activity.
        new Thread(new SplashEndpointsTask(this)).start();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super so the dialog does not outlive the activity's window.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes a later getIntent return this browser callback rather than the launch
        // intent.
        setIntent(intent);
        // Only a successful browser login moves on. Otherwise the login-wait dialog stays so the
        // user can reopen the page.
        if (tryToSaveUserInfoFromBrowserLogin(intent)) {
            dismissLoading();
            afterAuthSuccess();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the promotion's link: the promotion is done, go on to the game.
        if (isActionOnCustomPromotion) {
            // The flag is cleared before redirecting, so a later resume does not redirect a second
            // time. This path goes to the game without running the promotion callback.
            isActionOnCustomPromotion = false;
            if (promotionDialog != null) {
                promotionDialog.dismiss();
            }
            redirectToMainActivity();
        }
    }

    /**
     * Must run on the UI thread, and SplashPromotionShow posts it there. Dismissing the dialog
     * runs onCheckPromotionCallback through SplashPromotionCallback.
     */
    public void showPromotionDialog(CustomPromotion customPromotion, OnCheckPromotionCallback onCheckPromotionCallback) {
        promotionDialog = new PromotionDialog(this);
        promotionDialog.setupView(customPromotion, new SplashPromotionCallback(this, customPromotion, onCheckPromotionCallback));
    }

    /**
     * Run when the promotion step ends: no promotion, a failed check or a dismissed dialog.
     */
    interface OnCheckPromotionCallback {
        void onFinish();
    }
}
