/*
 * Extension functions that turn moment, product and organisation records into display decisions
 * and styled text for list items. Most checks compare one model field with a fixed code through
 * DataUtil. The text builders combine TextSpanHelper or QMUISpanHelper spans with app colours.
 * Several results come from account state read through AccountHelper at call time: the user's
 * orgId, the user's own VIP flag and the global display settings. So the same record can give
 * different answers for different logged-in accounts. Some helpers build on others:
 * getDisplayTitle uses havePermission, getImgRatio uses getImgSize, and getDesc uses
 * buyingPriceDesc and noProfitDesc.
 */
package com.briralia.handshop.ext

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.util.QMUISpanHelper
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.descStyleSync
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.Dynamic
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.reFormat
import com.briralia.handshop.modle.reFormatRmbPrice
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.visible
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.CustomBgLinearLayout
import com.briralia.handshop.view.RadiusImageView

//OrgInfo 扩展方法
fun OrgInfo.isSelf(): Boolean {
    return orgId.isSelf()
}

/**
 * Compares this id with the logged-in user's orgId; OrgInfo.isSelf delegates here.
 */
fun Long.isSelf() = DataUtil.equals(this, AccountHelper.getUser().orgId)
/**
 * 是否公共资料
 */
fun DynamicInfo.isPublic(): Boolean {
    return DataUtil.isYes(enableMaterialLib)
}

/**
 * 关注了门店
 */
fun DynamicInfo.isFollowShop(): Boolean {
    return DataUtil.equals(followStatus, 2)
}

fun DynamicInfo.isFollowStatus(): Boolean {
    // Accepts followStatus 1 or 2, while isFollowShop accepts only 2.
    return DataUtil.equals(followStatus, 2) || DataUtil.equals(followStatus, 1)
}

fun DynamicInfo.getMomentTime(): CharSequence {
    return TimeUtil.getMomentTime(updateTime)
}

fun DynamicInfo.havePermission(): Boolean {
    // The viewer's own content and followed shops always pass. Only an article or video with
    // enableVipCan set also needs the viewer's VIP to be open. Every other case returns true.
    if (isSelf || isFollowShop()) {
        return true
    }

    if ((isArticle || isVideo) && DataUtil.isYes(enableVipCan)) {
        return AccountHelper.getOwnInfo().isOpenVip
    }

    return true
}

fun DynamicInfo.isVipEnable(): Boolean {
    return DataUtil.isYes(enableVipCan)
}


fun DynamicInfo.isCheckVip(): Boolean {
    return false
}

fun DynamicInfo.getDisplayTitle(iconPadding: Float = 2.5f): CharSequence {
    // A VIP icon is drawn at the side of the title only when the viewer lacks permission and the
    // title is non-empty. The padding is converted from dip to pixels. Otherwise the plain title
    // is returned, with null becoming an empty string.
    if (!havePermission() && !contentOfType.isNullOrEmpty()) {
        return QMUISpanHelper.generateSideIconText(
            true, DesityUtil.dip2px(iconPadding), contentOfType,
            TextSpanHelper.getDrawable(R.drawable.ic_vip_label1)
        )
    }
    return contentOfType ?: ""
}


fun DynamicInfo.getFileTitle(): CharSequence {
    // Only file moments with a non-null fileFormatType get an icon: 1 word, 2 ppt, 3 excel, 4 pdf.
    // Any other code falls back to the word icon.
    return if (isFile && fileFormatType != null) {
        QMUISpanHelper.generateSideIconText(
            true, DesityUtil.dip2px(2.5f), contentOfType,
            TextSpanHelper.getDrawable(
                when (fileFormatType) {
                    1 -> R.mipmap.ic_file_type_word
                    2 -> R.mipmap.ic_file_type_ppt
                    3 -> R.mipmap.ic_file_type_excel
                    4 -> R.mipmap.ic_file_type_pdf
                    else -> R.mipmap.ic_file_type_word
                }
            )
        )
    } else contentOfType ?: ""
}

fun Dynamic?.getFileDefaultImg(): Int {
    // A null receiver is accepted here. Null, non-file moments and unknown format codes all get
    // ic_default_color.
    if (this == null || !isFile) {
        return R.drawable.ic_default_color
    }
    return when (fileFormatType) {
        1 -> R.mipmap.img_default_word

        2 -> R.mipmap.img_default_ppt

        3 -> R.mipmap.img_default_excel

        4 -> R.mipmap.img_default_pdf

        else -> R.drawable.ic_default_color
    }
}

fun Dynamic.supportFastCreateTask() = isImage || isVideo || isArticle

