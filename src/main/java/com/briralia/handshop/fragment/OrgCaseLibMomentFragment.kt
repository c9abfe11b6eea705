/*
 * Shows case-library moments as a tab whose pages are ContentListFragment, a refreshable
 * OrgNewMomentsFragment. createChildFragment passes reqData and, when present, the tab's nav data
 * to each page, and startSearch passes the same to MSearchFragment. Inside a SearchFragment a page
 * loads only for a search, not on resume.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.briralia.handshop.R
import com.briralia.handshop.ext.putDiyNavData
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.view.home.OrgClassificationView

class OrgCaseLibMomentFragment : OrgClassificationView.ContentFragment(), DiyTab {



    override fun initView() {


        super.initView()
    }

    override fun layoutId(): Int = R.layout.tab_org_home_moment


    override fun createChildFragment(reqData: AllMomentReqData?): MomentListFragment {
        return ContentListFragment::class.java.newInstance {
            it.putSerializable("reqData", reqData)
            // Nav data is added only when the tab has it.
            diyNavData?.let { navData ->
                it.putDiyNavData(navData)
            }
        }
    }

    override val reqData: AllMomentReqData get() = mReqData!!

    override val viewPager: ViewPager get() = view!!.findViewById(R.id.viewPager)

    override fun startSearch() {
        MSearchFragment.start(requireContext(), ContentListFragment::class.java, Bundle().apply {
            putSerializable("reqData", reqData)
            // Here diyNavData is passed even when null; putDiyNavData decides how a null is
            // handled.
            putDiyNavData(diyNavData)
        })
    }

    override fun onCall(action: Int) {

    }

    /**
     * The page is the OrgNewMomentsFragment list with pull-to-refresh turned on.
     */
    class ContentListFragment : OrgNewMomentsFragment() {
        override fun initView() {
            super.initView()


            // Only a SearchFragment parent sets isInit to true after the base setup; in any other
            // host it keeps its earlier value.
            if (parentFragment != null && parentFragment is SearchFragment) {
                isInit = true
            }

            refreshLayout.setEnableRefresh(true)
        }

        /** In a search page it loads only for a search: a resume's load of all would replace the results. */
        override fun loadDataOnResume() = parentFragment !is SearchFragment
    }
}
