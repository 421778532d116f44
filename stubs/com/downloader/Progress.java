// Stand-in for PRDownloader (com.downloader), which is not served: bytes written so far and the length the server announced (-1 if none).
package com.downloader;

public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