/**
 * momentType 5 gives 图文动态 and 8 gives 文章; any other value, including unrelated types, is labelled
 * 短视频.
 */
fun Dynamic.typeDesc() = when (momentType) {
    5 -> "图文动态"
    8 -> "文章"
    else -> "短视频"
}

fun DynamicInfo.getVisitDesc(): CharSequence {
    // For videos the public and private play counts are summed, so 3 and 4 give "7次播放 >". Other
    // types show viewNum.
    return if (isVideo) {
        "${publicPlayCount + privatePlayCount}次播放 >"
    } else {
        "${viewNum}次浏览"
    }
}


/**
 * 当没有传宽高的时候，默认需要通过图片地址去获取对应的宽高
 */
fun DynamicInfo.getImgSize(mainImageWidth: Int = 0, mainImageHeight: Int = 0): IntArray {
    return try {
        // If either dimension is zero, both are read from mainImageUrl through StringUtil. A
        // failed cast or any other exception is caught and yields {0, 0}.
        if (mainImageHeight == 0 || mainImageWidth == 0) {
            StringUtil.getImageSizes(mainImageUrl) as IntArray
        } else {
            intArrayOf(mainImageWidth, mainImageHeight)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        intArrayOf(0, 0)
    }
}

fun DynamicInfo.getImgRatio(imgSizes: IntArray? = null): String {
    val sizes = imgSizes ?: getImgSize()
    // Landscape (width greater than height) gives "356:270"; otherwise "354:470". For example,
    // 800x600 is landscape, while the {0, 0} fallback counts as not landscape and gets "354:470".
    return (sizes[0] > sizes[1]).judge("356:270", "354:470")
}

fun DynamicInfo.isLiveNow() = LiveShopInfo.isLiveNow(currentLiveStatus)

/**
 * True only when the value equals 6, the same code that AllMomentReqData.isWhiteGroupList checks
 * on relationType.
 */
fun Int?.isWhiteGroupList() = DataUtil.equals(this, 6)

//公共资料相关
fun AllMomentReqData.isCaseLib() = DataUtil.equals(materialTypeId, 6L)

fun AllMomentReqData.isWhiteGroupList() = DataUtil.equals(relationType, 6)

/**
 * The materialTypeId codes checked by these functions are 6, 2, 3, 4, -2, 5 and -1, each matched
 * against a Long.
 */
fun AllMomentReqData.isProductMaterial() = DataUtil.equals(materialTypeId, 2L)

fun AllMomentReqData.isVideoMaterial() = DataUtil.equals(materialTypeId, 3L)

fun AllMomentReqData.isImageMaterial() = DataUtil.equals(materialTypeId, 4L)

fun AllMomentReqData.isCourseMaterial() = DataUtil.equals(materialTypeId, -2L)

fun AllMomentReqData.isArticleMaterial() = DataUtil.equals(materialTypeId, 5L)

fun AllMomentReqData.isFileMaterial() = DataUtil.equals(materialTypeId, -1L)

fun BaseViewHolder.setOrgInfo(iconUrl: String?, isLiveNow: Boolean = false) {
    itemView.apply {
        // The avatar is loaded at width 40, and the live label is shown or hidden according to
        // isLiveNow.
        findViewById<RadiusImageView>(R.id.ivHeadIcon).loadImage(iconUrl, w = 40)
        findViewById<CustomBgButton>(R.id.liveLabel).visible(isLiveNow)

        // The gradient colours read the label's visibility after the call above has set it, so the
        // two steps must stay in this order. A visible label gets the moment button start and end
        // colours; otherwise both colours are transparent.
        findViewById<CustomBgLinearLayout>(R.id.liveIconLayout).setStartEndColor(
            MApplication.getAppColor(
                if (findViewById<CustomBgButton>(R.id.liveLabel).visibility == View.VISIBLE)
                    R.color.moment_btn_start_color
                else R.color.transparent),
            MApplication.getAppColor(
                if (findViewById<CustomBgButton>(R.id.liveLabel).visibility == View.VISIBLE)
                    R.color.moment_btn_end_color
                else R.color.transparent))
    }
}


//零裂变授权相关

fun AllMomentInfo.isPublic(): Boolean {
    // Products read productInfo.productStatus and all other records read
    // dynamicInfo.materialStatus. Across these four functions the codes are 4 for isPublic, 2 for
    // isCheckSuccess, 3 for isCheckFail and 1 for isChecking.
    return DataUtil.equals((if (isProduct) productInfo?.productStatus else dynamicInfo?.materialStatus),
        4)
}

fun AllMomentInfo.isCheckSuccess(): Boolean {
    return DataUtil.equals((if (isProduct) productInfo?.productStatus else dynamicInfo?.materialStatus),
        2)
}

fun AllMomentInfo.isCheckFail(): Boolean {
    return DataUtil.equals((if (isProduct) productInfo?.productStatus else dynamicInfo?.materialStatus),
        3)
}

fun AllMomentInfo.isChecking(): Boolean {
    return DataUtil.equals((if (isProduct) productInfo?.productStatus else dynamicInfo?.materialStatus),
        1)
}

fun OnlineProductInfo.isLiveNow(): Boolean = LiveShopInfo.isLiveNow(currentLiveStatus)

/**
 * Uses liveStatus equal to 2, unlike isLiveNow above, which passes currentLiveStatus to
 * LiveShopInfo.
 */
fun OnlineProductInfo.productIsLiveNow() = liveStatus == 2

/**
 * JvmName gives Java callers a distinct static name for this wrapper.
 */
@JvmName("productIsLiveNowOf")
fun productIsLiveNow(productInfo: OnlineProductInfo) = productInfo.productIsLiveNow()

fun OnlineProductInfo.isNewRelease(): Boolean {
    // True when publishTime is at or after the time TimeUtil.getTime derives from the server time
    // with offsets 0, 0 and -7.
    return publishTime >= TimeUtil.getTime(
        Config.serverTime(), 0, 0, -7
    )
}

fun OnlineProductInfo.buyingPriceDesc(isS2BModel: Boolean): CharSequence {
    val buyingPriceStr = getBuyingPrice(false)
    // A non-empty buying price string is returned unchanged. When it is empty, own products and
    // S2B mode show 未设置 and everyone else sees 询价.
    return if (!TextUtils.isEmpty(buyingPriceStr)) buyingPriceStr
    else TextSpanHelper.newInstance().append(if (isSelf || isS2BModel) "未设置" else "询价")
        .build()
}

fun OnlineProductInfo.buyingPriceDesc(): CharSequence {
    return buyingPriceDesc(false)
}


fun OnlineProductInfo.buyingPriceShortDesc(): CharSequence {
    return if (haveBuyingPrice()) {
        // When maxPrice and minPrice differ, minPrice is shown with a 起 suffix; when they are
        // equal, buyingPriceStr is shown. Both are reformatted at sizes 12 and 15. Without a
        // buying price, the owner sees 未设置 and others see 询价.
        val haveMorePrice = !DataUtil.equals(maxPrice, minPrice)
        val price: String = if (!haveMorePrice) {
            buyingPriceStr.toString()
        } else {
            StringUtil.getRMBPrice(minPrice)
        }
        val result: CharSequence = price.reFormatRmbPrice(12, 15,
            MApplication.getAppColor(R.color.black_222222))
        if (haveMorePrice) {
            TextSpanHelper.newInstance()
                .append(result)
                .append(TextSpanHelper.createSpanText("起", 12f,
                    MApplication.getAppColor(R.color.black_222222)))
                .build()
        } else {
            result
        }
    } else if (isSelf) "未设置" else "询价"
}


fun OnlineProductInfo.isSyncProduct(): Boolean {
    // Requires a product owned by the current organisation whose originalProductId is non-zero.
    return !DataUtil.isZero(originalProductId) && isSelf
}


fun OnlineProductInfo.haveRelativeMoment(): Boolean {
    return DataUtil.getListSize(relativeMoments) > 0
}

fun OnlineProductInfo.noProfitDesc(textSize: Int? = 12, priceTextSize: Int? = 15): CharSequence {
    // Both sizes are force-unwrapped, so callers must pass non-null values even though the
    // parameters are nullable. The result is a red "¥???" shown when there is no profit.
    return TextSpanHelper.newInstance()
        .append(TextSpanHelper.createSpanText("¥", textSize!!.toFloat(),
            MApplication.getAppColor(R.color.red_f0142d)))
        .append(TextSpanHelper.createSpanText("???", priceTextSize!!.toFloat(),
            MApplication.getAppColor(R.color.red_f0142d)))
        .build()
}


fun OnlineProductInfo.getDesc(textSize: Int? = 12, priceTextSize: Int? = 15, isS2BModel: Boolean = false): CharSequence {
    val globleDisplayInfo = AccountHelper.getGlobleDisplayInfo()
    return TextSpanHelper.newInstance()
        .apply {
            // There are three layouts. S2B mode shows only the buying price. Synced description
            // style shows the suggested retail price on a second line. The default layout shows a
            // profit line to non-owners and then the purchase price.
            if (isS2BModel) {
                // S2B 模式下仅展示进货价
                if (TextUtils.isEmpty(getBuyingPrice(false)) && (isSelf || isS2BModel)) {
                    append("价格")
                }
                append(TextSpanHelper.createSpanText(buyingPriceDesc(isS2BModel), textSize!!.toFloat(),
                    MApplication.getAppColor(R.color.gray_888888)))
            } else {
                if (globleDisplayInfo.descStyleSync()) {
                    append("建议${AccountHelper.retailPriceName()}")
                    append("\n")
                    append(retailPrice.toString().reFormatRmbPrice(textSize, priceTextSize,
                        MApplication.getAppColor(R.color.black_222222)))
                } else {
                    if (!isSelf) {
                        append(TextSpanHelper.createSpanText("利润 ", textSize!!.toFloat(),
                            MApplication.getAppColor(R.color.red_f0142d)))
                        append(
                            if (haveProfit()) {
                                profitStr.reFormat(
                                    textSize,
                                    priceTextSize,
                                    MApplication.getAppColor(R.color.red_f0142d)
                                )
                            } else {
                                noProfitDesc(textSize, priceTextSize)
                            }
                        )
                        append("\n")
                    }

                    append("${AccountHelper.purchasePriceName()} ")
                    append(TextSpanHelper.createSpanText(buyingPriceDesc(), textSize!!.toFloat(),
                        MApplication.getAppColor(R.color.gray_888888)))

                    if (isSelf) {
                        // For own products, two spaces sized at priceTextSize and a line break are
                        // appended after the purchase price.
                        append("  ", TextSpanHelper.createTextSizeSpan(priceTextSize!!))
                        append("\n")
                    }
                }
            }
        }
        .build()
}

fun OnlineProductInfo.haveRetailPrice(): Boolean {
    // Requires a non-null goodsSupply whose retailPrice is non-zero.
    return goodsSupply != null && !DataUtil.isZero(goodsSupply.retailPrice)
}

fun OnlineProductInfo.enableSeckill() = activityIsAvailable(seckillActivityInfo)

fun OnlineProductInfo.isShortInventory(): Boolean {
    // Any non-empty goodsMessage marks the product as short of inventory.
    return !TextUtils.isEmpty(goodsMessage)
}

fun OnlineProductInfo.helpTargetDesc(): CharSequence {
    return "邀请${helpPeople}人即可助力成功"
}


fun CustomBgButton.setReleaseTag() {
    // Stores 1000 under the showReleaseTip tag key on this button.
    setTag(R.id.showReleaseTip, 1000)
}

fun castToAllMomentList(items: List<DynamicInfo>?): List<AllMomentInfo> {
    val list: MutableList<AllMomentInfo> = ArrayList()
    if (items != null) {
        for (item in items) {
            val info = AllMomentInfo()
            // 3D items become informationType 9 and all others become 1. A null input list gives
            // an empty list.
            info.setInformationType(if (item.is3D) 9 else 1)
            info.setDynamicInfo(item)
            list.add(info)
        }
    }
    return list
}

fun DynamicInfo.updateVideoInfo(videoLayout: View) {
    with(videoLayout) {
        findViewById<LinearLayout>(R.id.layoutVideoStatus).visible(isVideo)
        // A non-zero duration shows the duration text on the rounded background. A zero duration
        // shows the video tag drawable and hides the text, though the text is still set.
        val isShowDuration = !DataUtil.isZero(duration)
        setBackgroundResource(
            if (isShowDuration) R.drawable.shape_rectangle_9_33000000
            else R.drawable.ic_video_tag
        )
        findViewById<TextView>(R.id.tvDuration).visible(isShowDuration)
        findViewById<TextView>(R.id.tvDuration).text = TimeUtil.getVideoTime(duration)
    }
}


fun DynamicInfo.isShowBtnShare(isStaff: Boolean = false): Boolean {
    // Videos show the share button unless the viewer is staff; other types show it unless they are
    // files.
    return if (isVideo) !isStaff else !isFile
}

// 分销相关
fun OnlineProductInfo.showDistribution(): Boolean {
    // A null transferShopNum hides distribution. Otherwise, the global showProductDistributionData
    // flag must be non-null and true.
    if (transferShopNum == null) {
        return false
    }
    val showProductDistributionData = AccountHelper.getGlobleDisplayInfo().showProductDistributionData
    return showProductDistributionData != null && showProductDistributionData.isTrue()
}

fun OnlineProductInfo.getDistributionDesc(): CharSequence {
    // A null count is shown as "0人分销".
    return "${transferShopNum ?: "0"}人分销"
}
