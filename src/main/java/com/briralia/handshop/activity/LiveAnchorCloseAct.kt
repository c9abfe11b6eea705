package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.ext.glideLoadAny
import com.briralia.handshop.ext.makeHttp
import com.briralia.handshop.ext.ob
import com.briralia.handshop.ext.observerMain
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.fragment.LiveDataStatisticsFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.LiveSummaryData
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.req.LiveRomSetting
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.visible
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.timeFormat
import com.briralia.handshop.utils.f2y
import com.briralia.handshop.vm.LiveStatisticsVM
import com.briralia.handshop.vm.LiveVM
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.act_live_close.*
import kotlinx.android.synthetic.main.item_act_live_close.view.*
import java.util.concurrent.TimeUnit

class LiveAnchorCloseAct : BasicAct<IPresenter<Any>>() {

    companion object {

        fun start(fragmentActivity: FragmentActivity, anchorOrgId:Long, liveId: Long): Observable<FragmentActivity> {
            return ActivityResultUtil.startAct(
                    fragmentActivity,
                    LiveAnchorCloseAct::class.java,
                    Intent(fragmentActivity, LiveAnchorCloseAct::class.java)
                            .putExtra("liveId", liveId)
                            .putExtra("anchorOrgId", anchorOrgId)

            )
        }
    }


    val liveVM: LiveVM by viewModels()
    private var anchorOrgId = 0L
    private var liveId = 0L
    private var visitorData = arrayListOf<LiveStatisticsVM.Data>()
    private var transformData = arrayListOf<LiveStatisticsVM.Data>()
    private var visitorAdapter: MAdapter = MAdapter()
    private var transformAdapter: MAdapter = MAdapter()


