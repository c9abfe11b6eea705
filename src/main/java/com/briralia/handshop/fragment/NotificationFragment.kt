/*
 * Builds one text row per NotifyKey in a vertical LinearLayout made in code. initView zips the
 * status and last-message requests and reads both JSON payloads into a list of (key, text) pairs
 * in enum order. The observer then replaces the layout's rows with them. Tapping a row calls open,
 * which maps each key to the screen that handles it.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.activity.MyStaffActivity
import com.briralia.handshop.activity.UserRefundActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DesityUtil
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.json.JSONObject

/**
 * The shop's notices, one row per NotifyKey: its unhandled count (getNotifyStatus) and latest
 * content (getLastNotifyMessage). A row opens the screen where the notice is handled.
 */
class NotificationFragment : BaseFragment<IPresenter<Any>>() {

    /**
     * key names the object in the last-message payload, count names the number in the status
     * payload, and title starts the row text.
     */
    enum class NotifyKey(val key: String, val count: String, val title: String) {
        STAFF_CHECK_NOTIFY("staffCheckNotify", "staffCheckCount", "员工审核"),
        RETURN_ORDER_NOTIFY("returnOrderNotify", "returnOrderCount", "退款售后"),
        LAST_ORDER_NOTIFY("lastOrderNotify", "lastOrderCount", "客户下单"),
        FANS_NOTIFY("fansNotify", "fansCount", "客户关注")
    }

    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return list
    }

    override fun initView() {
        // Only the last-message request recovers from failure, with an empty result; if
        // getNotifyStatus fails, the zip fails and no rows are drawn.
        Observable.zip(
            HttpApiService.api.getNotifyStatus(),
            HttpApiService.api.getLastNotifyMessage().onErrorResumeNext(Observable.just(HttpResult())),
            BiFunction<HttpResult<JsonNode>, HttpResult<JsonNode>, List<Pair<NotifyKey, String>>> { status, last ->
                val statusJson = JSONObject(status.data?.toString() ?: "{}")
                // Null data becomes an empty object, so every key reads as 0 items and no content.
                val lastJson = JSONObject(last.data?.toString() ?: "{}")
                NotifyKey.values().map { key ->
                    val count = statusJson.optInt(key.count)
                    val content = lastJson.optJSONObject(key.key)?.optString("content").orEmpty()
                    // Example: status {"fansCount":2} with no fansNotify in the last payload gives
                    // 客户关注（2项未处理） with 暂无通知 on the next line.
                    key to "${key.title}（${count}项未处理）\n${content.ifEmpty { "暂无通知" }}"
                }
            }
        ).compose(HttpApiService.schedulersTransformer()).`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<List<Pair<NotifyKey, String>>>() {
                override fun fire(value: List<Pair<NotifyKey, String>>) {
                    super.fire(value)
                    // Existing rows are dropped first, so running initView again does not
                    // duplicate them.
                    list.removeAllViews()
                    // 15dp, converted to pixels, is applied on all four sides.
                    val padding = DesityUtil.dip2px(15f)
                    value.forEach { (key, text) ->
                        list.addView(TextView(requireContext()).apply {
                            this.text = text
                            setPadding(padding, padding, padding, padding)
                            setBackgroundResource(R.drawable.shape_rectangle_10_ffffff)
                            setOnClickListener { open(key) }
                        })
                    }
                }
            })
    }

    private fun open(key: NotifyKey) {
        // The when covers all four keys; the order and customer-follow rows open web pages, and
        // the others open activities.
        when (key) {
            NotifyKey.STAFF_CHECK_NOTIFY -> MyStaffActivity.start(true)
            NotifyKey.RETURN_ORDER_NOTIFY -> UserRefundActivity.start(requireActivity())
            NotifyKey.LAST_ORDER_NOTIFY -> WebActivity.start(requireActivity(), WebUrlHelper.getOrderList(false), "客户下单")
            NotifyKey.FANS_NOTIFY -> WebActivity.start(requireActivity(), WebUrlHelper.getFansDetailUrl(), "客户关注")
        }
    }
}
