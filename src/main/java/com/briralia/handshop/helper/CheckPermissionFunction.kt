/*
 * Decides from a permission-check code whether a feature may open. Codes 3 or 4 pass, 1 offers an
 * app update and emits false, 2 passes only for function "105" and otherwise shows a VIP dialog,
 * and any other code ends in an error.
 */
package com.briralia.handshop.helper

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.MApplication
import com.briralia.handshop.dialog.VipUpgradeDialog
import com.briralia.handshop.http.Data
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

class CheckPermissionFunction(private val activity: FragmentActivity, private val functionUrl: String?) : Function<Data<Int>,ObservableSource<Boolean>>{
    override fun apply(t: Data<Int>): ObservableSource<Boolean> {
        when(t.data){
            1 -> {//更新以下app
                return AppUpgradeHelper.checkNewVersion(activity)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        if (it){
                            AppUpgradeHelper.showUpdateDialog(activity, false, "当前版本不支持此功能<br><small>请升级APP后再使用此功能<small>")
                        }
                        false
                    }
            }
            2 -> {//没有权限
                if (!TextUtils.isEmpty(functionUrl) && TextUtils.equals(functionUrl, "105")) {//看看是不是直播相关权限,放行
                    return Observable.just(true)
                }
                // The dialog is shown on the app's top activity, and the code then falls through
                // to the error below.
                VipUpgradeDialog().setToLive(true).show(MApplication.getInstance().topAct as FragmentActivity)
            }
            3,4 -> {
                return Observable.just(true)
            }
        }
        return Observable.error(AppException(""))
    }
    
}
