// Stand-in for Downloader Extra: the settings of one download.
package com.download.library;

import android.content.Context;

import java.io.File;

public class Extra {
    Context context;
    String url;
    File file;
    String authority;
    int retry;
    int connectTimeOut = 10_000;
    int blockMaxTime = 60_000;
    boolean autoOpen;
    String md5;
}
