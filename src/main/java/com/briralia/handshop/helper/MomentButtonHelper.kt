/*
 * Chooses the label and the look of the forward, sync, buy or ask button on moment and product
 * items. updateSyncBtn is the main path: it reads display settings from
 * AccountHelper.getGlobleDisplayInfo() and branches on product versus moment, item style, S2B mode
 * and sync state. It then styles the button, either from DiyComprehensiveNavData or through
 * updateStyle, and sets the text last. updateStyle and update turn a style into colours, border
 * width and gradient on a CustomBgButton and end with redraw. The @JvmName wrappers give Java
 * callers non-extension entry points.
 */
package com.briralia.handshop.helper

import android.graphics.Color
import android.widget.TextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.diy.DiyComprehensiveNavData
import com.briralia.handshop.ext.update
import com.briralia.handshop.modle.btnStyleSync
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.Task
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton
import kotlin.jvm.JvmStatic

/**
 *  "已转发"、"已同步"直接使用固定文案,
 *  未转发: 后台设置了定制按钮文案则取定制, 否则取默认文案(转发)
 *  未同步: 取默认文案(同步)
 *  样式<br/>
 *  0:默认渐变样式 <br/>
 *  1、2、3: 见 updateStyle
 */
object MomentButtonHelper {

    /**
     * Any value other than 1, 2 or 3, including this 0, falls into updateStyle's else branch and
     * gets the gradient look.
     */
    const val BTN_STYLE_DEFAULT_HIGH_LIGHT = 0
    const val BTN_STYLE_1 = 1
    const val BTN_STYLE_2 = 2
    const val BTN_STYLE_3 = 3

    /**
     * A synced moment always shows "已转发" and ignores the caller's text. Otherwise the caller's
     * text is used unless it is null or empty, in which case "转发" is used; for example "分享" stays
     * "分享" while unsynced.
     */
    fun DynamicInfo.momentBtnDesc(sequence: CharSequence? = ""): CharSequence {
        var defaultDesc = sequence

        if (isSync()) {
            defaultDesc = "已转发"
        } else if (defaultDesc.isNullOrEmpty()) {
            defaultDesc = "转发"
        }

        return defaultDesc
    }

    /**
     * 1.已同步,则显示已同步文案。
     * 2.未同步: 传入文案为空则取默认文案
     */
    fun OnlineProductInfo.syncDesc(sequence: CharSequence? = ""): CharSequence {
        var defaultDesc = sequence

        if (isSync()) {
            defaultDesc = MApplication.getAppString(R.string.str_product_moment_have_sync)
        } else if (defaultDesc.isNullOrEmpty()) {
            defaultDesc = MApplication.getAppString(R.string.str_product_moment_sync)
        }


        return defaultDesc!!
    }

    /**
     * Forwards with isS2BModel and isDetailBtn both false and keeps the same diyNavData.
     */
    fun updateSyncBtn(textView: CustomBgButton, allMomentInfo: AllMomentInfo, itemStyle: Int? = BTN_STYLE_2, diyNavData: DiyComprehensiveNavData? = null) {
        updateSyncBtn(textView, allMomentInfo, itemStyle, false, false, diyNavData)
    }

