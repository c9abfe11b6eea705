/*
 * A home-screen card that loads notification status and the latest message for each notification
 * type at the same time. It shows the newest message and how many items are still unhandled, and
 * sends taps to the screen for that message's type. The constructor inflates the layout, wires up
 * clicks and starts loading right away. Results are written into the shared notifyInfo, which
 * onClick reads later to pick a destination; the request is disposed with the fragment's
 * lifecycle.
 */
package com.briralia.handshop.view.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.activity.MyStaffActivity
import com.briralia.handshop.activity.UserRefundActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.fragment.NotificationFragment
import com.briralia.handshop.fragment.NotificationFragment.NotifyKey.FANS_NOTIFY
import com.briralia.handshop.fragment.NotificationFragment.NotifyKey.LAST_ORDER_NOTIFY
import com.briralia.handshop.fragment.NotificationFragment.NotifyKey.RETURN_ORDER_NOTIFY
import com.briralia.handshop.fragment.NotificationFragment.NotifyKey.STAFF_CHECK_NOTIFY
import com.briralia.handshop.helper.AppFunctionOpenHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.view.CustomBgButton
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.json.JSONObject

class NotificationView (val fragment: Fragment): ConstraintLayout(fragment.requireContext()), View.OnClickListener, IDiyView{
    /**
     * Only the zip combiner writes to this instance, and onClick reads it. The same object is
     * reused on every load, so newestNotifyTime keeps the highest time seen so far. A reload
     * replaces the newest message only when a strictly newer one arrives, while notifyCount is
     * overwritten.
     */
    val notifyInfo= NotifyInfo()
    init {
        setPadding(DesityUtil.dip2px(15f),DesityUtil.dip2px(12f), DesityUtil.dip2px(15f), DesityUtil.dip2px(12f))
        layoutParams = DiyViewControl.createDefMarginLayoutParams()
        setBackgroundResource(R.drawable.shape_rectangle_10_ffffff)
        // The layout is attached to this view, so the findViewById calls on this view below find
        // its children.
        LayoutInflater.from(fragment.requireContext()).inflate(R.layout.view_diy_notification, this, true)
        findViewById<CustomBgButton>(R.id.tvPendingMatters).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgArrow).setOnClickListener(this)
        // A tap on the card body is handled the same way as a tap on the arrow.
        setOnClickListener(this)
        loadData()
    }
    override fun onClick(v: View?) {
        if(v?.id== com.briralia.sswb.R.id.tvPendingMatters ){
             AppFunctionOpenHelper.toNotifyActivity()
        }else if(v?.id== com.briralia.sswb.R.id.imgArrow|| v==this){
            // The destination depends on the key stored by the last load; a key matching none of
            // the four types does nothing.
            val newestNotifyKey = notifyInfo.newestNotifyKey
            if(newestNotifyKey== STAFF_CHECK_NOTIFY.key){
                MyStaffActivity.start(true)
            }else if(newestNotifyKey== RETURN_ORDER_NOTIFY.key){
                UserRefundActivity.start(fragment.requireActivity())
            }else if(newestNotifyKey== LAST_ORDER_NOTIFY.key){
                WebActivity.start(fragment.requireActivity(), WebUrlHelper.getOrderList(false), "客户下单")
            }else if(newestNotifyKey== FANS_NOTIFY.key){
                WebActivity.start(fragment.requireActivity(), WebUrlHelper.getFansDetailUrl(), "客户关注")
            }
        }
    }

    override fun loadData() {
        // zip emits only after both requests have emitted. An error from getLastNotifyMessage is
        // replaced with an empty HttpResult, which still goes through the isSuccess and data
        // check, so only a failure of getNotifyStatus fails the whole load.
        Observable.zip(
            HttpApiService.api.getNotifyStatus(),
            HttpApiService.api.getLastNotifyMessage().onErrorResumeNext(Observable.just(HttpResult())),

            BiFunction<HttpResult<JsonNode>, HttpResult<JsonNode>, NotifyInfo> { t1, t2 ->
                val notifyStatusJson=  JSONObject((t1.data as JsonNode).toString())
                // When the latest-message result is unusable, notifyCount is left as it was, even
                // though the status data arrived.
                if(t2.isSuccess&&t2.data!=null){
                    val lastNotifyJson=JSONObject((t2.data as JsonNode).toString())

                    var constCount=0
                    // For each type, its count from the status JSON is added to the total, and a
                    // missing count adds nothing. For example, counts 2 and 3 give 5. The type
                    // with the largest createTime becomes the newest. With times 100 and 250, the
                    // 250 entry wins, and a tie keeps the entry seen first because the comparison
                    // is strict.
                    for (notifyKey in NotificationFragment.NotifyKey.values()) {
                        val optJSONObject = lastNotifyJson.optJSONObject(notifyKey.key)
                        if (notifyStatusJson.has(notifyKey.count)) {
                            constCount += notifyStatusJson.optInt(notifyKey.count)
                        }
                        if (optJSONObject != null) {
                            // optLong returns 0 when createTime is absent, so such an entry never
                            // beats the starting time of 0.
                            val newCreateTime = optJSONObject.optLong("createTime")
                            if(newCreateTime>notifyInfo.newestNotifyTime){
                                notifyInfo.newestNotify = optJSONObject.optString("content")
                                notifyInfo.newestNotifyTime =  newCreateTime
                                notifyInfo.newestNotifyKey = notifyKey.key
                            }

                        }
                    }
                    notifyInfo.notifyCount = constCount
                }
                return@BiFunction notifyInfo
            }
        ).compose(HttpApiService.schedulersTransformer()).`as`(HttpApiService.autoDisposable(fragment.lifecycle)).subscribe(
            object : BaseObserver<NotifyInfo>() {
                override fun fire(value: NotifyInfo) {
                    super.fire(value)
                    // An empty newest message hides the pending button and shows the placeholder
                    // text, even when notifyCount is above zero.
                    if (!TextUtils.isEmpty(value.newestNotify)) {
                        if(value.notifyCount>0){
                            findViewById<CustomBgButton>(R.id.tvPendingMatters).visibility = View.VISIBLE
                            findViewById<CustomBgButton>(R.id.tvPendingMatters).text = "${value.notifyCount}项未处理"
                        }else{
                            findViewById<CustomBgButton>(R.id.tvPendingMatters).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.tvNewestNotification).text = value.newestNotify
                    } else {
                        findViewById<CustomBgButton>(R.id.tvPendingMatters).visibility = View.GONE
                        findViewById<TextView>(R.id.tvNewestNotification).text = "暂无通知"
                    }
                }
            }
        )
    }
    data class NotifyInfo(
        var notifyCount:Int=0,//未处理通知总数
        var newestNotify:String="",//最新通知
        var newestNotifyKey:String="",//最新通知类型
        var newestNotifyTime:Long=0,//最新通知时间
    )
}
