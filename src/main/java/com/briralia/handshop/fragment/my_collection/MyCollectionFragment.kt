/*
 * Builds a two-tab collection screen from a goods list and a StaffPromoteMomentFragment page
 * flagged with IS_COLLECTION, wired to the view pager and sliding tab strip through DiyTabHelper.
 * The title bar's search button goes to whichever tab is current, so each page decides how its own
 * search starts.
 */
package com.briralia.handshop.fragment.my_collection

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.briralia.fdtx.base.BaseDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FragmentMyCollectionBinding
import com.briralia.handshop.fragment.DiyTab
import com.briralia.handshop.fragment.StaffPromoteMomentFragment
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.modle.DiyTabItem

class MyCollectionFragment : BaseDBFragment<FragmentMyCollectionBinding>() {
    override fun layoutId() = R.layout.fragment_my_collection

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = arrayListOf(
            DiyTabItem(MyCollectionGoodsFragment::class.java, title = "商品"),
            DiyTabItem(
                StaffPromoteMomentFragment::class.java,
                bundleOf(Pair("IS_COLLECTION", true)),
                title = "素材"
            ),
        )
        val diyTabHelper = DiyTabHelper(
            binding.viewPagerCollection,
            binding.slidingTabLayout,
            childFragmentManager
        )
        diyTabHelper.updateTab(tabs, { })
        // The search tap finds the current primary page through the helper's adapter, and if that
        // adapter is null or the page is not a DiyTab, the tap does nothing.
        binding.titleBar.setAppBarElevationEnable(false)
            .setIbOperation(R.drawable.ic_address_book_search) {
                (diyTabHelper.adapter?.getmCurrentPrimaryItem() as? DiyTab)?.startSearch()
            }
    }

}