    /**
     * Applies the full-screen window option before the base class builds the layout;
     * getStatusBarColor below returns transparent to match.
     */
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        ViewUtils.setAllFullOption(this)
    }

    override fun initView() {
        super.initView()
        // Reads the two extras put in by start; liveId has to be set before loadData and
        // loadLiveShopData run, since both use it directly or through liveHelper.
        liveId = intent.getLongExtra("liveId", 0)
        anchorOrgId = intent.getLongExtra("anchorOrgId", 0)
        // The helper's role comes from comparing the room's anchorOrgId with the signed-in user's
        // orgId: equal means ANCHOR, otherwise AUDIENCE. With a null helper, this call and the
        // next are skipped.
        liveHelper?.init(this, if (anchorOrgId == AccountHelper.getUser().orgId) LiveHelper.Type.ANCHOR else LiveHelper.Type.AUDIENCE)
        liveHelper?.liveId = liveId
        loadBackgroundImg()
        loadData()

        // Refreshes the summary once more after 150 000 ms (150 s); lifecycleNor ties the delayed
        // work to this activity's lifecycle.
        true.ob.observerMain().delay(150_000, TimeUnit.MILLISECONDS).lifecycleNor(lifecycle).subscribe {
            loadData()
        }
        loadLiveShopData()
        // Both adapters start with empty lists; rows appear only after loadData succeeds and
        // notifies them.
        recyVisitorData.adapter = visitorAdapter
        recyTransformData.adapter = transformAdapter
    }

    private fun loadLiveShopData() {
        // Loads room info through the helper; a response whose data is null leaves the header as
        // laid out.
        liveHelper?.obtainLiveShopInfo()?.lifecycleRequest(lifecycle)?.subscribe(object : BaseObserver<Data<LiveShopInfo>>() {
            override fun fire(value: Data<LiveShopInfo>) {
                super.fire(value)
                value.data?.let { updateLiveUI(it) }

            }
        })
    }

    /**
     * Shared by the initial load, the name edit and the cover change, so every header refresh goes
     * through the same field mapping.
     */
    internal fun updateLiveUI(liveShopInfo: LiveShopInfo) {
        imgForeHead.glideLoadAny(liveShopInfo.img?.makeHttp)
        tvForeName.text = liveShopInfo.name
        tvLookRecord.visibility = liveShopInfo.haveVideo().visible
        tvLiveStartTime?.text = liveShopInfo.startTime.timeFormat("yyyy-MM-dd HH:mm")
        // Lesson-type rooms get neither the change-cover button nor the edit icon.
        tvChangeCover.visibility = liveShopInfo.isLessonType().not().visible
        imgEdit.visibility = liveShopInfo.isLessonType().not().visible
    }

    private fun loadData() {
        // Each call sends a fresh summary request bound to the lifecycle; a success rebuilds both
        // stat lists from scratch.
        val post = HttpApiService.api.liveSummaryData(liveId).lifecycleRequest(lifecycle)
        post.subscribe(object : RequestObserver<LiveSummaryData>() {
            override fun onSucceed(data: LiveSummaryData) {
                // The lists are cleared and refilled in place, so the delayed second load replaces
                // the rows rather than appending to them.
                visitorData.clear()
                visitorData.add(LiveStatisticsVM.Data.dataTo("观众总数", data.pepoleNum.toString()))
                visitorData.add(LiveStatisticsVM.Data.dataTo("浏览次数", data.liveViewNum.toString()))
                visitorData.add(LiveStatisticsVM.Data.dataTo("实时在线人数", data.onlineVisitNum.toString()))
                visitorData.add(LiveStatisticsVM.Data.dataTo("最高在线人数", data.highestOnlineNum.toString()))
                data.avgBrowseTime.let {
                    // avgBrowseTime is in milliseconds. For 125000 ms, seconds = 125, shown as "2分5秒";
                    // below 60 s the minutes part is empty, so 45000 ms gives "45秒".
                    val seconds = it / 1000
                    visitorData.add(LiveStatisticsVM.Data.dataTo("平均观看时长",
                            "${(seconds >= 60).judge("${seconds / 60}分", "")}${seconds % 60}秒"))
                }
                // A null finishRate shows as 0%.
                visitorData.add(LiveStatisticsVM.Data.dataTo("完播率", "${data.finishRate ?: 0}%"))
                // The adapter is handed this same list object, and notifyDataSetChanged rebinds
                // every row because the contents changed wholesale.
                visitorAdapter.data = visitorData
                visitorAdapter.notifyDataSetChanged()
                transformData.clear()
                transformData.add(LiveStatisticsVM.Data.dataTo("商品浏览次数", data.productViewNum.toString()))
                transformData.add(LiveStatisticsVM.Data.dataTo("直播间订单数", data.orderNum.toString()))
                // orderValue goes through f2y rather than toString, unlike the count fields.
                transformData.add(LiveStatisticsVM.Data.dataTo("订单价值/元", data.orderValue.f2y))
                transformData.add(LiveStatisticsVM.Data.dataTo("新增粉丝数", data.fansNum.toString()))
                transformData.add(LiveStatisticsVM.Data.dataTo("分享次数", data.sharesCount.toString()))
                transformData.add(LiveStatisticsVM.Data.dataTo("评论人数", data.commentNum.toString()))
                transformAdapter.data = transformData
                transformAdapter.notifyDataSetChanged()
                tvLiveFow?.text = "${data.netFlow}小时"
                tvLiveDuration?.text = data.liveTotalTimeDes()
            }
        })
    }

    private fun loadBackgroundImg() {
        // Requests the user's logo scaled to a third of the screen width and a third of 311 dp in
        // height, which gives the palette a smaller bitmap to sample.
        ImageProxy.loadImageOB(this, AccountHelper.getUser().logo, DesityUtil.getScreenPix(this).widthPixels.toFloat() / 3, (DesityUtil.dip2px(311f) / 3).toFloat(), false)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The header image is set in doOnNext on the main thread, before the
                    // observer's fire runs colour extraction on the same bitmap.
                    imgHead.setImageBitmap(it)
                }.lifecycleNor(lifecycle).subscribe(object : BaseObserver<Bitmap>() {
                    override fun fire(p: Bitmap) {
                        super.fire(p)
                        // Extracts at most 10 colours asynchronously; the callback receives the
                        // palette or null, and null leaves the backgrounds unchanged.
                        Palette.from(p).maximumColorCount(10).generate { palette ->
                            if (palette == null) return@generate

                            //从中取得我们想要的颜色
                            var targetColor = obtainColor(palette, Color.parseColor("#1c1514"))
                            // Builds a bottom-to-top gradient from the opaque colour to the same
                            // RGB at alpha 0. For 0xFF336699 the channels come out as r 0x33, g
                            // 0x66, b 0x99, so the end colour is 0x00336699.
                            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(targetColor, Color.argb(0, targetColor and 0xff0000 shr 16, targetColor and 0x00ff00 shr 8, targetColor and 0x0000ff)))
                            // The callback can arrive after the views are gone, so it stops if
                            // either is null.
                            viewFore ?: return@generate
                            layoutContent ?: return@generate
                            ViewCompat.setBackground(viewFore, gradientDrawable)
                            ViewCompat.setBackground(layoutContent, ColorDrawable(targetColor))

                        }
                    }

                })
    }

    // First swatch found among the palette's targets, otherwise the given fallback color
    private fun obtainColor(palette: Palette, fallbackColor: Int): Int {
        // Targets are checked in the palette's own order, so an earlier target wins even if a
        // later one has a more prominent swatch.
        for (target: Target in palette.targets) {
            val swatch = palette.getSwatchForTarget(target)
            if (swatch != null) {
                return swatch.rgb
            }
        }
        return fallbackColor
    }

    override fun getStatusBarColor(): Int = Color.TRANSPARENT


    /**
     * ButterKnife routes all five views to this method, and the when below dispatches on the view
     * id.
     */
    @OnClick(R.id.imgClose, R.id.tvChangeCover, R.id.tvLookRecord, R.id.imgEdit, R.id.tvMoreLiveData)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.imgClose -> {
                finish()
            }
            R.id.imgEdit -> {
                val liveHelper = liveHelper ?: return
                // The dialog emits the new name. Only after the server accepts the change is the
                // helper's cached liveShopInfo renamed in place and the header refreshed.
                liveHelper.showEditLiveNameDialog()?.lifecycleNor(lifecycle)?.subscribe { msg ->
                    val liveRomSetting = LiveRomSetting().apply { this.liveId = this@LiveAnchorCloseAct.liveId;this.name = msg }
                    liveHelper.modifyLiveRecord(liveRomSetting).lifecycleNor(lifecycle)
                            .baseSub(object : BaseObserver<HttpResult<JsonNode>>(this@LiveAnchorCloseAct, true, true) {
                                override fun fire(value: HttpResult<JsonNode>) {
                                    super.fire(value)

                                    updateLiveUI(liveHelper.liveShopInfo.apply {
                                        name = msg
                                    })

                                }

                            })
                }
            }
            R.id.tvChangeCover -> {
                val liveHelper = liveHelper ?: return
                // The cover picker emits a path, and flatMap chains it straight into the modify
                // request, so no request is sent without a picked cover.
                liveHelper.changeCover().flatMap {
                    liveHelper.modifyLiveRecord(LiveRomSetting(liveId = liveHelper.liveId, coverPath = it))
                }.lifecycleRequest(lifecycle)
                        .baseSub(object : BaseObserver<Data<JsonNode>>(this@LiveAnchorCloseAct, true, true) {
                            override fun fire(value: Data<JsonNode>) {
                                super.fire(value)
                                // Redraws the header from the helper's current liveShopInfo;
                                // nothing in this block writes the new cover path into it.
                                this@LiveAnchorCloseAct.liveHelper?.liveShopInfo?.apply {
                                    updateLiveUI(this)
                                }

                            }

                        })

            }
            R.id.tvLookRecord -> {
                // The deletion check runs first. If the room is gone, delete2Finish throws, so the
                // record page is never opened. Otherwise LiveRecordActivity starts and its result
                // is awaited.
                delete2Finish().observeOn(AndroidSchedulers.mainThread()).flatMap {
                    LiveRecordActivity.startResult(this, anchorOrgId, liveId)
                }.lifecycleNor(lifecycle).subscribe { info: ActivityResultInfo? ->
                    if (info?.data?.getBooleanExtra("isDelete", false) == true) {
                        tvLookRecord?.visibility = false.visible
                        setResult(Activity.RESULT_OK, info.data)
                    }
                }
            }
            R.id.tvMoreLiveData -> {
                // Opens the statistics screen for this room.
                LiveDataStatisticsFragment.start(liveId)
            }
        }

    }

    // Closes the page when the live room no longer exists
    private fun delete2Finish(): Observable<Boolean> {
        // This needs liveHelper to be non-null. Throwing inside map turns a deleted room into an
        // error, which ends the chain after the toast and finish; a live room passes through as
        // false.
        return liveHelper!!.isLiveDelete().map {
            if (it) {
                "直播间不存在".showToast()
                finish()
                throw AppException("")
            }
            return@map it
        }
    }

    override fun layoutId(): Int {
        return R.layout.act_live_close
    }

    /**
     * The visitor and conversion grids each use their own instance of this adapter; every row
     * shows one title and description pair.
     */
    class MAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var data = arrayListOf<LiveStatisticsVM.Data>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Only one view type is used, so each holder is an anonymous ViewHolder around the
            // inflated item layout.
            return R.layout.item_act_live_close.inflate(parent).let {
                object : RecyclerView.ViewHolder(it) {}
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A row is bound only when safeGet returns an item for that position.
            data.safeGet(position)?.let {
                holder.itemView.tvTitle.text = it.title
                holder.itemView.tvDes.text = it.des
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

    }

    /**
     * The lazy read takes liveVM.liveHelper's value at first access and keeps it. A null there
     * stays null for this activity, which is why the callers use ?. or return early.
     */
    internal val liveHelper: LiveHelper? by lazy { liveVM.liveHelper.value }
}
