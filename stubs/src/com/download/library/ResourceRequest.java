// Stand-in for Downloader ResourceRequest: downloads a url to a file over HTTP on a worker thread, with retries, MD5 check and opening the file.
package com.download.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class ResourceRequest {
    private final Extra extra = new Extra();
    private final Handler main = new Handler(Looper.getMainLooper());

    ResourceRequest(Context context) {
        extra.context = context;
    }

    public ResourceRequest target(File file, String authority) {
        extra.file = file;
        extra.authority = authority;
        return this;
    }

    public ResourceRequest setUniquePath(boolean uniquePath) {
        return this;
    }

    public ResourceRequest setForceDownload(boolean force) {
        return this;
    }

    /**
     * The flag is ignored here, so no notification shows the download, unlike the library, which
     * shows one when it is enabled.
     */
    public ResourceRequest setEnableIndicator(boolean enable) {
        return this;
    }

    public ResourceRequest setRetry(int retry) {
        extra.retry = retry;
        return this;
    }

    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        extra.blockMaxTime = (int) blockMaxTime;
        return this;
    }

    public ResourceRequest setConnectTimeOut(long connectTimeOut) {
        extra.connectTimeOut = (int) connectTimeOut;
        return this;
    }

    public ResourceRequest setDownloadTimeOut(long downloadTimeOut) {
        return this;
    }

    /**
     * The flag is ignored here, so every attempt writes the file again from the first byte, unlike
     * the library, which with this on resumes a partly downloaded file.
     */
    public ResourceRequest setOpenBreakPointDownload(boolean open) {
        return this;
    }

    public ResourceRequest setParallelDownload(boolean parallel) {
        return this;
    }

    public ResourceRequest closeAutoOpen() {
        extra.autoOpen = false;
        return this;
    }

    public ResourceRequest autoOpenWithMD5(String md5) {
        extra.autoOpen = true;
        extra.md5 = md5;
        return this;
    }

    public ResourceRequest quickProgress() {
        return this;
    }

    public ResourceRequest url(String url) {
        extra.url = url;
        return this;
    }

    public void enqueue(DownloadListenerAdapter listener) {
        new Thread(() -> {
            Throwable error = null;
            for (int attempt = 0; attempt <= extra.retry; attempt++) {
                try {
                    download(listener);
                    checkMd5();
                    error = null;
                    break;
                } catch (IOException e) {
                    error = e;
                }
            }
            Throwable result = error;
            Uri path = error == null ? Uri.fromFile(extra.file) : null;
            main.post(() -> {
                if (!listener.onResult(result, path, extra.url, extra) && result == null && extra.autoOpen) {
                    open();
                }
            });
        }).start();
    }

    private void download(DownloadListenerAdapter listener) throws IOException {
        long startTime = SystemClock.elapsedRealtime();
        HttpURLConnection connection = (HttpURLConnection) new URL(extra.url).openConnection();
        connection.setConnectTimeout(extra.connectTimeOut);
        connection.setReadTimeout(extra.blockMaxTime);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + extra.url);
            }
            long length = connection.getContentLengthLong();
            String disposition = connection.getHeaderField("Content-Disposition");
            String mimetype = connection.getContentType();
            main.post(() -> listener.onStart(extra.url, null, disposition, mimetype, length, extra));
            File parent = extra.file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(extra.file)) {
                byte[] buffer = new byte[64 * 1024];
                long downloaded = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    long done = downloaded;
                    long used = SystemClock.elapsedRealtime() - startTime;
                    main.post(() -> listener.onProgress(extra.url, done, length, used));
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void checkMd5() throws IOException {
        if (!extra.autoOpen || extra.md5 == null || extra.md5.isEmpty()) {
            return;
        }
        try (InputStream in = new FileInputStream(extra.file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, n);
            }
            String md5 = String.format("%032x", new BigInteger(1, digest.digest()));
            if (!md5.equalsIgnoreCase(extra.md5)) {
                throw new IOException("MD5 mismatch for " + extra.file);
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private void open() {
        Uri uri = FileProvider.getUriForFile(extra.context, extra.authority, extra.file);
        String name = extra.file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        extra.context.startActivity(intent);
    }
}
