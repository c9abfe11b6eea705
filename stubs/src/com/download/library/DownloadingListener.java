// Stand-in for Downloader DownloadingListener: progress of a download.
package com.download.library;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface DownloadingListener {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface MainThread {
    }

    void onProgress(String url, long downloaded, long length, long usedTime);
}
