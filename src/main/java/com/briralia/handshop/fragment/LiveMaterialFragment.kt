/*
 * Shows a live room's switchable material (other live rooms, replays, videos, an OBS push stream
 * and the anchor's own camera) in a two-column list and switches the current broadcast to the item
 * the user taps. Each page load zips four requests: the OBS push status, the server list, an
 * optional camera entry and the currently selected source. The currently selected source is kept
 * in selectId and selectMediaType so the adapter can highlight it. A tap checks the live type and
 * the item's status, asks for confirmation, then sends a liveSwitch request. On success it
 * notifies the hosting activity or dialog.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveAssistantAct
import com.briralia.handshop.activity.LiveSelectVideoAct
import com.briralia.handshop.activity.LiveSettingAct
import com.briralia.handshop.dialog.LiveMaterialDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpApiService.api
import com.briralia.handshop.modle.live.LiveMaterialData
import com.briralia.handshop.modle.live.LiveOBSData
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.live.LiveSwitchResult
import com.briralia.handshop.modle.live.ReqLiveSwitch
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.Truss
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The generic item type is Any, but every list built here holds LiveMaterialData, and onItemClick
 * casts each row to that type.
 */
class LiveMaterialFragment : ListViewFragment<Any, IPresenter<Any?>?>(),
    BaseQuickAdapter.OnItemClickListener {

    @JvmField
    @BindView(R.id.tvOBS)
    var tvOBS: TextView? = null

    companion object {
        fun resetCurr() {
        }
    }

    /**
     * Filled by selectData as a string, and "0" when the server gives no id. Compared as text with
     * each item's id in onItemClick and in MAdapter.convert.
     */
    private var selectId: String? = null
    /**
     * Media type ordinal of the selected source; it must also match, because the same id can
     * belong to different media types.
     */
    private var selectMediaType = 0

    /**
     * Kept so updateLayoutManager can switch back to the same grid after an empty list was shown
     * with a linear manager.
     */
    private var gridLayoutManager: GridLayoutManager? = null

    private val data = ArrayList<LiveMaterialData>()


    /**
     * Registration here is paired with the unregister call in onDestroy; an unbalanced pair would
     * leave the fragment registered after it is destroyed.
     */
    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        arguments?.let {
            // Only when the fragment is created with this argument set to true does page 1 get the
            // anchor camera entry prepended.
            showCameraItem = it.getBoolean("showCameraItem")
        }
        activity?.intent?.let {
            // liveId must be read before the requests below, since both use it; a missing extra
            // leaves it at 0.
            liveId = it.getLongExtra("LIVE_ID", 0)
        }
        gridLayoutManager = GridLayoutManager(context, 2)
        recycleView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        recycleView.layoutManager = gridLayoutManager
        recycleView.setBackgroundColor(Color.TRANSPARENT)
        getAdapter().setOnItemClickListener(this)

        // Called once here so the OBS label is set before the first list load; loadObs later calls
        // the same request again on every page-1 load.
        HttpApiService.createLifecycleNor(loadOBSStatus(), lifecycle).subscribe()

        HttpApiService.createLifecycleRequest(api.getLiveShopInfo(liveId), lifecycle)
            .subscribe {
                // Cached for the click handlers, which use its record, lesson and will-start
                // checks; until this arrives those checks see null and let the action through.
                liveShopInfo = it.data
            }
    }

    private var liveId: Long = 0

    private var showCameraItem = false

    /**
     * Fetches one page of 20 server items for this live room and unwraps the response body to the
     * list itself.
     */
    private fun listData(pageIndex: Int): Observable<MutableList<LiveMaterialData>> {
        return api.queryLiveAndVideoList(
            liveId,
            pageIndex,
            20
        ).compose(HttpApiService.schedulersDataTransformer())
            .map { it.data }
    }

    /**
     * Reads the current switch target; the emitted true only signals completion so the zip in
     * loadData can proceed.
     */
    private fun selectData(): Observable<Boolean> {
        return api.liveGetSwitch()
            .compose(HttpApiService.schedulersDataTransformer())
            .map {
                // 为空时构造一个空json
                val jsonObject = JSONObject(it.data?.toString() ?: "{}")
                selectId = jsonObject.optString("selectId", "0")
                selectMediaType = jsonObject.optInt("selectMediaType", 0)
                true
            }
    }

    /**
     * Example: on page 1 with the camera shown, a valid OBS push and a server list [A, B], the OBS
     * entry is inserted at 0 and then the camera at 0, giving [camera, OBS, A, B]. On later pages
     * both side sources emit empty Data, so only server items are added.
     */
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // All four sources must emit before the list is built. An OBS request error is replaced by
        // an empty Data rather than being passed to onError.
        val observable = Observable.zip(
            loadObs(pageIndex).onErrorResumeNext(Observable.just(Data<LiveMaterialData>())),
            listData(pageIndex),
            obtainCameraItem(pageIndex),
            selectData(),
            Function4 { obsData: Data<LiveMaterialData>, liveMaterialData: MutableList<LiveMaterialData>, cameraItem: Data<LiveMaterialData>, result: Boolean ->
                val serverData =
                    if (liveMaterialData.isNotEmpty()) liveMaterialData[0] else LiveMaterialData()

                // OBS
                if (obsData.data != null) {
                    liveMaterialData.add(0, obsData.data)
                }

                // 主播摄像头
                if (cameraItem.data != null) {
                    liveMaterialData.add(0, cameraItem.data)
                }
                liveMaterialData
            })
        observable
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<List<LiveMaterialData>>(context, false, true) {
                override fun fire(data: List<LiveMaterialData>) {
                    super.fire(data)
                    refreshing(data)
                    // Tells other listeners whether any material is listed, using the adapter's
                    // data after refreshing has applied the new page.
                    EventBus.getDefault().post(
                        LiveHelper.EventData.newInstance(LiveHelper.EventType.BRO_LIVE_DELAY_SHOW,
                            getAdapter().data.isNotEmpty()
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    refreshingFail()
                }
            })
    }

    private var liveShopInfo: LiveShopInfo? = null

    /**
     * Builds the camera entry locally with no request, using the user's orgId as both its id and
     * its orgId. The empty Data branch makes the zip still receive a value when no entry is
     * wanted.
     */
    private fun obtainCameraItem(pageIndex: Int): Observable<Data<LiveMaterialData>> {
        return if (showCameraItem && pageIndex == 1)
        Observable.just(
            Data<LiveMaterialData>().setData(
                LiveMaterialData()
                    .setMediaType(LiveShopInfo.MediaType.ANCHOR_CAMERA.ordinal)
                    .setId(AccountHelper.getUser().orgId)
                    .setOrgId(AccountHelper.getUser().orgId)
            )
        ) else Observable.just(Data<LiveMaterialData>())
    }

    /**
     * Updates the OBS label as a side effect of each emission. A positive cbStatus shows a
     * highlighted in-progress text, and any other status, or no data, shows the grey add text.
     */
    private fun loadOBSStatus(): Observable<Data<LiveOBSData>> {
        return api.liveGetObsPush(liveId, 1).compose(HttpApiService.schedulersDataTransformer())
            .doOnNext {
                if (it.data != null && it.data.cbStatus > 0) {
                    tvOBS?.text = "OBS直播推流正在同步中..."
                    tvOBS?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                } else {
                    tvOBS?.text = "+ 添加OBS直播推流"
                    tvOBS?.setTextColor(Color.parseColor("#bbbbbb"))
                }
            }
    }

    /**
     * expireTime is multiplied by 1000 before it is compared with Config.serverTime(), and the
     * same product is stored as the entry's duration. Example: expireTime 1700 gives 1,700,000,
     * and the entry is kept only while serverTime is below that. The adapter later subtracts
     * serverTime from duration to show the time left.
     */
    private fun loadObs(pageIndex: Int): Observable<Data<LiveMaterialData>> {

        return if (pageIndex != 1) Observable.just(Data<LiveMaterialData>()) else {
            loadOBSStatus()
                .map {
                    // 过期时间
                    val data = it.data
                    if ((data?.expireTime ?: 0) * 1000 > Config.serverTime()) {
                        Data<LiveMaterialData>()
                            .setData(
                                LiveMaterialData()
                                    .setMediaType(LiveShopInfo.MediaType.OBS.ordinal)
                                    .setId(AccountHelper.getUser().orgId)
                                    .setDuration((it.data?.expireTime ?: 0) * 1000)
                            )
                    } else {
                        Data<LiveMaterialData>()
                    }
                }


        }
    }


    /**
     * Creates MAdapter on first use and stores it in the inherited adapter field, so every later
     * call returns the same instance.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return if (adapter == null) {
            MAdapter().apply {
                adapter = this
            }
        } else adapter
    }

    @OnClick(com.briralia.sswb.R.id.tvAdd, R.id.tvOBS)
    fun onViewClicked(view: View) {
        when (view.id) {
            com.briralia.sswb.R.id.tvAdd -> {
                // Record and lesson live types can't take extra videos; a toast names which of the
                // two it is and no screen is opened.
                if (liveShopInfo?.isAllRecordType() == true || liveShopInfo?.isLessonType() == true) {
                    ViewUtils.showToast("${if(liveShopInfo?.isAllRecordType() == true) "录制" else "课程"}直播不支持添加其他视频")
                    return
                }
                // The last argument picks the picker mode: 0 when adding a video here, 2 for the
                // OBS entry below.
                LiveSelectVideoAct.start(activity, activity?.intent?.getLongExtra("LIVE_ID", 0), liveShopInfo, 0)
            }

            R.id.tvOBS -> {
                LiveSelectVideoAct.start(activity, activity?.intent?.getLongExtra("LIVE_ID", 0), liveShopInfo, 2)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as LiveMaterialData
        // Copied before any dialog is shown, so the check below compares against the selection as
        // it was at tap time.
        val tempId = selectId.toString()
        val tempType = selectMediaType
        // 录制直播不支持转播其他直播间
        if (!data.isOBS && liveShopInfo?.isAllRecordType() == true) {
            ViewUtils.showToast("录制直播不支持转播其他直播间")
            return
        }
        // 课程直播不支持转播其他直播间
        if (!data.isOBS && liveShopInfo?.isLessonType() == true) {
            ViewUtils.showToast("课程直播不支持转播其他直播间")
            return
        }
        // Upcoming live rooms and replays that are still in the to-live status can't be relayed
        // yet, so only an info dialog is shown.
        LiveShopInfo.MediaType.getMediaType(data.mediaType)?.let { mediaType ->
            if ((mediaType == LiveShopInfo.MediaType.LIVE || mediaType == LiveShopInfo.MediaType.RECORD_REPLAY)
                && LiveHelper.LiveStatus.getStatus(data.status) == LiveHelper.LiveStatus.TO_LIVE) {
                SimpleDialog.buildConfirmDialog("预告直播暂不可转播，待开播后即可进行转播。", "知道了", context).setCenterGravity().show(activity)
                return
            }
        }

        // Tapping the source that is already selected does nothing. OBS items always go on, so the
        // push can be re-confirmed.
        if (TextUtils.equals(
                data.id.toString() + "",
                tempId
            ) && data.mediaType == tempType && !data.isOBS
        ) {
            return
        }
        var msg: CharSequence = "确定当前直播切换为选中的转播内容？"
        var isNeedCreate = false
        // When the live has not started yet, the switch must also start it, so isNeedCreate is set
        // and the message gets a highlighted first line.
        if (liveShopInfo != null && liveShopInfo?.liveWillStart() == true) {
            isNeedCreate = true
            msg = Truss().pushSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary)))
                .append("当前直播为预播状态，暂未开播\n").popSpan()
                .append("确定开始直播并转播选中的内容？")
                .build()
        }

        // A read-only copy of isNeedCreate, taken once msg and the flag are final, for use inside
        // the dialog callback.
        val isNeedCreate2 = isNeedCreate
        HttpApiService.createLifecycleNor(
            SimpleDialog.buildConfirmDialog(
                msg,
                "确定",
                "暂不",
                context
            ).setGravity(Gravity.CENTER).rxShow(activity), lifecycle
        )
            .subscribe { given: Boolean ->
                if (given) {
                    // OBS and camera items are switched on the current liveId with switchType 1.
                    // An OBS item goes straight to the request, while the camera path first runs
                    // checkOBS and then verifyVip, and either failing stops the switch. The
                    // request sends OBS as the media type for OBS and LIVE for the camera.
                    if (data.isOBS || data.mediaType == LiveShopInfo.MediaType.ANCHOR_CAMERA.ordinal) {
                        val observable: Observable<Boolean>
                        if (data.mediaType == LiveShopInfo.MediaType.OBS.ordinal) {
                            observable = Observable.just(true)
                        } else {
                            observable = LiveHelper.checkOBS(activity, liveId)
                                .flatMap { LiveHelper.verifyVip() }
                                .map { true }
                        }
                        HttpApiService.createLifecycleRequest(
                            observable.observeOn(Schedulers.io())
                                .flatMap {
                                    api.liveSwitch(
                                        ReqLiveSwitch()
                                            .setLiveId(liveId)
                                            .setSwitchType(1)
                                            .setMediaType(if (data.mediaType == LiveShopInfo.MediaType.OBS.ordinal) LiveShopInfo.MediaType.OBS.ordinal else LiveShopInfo.MediaType.LIVE.ordinal)
                                            .setSelectId(data.id.toString() + "")
                                            .setSelectMediaType(if (data.mediaType == LiveShopInfo.MediaType.OBS.ordinal) LiveShopInfo.MediaType.OBS.ordinal else LiveShopInfo.MediaType.LIVE.ordinal)
                                    )
                                }, lifecycle
                        )
                            .subscribe(object : BaseObserver<Data<LiveSwitchResult>?>(context) {
                                override fun fire(o: Data<LiveSwitchResult>?) {
                                    ViewUtils.showToast(o!!.msg)
                                }
                            })
                    } else {
                        // Every other item is a live room, replay or video and goes through
                        // toSwitchLive.
                        toSwitchLive(data, isNeedCreate2)
                    }
                }
            }
    }


    /**
     * Gets the id of the room that is live now and fails with an AppException when it is 0 or
     * less. When isNeedCreate is set, resumeLive runs first and the same id is passed on.
     * switchType is 1 when the item belongs to the user's own org, otherwise 2. The first
     * liveRecord of the reply is passed to updateCurr.
     */
    private fun toSwitchLive(liveMaterialData: LiveMaterialData, isNeedCreate: Boolean) {
        HttpApiService.createLifecycleNor(LiveHelper.getLivingLiveId().filter {
            if (it <= 0) {
                throw AppException("直播间已关闭，请重新开播")
            }
            true
        }.flatMap {
            if (isNeedCreate) {
                LiveHelper.resumeLive(liveId, null)
                    .compose(HttpApiService.schedulersDataTransformer())
                    .map { }.flatMap { _ ->
                        Observable.just(
                            it
                        )
                    }
            } else {
                Observable.just(it)
            }
        }
            .flatMap { liveId: Long ->
                api.liveSwitch(
                    ReqLiveSwitch()
                        .setLiveId(liveId)
                        .setVideoUrl(liveMaterialData.relaVideoUrl)
                        .setMediaType(liveMaterialData.mediaType)
                        .setSwitchType(if (DataUtil.equals(liveMaterialData.orgId, AccountHelper.getUser().orgId)) 1 else 2)
                        .setOtherLiveId(liveMaterialData.id)
                        .setSelectMediaType(liveMaterialData.mediaType)
                        .setSelectId(liveMaterialData.id.toString() + "")
                ).compose(HttpApiService.schedulersDataTransformer())
            }, lifecycle
        )
            .subscribe(object : BaseObserver<Data<LiveSwitchResult>>(context, true, true) {
                override fun fire(value: Data<LiveSwitchResult>) {
                    super.fire(value)
                    updateCurr(liveMaterialData, value.data.liveRecord[0])
                }
            })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeEvent(eventData: LiveHelper.EventData) {
        when (eventData.type) {
            LiveHelper.EventType.BRO_LIVE_START_PULL -> {
            }
            else -> {}
        }
    }

    /**
     * Closes the LiveMaterialDialog when it is the parent, and refreshes the activity when it is a
     * LiveAssistantAct; with neither host it does nothing.
     */
    fun updateIndex(liveMaterialData: LiveMaterialData, liveShopInfo: LiveShopInfo) {
        if (parentFragment is LiveMaterialDialog) {
            (parentFragment as LiveMaterialDialog?)?.dismiss()
        }
        if (activity is LiveAssistantAct) {
            (activity as LiveAssistantAct?)?.doRefresh()
        }
    }

    /**
     * Notifies a LiveSettingAct host before updateIndex, which may dismiss the dialog that holds
     * this fragment.
     */
    private fun updateCurr(liveMaterialData: LiveMaterialData, liveShopInfo: LiveShopInfo) {
        if (activity is LiveSettingAct) {
            (activity as LiveSettingAct?)?.changeLive(liveMaterialData, liveShopInfo)
        }
        updateIndex(liveMaterialData, liveShopInfo)
    }

    override fun refreshing(list: List<*>?, state: RefreshState) {
        super.refreshing(list, state)
        updateLayoutManager()
    }

    /**
     * Uses the two-column grid only when there are items; an empty list gets a full-width linear
     * manager for the empty view.
     */
    private fun updateLayoutManager() {
        if (!DataUtil.listIsNull(adapter.data)) {
            recycleView.layoutManager = gridLayoutManager
        } else {
            recycleView.layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onLoadDataEmpty() {
        updateLayoutManager()
    }

    /**
     * A failed load is laid out the same way as an empty one.
     */
    override fun onLoadDataFail() {
        onLoadDataEmpty()
    }

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(
            R.drawable.empty_data,
            "暂无内容",
            Gravity.CENTER,
            0
        )
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_live_material
    }

    inner class MAdapter : BaseQuickAdapter<LiveMaterialData, BaseViewHolder>(
        R.layout.item_live_material_live
    ) {
        /**
         * Holders are marked not recyclable because each media type shows and hides different
         * child views, and nothing here restores them for another type. An out-of-range mediaType
         * returns before binding anything, so the row keeps its layout as inflated.
         */
        override fun convert(helper: BaseViewHolder, item: LiveMaterialData) {
            helper.setIsRecyclable(false)
            if (item.mediaType < 0 || item.mediaType >= LiveShopInfo.MediaType.values().size) return
            helper.setIsRecyclable(false)
            when (LiveShopInfo.MediaType.values()[item.mediaType]) {
             LiveShopInfo.MediaType.LIVE, LiveShopInfo.MediaType.RECORD_REPLAY-> {
                    // To-live status marks an upcoming room: blue badge, planned start time and a
                    // dot icon. Any other status gets the red badge with the in-progress text.
                    val isReplay = LiveHelper.LiveStatus.getStatus(item.status) ==
                            LiveHelper.LiveStatus.TO_LIVE
                    helper.setBackgroundRes(
                        com.briralia.sswb.R.id.tvTime,
                        if (isReplay) R.drawable.bg_live_blue else R.drawable.bg_live_red
                    ).setText(com.briralia.sswb.R.id.tvName, item.nickName)
                        .setText(com.briralia.sswb.R.id.tvTitle, item.name)
                        .setText(
                            com.briralia.sswb.R.id.tvTime, if (isReplay) TimeUtil.formatTime(
                                "MM.dd  HH:mm",
                                item.planStartTime
                            ) + "开播" else "直播中"
                        )
                    val textView = helper.getView<TextView>(com.briralia.sswb.R.id.tvTime)
                    textView.setCompoundDrawables(
                        if (isReplay) ViewUtils.getDrawable(
                            this@LiveMaterialFragment.requireContext(),
                            R.drawable.dot_ffffff
                        ) else null, null, null, null
                    )
                    ImageProxy.loadOssTumbnail(
                        item.avatarImg,
                        helper.getView<View>(com.briralia.sswb.R.id.imgHead) as ImageView,
                        17
                    )
                }
             LiveShopInfo.MediaType.VIDEO -> {
                    // Videos show their duration in the time badge and toggle the visibility of
                    // the name, title and avatar views, which only live rooms fill in.
                    helper.setText(com.briralia.sswb.R.id.tvTime, TimeUtil.getVideoTime(item.duration))
                        .setGone(com.briralia.sswb.R.id.tvName, false).setGone(com.briralia.sswb.R.id.tvTitle, false)
                        .setGone(com.briralia.sswb.R.id.imgHead, false)
                }

                LiveShopInfo.MediaType.OBS -> {
                    // duration holds the expiry in milliseconds set by loadObs. Example: a
                    // duration 90,000 ms past serverTime shows about a minute and a half left.
                    val timeMillis = item.duration - Config.serverTime()
                    // 已过期的推流从列表移除
                    if (timeMillis <= 0) {
                        // Removal is posted to the RecyclerView rather than done during binding,
                        // and the list is only refreshed if the item was still present.
                        recycleView.post {
                            if (getData().remove(item)) notifyDataSetChanged()
                        }
                        return
                    }
                    val time = TimeUtil.getRemainingTime(timeMillis)
                    val textView = helper.getView<TextView>(com.briralia.sswb.R.id.tvTime)
                    textView.setCompoundDrawables(null, null, null, null)
                    helper.setText(com.briralia.sswb.R.id.tvTime, "${time}后失效")
                    helper.setGone(R.id.tvOBS, true)
                        .setGone(com.briralia.sswb.R.id.layoutBot, false)
                }

                LiveShopInfo.MediaType.ANCHOR_CAMERA ->{
                    // The camera entry reuses the tvOBS view for a colored label with a camera
                    // icon above it, and toggles the visibility of the time and bottom views.
                    helper.setGone(R.id.tvOBS, true)
                        .setGone(com.briralia.sswb.R.id.tvTime, false)
                        .setText(R.id.tvOBS, TextSpanHelper.newInstance().append("主播摄像头视频", TextSpanHelper.createForegroundColorSpan("#5870a5")).build())
                        .setGone(com.briralia.sswb.R.id.layoutBot, false)

                    val textView = helper.getView<TextView>(R.id.tvOBS)
                    textView.setCompoundDrawables(null, ViewUtils.getDrawable(this@LiveMaterialFragment.requireContext(), R.drawable.img_live_camera), null, null)
                }
                else -> {}
            }

            // OBS rows have no cover image and get a flat fill; all other types load a thumbnail
            // from item.img.
            if (LiveShopInfo.MediaType.OBS == LiveShopInfo.MediaType.values()[item.mediaType]){
                helper.setImageDrawable(R.id.imgSource, ColorDrawable(Color.parseColor("#f4f4f4")))
            } else {
                ImageProxy.loadOssTumbnail(
                    ImageProxy.makeHttpUrl(item.img),
                    helper.getView<View>(R.id.imgSource) as ImageView,
                    145
                )
            }

            // A row is selected when selectId is not zero and equals its id, and either the media
            // types match or the row is the camera. When selectId is empty, the camera entry is
            // selected. Example: selectId "42" with type 0 highlights an item with id 42 and
            // mediaType 0, and also a camera item whose id is 42.
            val select = (!DataUtil.isZero(selectId) && TextUtils.equals(
                selectId,
                "${item.id}"
            ) && (DataUtil.equals(selectMediaType, item.mediaType) || item.mediaType == LiveShopInfo.MediaType.ANCHOR_CAMERA.ordinal)) || TextUtils.isEmpty(selectId) && item.mediaType == LiveShopInfo.MediaType.ANCHOR_CAMERA.ordinal
            helper.getView<View>(R.id.foreView).isSelected = select
        }

    }
}
