/*
 * Groups static SDK helpers. They pick per-environment endpoints from SelravanSdk.getEnvironment
 * and decide whether to offer the APK update dialog from a version code saved in a private file.
 * They read and write private text files, including a JSON list of custom promotions. They also
 * check network and free storage, show error dialogs, log out by ending the process, and deep link
 * to a game page in the store app or the browser. The class holds no mutable state; file helpers
 * catch their own failures and return null or empty text.
 */
package com.selravan.game.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.auth.SelravanUserInfo;
import com.selravan.game.sdk.customapi.model.CustomPromotion;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class SelravanUtil {

    /**
     * Private file holding either the latest version code the user chose to skip, or "0" after the
     * dialog is made visible again.
     */
    private static final String IGNORED_UPDATE_VERSION_CODE_FILE = "sdk_ignored_update";

    private SelravanUtil() {

    }

    /**
     * Joins each token's toString with the delimiter between them, e.g. [a, b, c] with "," gives
     * "a,b,c"; a null token throws NullPointerException.
     */
    public static String join(Iterable<?> tokens, String delimiter) {
        StringBuilder sb = new StringBuilder();

        for (Object token : tokens) {
            // The test is on the builder's length, not on position, so leading tokens whose text
            // is empty get no delimiter: ["", "b"] gives "b", not ",b".
            if (sb.length() > 0) {
                sb.append(delimiter);
            }

            sb.append(token.toString());
        }

        return sb.toString();
    }

    public static String getMobileApiEndpoint() {
        final String environment = SelravanSdk.getEnvironment();

        // A switch on a String throws NullPointerException when the environment is null.
        switch (environment) {
            case Constants.Keys.ENVIRONMENT_STAGE:
                return Constants.MobileApiEndpoint.STAGE;

            case Constants.Keys.ENVIRONMENT_SANDBOX:
                return Constants.MobileApiEndpoint.SANDBOX;

            default:
                return Constants.MobileApiEndpoint.RELEASE;
        }
    }

    public static String getSocialEndpoint() {
        final String environment = SelravanSdk.getEnvironment();

        switch (environment) {
            case Constants.Keys.ENVIRONMENT_STAGE:
                return Constants.OsapiEndpoint.STAGE;

            case Constants.Keys.ENVIRONMENT_SANDBOX:
                return Constants.OsapiEndpoint.SANDBOX;

            default:
                return Constants.OsapiEndpoint.RELEASE;
        }
    }

    public static String getFrontendDomain() {
        final String environment = SelravanSdk.getEnvironment();

        switch (environment) {
            case Constants.Keys.ENVIRONMENT_STAGE:
                return Constants.FrontendDomain.STAGE;

            case Constants.Keys.ENVIRONMENT_SANDBOX:
                return Constants.FrontendDomain.SANDBOX;

            default:
                return Constants.FrontendDomain.RELEASE;
        }
    }
    public static String getPromotionEndPoint() {
        final String environment = SelravanSdk.getEnvironment();

        switch (environment) {
            case Constants.Keys.ENVIRONMENT_STAGE:
                return Constants.PromotionEndPoint.STAGE;

            case Constants.Keys.ENVIRONMENT_SANDBOX:
                return Constants.PromotionEndPoint.SANDBOX;

            default:
                return Constants.PromotionEndPoint.RELEASE;
        }
    }

    public static void setApkUpdateDialogVisibility(boolean visible) {
        // Hiding stores the current latest version code, e.g. 42, so later checks stay quiet until
        // a higher code appears; showing stores "0", which is below any positive code.
        String data = visible ? "0" : Long.toString(SelravanSdk.getVersionConfig().getCode());
        writeToLocalStoredFile(IGNORED_UPDATE_VERSION_CODE_FILE, data);
    }

    public static boolean shouldShowApkUpdateDialog() {
        long currentApkVersionCode = SelravanSdk.getApkVersionCode();
        long latestApkVersionCode = SelravanSdk.getVersionConfig().getCode();

        // An installed build at or above the latest never gets the dialog, even when the update is
        // forced.
        if (currentApkVersionCode >= latestApkVersionCode)
            return false;

        // A forced update ignores the skipped version record.
        if (SelravanSdk.getVersionConfig().isForceUpdate())
            return true;

        try {
            String localSavedIgnoredUpdates = readFromLocalStoredFile(IGNORED_UPDATE_VERSION_CODE_FILE);
            if (isEmpty(localSavedIgnoredUpdates)) {
                return true;
            }

            // Shows only when the skipped code is older than the latest: stored 42 with latest 43
            // gives true, stored 42 with latest 42 gives false. Missing or unparsable content also
            // shows the dialog.
            return Long.parseLong(localSavedIgnoredUpdates) < SelravanSdk.getVersionConfig().getCode();
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isEnoughFreeStorageAvailable(String filePath, long requiredAmount) {
        if (SelravanUtil.isEmpty(filePath)) {
            return false;
        }

        StatFs stat = new StatFs(filePath);
        long availableStorage = stat.getAvailableBytes();
        // The check is strict: a required amount equal to the available bytes returns false.
        return requiredAmount < availableStorage;
    }

    public static void logoutAndExit(Activity activity) {
        Context baseContext = activity.getBaseContext();

        final String logoutUrl = String.format(Constants.WebUrls.LOGOUT_URL, getFrontendDomain())
                + "?appId=" + SelravanSdk.getAppId()
                + "&sdkVersion=" + Constants.SDK_VERSION
                + "&prompt=consent"
                + "&scheme=" + baseContext.getPackageName();

        // The order matters: auto-login data is cleared, the task's activities are finished and
        // the browser is sent to the logout page before killProcess, since nothing after that call
        // can be relied on to run.
        SelravanUserInfo.clearAutoLoginData();
        Toast.makeText(baseContext, "You are now logging out...", Toast.LENGTH_LONG).show();
        activity.finishAffinity();

        Intent logoutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(logoutUrl));
        activity.startActivity(logoutIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static boolean isEmpty(String string) {
        // Besides null and "", the literal text null and two double-quote characters also count as
        // empty; whitespace is not trimmed, so " " is not empty.
        return string == null || "".equals(string) || "null".equals(string) || "\"\"".equals(string);
    }

    public static boolean checkNetworkConnect(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            // From API 23 the active network counts as connected when it has a Wi-Fi, cellular or
            // VPN transport; other transports such as Ethernet return false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                Network network = connectivity.getActiveNetwork();
                NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);

                return capabilities != null
                        && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
            } else {
                // Older releases use the NetworkInfo connection state instead.
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                return (info != null && info.isConnected());
            }
        }
    }

    public static void showErrorDialog(final Activity activity, String title, String message, boolean shouldExitApp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);

        // The exit variant moves the task to the background and kills the process; the other
        // button dismisses the dialog and finishes only this activity. The builder keeps its
        // default cancelable setting, so Back closes the dialog without running either handler.
        if (shouldExitApp) {
            builder.setPositiveButton("OK (Close App)", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.moveTaskToBack(true);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
        } else {
            builder.setPositiveButton("OK (Close)", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    activity.finish();
                }
            });
        }

        builder.show();
    }

    /**
     * Reads a private file from the SDK context, joining its lines with \n and dropping the final
     * line break, e.g. a file holding "42\n" returns "42". A missing file returns null without
     * logging; other failures are logged and also return null.
     */
    public static String readFromLocalStoredFile(String filename) {
        String returnString = null;
        try {
            InputStream inputStream = SelravanSdk.getSdkContext().openFileInput(filename);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            boolean firstLine = true;
            String receiveString;
            while ( (receiveString = bufferedReader.readLine()) != null ) {
                if (firstLine) {
                    firstLine = false;
                } else {
                    // Append new line symbol for other lines.
                    stringBuilder.append("\n");
                }

                stringBuilder.append(receiveString);
            }

            inputStream.close();
            returnString = stringBuilder.toString();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error when reading contents for locally stored file named " + filename + ". Exception message: " + e.getMessage());
        }

        return returnString;
    }

    public static void writeToLocalStoredFile(String filename, String contents) {
        try {
            // MODE_PRIVATE replaces any previous contents of the file instead of appending.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(SelravanSdk.getSdkContext().openFileOutput(filename, Context.MODE_PRIVATE));
            outputStreamWriter.write(contents);
            outputStreamWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error when writing contents for locally stored file named " + filename + ". Exception message: " + e.getMessage());
        }
    }

    public static Bitmap getBitmap(String url) throws IOException {
        URL nUrl = new URL(url);
        URLConnection connection = nUrl.openConnection();
        try (InputStream inputStream = connection.getInputStream()) {
            return BitmapFactory.decodeStream(inputStream);
        }
    }

    /**
     * Same write as writeToLocalStoredFile but on the given context, and IOException is dropped
     * silently.
     */
    public static void writeToFile(Context context, String filename, String contents) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput( filename, Context.MODE_PRIVATE));
            outputStreamWriter.write(contents);
            outputStreamWriter.close();
        }
        catch (IOException e) {
        }
    }

    public static String readFromFile(Context context, String fileName) {
        String ret = "";

        try {
            InputStream inputStream = context.openFileInput(fileName);

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();

                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    // Each line is prefixed with \n, so the result starts with a newline, e.g.
                    // "[...]" comes back as "\n[...]"; Gson accepts this as leading whitespace. A
                    // missing file or any error returns "".
                    stringBuilder.append("\n").append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (Exception e) {
        }

        return ret;
    }

    public static void saveCustomPromotion(Context context, CustomPromotion customPromotion) {
        try {
            // Rewrites the whole file: read the stored list, append, serialize again. When the
            // stored content is missing or fails to parse, a new list is started, replacing what
            // was there; a null promotion rewrites the list unchanged.
            List<CustomPromotion> customPromotionList = getCustomPromotionList(context);
            //if null, create list
            if(customPromotionList == null)
                customPromotionList = new ArrayList<>();

            //save to collection
            if(customPromotion != null)
                customPromotionList.add(customPromotion);

            //convert collection to json
            String newJsonCollection = new Gson().toJson(customPromotionList);
            //write to file
            writeToFile(context, "promotion.txt", newJsonCollection);
        }
        catch (Exception e){
        }
    }

    public static List<CustomPromotion> getCustomPromotionList(Context context){
        try {
            // readFromFile returns "" for a missing file, which isEmpty turns into a null result,
            // as it does for unparsable JSON.
            String jsonString = readFromFile(context, "promotion.txt");
            if (!isEmpty(jsonString))
                return new Gson().fromJson(jsonString, new TypeToken<List<CustomPromotion>>() {}.getType());
        } catch (Exception e){
        }

        return null;
    }

    /**
     * Opens the game page in the store app if it is installed, otherwise in the browser.
     *
     * @param titleId:   String - title id of the game
     */
    public static void crossDeeplinkToNASOrWebGamePage(Context context, String titleId) {
        // The browser is opened only when the store attempt returns false, so at most one page
        // opens.
        boolean isSelravanAndroidAppInstalled = crossDeeplinkToNASGamePage(context, titleId);

        if (!isSelravanAndroidAppInstalled)
            crossDeeplinkToWebGamePage(context, titleId);
    }

    /**
     * Launch default browser to redirect user with specified game's title page
     *
     * @param titleId:   String - title id of the game
     */
    private static void crossDeeplinkToWebGamePage(Context context, String titleId) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.portal.example/games/" + titleId + "/"));
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Launch the store app with a deep link to the specified game's detail page
     *
     * @param titleId:   String - title id of the game
     * @return true if the store app was launched, false if it is not installed
     */
    private static boolean crossDeeplinkToNASGamePage(Context context, String titleId) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("com.project.selravan://deeplink.gamedetails/param?titleId=" + titleId));

        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
        );

        // Launching needs both an activity that resolves the deep link and the store package being
        // installed; either check failing returns false so the caller falls back to the browser.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.getPackageManager().getApplicationInfo(Constants.SELRAVAN_STORE_PACKAGE, 0);
                context.startActivity(intent);
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(Constants.SELRAVAN_STORE_PACKAGE + " not installed");
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

}
