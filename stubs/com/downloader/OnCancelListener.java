// Stand-in for PRDownloader (com.downloader), which is not served.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
