// Stand-in for Downloader DownloadListener: start and result of a download.
package com.download.library;

import android.net.Uri;

public interface DownloadListener {
    void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra);

    /** Returns true when the result is handled, which stops the file from being opened. */
    boolean onResult(Throwable throwable, Uri path, String url, Extra extra);
}
