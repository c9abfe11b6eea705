/*
 * Adapts string items to the item_short_video_set_reward layout. It starts with no data, and
 * convert binds nothing, so each row shows the layout exactly as inflated.
 */
package com.briralia.handshop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R

class ShortVideoSetRewardAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_short_video_set_reward,null) {
    override fun convert(helper: BaseViewHolder, item: String) {

    }
}