    fun updateSyncBtn(textView: CustomBgButton, allMomentInfo: AllMomentInfo, itemStyle: Int? = BTN_STYLE_2, isS2BModel: Boolean = false, isDetailBtn: Boolean = false, diyNavData: DiyComprehensiveNavData? = null) {
        val globleDisplayInfo = AccountHelper.getGlobleDisplayInfo()
        // Each branch's last expression is the label, so the styling calls before it only add side
        // effects.
        val defaultDesc = if (allMomentInfo.isProduct()) {
            val productInfo = allMomentInfo.productInfo
            val haveBuyingPrice = productInfo.haveBuyingPrice()
            // Item style 6 reads the square* settings; any other value, null included, reads the
            // list* settings.
            when (itemStyle) {
                /*品圈列表*/
                6 -> {
                    // Sync mode is never used in S2B mode, so S2B products always get buy or ask.
                    if (btnStyleSync(globleDisplayInfo.squareLayoutButtonEnableType) && !isS2BModel) {
                        // When diyNavData is given it styles the button and is highlighted while
                        // the item is unsynced; otherwise synced items get style 2 and unsynced
                        // items the default gradient.
                        diyNavData?.run { textView.update(this, !productInfo.isSync()) }
                                ?: run { textView.updateStyle(if (productInfo.isSync()) BTN_STYLE_2 else BTN_STYLE_DEFAULT_HIGH_LIGHT) }
                        productInfo.syncDesc(globleDisplayInfo.squareUpButtonName)
                    } else {
                        // Here the highlight follows the buying price rather than the sync state.
                        diyNavData?.run { textView.update(this, haveBuyingPrice) }
                                ?: run { textView.updateStyle(if (haveBuyingPrice) BTN_STYLE_DEFAULT_HIGH_LIGHT else BTN_STYLE_1) }
                        when {
                            // S2B mode uses fixed labels and ignores the configured names; for
                            // example no buying price and not S2B gives squareAskButtonName.
                            haveBuyingPrice -> if (isS2BModel) "购买" else globleDisplayInfo.squareBuyButtonName
                            isS2BModel -> "询价"
                            else -> globleDisplayInfo.squareAskButtonName
                        }
                    }
                }
                /*列表*/
                else -> {
                    if (btnStyleSync(globleDisplayInfo.listLayoutButtonEnableType) && !isS2BModel) {
                        diyNavData?.run { textView.update(this, !productInfo.isSync()) }
                                ?: run { textView.updateStyle(if (productInfo.isSync()) BTN_STYLE_2 else BTN_STYLE_DEFAULT_HIGH_LIGHT) }
                        productInfo.syncDesc(globleDisplayInfo.listUpButtonName)
                    } else {
                        diyNavData?.run { textView.update(this, haveBuyingPrice) }
                                ?: run { textView.updateStyle(if (haveBuyingPrice) BTN_STYLE_DEFAULT_HIGH_LIGHT else BTN_STYLE_1) }
                        when {
                            haveBuyingPrice -> if (isS2BModel) "购买" else globleDisplayInfo.listBuyButtonName
                            isS2BModel -> "询价"
                            else -> globleDisplayInfo.listAskButtonName
                        }
                    }
                }
            }
        } else {
            // Moments are styled the same way from their own sync state.
            diyNavData?.run { textView.update(this, !allMomentInfo.dynamicInfo.isSync()) }
                    ?: run { textView.updateStyle(if (allMomentInfo.dynamicInfo.isSync()) BTN_STYLE_2 else BTN_STYLE_DEFAULT_HIGH_LIGHT) }

            // Staff accounts always get the promote text, whatever the sync state.
            if (AccountHelper.isFromStaff()) {
                MApplication.getAppString(R.string.str_product_moment_promote)
            } else {
                allMomentInfo.dynamicInfo.momentBtnDesc(
                   if(isDetailBtn) globleDisplayInfo.detailTransferButtonName else globleDisplayInfo.forwardButtonText
                )
            }
        }
        // The text is set last, after all style changes.
        textView.setText(defaultDesc)
    }

    /**
     * Styles a plain TextView. A synced moment gets grey text, a grey border and no icon, while an
     * unsynced one gets red text, a red border and the red sync icon. The variables keep their red
     * and grey names even when they hold the other colour.
     */
    fun updateMomentSyncBtn(textView: TextView, momentInfo: DynamicInfo) {
        val highLight = momentInfo.isSync()
        val red_f0142d = MApplication.getAppColor(if (highLight) R.color.grey_555555 else R.color.red_f0142d)
        val gray_eeeeee = MApplication.getAppColor(if (highLight) R.color.gray_eeeeee else R.color.red_f67281)
        val white = MApplication.getAppColor(R.color.white)
        val drawableRes = if (highLight) 0 else R.drawable.ic_moment_sync_red
        // No caller text is passed, so an unsynced moment always shows "转发".
        val defaultDesc = momentInfo.momentBtnDesc()
        ViewUtils.setCompoundDrawables(textView, 5f, drawableRes, 0, 0, 0)
        // Sets 15dp of padding on the left and right and none on the top or bottom.
        val paddingHor = DesityUtil.dip2px(15f)
        textView.setPadding(paddingHor, 0, paddingHor, 0)
        textView.setText(defaultDesc)
        DrawableHelper.updateTextView(textView, red_f0142d, white, gray_eeeeee, 0.8f)
    }

    /**
     * When highlighted: white text, no border and the moment gradient. Otherwise: grey text, a 1dp
     * border and both gradient colours set to 0. The border colour is set in both cases.
     */
    fun updateBtnStyle(textView: CustomBgButton, highLight: Int) {
        val isHighLight = isTrue(highLight)
        val gray_555555 = MApplication.getAppColor(if (isHighLight) R.color.white else R.color.grey_555555)
        val borderWidth = DesityUtil.dip2px(if (isHighLight) 0f else 1f)
        val gray_dddddd = MApplication.getAppColor(R.color.gray_dddddd)
        textView.setTextColor(gray_555555)
        textView.setBorderWidth(borderWidth)
        textView.setBorderColor(gray_dddddd)
        textView.setStartColor(if (isHighLight) MApplication.getAppColor(R.color.moment_btn_start_color) else 0)
        textView.setEndColor(if (isHighLight) MApplication.getAppColor(R.color.moment_btn_end_color) else 0)
        textView.redraw()
    }

