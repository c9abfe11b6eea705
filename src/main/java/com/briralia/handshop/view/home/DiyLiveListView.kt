/*
 * Builds a home-page block from a DiyModule whose data is a list of LiveInfo, showing the first
 * entry as a large card and the rest in a vertical RecyclerView beneath it. The init block
 * inflates the layout, applies title and button styling, then hands item 0 to firstLive and the
 * remaining items to the View.init extension. Every tap path ends in the companion goLiveInfo,
 * which opens LiveRecordActivity and pushes the updated LiveInfo into homeViewModel.liveCallBack.
 * The view model is created lazily from the host fragment, so the first click or result callback
 * creates it.
 */
package com.briralia.handshop.view.home

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveRecordActivity
import com.briralia.handshop.databinding.ItemDiyLiveRecordBinding
import com.briralia.handshop.dialog.LiveGuideDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.color
import com.briralia.handshop.ext.getColors
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.DrawableHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.updateBg
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.modle.home.LiveInfo
import com.briralia.handshop.modle.home.isLiving
import com.briralia.handshop.modle.home.statusDes
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.dip2px
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.utils.visible
import com.briralia.handshop.vm.HomeViewModel
import kotlinx.android.synthetic.main.layout_diy_live_style1.view.*

class DiyLiveListView(val fragment: Fragment, diyModule: DiyModule) : LinearLayout(fragment.requireContext()) {
    val homeViewModel by lazy { HomeViewModel::class.java.viewModel(fragment) }

    init {
        LayoutInflater.from(fragment.requireContext()).inflate(R.layout.layout_diy_live_style1, this, true)
        layoutParams = DiyViewControl.createDefTBMarginLayoutParams()
        // Unchecked cast of the module data, so a list holding other element types only fails
        // later, when an item is read as LiveInfo.
        val dataList = diyModule.data as List<LiveInfo>?
        visible(!dataList.isNullOrEmpty()) {
            setPadding(DesityUtil.dip2px(10f), 0, DesityUtil.dip2px(10f), 0)
            diyModule.btnColor?.getColors()?.let {
                // Only the first entry of the parsed colour list is used, for both the text colour
                // and the stroke colour.
                DrawableHelper.updateTextView(btnLookRecord, it[0].color(), null, it[0].color(), 0.5f)
            }
            layoutTop.visible(!diyModule.title.isNullOrEmpty()) {
                tvTitle.text = diyModule.title
                // The configured fontSize is halved before being applied as sp, so a fontSize of
                // 28 gives 14sp text.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, (diyModule.fontSize / 2).toFloat())
            }

            dataList!!
            firstLive(dataList[0])

            // The first live gets the large card, the rest go into the list below it
            rvLive.visible(dataList.size > 1) {
                // subList is a view starting at index 1, so with 4 items the list shows items 1 to
                // 3 while item 0 stays in the large card.
                init(dataList.subList(1, dataList.size))
            }
            // Reads rvLive's visibility after it was set just above, so the bottom divider appears
            // only when the secondary list does.
            viewBotLine.visible(rvLive.isVisible)
        }
    }

    val activity: FragmentActivity
        get() {
            return context as FragmentActivity
        }

    // Declared as a View extension so rvLive resolves on the receiver through the synthetic layout
    // import.
    private fun View.init(list: List<LiveInfo>) {
        rvLive.let {
            it.setHasFixedSize(true)
            it.overScrollMode = View.OVER_SCROLL_NEVER
            // Nested scrolling is turned off so the list does not take part in nested scrolling
            // with its parent.
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(it.context)
            val mAdapter = AdapterHelper.createAdapter(R.layout.item_diy_live_record, list) { baseViewHolder, item ->
                baseViewHolder.getBinding<ItemDiyLiveRecordBinding>()?.let { binding ->
                    binding.layoutContent.setPadding(0, if (baseViewHolder.adapterPosition == 0) 0 else 10f.dip2px(), 0, 0)
                    // A row counts as live only when status equals the ordinal of LIVING; every
                    // other status shows the replay label.
                    val living = item.status == LiveHelper.LiveStatus.LIVING.ordinal
                    binding.ivLiveImage.visible(living)
                    // Tests the visibility just set, so the animated image is loaded only for live
                    // rows.
                    if (binding.ivLiveImage.isVisible) {
                        Glide.with(it.context).load(R.drawable.img_living_red).into(binding.ivLiveImage)
                    }
                    val color: Int
                    val text: String
                    if (living) {
                        color = Color.parseColor("#EF3A3F")
                        text = "直播中"
                    } else {
                        color = Color.parseColor("#86B523")
                        text = "查看回放"
                    }
                    // The label background uses the status colour at half alpha, while the text
                    // uses it at full strength.
                    binding.layoutLiveLabel.updateBg(colorNormal = color, alphaNormal = 0.5f)
                    binding.tvLiveStatus.text = text
                    binding.tvLiveStatus.setTextColor(color)
                    binding.tvTitle.text = item.name
                }
            }
            // Reads the tapped item back from the adapter and opens it with the RecyclerView's
            // context.
            mAdapter?.setOnItemClickListener { adapter, _, position ->
                val info = adapter.getItem(position) as LiveInfo
                goLiveInfo(info, homeViewModel, it.context)
            }
            it.adapter = mAdapter
        }
    }

