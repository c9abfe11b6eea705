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

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getAPPVersionCodeFromAPP(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    /** The app's label. */
    @JvmStatic
    fun getAppName(context: Context?): String {
        val ctx = context ?: MApplication.getInstance()
        return ctx.applicationInfo.loadLabel(ctx.packageManager).toString()
    }

    @JvmStatic
    fun isMIUI(): Boolean = Build.MANUFACTURER.equals("Xiaomi", true)

    @JvmStatic
    fun isNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(MApplication.getInstance()).areNotificationsEnabled()

    /** True when no process of this app is in the foreground. */
    @JvmStatic
    fun isBackground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val process = am.runningAppProcesses?.firstOrNull { it.processName == context.packageName } ?: return true
        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    /** Restarts the app from its launcher activity. */
    @JvmStatic
    fun reboot(activity: Activity) {
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(it)
        }
        activity.finish()
    }
}
