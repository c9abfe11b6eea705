/*
 * Shows the user's system notifications as a paged list built on BaseListActivity. loadData asks
 * notifyQuery for the given page and passes the outcome to the base class's refreshing or
 * refreshingFail. MyAdapter renders each notification from the JSON string in its content field
 * plus its business time. start opens the screen from any FragmentActivity.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.order.UserNotifyBean
import com.briralia.handshop.modle.order.UserNotifyDTO
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.SpaceItemDecoration
import org.json.JSONObject

/**
 * 系统消息列表
 */
class SystemMessageActivity : BaseListActivity<UserNotifyBean, IPresenter<Any>>() {

    companion object {
        fun start(activity: FragmentActivity) {
            ViewUtils.startActivity(Intent(activity, SystemMessageActivity::class.java), activity)
        }
    }

    override fun getAdapter(): BaseQuickAdapter<UserNotifyBean, BaseViewHolder> {
        return MyAdapter();
    }

    /**
     * Adds 10dp spacing on two sides of each item and 15dp left and right padding to the list,
     * then starts the first load with autoRefresh.
     */
    override fun initView() {
        super.initView()
        titleBar.setTitle("系统消息")
        recycleView.addItemDecoration(
            SpaceItemDecoration(
                0,
                0,
                DesityUtil.dip2px(10f),
                DesityUtil.dip2px(10f)
            )
        )
        recycleView.setPadding(DesityUtil.dip2px(15f), 0, DesityUtil.dip2px(15f), 0)
        autoRefresh()
    }

    /**
     * Stores the page index in the base class before sending the request, so paging state refers
     * to the page being asked for. The request passes 5, the page index and 20, and a null body is
     * treated the same as an error response.
     */
    override fun loadData(pageIndex: Int) {
        this.pageIndex = pageIndex
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.notifyQuery(5, pageIndex, 20),
            lifecycle
        )
            .subscribe(object : RequestObserver<UserNotifyDTO?>() {
                override fun onSucceed(data: UserNotifyDTO?) {
                    if (data != null) {
                        refreshing(data.data)
                    } else {
                        refreshingFail()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    refreshingFail()
                }
            })
    }

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(
            R.drawable.empty_message,
            "暂无系统消息",
            Gravity.CENTER,
            0
        )
    }

    /**
     * Declared inner so it can call the activity's getJsonValue. Title and message are two keys of
     * the same JSON content, and the time is shown as yyyy-MM-dd HH:mm.
     */
    inner class MyAdapter :
        BaseQuickAdapter<UserNotifyBean, BaseViewHolder>(R.layout.item_system_msg) {
        override fun convert(helper: BaseViewHolder, item: UserNotifyBean) {
            helper.itemView.findViewById<TextView>(R.id.tvTitle).text =
                getJsonValue("title", item.content)
            helper.itemView.findViewById<TextView>(R.id.tvDesc).text =
                getJsonValue("msg", item.content)
            helper.itemView.findViewById<TextView>(R.id.tvTime).text =
                TimeUtil.formatTime("yyyy-MM-dd HH:mm", item.businessTime)

        }

    }

    /**
     * Returns the string under jsonkey, or an empty string when the content is null, empty, not
     * valid JSON or lacks the key. For content {"title":"Sale","msg":"Hi"} and key title it
     * returns Sale, and optString turns a numeric value such as 3 into "3".
     */
    private fun getJsonValue(jsonkey: String, notifyContent: String?): String {
        try {
            if (!TextUtils.isEmpty(notifyContent)) {
                return JSONObject(notifyContent).optString(jsonkey)
            }
        } catch (e: Exception) {
        }
        return ""

    }
}