    @JvmStatic
    fun CustomBgButton.updateStyle(style: Int = BTN_STYLE_DEFAULT_HIGH_LIGHT) {
        when (style) {
            MomentButtonHelper.BTN_STYLE_1 -> {
                update(
                        MApplication.getAppColor(R.color.red_f0142d),
                        MApplication.getAppColor(R.color.white),
                        DesityUtil.dip2px(0.8f),
                        Color.parseColor("#F23F44"),
                        0,
                        0
                )
            }
            MomentButtonHelper.BTN_STYLE_2 -> {
                update(
                        MApplication.getAppColor(R.color.grey_555555),
                        MApplication.getAppColor(R.color.white),
                        DesityUtil.dip2px(0.8f),
                        MApplication.getAppColor(R.color.gray_dddddd),
                        0,
                        0
                )
            }
            MomentButtonHelper.BTN_STYLE_3 -> {
                // This minimum width is set only here, so a button first given style 3 keeps it
                // after a later change to another style.
                setMinWidth(DesityUtil.dip2px(150f))
                update(
                        MApplication.getAppColor(R.color.red_f0142d),
                        MApplication.getAppColor(R.color.transparent),
                        DesityUtil.dip2px(0.8f),
                        Color.parseColor("#F23F44"),
                        0,
                        0
                )
            }
            else -> {//还原为默认
                update(
                        MApplication.getAppColor(R.color.white),
                        null,
                        0,
                        null,
                        MApplication.getAppColor(R.color.moment_btn_start_color),
                        MApplication.getAppColor(R.color.moment_btn_end_color)
                )
            }
        }
    }

    @JvmName("updateStyleOf")
    fun updateStyle(button: CustomBgButton, style: Int) = button.updateStyle(style)

    @JvmName("momentBtnDescOf")
    fun momentBtnDesc(info: DynamicInfo, sequence: CharSequence? = "") = info.momentBtnDesc(sequence)

    @JvmName("syncDescOf")
    fun syncDesc(info: OnlineProductInfo, sequence: CharSequence? = "") = info.syncDesc(sequence)

    /** Colours [view] (strokeWidth in px); null arguments leave that property unchanged. */
    @JvmName("updateView")
    fun update(
        view: TextView, textColor: Int? = null, bgColor: Int? = null, strokeWidth: Int? = null,
        strokeColor: Int? = null, bgStartColor: Int? = null, bgEndColor: Int? = null
    ) {
        // CustomBgButton takes the width in px. For other views the px width is divided by display
        // density; for example 3px at density 2.0 becomes 1.5.
        if (view is CustomBgButton) view.update(textColor, bgColor, strokeWidth, strokeColor, bgStartColor, bgEndColor)
        else DrawableHelper.updateTextView(view, textColor, bgColor, strokeColor,
            strokeWidth?.let { it / view.resources.displayMetrics.density })
    }

    /**
     * Each null argument leaves that property unchanged, and redraw runs once at the end.
     */
    fun CustomBgButton.update(mTextColor: Int? = null, mBgColor: Int? = null, mBorderWith: Int? = null, mBorderColor: Int? = null, mStartColor: Int? = null, mEndColor: Int? = null) {
        mTextColor?.let {
            setTextColor(it)
        }
        mBgColor?.let {
            // Setting a flat fill first clears the gradient. A start or end colour passed in the
            // same call is applied afterwards and sets those gradient colours again.
            setStartColor(0)
            setEndColor(0)
            setNormalColor(it)
        }
        mBorderWith?.let {
            setBorderWidth(it)
        }
        mBorderColor?.let {
            setBorderColor(it)
        }
        mStartColor?.let {
            setStartColor(it)
        }
        mEndColor?.let {
            setEndColor(it)
        }
        redraw()
    }

    /**
     * Builds a throwaway AllMomentInfo with informationType 1 so it can use updateSyncBtn.
     * isDetailBtn = true makes the moment branch use detailTransferButtonName.
     */
    fun CustomBgButton.updateMomentBtnDesc(dynamicInfo: DynamicInfo, itemStyle: Int? = MomentButtonHelper.BTN_STYLE_2) {
        val allMomentInfo = AllMomentInfo()
        allMomentInfo.informationType = 1
        allMomentInfo.dynamicInfo = dynamicInfo
        updateSyncBtn(this, allMomentInfo, itemStyle, isDetailBtn = true)
    }

    /**
     * Same as above with informationType 2 and the product, but isDetailBtn keeps its false
     * default.
     */
    fun CustomBgButton.updateProductBtnDesc(productInfo: OnlineProductInfo, itemStyle: Int? = MomentButtonHelper.BTN_STYLE_2) {
        val allMomentInfo = AllMomentInfo()
        allMomentInfo.informationType = 2
        allMomentInfo.productInfo = productInfo
        updateSyncBtn(this, allMomentInfo, itemStyle)
    }

    @JvmName("updateStaffTaskShareBtnOf")
    fun updateStaffTaskShareBtn(btn: CustomBgButton, task: Task?) = btn.updateStaffTaskShareBtn(task)

    fun CustomBgButton.updateStaffTaskShareBtn(task: Task?) {
        task?.run {
            if (isClose) {//已关闭

            } else {

                when (rewardType) {
                    CreateTaskIFace.RewardType.CASH.type -> {
                    }
                    CreateTaskIFace.RewardType.INTEGRAL.type -> {
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
