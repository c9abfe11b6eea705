/*
 * Binds one red-packet claim record to a list row, filling the avatar, nickname, phone, claim time
 * and amount views of the item layout from the model's fields.
 */
package com.briralia.handshop.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.briralia.handshop.R
import com.briralia.handshop.modle.LiveRedBagReceiveModel
import com.briralia.handshop.utils.glideLoadOss
import android.widget.TextView

class LiveRedBagReceiveAdapter : BaseQuickAdapter<LiveRedBagReceiveModel, BaseViewHolder>(R.layout.item_live_red_bag_receive) {
    override fun convert(helper: BaseViewHolder, item: LiveRedBagReceiveModel) {
        helper.itemView.apply {
            findViewById<QMUIRadiusImageView>(R.id.imgHead).glideLoadOss(item.avatarUrl, 25)
            findViewById<TextView>(R.id.tvName).text = item.nickName
            findViewById<TextView>(R.id.tvPhone).text = item.phone
            findViewById<TextView>(R.id.tvTime).text = item.receiveTime
            // The amount is not formatted here: its own string form comes first, followed by the
            // yuan character.
            findViewById<TextView>(R.id.tvMoney).text = "${item.amount}元"

        }
    }
}
