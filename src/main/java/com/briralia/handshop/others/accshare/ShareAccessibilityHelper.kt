package com.briralia.handshop.others.accshare

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.dialog.SimpleDialog
import io.reactivex.Observable

/**
 * The accessibility service that completes multi-picture shares in other apps, and the system share sheet used without it.
 */
object ShareAccessibilityHelper {

    /** Whether one of this app's accessibility services is turned on in the system settings. */
    @JvmStatic
    fun isServiceEnabled(context: Context): Boolean {
        val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: return false
        return enabled.split(':').any { it.startsWith(context.packageName + "/") }
    }

    /** Opens the system share sheet for the picture at [uri]; emits true once it is shown. */
    @JvmStatic
    fun openShareUI(activity: FragmentActivity, uri: Uri): Observable<Boolean> = Observable.fromCallable {
        activity.startActivity(
            Intent.createChooser(Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri), null)
        )
        true
    }

    /**
     * Sharing several pictures to [appName] ([packName]) needs the accessibility service: without it the user is offered
     * the settings page and nothing is shared (empty); with it true is emitted.
     */
    @JvmStatic
    fun shareAccessCheck(activity: FragmentActivity, appName: String, packName: String): Observable<Boolean> {
        if (isServiceEnabled(activity)) return Observable.just(true)
        return SimpleDialog.buildConfirmDialog("分享多张图片到${appName}需要开启无障碍服务", "去开启", "取消", activity)
            .rxShow(activity)
            .flatMap {
                if (it) activity.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                Observable.empty<Boolean>()
            }
    }
}
