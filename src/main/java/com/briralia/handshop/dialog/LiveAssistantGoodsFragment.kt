/*
 * Shows the goods list with the parent fragment's behaviour and changes only its layout and item
 * look. It adds 15dp margins on both sides of the list, replaces the list's spacing decoration and
 * gives each item a white rounded background. newInstance is how the fragment is created. It puts
 * liveId and type into the arguments bundle and sets liveHelper directly on the fragment.
 */
package com.briralia.handshop.dialog

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.R
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.view.SpaceItemDecoration

class LiveAssistantGoodsFragment : LiveAddGoodsFragment() {

    override fun initView() {
        super.initView()
        recycleView.apply {
            (layoutParams as SmartRefreshLayout.LayoutParams).apply {
                val margin = DesityUtil.dip2px(15f)
                marginStart = margin
                marginEnd = margin
            }
            // Drops the decoration at index 0 before adding the new spacing; RecyclerView throws
            // IndexOutOfBoundsException if the list has no decoration.
            removeItemDecorationAt(0)
            addItemDecoration(
                SpaceItemDecoration(
                    0,
                    0, DesityUtil.dip2px(10f), DesityUtil.dip2px(10f)
                )
            )
        }
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // Builds the adapter only on the first call and stores it in mAdapter, so later calls
        // return that same instance.
        return if (mAdapter == null) {
            mAdapter = object : MAdapter() {
                override fun convert(helper: BaseViewHolder, item: OnlineProductInfo?) {
                    super.convert(helper, item)
                    // Runs after super.convert, so this background replaces any background the
                    // base binding set on the item.
                    helper.itemView.setBackgroundResource(R.drawable.selector_white_radius10)
                }
            }
            mAdapter
        } else mAdapter

    }

    companion object {
        /**
         * liveHelper and type may be null. liveId and type go through the Bundle under the keys
         * "liveId" and "type", while the helper is set as a plain property.
         */
        fun newInstance(liveHelper: LiveHelper?, liveId: Long, type: LiveHelper.Type?): LiveAssistantGoodsFragment {
            val fragment = LiveAssistantGoodsFragment()
            val arguments = Bundle().apply {
                putLong("liveId", liveId)
                putSerializable("type", type)
            }
            fragment.arguments = arguments
            fragment.liveHelper = liveHelper
            return fragment
        }
    }

}
