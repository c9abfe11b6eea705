// Stand-in for Downloader DownloadListenerAdapter: empty listener methods to override.
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter implements DownloadListener, DownloadingListener {
    @Override
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    @Override
    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    @Override
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