    // Fills the large card for the first live; the more button and bottom layout are hidden for
    // this style.
    private fun firstLive(liveInfo: LiveInfo) {
        ViewUtils.setGone(btnMoreLive)
        tvLiveTitle.maxLines = 2
        tvLiveTitle.text = liveInfo.name
        ivCoverImage.loadImage(liveInfo.img)
        ivLiveImage.visible(liveInfo.isLiving())
        if (liveInfo.isLiving()) {
            Glide.with(context).load(R.drawable.living).into(ivLiveImage)
        }
        tvDesc.text = "观众总数：${liveInfo.pepoleNum}"
        // The status description comes from statusDes only while live; otherwise a fixed ended
        // text is shown.
        tvLiveStatus.text = if (liveInfo.isLiving()) liveInfo.statusDes() else "直播结束"
        val color = Color.parseColor(if (liveInfo.isLiving()) "#EF3A3F" else "#a0000000")
        layoutLiveLabel.updateBg(color)
        ViewUtils.setGone(botLayout)
        // Guide dialog; declining it asks once more before staying on the page
        if (LiveGuideDialog.isFirstShow() && AppChannelConfig.isChampionApp()) {
            LiveGuideDialog(liveInfo).rxShow(fragment.parentFragmentManager).lifecycleNor(fragment.lifecycle)
                .subscribe {
                    if (it) {
                        goLiveInfo(liveInfo, homeViewModel, context)
                    } else {
                        // Cancelling is disabled, so the second prompt always ends with one of its
                        // two buttons and only the confirm button opens the live.
                        SimpleDialog.buildConfirmDialog("当前直播正在讲销冠秘诀哦~确认不先看看吗？", "那进入直播间吧", "不了，晚点看", fragment.activity)
                            .setCanCancel(false).rxShow(fragment.activity).lifecycleNor(fragment.lifecycle).subscribe { ok ->
                                if (ok) {
                                    goLiveInfo(liveInfo, homeViewModel, context)
                                }
                            }
                    }
                }
        }
        btnLookRecord.text = if (liveInfo.isLiving()) "立即观看" else "查看回放"
        // The button and the whole info layout both open the same live through goLiveInfo.
        btnLookRecord.onClick {
            goLiveInfo(liveInfo, homeViewModel, context)
        }
        layoutLiveInfo.setOnClickListener {
            goLiveInfo(liveInfo, homeViewModel, context)
        }
    }

    companion object {
        /**
         * Logs the click event, then starts the live screen only if ctx is a FragmentActivity; any
         * other context makes the call do nothing after logging.
         */
        fun goLiveInfo(liveInfo: LiveInfo, homeViewModel: HomeViewModel, ctx: Context) {
            ClickEventTrackerHelper.onEvent("home_live_assembly")
            (ctx as? FragmentActivity)?.run {
                LiveRecordActivity.startResultSimulateLive(this, liveInfo) {
                    // When the start callback reports false, the live is marked closed and
                    // published at once, before any activity result.
                    if (!it) {
                        liveInfo.status = LiveHelper.LiveStatus.LIVE_CLOSE.ordinal
                        homeViewModel.liveCallBack.value = liveInfo
                    }
                }.lifecycleNor(this.lifecycle)
                    .subscribe(object : BaseObserver<ActivityResultInfo>(ctx, true, true) {
                        override fun fire(value: ActivityResultInfo?) {
                            super.fire(value)
                            if (value?.resultCode == Activity.RESULT_OK) {
                                // Guarded with hasExtra so a missing value does not overwrite
                                // orgWatchedTime with the 0 default.
                                if (value.data.hasExtra("tempFirstWatchedTime")) {
                                    liveInfo.orgWatchedTime = value.data.getLongExtra("tempFirstWatchedTime", 0L)
                                }
                                // The status changes only when the returned STATUS extra equals
                                // the LIVE_CLOSE ordinal; any other value leaves it untouched.
                                if (value.data.getIntExtra("STATUS", 0) == LiveHelper.LiveStatus.LIVE_CLOSE.ordinal) {
                                    liveInfo.status = LiveHelper.LiveStatus.LIVE_CLOSE.ordinal
                                }
                                // Published on every OK result, even when neither field changed,
                                // so observers of liveCallBack always get the latest LiveInfo.
                                homeViewModel.liveCallBack.value = liveInfo
                            }
                        }
                    })
            }
        }
    }
}
