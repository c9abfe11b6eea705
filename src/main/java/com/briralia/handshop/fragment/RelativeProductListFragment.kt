/*
 * Reuses the product search list but replaces the item tap. The tapped product and the "type"
 * argument go back to the calling activity with RESULT_OK, and the activity finishes.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.utils.ViewUtils

/** Picks one product to link or copy; it goes back as "data". */
class RelativeProductListFragment : SearchGoodsFragment() {

    override fun initView() {
        super.initView()
        // The bottom bar is hidden because a single tap completes the pick.
        ViewUtils.setGone(content.findViewById(com.briralia.handshop.R.id.layoutBottom))
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as? OnlineProductInfo ?: return@setOnItemClickListener
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("data", item).putExtra("type", requireArguments().getInt("type")))
            requireActivity().finish()
        }
    }

    companion object {
        /**
         * Sets the "type" argument that the tap handler reads with requireArguments, which throws
         * when no arguments were set.
         */
        @JvmStatic
        fun newInstant(type: Int) = RelativeProductListFragment().apply { arguments = Bundle().apply { putInt("type", type) } }
    }
}
