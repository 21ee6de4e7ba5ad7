/*
 * Downloads an APK update on a background thread while a horizontal progress dialog, kept in a
 * static field of the splash activity, shows percent done and offers a cancel button. The lazily
 * created singleton holds the state of the current download: startDownload resets it, the worker
 * follows redirects, checks the content length, storage folder and free space, streams the body to
 * a file, then reports once to the request's listener. The cancel flag is volatile because the UI
 * thread clears it while the worker reads it.
 */
package com.selravan.game.sdk.download;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.selravan.game.R;
import com.selravan.game.sdk.SelravanSdk;
import com.selravan.game.sdk.app.SelravanSplashActivity;
import com.selravan.game.sdk.util.Log;
import com.selravan.game.sdk.util.SelravanUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadClient {

    private static DownloadClient _instance;
    /**
     * Cleared by the cancel button; the worker stops writing when it sees false, and no error is
     * reported afterwards.
     */
    private volatile boolean _isNotCancelled;
    /**
     * Guards submitDownloadResult so the listener hears at most one outcome per download.
     */
    private boolean _isResultAlreadySubmitted;
    private boolean _isDownloadSuccess;
    /**
     * Title and message of the failure recorded by the worker; a null message makes the report
     * fall back to a generic text.
     */
    private String _errorTitle;
    private String _errorMessage;
    private DownloadRequest _downloadRequest;

    public static DownloadClient getInstance() {
        if (_instance == null) {
            _instance = new DownloadClient();
        }

        return _instance;
    }

    private DownloadClient() {

    }

    /**
     * Must run where a dialog can be shown, since the dialog is built and shown before the worker
     * thread starts.
     */
    public void startDownload(final Activity activity, final DownloadRequest req) {
        // Resetting every flag and message keeps an earlier download's outcome out of this one's
        // report.
        _downloadRequest = req;
        _isNotCancelled = true;
        _isResultAlreadySubmitted = false;
        _isDownloadSuccess = false;
        _errorTitle = null;
        _errorMessage = null;

        // Create progress dialog (download progress is shown here)
        SelravanSplashActivity.apkUpdateDownloadProgressDialog = new ProgressDialog(activity);
        // Determinate with a maximum of 100, so setProgress receives the percentage computed in
        // the read loop.
        SelravanSplashActivity.apkUpdateDownloadProgressDialog.setIndeterminate(false);
        SelravanSplashActivity.apkUpdateDownloadProgressDialog.setMax(100);
        // Back press and outside taps do not dismiss it; the negative button is the only way to
        // cancel.
        SelravanSplashActivity.apkUpdateDownloadProgressDialog.setCancelable(false);
        SelravanSplashActivity.apkUpdateDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        SelravanSplashActivity.apkUpdateDownloadProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.download_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only clears the flag; the worker notices it at its next read, skips writing that
                // chunk, deletes the partial file, and the later result submission stays silent
                // because the run counts as cancelled.
                _isNotCancelled = false;
                if (_downloadRequest.getListener() != null) {
                    _downloadRequest.getListener().onDownloadCancel();
                }
            }
        });
        SelravanSplashActivity.apkUpdateDownloadProgressDialog.show();

        // Background thread for download process
        Thread backgroundThread = new Thread(new Runnable() {
            public void run() {
                InputStream input = null;
                OutputStream output = null;
                // Declared outside the try so finally can close whatever was opened before an
                // error or an early break.
                HttpURLConnection connection = null;

                // Early error exits break out here so the result is still submitted after cleanup
                download:
                try {
                    // A malformed URL throws MalformedURLException, an IOException, so it is
                    // reported as a connection error.
                    URL url = new URL(_downloadRequest.getUrl());

                    // Maximum number of redirects to follow
                    int attemptsLeft = 5;

                    // Follow any URL redirects
                    while (attemptsLeft > 0) {
                        if (connection != null)
                            connection.disconnect();
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("GET");
                        
                        // Bypass cache
                        connection.setUseCaches(false);

                        // Start the HTTP connection
                        connection.connect();

                        // Worked example: 302, then 301, then 200 takes attemptsLeft from 5 to 4
                        // to 3 and then to 0, ending the loop after three connections.
                        int responseCode = connection.getResponseCode();

                        // 302 = Found
                        // 301 = Moved Permanently
                        // 303 = See Other
                        if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_SEE_OTHER) {
                            attemptsLeft--;
                            // Location must be an absolute URL; a missing or relative value makes
                            // new URL throw, which is reported as a connection error.
                            url = new URL(connection.getHeaderField("Location"));
                        }
                        else {
                            // If we have the correct response code
                            // just break from loop
                            attemptsLeft = 0;
                        }
                    }

                    // Preparations are complete
                    int fileLength = connection.getContentLength();

                    // Unknown file length, that's weird; let's error out
                    if (fileLength <= 0) {
                        // getContentLength gives -1 when the length header is absent, so responses
                        // without a declared length also end here.
                        _errorTitle = "Server Error";
                        _errorMessage = "The updated APK seems to be empty. If the problem persists, " +
                                "you could also download the new APK manually from the Selravan site.";

                        // Leaving the labeled block this way throws nothing, so finally still
                        // closes resources and the stored title and message reach the listener.
                        break download;
                    }

                    // App-specific external storage directory
                    File downloadDir = SelravanSdk.getSdkContext().getExternalFilesDir(null);

                    // If Storage is currently unavailable or absent
                    if (downloadDir ==  null) {
                        // getExternalFilesDir returns null when shared storage is not available.
                        _errorTitle = "Storage Error";
                        _errorMessage = "An error occurred while preparing to write to the external storage. " +
                                "Please make sure you have an SD card inserted. If the problem persists, " +
                                "you could also download the new APK manually from the Selravan site.";

                        break download;
                    }

                    // Downloads go to a fixed subfolder of the app-specific external files
                    // directory.
                    String downloadDirFull = downloadDir.getPath() + "/selravan_apk_updates/";
                    File apkUpdatesDir = new File(downloadDirFull);

                    if (!apkUpdatesDir.exists()) {
                        // mkdirs also creates missing parents; false means the folder could not be
                        // created.
                        if (!apkUpdatesDir.mkdirs()) {
                            _errorTitle = "Storage Error";
                            _errorMessage = "An error occurred while writing to the external storage. " +
                                    "Please make sure you have an SD card inserted. If the problem persists, " +
                                    "you could also download the new APK manually from the Selravan site.";

                            break download;
                        }
                    }

                    // Space check
                    long reqFreeSpaceInBytes = fileLength;
                    // The folder must have at least the announced content length free.
                    boolean spaceCheckResult = SelravanUtil.isEnoughFreeStorageAvailable(downloadDirFull, reqFreeSpaceInBytes);

                    // If sufficient space is not available
                    if (!spaceCheckResult) {
                        _errorTitle = "Insufficient space";
                        _errorMessage = "It appears your SD card does not have enough free space available to download the game update. " +
                                "Please free some space before trying again. You could also download the new APK manually from the Selravan site.";

                        break download;
                    }

                    // Set the file path
                    _downloadRequest.setFilePath(downloadDirFull + _downloadRequest.getFileName());

                    // Open the output file
                    File apkFile = new File(apkUpdatesDir, _downloadRequest.getFileName());
                    // FileOutputStream truncates an existing file of the same name, so an earlier
                    // download there is overwritten.
                    output = new FileOutputStream(apkFile);

                    input = connection.getInputStream();

                    byte[] buffer = new byte[4096];
                    long total = 0;
                    int count;

                    // Operation has not been cancelled
                    while ((count = input.read(buffer)) != -1 && _isNotCancelled) {
                        // The percentage uses long arithmetic: 1,048,576 of 4,194,304 bytes gives
                        // 25, and total * 100 cannot overflow as an int would for files above
                        // about 21 MB.
                        total += count;

                        // Update the progress dialog
                        SelravanSplashActivity.apkUpdateDownloadProgressDialog.setProgress((int)(total * 100 / fileLength));
                        // Skipped for the chunk read when the cancel flag is already false, since
                        // the loop checks the flag only after read returns.
                        output.write(buffer, 0, count);
                    }

                    // Operation has not been cancelled, this means that the download was successful
                    if (_isNotCancelled) {
                        // Reaching end of stream without a cancel counts as success.
                        _isDownloadSuccess = true;
                    }
                    // Operation has been cancelled
                    else {
                        // Delete leftover temporary file
                        if (!apkFile.delete()) {
                            // delete returns false when the file is missing or cannot be removed;
                            // either case is only logged.
                            Log.d("Cleanup of temporary file not successful or it didn't exist anyway");
                        }
                    }
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                    // Covers URL, connection, response-code, read and file-open or write failures
                    // alike under one connection title.
                    _errorTitle = "Connection Error";
                    _errorMessage = "An error occurred while connecting to the APK download site. " +
                            "If the problem persists, you could also download the new APK manually from the Selravan site.";
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    // Any other exception thrown in the block is reported under the system error
                    // title.
                    _errorTitle = "System Error";
                    _errorMessage = "An system error occurred while trying to download the updated APK. " +
                            "If the problem persists, you could also download the new APK manually from the Selravan site.";
                }
                finally {
                    // Each resource is closed in its own try so a failure closing one does not
                    // skip the others.
                    try {
                        if (input != null)
                            input.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        if (output != null)
                            output.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        if (connection != null)
                            connection.disconnect();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Runs on the worker thread after cleanup, so the success and error callbacks
                // arrive off the main thread.
                submitDownloadResult();
            }
        });

        backgroundThread.start();
    }

    /**
     * Reports success, an error with the stored or generic message, or nothing for a cancelled
     * run, whose onDownloadCancel was already sent by the button.
     */
    private void submitDownloadResult() {
        if (_isResultAlreadySubmitted) {
            return;
        }

        _isResultAlreadySubmitted = true;
        
        if (_downloadRequest.getListener() != null) {
            if (_isDownloadSuccess) {
                _downloadRequest.getListener().onDownloadSuccess(_downloadRequest);
            }
            else if (_isNotCancelled) {
                // Reached only for a run that was not cancelled, so a cancelled run reports
                // nothing even if an exception was also recorded.
                if (_errorMessage != null) {
                    _downloadRequest.getListener().onDownloadError(_errorTitle, _errorMessage);
                }
                else {
                    _downloadRequest.getListener().onDownloadError("Unexpected error", "An unexpected error occurred while trying to download the updated APK. If the problem persists, " +
                            "you could also download the new APK manually from the Selravan site.");
                }
            }
        }
    }
}
