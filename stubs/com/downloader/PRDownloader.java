// Stand-in for PRDownloader (com.downloader), which is not served: downloads over HTTP on a background thread.
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private PRDownloader() {
    }

    /** Nothing to set up: the stand-in keeps no database, so every download starts from the first byte. */
    public static void initialize(Context context, PRDownloaderConfig config) {
    }

    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }
}
