/*
 * Installs itself as the process-wide uncaught-exception handler while keeping the previous one.
 * Each crash is first written as the version name plus stack trace, then handed on.
 */
package com.briralia.handshop;

import android.content.Context;

import com.briralia.handshop.helper.OssLogHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Writes an uncaught exception to STORE_CACHE_PATH/error/errorLog-<orgId>-<time>.txt before the
 * default handler runs; upLoadErrorLog sends the files of the signed-in org to OSS.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    public static void init(Context context) {
        // Captures the handler installed before, possibly null, so it can run after the file is
        // written.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File folder = new File(Constants.STORE_CACHE_PATH + "/error/");
            // Writes only if the folder exists or can be made. When signed out, the org part is
            // empty, giving errorLog--<time>.txt.
            if (folder.exists() || folder.mkdirs()) {
                String orgId = AccountHelper.isLogin() ? String.valueOf(AccountHelper.getUser().getOrgId()) : "";
                File file = new File(folder, "errorLog-" + orgId + "-" + System.currentTimeMillis() + ".txt");
                try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
                    writer.println("version: " + Config.versionName);
                    ex.printStackTrace(writer);
                }
            }
        } catch (Throwable ignored) {
            // the crash itself is reported by the default handler below
        }
        // Runs even when writing failed, since the catch above swallows every Throwable.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public static void upLoadErrorLog() {
        if (!AccountHelper.isLogin()) {
            return;
        }
        String orgId = String.valueOf(AccountHelper.getUser().getOrgId());
        // The id is emitted at once, and observeOn moves the upload onto an io thread. Upload
        // errors are only printed.
        Observable.just(orgId)
                .observeOn(Schedulers.io())
                .subscribe(id -> OssLogHelper.upLoadErrorLog(id), Throwable::printStackTrace);
    }
}
