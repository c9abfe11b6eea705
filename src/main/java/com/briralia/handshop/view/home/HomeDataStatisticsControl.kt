/*
 * Builds a grid of overview figures for the home screen and fills it in from a statistics request.
 * setUp installs a grid adapter over the same DataOverview list the control was given.
 * loadStatisticsData asks the server for every item's title and writes the returned values back
 * into those list objects before notifying the adapter. Tapping an item either shows a dialog that
 * points to the PC back office, for the sign-up figure, or follows the item's jump target. Calling
 * setUp before results arrive lets the refresh redraw at once; otherwise the updated values show
 * when setUp later binds the list.
 */
package com.briralia.handshop.view.home

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.home.DataOverview
import com.briralia.handshop.modle.home.HomeStatisticsData
import com.briralia.handshop.modle.req.GetHomeStatisticsDataReq
import com.briralia.handshop.modle.autoIndent
import com.briralia.handshop.modle.formatPriceWithUnit
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getActivity
import com.briralia.sswb.R

class HomeDataStatisticsControl(
    val activity: FragmentActivity,
    val recyclerView: RecyclerView,
    val isStaffData: Int,
    val spanCount: Int,
    val itemLayoutResId: Int,
    val dataOverView: List<DataOverview>) {


    /**
     * Must run before any refresh can show, since refreshData notifies whatever adapter is on the
     * RecyclerView and does nothing when there is none.
     */
    fun setUp(){
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        val adapter = object : BaseQuickAdapter<DataOverview, BaseViewHolder>(itemLayoutResId, dataOverView) {
            override fun convert(helper: BaseViewHolder, item: DataOverview) {
                // Money figures use formatPriceWithUnit and all others use autoIndent; the item
                // name goes below as the description.
                helper.setText(R.id.tvTitle, if (item.isMoney) item.num.formatPriceWithUnit() else item.num.autoIndent())
                    .setText(R.id.tvDesc, item.name)
            }
        }
        adapter.onItemClickListener = onItemClickListener
        recyclerView.adapter = adapter
    }


    /**
     * Initialised at construction, so it already exists when setUp assigns it.
     */
    val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->

        val item = adapter.getItem(position) as DataOverview
        // The sign-up figure has no in-app page, so it shows a confirm dialog with the shop URL
        // and returns early instead of jumping.
        if(item.title == "singUpNum"){
            val msg = "请前往「商户后台PC端-品牌活动计划-报名收集表或数据中心-直播汇总-直播详情-报名」查看报名详情"
            SimpleDialog.buildConfirmDialog(msg, "请使用电脑设备打开浏览器\n登录网址  ${AppChannelConfig.shopUrl()}", "复制网址", "取消", activity)
                .setGravity(Gravity.CENTER)
                .rxShow(activity).subscribe(object: BaseObserver<Boolean>(){
                    override fun fire(value: Boolean?) {
                        super.fire(value)
                        // Only a confirm result of true copies the URL; cancel or null does
                        // nothing.
                        if(value == true){
                            ViewUtils.copyData(AppChannelConfig.shopUrl(), activity.applicationContext)
                            ViewUtils.showToast("已复制到剪切板")
                        }
                    }
                })
            return@OnItemClickListener
        }

        // Items without a jump target ignore the tap.
        item.jump?.let { CheckFunctionAuthorityHelper.jump(it, recyclerView.getActivity!!,"") }
    }

    /**
     * Every overview title is sent, so the reply can be matched back to items by title.
     */
    fun loadStatisticsData(startTime: Long? = null, endTime: Long? = null) {
        val titles = mutableListOf<String>()
        dataOverView.forEach {
            titles.add(it.title)
        }

        activity.apply {
            // The request is bound to the activity's lifecycle, and a null reply is ignored, which
            // leaves the old figures in place.
            HttpApiService.createLifecycleRequest(HttpApiService.api.getStatisticsDataList(GetHomeStatisticsDataReq().apply {
                orgId = AccountHelper.getUser().orgId
                this.startTime = startTime
                this.endTime = endTime
                staff = isStaffData
                titleList = titles
            }), lifecycle)
                .subscribe(object :
                    RequestObserver<List<HomeStatisticsData>>() {
                    override fun onSucceed(data: List<HomeStatisticsData>?) {
                        data?.let { refreshData(it) }
                    }
                })
        }
    }


    /**
     * Mutates the shared list in place, so the adapter sees the new values without a new list. For
     * each item, the first statistic with the same title wins and the loop breaks. Items with no
     * match keep their previous num and unit. For example, with titles a and b and only b
     * returned, only b changes.
     */
    private fun refreshData(data: List<HomeStatisticsData>) {
        dataOverView.forEach { dataOverView ->
            for (statistics in data) {
                if (statistics.title == dataOverView.title) {
                    dataOverView.num = statistics.value
                    dataOverView.unit = statistics.valueUnit
                    break
                }
            }
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
