/*
 * Binds each boost campaign to a row. It fills in the name, duration, remaining stock, retail and
 * boost prices, the four participation counts and a thumbnail, then shows or hides parts of the
 * row based on status. The close, edit and share buttons are registered as child-click targets, so
 * their taps reach the listener that the activity sets on this adapter. A null item leaves the row
 * as it is.
 */
package com.briralia.fdtx.boost

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.fdtx.bean.BoostActivitiesEntity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.StringUtil
import com.briralia.sswb.R

class BoostActivitiesAdapter(
    data: List<BoostActivitiesEntity> = ArrayList()
) : BaseQuickAdapter<BoostActivitiesEntity, BaseViewHolder>(R.layout.item_boost_activities, data) {
    override fun convert(helper: BaseViewHolder, item: BoostActivitiesEntity?) {
        item?.also {
            helper.setText(R.id.iba_tv_title, it.name)
            helper.setText(R.id.iba_tv_time, "助力时间: ${StringUtil.getPriceRMB(it.helpTime)}天")
            helper.setText(R.id.iba_tv_stock, "剩余库存: ${it.helpRemainderStock}")
            helper.setText(
                R.id.iba_tv_retail_price,
                "${AccountHelper.getGlobleDisplayInfo().retailPriceName} ¥${
                    it.retailPrice.formatPrice()
                }"
            )
            // Builds the boost price from two red spans: the label at 12f and the formatted amount
            // at 16f.
            helper.setText(
                R.id.iba_tv_boost_price,
                TextSpanHelper.newInstance().append(
                    TextSpanHelper.createSpanText("助力价 ¥", 12f, MApplication.getAppColor(R.color.red_f0142d))
                ).append(
                    TextSpanHelper.createSpanText(
                        "${it.helpPrice.formatPrice()}",
                        16f,
                        MApplication.getAppColor(R.color.red_f0142d)
                    )
                ).build()
            )
            helper.setText(
                R.id.iba_tv_help_people, "需助力人数 ${it.helpPeople}"
            )
            // Shows all four counters on one line. The activity's close handler uses
            // participateHelpPeopleNumber to decide whether to ask for confirmation.
            helper.setText(
                R.id.iba_tv_quantity,
                "发起助力: ${it.initiateHelpPeopleNumber} | 助力成功: ${it.successHelpPeopleNumber} | 成功购买: ${it.successBuyPeopleNumber} | 参与助力: ${it.participateHelpPeopleNumber}"
            )

            ImageProxy.loadOssTumbnail(it.mainImages, helper.getView<ImageView>(R.id.iba_iv_image), 85)
            // Without this registration, taps on these buttons would never reach onItemChildClick
            // in the activity.
            helper.addOnClickListener(
                R.id.iba_btn_close,
                R.id.iba_btn_edit,
                R.id.iba_btn_share
            )
            // setGone shows the view when the flag is true and removes it when false. So a true
            // status shows the top area, divider, close and share buttons and hides the closed
            // label, and a false status does the reverse.
            helper.setGone(R.id.iba_fl_top, it.status.isTrue())
            helper.setGone(R.id.iba_line, it.status.isTrue())
            helper.setGone(R.id.iba_btn_close, it.status.isTrue())
            helper.setGone(R.id.iba_btn_share, it.status.isTrue())
            helper.setGone(R.id.iba_tv_close, !it.status.isTrue())
        }
    }
}
