/*
 * Binds each Config to one of two row layouts chosen by view type. A type-1 row is itself a
 * ShortVideoRedPacketSetView, which receives this adapter, its row position and the config. Any
 * other type hands the position and config to the CashRedPacketView found inside the row.
 */
package com.briralia.handshop.fragment

import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseMultiItemAdapter
import com.briralia.handshop.modle.Config
import com.briralia.handshop.view.CashRedPacketView
import com.briralia.handshop.view.ShortVideoRedPacketSetView

class ShortVideoRewardConfigAdapter : BaseMultiItemAdapter<Config, BaseViewHolder>(null) {

    init {
        addItemType(1, R.layout.item_short_video_red_packet_set)
        addItemType(2, R.layout.item_short_video_fix_cash_red_packet)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: Config?
    ) {
        val position = helper.layoutPosition
        // A null item leaves the row unbound.
        item?.let {

            if (helper.itemViewType == 1) {
                (helper.itemView as ShortVideoRedPacketSetView).setUpRedPacket(
                    this,
                    helper.layoutPosition,
                    it
                )
                // Registering btnDel sends delete taps to the adapter's item-child click listener,
                // which the fragment handles.
                helper.addOnClickListener(com.briralia.sswb.R.id.btnDel)
            } else {
                helper.getView<CashRedPacketView>(R.id.cashRedPacket)
                    .setUpCashRedPacket(position, item)
            }
        }
    }
}
