// Stand-in for the Umeng carrier one-key login helper: the carrier service is not available, so every start reports failure and the caller falls back to its normal login page.
package com.umeng.uverify

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.umeng.umverify.model.UMTokenRet

class OneKeyLoginHelper private constructor() {

    interface OneKeyLoginListener {
        fun onViewClick(v: View)
        fun onSuccess(oneKeyLoginResult: OneKeyLoginResult)
        fun onFailed(oneKeyLoginResult: OneKeyLoginResult)
    }

    class OneKeyLoginResult(val code: Int, val msg: String?) {
        var tokenSuccess = false
        var token: String = ""
        var umTokenRet: UMTokenRet? = null
    }

    private var handler: Handler? = Handler(Looper.getMainLooper())

    fun startOneKeyLogin(listener: OneKeyLoginListener) {
        handler?.post { listener.onFailed(OneKeyLoginResult(-1, "一键登录不可用")) }
    }

    fun showLoadingDialog() {}

    fun dismissLoadingDialog() {}

    fun release() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    companion object {
        @JvmStatic
        fun getInstance(activity: FragmentActivity, cmd: Int, setActivity: (Activity) -> Unit) = OneKeyLoginHelper()
    }
}
