/*
 * Shows all moments as a tab whose pages and search page are plain OrgNewMomentsFragment lists.
 * They get only reqData in their arguments, with no item style or nav data. reqData throws if it
 * is read before mReqData is set, and viewPager throws if it is read while no view exists.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.briralia.handshop.R
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.view.home.OrgClassificationView

/**
 * 全部动态
 */
class OrgDefaultMomentFragment : OrgClassificationView.ContentFragment(), DiyTab {


    override fun layoutId(): Int = R.layout.tab_org_home_moment


    override fun createChildFragment(reqData: AllMomentReqData?): MomentListFragment {
        return OrgNewMomentsFragment::class.java.newInstance {
            it.putSerializable("reqData", reqData)
        }
    }

    override val reqData: AllMomentReqData get() = mReqData!!

    override val viewPager: ViewPager get() = view!!.findViewById(R.id.viewPager)

    override fun startSearch() {
        MSearchFragment.start(requireContext(), OrgNewMomentsFragment::class.java, Bundle().apply {
            putSerializable("reqData", reqData)
        })
    }

    override fun onCall(action: Int) {

    }
}
