/*
 * Binds each short-video moment row: it loads the cover and avatar, fills in the title, date and
 * play counts, and routes the row's buttons to the adapter's child-click listener. It shows the
 * more-menu button only for the user's own organisation's moments. The add-product button shows
 * either the first related product or an add prompt.
 */
package com.briralia.youshi.fragment

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.judge
import com.briralia.handshop.view.CustomBgButton
import com.briralia.sswb.R
import com.briralia.youshi.modle.YSAllMomentInfo

class PlayerAdapter : BaseQuickAdapter<YSAllMomentInfo, BaseViewHolder>(R.layout.item_youshi_video_shop_player, null) {

    override fun convert(helper: BaseViewHolder, item: YSAllMomentInfo?) {
        item?.dynamicInfo?.run {
            // The more button's visibility comes from comparing the moment's orgId with the
            // logged-in user's orgId, so other organisations' videos get no edit or delete menu.
            helper.itemView.findViewById<ImageButton>(com.briralia.handshop.R.id.ibMore)
                .visibility = (orgId == AccountHelper.getUser().orgId).getVisible()

            ImageProxy.with(helper.itemView.context)
                .prepareLoad(ImageProxy.makeHttpUrl(mainImageUrl), 0)
                .into(helper.setGone(R.id.imgPreview, true).getView<View>(R.id.imgPreview) as ImageView)

            ImageProxy.loadOssTumbnail(avatarImg, helper.getView<ImageView>(R.id.imgHead), 50)
            helper
                .setText(R.id.tvVideoTitle, contentOfType)
                .setText(R.id.tvVideoDate, createTime.formatDateTime("MM月dd日"))
                .setText(R.id.tvPlayCount, "私域播放${privatePlayCount} | 全网播放${publicPlayCount}")
                .addOnClickListener(
                    R.id.btnAddGood,
                    R.id.layoutMarketingActivity,   //营销活动
                    R.id.layoutDataAnalysis,        //数据分析
                    R.id.layoutNetworkWidePromotion,             //全网推广
                    R.id.btnShare,       //分享
                    R.id.ibMore,
                    R.id.txVideo
                )
        }
        val btnAddGood = helper.getView<CustomBgButton>(R.id.btnAddGood)
        (item?.dynamicInfo?.haveRelativeProduct())?.run {
            judge({
                btnAddGood.text = item?.dynamicInfo?.relateProducts?.safeGet(0)?.productName ?: ""
                ViewUtils.setTextDrawableLeft(mContext, btnAddGood, R.drawable.ic_car_orange)
            }, {
                btnAddGood.setText("添加关联商品")
                ViewUtils.setTextDrawableLeft(mContext, btnAddGood, R.drawable.ic_relation_good)
            })?.invoke()
        }
    }

}
