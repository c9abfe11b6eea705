/*
 * Builds one home-page block that shows the first live broadcast of a DiyModule, or stays hidden
 * when the module has no live entries. The constructor picks one of two layouts from the display
 * style: style 2 shows a tappable cover image, and any other style shows the list card with its
 * status label, details and action buttons. Taps either open other screens directly or go through
 * toLive, which subscribes to a LiveHelper call bound to the activity lifecycle.
 */
package com.briralia.handshop.view.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveCenterActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.databinding.LayoutDiyLiveStyle1Binding
import com.briralia.handshop.databinding.LayoutDiyLiveStyle2Binding
import com.briralia.handshop.ext.setDiyBgColor
import com.briralia.handshop.ext.getStartColor
import com.briralia.handshop.ext.refresh
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.ext.setAppText
import com.briralia.handshop.fragment.RealTimeCommentFragment
import com.briralia.handshop.helper.updateBg
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.modle.home.DiyAttrInfo
import com.briralia.handshop.modle.home.DiyLiveDisplayInfo
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.modle.home.LiveInfo
import com.briralia.handshop.modle.home.isLiving
import com.briralia.handshop.modle.home.isToLive
import com.briralia.handshop.modle.home.statusDes
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.visible
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.vm.HomeViewModel

/**
 * The context comes from fragment.requireContext(), so the fragment must be attached when this
 * view is constructed.
 */
class HomeDiyLiveView(fragment: Fragment, diyModule: DiyModule) : FrameLayout(fragment.requireContext()) {

