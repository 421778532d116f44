// Stand-in for PRDownloader (com.downloader), which is not served: a failed download, by the server's status or by the connection.
package com.downloader;

public class Error {
    private final boolean serverError;
    private final boolean connectionError;

    public Error(boolean serverError, boolean connectionError) {
        this.serverError = serverError;
        this.connectionError = connectionError;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }
}
