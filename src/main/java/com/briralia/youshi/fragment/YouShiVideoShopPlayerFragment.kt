/*
 * Shows a vertical player list of short-video moments. It is seeded from fragment arguments and
 * pages further data from getAllDynamicData. Taps on row buttons lead to editing, marketing,
 * analytics, promotion, sharing, the more-menu and play/pause. Deleted moments gather in
 * removeList. When the screen finishes, that list goes back to the calling activity as its result.
 */
package com.briralia.youshi.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.uber.autodispose.ObservableSubscribeProxy
import com.briralia.handshop.MApplication
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.dialog.ReleaseFissionActivityDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.setComFinish
import com.briralia.handshop.fragment.AllNetPromoteFragment
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import com.briralia.sswb.R
import com.briralia.youshi.modle.YSAllMomentInfo

import io.reactivex.Observable

import java.util.ArrayList

import org.json.JSONObject

class YouShiVideoShopPlayerFragment : BaseVideoPlayerFragment<YSAllMomentInfo>(),
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The adapter is created on first use and registers this fragment as its child-click listener,
     * so every button added in PlayerAdapter.convert reaches onItemChildClick.
     */
    private val mAdapter by lazy {
        PlayerAdapter().apply {
            setOnItemChildClickListener(this@YouShiVideoShopPlayerFragment)
        }
    }

    /**
     * Holds the list request the caller used. loadData changes its pageIndex in place for each
     * later page.
     */
    var dataReq: AllMomentReqData? = null

    /**
     * 处理的删除列表
     */
    val removeList = arrayListOf<AllMomentInfo>()

    override fun initView() {
        super.initView()

        // The arguments must carry videoList, defPosition and dataReq. The initial list is shown
        // and defPosition is scrolled to before any network load.
        arguments?.let {
            val videoList = it.getSerializable("videoList") as ArrayList<YSAllMomentInfo>
            val defPosition = it.getInt("defPosition")
            dataReq = it.getSerializable("dataReq") as AllMomentReqData

            dataReq?.let {
                setPageIndex(it.pageIndex)
            } ?: refreshLayout.finishRefreshWithNoMoreData()
            refreshing(videoList)
            showAt(defPosition)
        }

        // Runs after each finished item animation, such as the removal MoreDialog starts. curPos
        // is set to -1 and then toPlay is called, so playback is chosen again once the rows have
        // shifted.
        recycleView.itemAnimator = object : DefaultItemAnimator() {
            override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
                super.onAnimationFinished(viewHolder)
                curPos = -1
                toPlay()
            }
        }

        refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState
            ) {
                super.onStateChanged(refreshLayout, oldState, newState)
                // A move from LoadFinish back to None marks the end of a load-more, which then
                // nudges the list with onLoadMoreComplete.
                if (oldState == RefreshState.LoadFinish && newState == RefreshState.None) {
                    onLoadMoreComplete()
                }
            }
        })

        // When the screen finishes, the activity result is RESULT_OK with removeList as the
        // "removeList" extra, so the caller can drop the moments deleted here.
        setComFinish {
            requireActivity().setResult(Activity.RESULT_OK, Intent().apply { putExtra("removeList", removeList) })
        }
    }


    /**
     * 加载完成后，滚动位置
     */
    fun onLoadMoreComplete() {
        // Scrolls to the row before the last visible one. For example, if rows up to 5 are
        // visible, it scrolls smoothly to 4. A last visible position of 0, or none (-1), gives a
        // negative value and no scroll.
        val pos =
            (recycleView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()?.minus(1)
        if (pos != null && pos >= 0) {
            recycleView.smoothScrollToPosition(pos)
        }
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Without dataReq nothing is requested. Otherwise the page number is written into the
        // request before it is sent, and the call is tied to the fragment lifecycle.
        dataReq?.run {
            this.pageIndex = pageIndex
            HttpApiService.createLifecycleRequest(HttpApiService.api.getAllDynamicData(this), lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        // The response body is turned into a JSON string, and only its "data"
                        // field is parsed into the moment list. optString returns an empty string
                        // when that field is missing.
                        val list = JacksonUtil.readCollectionValue<ArrayList<YSAllMomentInfo>>(
                            JSONObject(data?.toString() ?: "").optString("data"),
                            ArrayList::class.java,
                            YSAllMomentInfo::class.java
                        )
                        refreshing(list)
                    }
                })
        }
    }

    override fun onPlayEvent(helper: BaseViewHolder, txVodPlayer: TXVodPlayer, event: Int, param: Bundle) {
        super.onPlayEvent(helper, txVodPlayer, event, param)
        when (event) {
            // On the first decoded frame, the cover image and black mask are hidden and the video
            // view is shown, so the preview stays up until real video is drawn.
            TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                ViewUtils.setGone(helper.getView<View>(R.id.imgPreview))
                ViewUtils.setGone(helper.getView<View>(R.id.videoBlack))
                ViewUtils.setVisible(helper.getView<View>(R.id.txVideo))
            }
            TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                // The progress bar's max is set to the duration and its value to the position. For
                // example, 30 of 120 fills a quarter.
                helper.setProgress(
                    R.id.progressBar,
                    param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS),
                    param.getInt(TXLiveConstants.EVT_PLAY_DURATION)
                )
            }
        }

    }

    override fun getAdapter(): BaseQuickAdapter<YSAllMomentInfo, BaseViewHolder> {
        return mAdapter
    }

    /**
     * 编辑动态
     */
    fun editDynamic(allMomentInfo: AllMomentInfo, position: Int) {
        // Opens the moment editor for this moment. Only a RESULT_OK that carries a DynamicInfo
        // replaces the row's data and rebinds that position. Any other result leaves the row as it
        // was.
        NewReleaseDynamicActivity.start(requireActivity(), allMomentInfo.dynamicInfo, 1)
            .lifecycleNor(lifecycle)
            .subscribe {
                if (it.resultCode == Activity.RESULT_OK) {
                    (it.data?.getSerializableExtra("dynamicInfo") as? DynamicInfo)?.also { dynamicInfo ->
                        allMomentInfo.dynamicInfo = dynamicInfo
                        adapter.notifyItemChanged(position)
                    }
                }
            }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (adapter?.data?.get(position) as? YSAllMomentInfo)?.run {
            when (view?.id) {
                R.id.btnAddGood -> editDynamic(this, position)
                //营销活动
                R.id.layoutMarketingActivity -> {
                    SimpleDialog.buildConfirmDialog(
                        R.layout.dialog_short_video_marketing,
                        "短视频营销裂变",
                        "你可以发布一个短视频引流红包或集人气领福利金的裂变活动，通过发给好友来参与并分享达到裂变获取新客的目的",
                        "去发活动",
                        "取消",
                        context, null
                    )
                        .rxShow(requireActivity())
                        .lifecycleNor(lifecycle)
                        .subscribe {
                            // The fission-activity dialog opens only when the user confirms.
                            // Cancel emits false and does nothing.
                            if (it) {
                                ReleaseFissionActivityDialog().show(requireActivity())
                            }
                        }
                }
                //数据分析
                R.id.layoutDataAnalysis -> {
                    VideoDataFragment.start(requireActivity(), dynamicInfo.momentId, dynamicInfo.orgId)
                }
                //全网推广
                R.id.layoutNetworkWidePromotion -> {
                    // This subscription is tied to the top activity's lifecycle rather than this
                    // fragment's.
                    AllNetPromoteFragment.showDialog(
                        requireActivity(),
                        dynamicInfo.momentId,
                        dynamicInfo.orgId
                    )
                        .lifecycleNor(MApplication.getInstance().topAct.lifecycle)
                        .subscribe()
                }
                //分享
                R.id.btnShare -> {
                    // Sharing goes through the edit-or-create flow. Its result is handled by
                    // MobileModelDynamicObserver and disposed with the fragment lifecycle.
                    DynamicListHelper.editOrCreateDynamic(activity, dynamicInfo)
                        .`as`<ObservableSubscribeProxy<ActivityResultInfo>>(HttpApiService.autoDisposable(lifecycle))
                        .subscribe(MobileModelDynamicObserver())
                }
                //菜单
                R.id.ibMore -> {
                    // The dialog gets the row's data, its position and the shared removeList, so a
                    // delete inside it updates both the adapter and this screen's result.
                    MoreDialog(this@YouShiVideoShopPlayerFragment, adapter, this, position, removeList)
                        .show(activity)
                }
                R.id.txVideo -> {
                    // The play icon sits beside the video view in the same parent. A true return
                    // from togglePlay hides the icon and a false one shows it.
                    view.parent.let { it as ViewGroup }
                        .findViewById<View>(R.id.imgPlay)
                        .visibility = if (togglePlay()) View.GONE else View.VISIBLE
                }
                else -> {}
            }

        }
    }


    /**
     * A bottom sheet with edit, delete and cancel for one moment. Its clicks arrive through the
     * generated ViewBinding class.
     */
    class MoreDialog(
        var fragment: YouShiVideoShopPlayerFragment,
        var adapter: BaseQuickAdapter<*, *>?,
        private val dynamicInfo: YSAllMomentInfo,
        val position: Int,
        val removeList: ArrayList<AllMomentInfo>
    ) : SimpleDialog() {
        override fun getLayoutId(): Int = R.layout.dialog_video_shop_play_more

        override fun initView() {
            super.initView()
            // Binding must happen after super.initView, once contentView exists, because the
            // binding looks up the three ids inside it.
            ButterKnife.bind(this, contentView)
        }

        @OnClick(value = [R.id.tvEdit, R.id.tvDelete, R.id.cencel])
        fun onViewClicked(view: View) {
            when (view.id) {
                R.id.tvEdit -> fragment.editDynamic(dynamicInfo, position)
                R.id.tvDelete -> {
                    // The delete request runs only after the user confirms. A cancel becomes
                    // Observable.empty(), which completes without calling fire.
                    SimpleDialog.buildConfirmDialog("删除后将不可恢复，确定删除？", "确定", "取消", curAct)
                        .setCenterGravity()
                        .rxShow(curAct)
                        .flatMap {
                            if (it) {
                                HttpApiService.api.deleteDynamicMessages(dynamicInfo.dynamicInfo.momentId).composeData()
                            } else {
                                Observable.empty()
                            }
                        }
                        .lifecycleNor(curAct.lifecycle)
                        .subscribe(object : BaseObserver<Data<JsonNode>>(requireContext(), true, true) {
                            override fun fire(value: Data<JsonNode>) {
                                super.fire(value)
                                showToast("删除成功")
                                adapter?.data?.run {
                                    // The index is taken before removal and then compared with the
                                    // shrunken size, which decides whether this was the last row.
                                    val pos = indexOf(dynamicInfo)
                                    (this as MutableCollection<YSAllMomentInfo>).remove(dynamicInfo)
                                    removeList.add(dynamicInfo)
                                    // Example: with 3 rows, deleting index 0 or 1 leaves 2 rows and
                                    // pos < 2 keeps the screen open. Deleting index 2 gives pos >=
                                    // 2 and finishes the activity.
                                    if (pos >= size) {
                                        curAct.finish()
                                    } else {
                                        adapter?.notifyItemRemoved(position)
                                    }
                                }
                            }
                        })
                }
            }
            // dismiss runs right after any branch starts, so the delete confirmation and its
            // request go on after this sheet has closed.
            dismiss()
        }


        /**
         * The sheet is anchored to the bottom of the screen.
         */
        override fun getGravity(): Int {
            return Gravity.BOTTOM
        }
    }

}
