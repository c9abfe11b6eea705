/*
 * Launches the system package installer for the APK at a given path, picking the route by API
 * level. Below 24 it passes a raw file URI. From 24 it shares the file through a FileProvider with
 * a temporary read grant. From 26 it first checks whether the app may request package installs; if
 * not, a non-cancelable dialog sends the user to settings, and the install is retried on return.
 * The companion check lets callers test that permission beforehand.
 */
package com.briralia.handshop.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.briralia.handshop.others.accshare.NoStickyLifecycleObserver

import java.io.File

/**
 * 安装工具类<br></br>
 * 该类只有在Android 8.0以上版本才会请求未知来源应用权限
 */
class InstallUtil {

    private val mAct: FragmentActivity

    private val mPath: String

    constructor(mAct: FragmentActivity, mPath: String) {
        this.mAct = mAct
        this.mPath = mPath
    }

    /**
     * Branches run from the newest API down, so on 26+ only startInstallO runs, and it reaches
     * startInstallN itself once permission is present.
     */
    fun install() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> startInstallO()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> startInstallN()
            else -> startInstall()
        }
    }


    private fun startInstall() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(
            Uri.parse("file://$mPath"),
            "application/vnd.android.package-archive"
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mAct.startActivity(intent)
    }

    /**
     * Android 7.0安装  用fileprovider处理
     */
    private fun startInstallN() {
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared in the manifest, or getUriForFile throws IllegalArgumentException.
        val apkUri = FileProvider.getUriForFile(
            mAct,
            "${mAct.packageName}.fileprovider",
            File(mPath)
        )
        val intent = Intent(Intent.ACTION_VIEW)
        //由于启动的Activity实际上并不是存在于当前App,而是系统中,所以必须新建一个task。
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        //授予目录临时读的权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(
            apkUri,
            "application/vnd.android.package-archive"
        )
        mAct.startActivity(intent)
    }

    /**
     * Android8.0安装 检查是否有未知来源的安装权限
     */
    private fun startInstallO() {
        val haveInstallPermission: Boolean
        // 先获取是否有安装未知来源应用的权限
        haveInstallPermission = mAct.packageManager.canRequestPackageInstalls()
        if (!haveInstallPermission) {
            // 弹框提醒用户，然后跳转到设置打开权限
            val builder = AlertDialog.Builder(mAct)
            builder.setCancelable(false)
                .setTitle("安装应用需要打开未知来源权限，请去设置中开启权限")
                .setPositiveButton(
                    "确定"
                ) { _, _ ->
                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    // The result for UNKNOWN_CODE is not read here; the resume after leaving
                    // settings is handled by the observer below.
                    mAct.startActivityForResult(intent, UNKNOWN_CODE)
                    // On the first ON_RESUME the observer gets, it installs only if permission is
                    // now granted, then removes itself either way. A refusal therefore ends the
                    // flow with no further prompt.
                    mAct.lifecycle.addObserver(NoStickyLifecycleObserver { lis, it ->
                        if (it == Lifecycle.Event.ON_RESUME) {
                            if (mAct.packageManager.canRequestPackageInstalls()) {
                                startInstallN()
                            }
                            mAct.lifecycle.removeObserver(lis)
                        }
                    })
                }.show()
        } else {
            startInstallN()
        }

    }


    companion object {

        /**
         * Public and mutable, so any caller matching on this request code must read it at the time
         * of the check.
         */
        var UNKNOWN_CODE = 2018

        /**
         * 当版本大于8.0时才进行权限申请,小于8.0,当做有权限.
         */
        @JvmStatic
        fun isGrantedPermission(activity: Activity): Boolean {
            // Below API 26 there is no such per-app permission, so it is reported as granted.
            var haveInstallPermission = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
                haveInstallPermission = activity.packageManager.canRequestPackageInstalls()
            }
            return haveInstallPermission
        }
    }


}
