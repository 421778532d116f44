// Stand-in for PRDownloader (com.downloader), which is not served.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