    /**
     * Created on first access and scoped to the fragment passed in, not to the activity.
     */
    val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(fragment).get(HomeViewModel::class.java)
    }

    /**
     * Re-evaluated on every access; the cast throws if the context is not a FragmentActivity.
     */
    val activity get() = context as FragmentActivity

    init {
        // A data object of the wrong type or a failing inflate is caught and only printed, leaving
        // the block with whatever visibility was already set.
        try {
            layoutParams = DiyViewControl.createDefMarginLayoutParams()
            // Null data, a null list and an empty list all give false through the == true check,
            // so the block is shown only when there is at least one live entry.
            visible((diyModule.data as DiyLiveDisplayInfo?)?.liveInfoList?.isNotEmpty() == true)
            // The visibility set just above decides whether any layout is inflated, so the index 0
            // reads further down always find an element.
            if (visibility == View.VISIBLE) {
                val displayInfo = diyModule.data as DiyLiveDisplayInfo
                // Only style 2 selects the image layout; every other style value falls back to the
                // list layout.
                if (displayInfo.style == 2) {
                    updateImageStype(
                        LayoutDiyLiveStyle2Binding.inflate(
                            LayoutInflater.from(context),
                            this, true
                        ), displayInfo
                    )
                } else {
                    updateListStyle(
                        LayoutDiyLiveStyle1Binding.inflate(
                            LayoutInflater.from(context),
                            this, true
                        ), displayInfo
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first live entry is rendered; the rvLive list view is hidden, so any further
     * entries are not shown.
     */
    fun updateListStyle(dataBinding: LayoutDiyLiveStyle1Binding?, displayInfo: DiyLiveDisplayInfo) {
        dataBinding ?: return
        ViewUtils.setGone(dataBinding.rvLive)

        dataBinding.layoutTop.apply {
            visible(displayInfo.moudleTitleHide)
        }
        dataBinding.tvTitle.setAppText(displayInfo.title, displayInfo.moudleTitleHide)
        // The !! and [0] rely on the non-empty check in init; calling this directly with an empty
        // or null list throws.
        val liveInfo = displayInfo.liveInfoList!![0]
        dataBinding.tvLiveTitle.apply {
            maxLines = 1
            text = liveInfo.name
        }
        dataBinding.ivCoverImage.apply {
            loadImage(liveInfo.img)
        }
        dataBinding.ivLiveImage.visible(isLiving(liveInfo))
        // Living is checked before to-live, so an entry matching both is shown as living, with the
        // animated drawable loaded into the icon that the previous line made visible.
        dataBinding.tvLiveStatus.text = when {
            isLiving(liveInfo) -> {
                Glide.with(context).load(R.drawable.living).into(dataBinding.ivLiveImage)
                statusDes(liveInfo)
            }
            isToLive(liveInfo) -> "直播预告"
            else -> "直播结束"
        }
        // Follows the same order as the status text so the label colour matches it; #a0000000 is
        // black with alpha 0xA0, a translucent background for ended broadcasts.
        val labelBgColor = when {
            isLiving(liveInfo) -> "#EF3A3F"
            isToLive(liveInfo) -> "#5A72A8"
            else -> "#a0000000"
        }
        dataBinding.layoutLiveLabel.updateBg(Color.parseColor(labelBgColor))
        // Two lines: the start time in yyyy-MM-dd HH:mm format, then the total audience count.
        dataBinding.tvDesc.text = TextSpanHelper.newInstance()
            .append("开播时间: ${TimeUtil.formatTime("yyyy-MM-dd HH:mm", liveInfo.openLiveTime)}\n")
            .append("观众总数: ${liveInfo.livePeopleCount}").build()
        dataBinding.btnMoreLive.onClick {
            LiveCenterActivity.start(activity)
        }
        dataBinding.layoutLiveInfo.onClick {
            toLive(liveInfo)
        }
        // The record button is hidden in every state.
        dataBinding.btnLookRecord.visible(false)
        val btnComment = dataBinding.btnComment
        val btnViewer = dataBinding.btnViewer
        val btnShare = dataBinding.btnShare
        btnComment.onClick {
            RealTimeCommentFragment.start(activity, liveInfo.id, liveInfo.liveType, liveInfo.orgId)
        }
        btnViewer.onClick {
            WebActivity.start(
                activity, WebUrlHelper.getLiveAudienceUrl(liveInfo.id, false.intValue),
                "直播观众"
            )
        }
        btnShare.onClick {
            LiveHelper.platformShareDialogShow(activity, liveInfo.id, liveInfo.orgId)
        }
        // Buttons restyle only when their type appears; a null list leaves all three as the layout
        // defines them, unknown types are ignored, and a repeated type ends with the values of its
        // last entry.
        displayInfo.btnAttrs?.forEach {
            when (it.type) {
                "comment" -> updateBtnStype(btnComment, it)
                "liveAudience" -> updateBtnStype(btnViewer, it)
                "shareLive" -> updateBtnStype(btnShare, it)
            }
        }
        // Must run after the loop above, because updateBtnStype sets each button's visibility; the
        // bar is hidden when all three buttons are.
        dataBinding.botLayout.apply {
            visible(btnShare.visibility == View.VISIBLE || btnViewer.visibility == View.VISIBLE || btnComment.visibility == View.VISIBLE)
        }
        // Reads botLayout's visibility, so it has to come after the block above.
        dataBinding.viewBotLine.apply {
            visible(dataBinding.botLayout.visibility == View.VISIBLE)
        }
    }

    /**
     * Style 1 fills the button and keeps white text with no stroke; any other style gives a
     * transparent fill, dark text and a 0.5 stroke in the start colour of attrInfo.color, with no
     * stroke colour when color is null.
     */
    fun updateBtnStype(customBgButton: CustomBgButton, attrInfo: DiyAttrInfo) {
        customBgButton.visible(attrInfo.show)
        var color = ColorUtil.getColor(R.color.white)
        var borderColor: Int? = null
        var borderWidth = 0f
        if (attrInfo.style == 1) {// 全填充
            customBgButton.setDiyBgColor(attrInfo.colorType, attrInfo.color)
        } else {
            // Color.parseColor throws on a string it cannot parse; from the constructor that
            // exception lands in the init catch.
            borderColor = attrInfo.color?.getStartColor()?.let { Color.parseColor(it) }
            customBgButton.setNormalColor(ColorUtil.getColor(R.color.transparent))
            color = ColorUtil.getColor(R.color.black_222222)
            borderWidth = 0.5f
        }
        customBgButton.refresh(
            textColor = color,
            strokeColor = borderColor,
            strokeWidth = borderWidth
        )
    }

    /**
     * The Observable from LiveHelper is tied to the activity lifecycle through lifecycleNor, and
     * the BaseObserver subclass adds no callbacks of its own.
     */
    fun toLive(liveInfo: LiveInfo) {
        LiveHelper.toLive(activity, liveInfo.id, liveInfo.orgId)
            .lifecycleNor(activity.lifecycle)
            .subscribe(object : BaseObserver<FragmentActivity>(context, true) {})
    }


    /**
     * Shows the module-level coverImg rather than the live entry's own image, and a tap opens the
     * first live entry.
     */
    fun updateImageStype(dataBinding: LayoutDiyLiveStyle2Binding?, displayInfo: DiyLiveDisplayInfo) {
        dataBinding ?: return
        val liveInfo = displayInfo.liveInfoList!![0]
        dataBinding.ivCoverImage.apply {
            loadImage(displayInfo.coverImg)
            onClick { toLive(liveInfo) }
        }
    }
}
