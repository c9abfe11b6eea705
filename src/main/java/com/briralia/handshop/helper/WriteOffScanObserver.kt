/*
 * Routes the chosen write-off option to a scan screen or a web page; null or values outside 0 to 2
 * do nothing.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.ZxingCaptureAct
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService

/**
 * 处理核销选项:0扫码核销,1核销码核销,2核销历史
 */
class WriteOffScanObserver(private val activity: FragmentActivity): BaseObserver<Int>() {
    override fun fire(value: Int?) {
        super.fire(value)
        when(value){
            0->{
                // The scan stream is disposed with the activity lifecycle, and its result is
                // dropped by an empty handler.
                ZxingCaptureAct.scan(activity).`as`(HttpApiService.autoDisposable(activity.lifecycle)).subscribe {
                }
            }
            1->{
                WebActivity.start(activity, WebUrlHelper.getWriteOffByOrderIdUrl(), "核销码核销")
            }
            2->{
                WebActivity.start(activity, WebUrlHelper.getWriteoffRecord(), "核销历史")
            }
        }
    }
}
