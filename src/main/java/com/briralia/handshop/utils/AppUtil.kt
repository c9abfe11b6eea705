/*
 * Helpers about this app and other installed packages: version, label, foreground state,
 * restarting, and launching another app. Where the context is optional, a null one falls back to
 * the MApplication instance.
 */
package com.briralia.handshop.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.briralia.handshop.MApplication

object AppUtil {
    @JvmStatic
    fun getAPPVersionNameFromAPP(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * Returns the int versionCode of this package; a null context uses the application instead.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getAPPVersionCodeFromAPP(context: Context?): Int =
        (context ?: MApplication.getInstance()).let { it.packageManager.getPackageInfo(it.packageName, 0).versionCode }

    /** The app's label. */
    @JvmStatic
    fun getAppName(context: Context?): String {
        val ctx = context ?: MApplication.getInstance()
        return ctx.applicationInfo.loadLabel(ctx.packageManager).toString()
    }

    /**
     * Compares the manufacturer name case-insensitively, so only devices reporting Xiaomi return
     * true.
     */
    @JvmStatic
    fun isMIUI(): Boolean = Build.MANUFACTURER.equals("Xiaomi", true)

    @JvmStatic
    fun isNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(MApplication.getInstance()).areNotificationsEnabled()

    /** True when no process of this app is in the foreground. */
    @JvmStatic
    fun isBackground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // When there is no process list, or no process named after the package, the app counts as
        // being in the background.
        val process = am.runningAppProcesses?.firstOrNull { it.processName == context.packageName } ?: return true
        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    /** Restarts the app from its launcher activity. */
    @JvmStatic
    fun reboot(activity: Activity) {
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
            // NEW_TASK together with CLEAR_TASK discards the current task and starts the launcher
            // activity in a fresh one. Without a launch intent, the activity only finishes.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(it)
        }
        activity.finish()
    }

    /** Version code of the installed package, -1 when it is not installed. */
    @JvmStatic
    fun getInstalledAPkVersion(context: Context?, packName: String?): Int {
        // A null context, a null or empty name, or any lookup failure, such as a package that is
        // not installed, all give -1.
        if (context == null || packName.isNullOrEmpty()) return -1
        return try {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(packName, 0).versionCode
        } catch (e: Exception) {
            -1
        }
    }

    /** Opens the launcher screen of the installed package; false when it cannot be opened. */
    @JvmStatic
    fun startApk2(context: Context?, packName: String?): Boolean {
        if (context == null || packName.isNullOrEmpty()) return false
        val intent = context.packageManager.getLaunchIntentForPackage(packName) ?: return false
        // NEW_TASK lets a non-activity context start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }
}
