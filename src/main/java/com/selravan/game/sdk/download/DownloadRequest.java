/*
 * Carries one download's URL, target file name and path, and the listener that DownloadClient
 * calls with the outcome; DownloadClient fills the path once the storage folder is known.
 */
package com.selravan.game.sdk.download;

public class DownloadRequest {
    private String _url;
    private String _filePath;
    private String _fileName;
    private DownloadRequestListener _listener;

    public interface DownloadRequestListener {
        void onDownloadSuccess(DownloadRequest request);
        void onDownloadError(String errorTitle, String errorMessage);
        void onDownloadCancel();
    }

    public String getUrl() {
        return _url;
    }

    public void setUrl(String value) {
        _url = value;
        // Setting the URL also resets the file name to the fixed tmp.apk, so every download writes
        // to the same file name.
        _fileName = "tmp.apk";
    }

    public String getFilePath() {
        return _filePath;
    }

    public void setFilePath(String value) {
        _filePath = value;
    }

    public String getFileName() {
        return _fileName;
    }

    public DownloadRequestListener getListener() {
        return _listener;
    }

    public void setListener(DownloadRequestListener value) {
        _listener = value;
    }
}
