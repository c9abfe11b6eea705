// Stand-in for Baichuan AlibcLogger: writes to Logcat.
package com.alibaba.baichuan.trade.common.utils;

import android.util.Log;

public final class AlibcLogger {
    private AlibcLogger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
