/*
 * Shows a two-tab pager of recent activities, with a back button in its header. onViewCreated
 * first wires ibBack to close(). It then hands the ViewPager, the tab strip and the child fragment
 * manager to DiyTabHelper, together with the tab list and a factory lambda that builds the
 * fragment for each page.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.View
import com.briralia.fdtx.base.BaseVM
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FragmentRecentlyActivityTabBinding
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.modle.DiyTabItem

class RecentlyActivityTabFragment : BaseVMDBFragment<BaseVM, FragmentRecentlyActivityTabBinding>() {
    override fun layoutId(): Int {

        return R.layout.fragment_recently_activity_tab
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            ibBack.setOnClickListener {
                close()
            }
        }
        // childFragmentManager is passed so that the page fragments belong to this fragment rather
        // than to the host activity.
        DiyTabHelper(
            binding.viewPager,
            binding.slidingTabLayout,
            childFragmentManager
        ).apply {
            updateTab(
                arrayListOf(
                    DiyTabItem(WebFragment::class.java, title = "品宣活动"),
                    DiyTabItem(PromoteActivityListFragment::class.java, title = "H5集客活动")
                ),
                {
                    // The factory chooses by each item's cls. The WebFragment tab loads the
                    // recent-activity URL, and every other item, including the
                    // PromoteActivityListFragment entry, gets a new PromotePlanActivitysFragment.
                    if (it.cls == WebFragment::class.java) {
                        return@updateTab WebFragment.newInstance(WebUrlHelper.getRecentActivityUrl(), "", false, false)
                    } else return@updateTab PromotePlanActivitysFragment()
                }
            )
        }
    }
}
