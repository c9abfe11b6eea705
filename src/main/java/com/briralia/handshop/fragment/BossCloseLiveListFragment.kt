/*
 * Lists finished live sessions as a paged, lifecycle-bound list on top of ListViewFragment.
 * loadData fills the shared reqData with the page index, fixed source and type codes and the
 * closed live status, then requests the dynamic feed. The parsed AllMomentInfo list goes to
 * refreshing; on error refreshingFail is called instead, and hideLoading runs on both paths. The
 * adapter draws each item's cover, title, start time, task condition and audience and order
 * counts. Child-view clicks come back to this fragment, which passes the view and item to
 * LiveHelper.
 */
package com.briralia.handshop.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.getIfNullValue
import com.briralia.handshop.adapter.BaseAdapter
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.view.SpaceItemDecoration

import android.widget.ImageView

import org.json.JSONObject

class BossCloseLiveListFragment : ListViewFragment<AllMomentInfo, IPresenter<*>>(),
    BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Reused for every page: each loadData call overwrites the four fields it sets before sending,
     * and all other fields keep their earlier values.
     */
    private var reqData = AllMomentReqData()
    /**
     * Created lazily on the first child click, because requireActivity throws if the fragment is
     * not attached.
     */
    private val liveHelper: LiveHelper by lazy { LiveHelper(requireActivity()) }

    override fun allowAttachToActivity(): Boolean = false

    override fun getEmptyViewStr() = "暂时没有已结束的直播间"
    override fun loadDataOnResume() = false

    override fun initView() {
        super.initView()

        val space = resources.getDimensionPixelOffset(R.dimen.dp_10)
        // Adds dp_10 as the last two of the four spacing arguments; the first two are zero.
        recycleView.addItemDecoration(SpaceItemDecoration(0, 0, space, space))
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        reqData.pageIndex = pageIndex
        // Source 4 and type 7 are fixed filter codes. liveStatus holds only the ordinal of
        // LIVE_CLOSE, so the request asks for closed lives alone.
        reqData.informationSource = 4
        reqData.informationType = 7
        reqData.liveStatus = arrayListOf(LiveHelper.LiveStatus.LIVE_CLOSE.ordinal)
        HttpApiService.createLifecycleRequest(HttpApiService.api.getAllDynamicData(reqData), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    // The payload's data field is read as a JSON string and deserialized by
                    // Jackson into an ArrayList of AllMomentInfo, which the unchecked cast below
                    // depends on.
                    val response: Any = JacksonUtil.readCollectionValue(
                        JSONObject(data.toString()).optString("data"), ArrayList::class.java, AllMomentInfo::class.java
                    )
                    refreshing(response as ArrayList<AllMomentInfo>)
                    hideLoading()
                }

                override fun onError(code: Int, msg: String) {
                    // The base error handling runs first, and then the list is told the page
                    // failed.
                    super.onError(code, msg)
                    refreshingFail()
                    hideLoading()
                }
            })
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return object : BaseAdapter<AllMomentInfo>(R.layout.item_staff_live_list, null) {
            override fun convert(helper: MViewHoder, item: AllMomentInfo?) {
                // Items without live info return early, so the rest of convert can read
                // dynamicInfo without further null checks.
                val liveInfo = item?.dynamicInfo?.liveInfo ?: return
                // The cover image is loaded as a thumbnail with size argument 90.
                ImageProxy.loadOssTumbnail(liveInfo.img, helper.getView<ImageView>(com.briralia.sswb.R.id.img), 90)
                helper.setText(com.briralia.sswb.R.id.tvLiveTitle, liveInfo.name)
                    .setText(
                        com.briralia.sswb.R.id.tvLiveStartTime,
                        "开播时间：" + TimeUtil.formatTime("yyyy-MM-dd HH:mm", liveInfo.openLiveTime)
                    )
                    .setGone(com.briralia.sswb.R.id.btnShare, false)
                    // A live without a task has none to see.
                    .setGone(com.briralia.sswb.R.id.btnSeeTask, item.taskInfo != null)
                    .setText(
                        R.id.tvTaskDes, item.taskInfo?.let {
                            // The condition text is a fixed prefix, the task's shareNum in the
                            // theme button color, and a fixed suffix. With no task, the text is an
                            // empty string.
                            TextSpanHelper.newInstance()
                                .append("达成条件：推广被浏览")
                                .append(
                                    it.shareNum.toString(),
                                    TextSpanHelper.createForegroundColorSpanForId(R.color.theme_button_color)
                                )
                                .append("次")
                                .build()
                        } ?: ""
                    ).addOnClickListener(
                        com.briralia.sswb.R.id.btnSeeTask,
                        com.briralia.sswb.R.id.btnComment,
                        com.briralia.sswb.R.id.btnViewer,
                        com.briralia.sswb.R.id.btnShare,
                        com.briralia.sswb.R.id.tvNewAudience,
                        com.briralia.sswb.R.id.tvOldAudience,
                        com.briralia.sswb.R.id.tvOrderCustomer,
                        com.briralia.sswb.R.id.tvSpreadOrder,
                    )
                // A second chain fills the statistics row. The message count, viewer count and
                // comment button get false, the viewer button gets true, and getIfNullValue
                // supplies each count whose value is missing.
                helper.setGone(com.briralia.sswb.R.id.tvMessageCount, false)
                    .setGone(com.briralia.sswb.R.id.tvViewerCount, false)
                    .setGone(com.briralia.sswb.R.id.btnComment, false)
                    .setGone(com.briralia.sswb.R.id.btnViewer, true)
                    .setText(
                        com.briralia.sswb.R.id.tvAudienceNum, "观众总数：" + getIfNullValue(
                            item.dynamicInfo.livePeopleCount
                        )
                    )
                    .setText(com.briralia.sswb.R.id.tvNewAudience, "新拉观众: " + getIfNullValue(item.dynamicInfo.livePeopleCount) + "  |  ")
                    .setText(com.briralia.sswb.R.id.tvOldAudience, "老客复看: " + getIfNullValue(item.dynamicInfo.livePeopleCount) + "  |  ")
                    .setText(com.briralia.sswb.R.id.tvOrderCustomer, "下单客户: " + getIfNullValue(item.dynamicInfo.liveOrderCount) + "  |  ")
                    .setText(com.briralia.sswb.R.id.tvSpreadOrder, "推广订单: " + getIfNullValue(item.dynamicInfo.liveOrderCount))
                    .setText(com.briralia.sswb.R.id.tvAudienceNum, "观众总数：" + getIfNullValue(item.dynamicInfo.livePeopleCount))
            }

        }.apply {
            // Clicks on the child views registered through addOnClickListener in convert reach
            // onItemChildClick below.
            onItemChildClickListener = this@BossCloseLiveListFragment
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The as? cast yields null for any item that is not an AllMomentInfo, and the click is
        // then ignored.
        val liveInfo = (adapter?.getItem(position)) as? AllMomentInfo
        liveInfo?.let {
            // Both the clicked view and the item are handed over, and this fragment handles no
            // single button itself.
            liveHelper.onLiveListViewClick(view, it)
        }
    }
}
