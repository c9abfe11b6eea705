/*
 * Hosts two pages in a view pager, one for rooms that are live now and one for ended rooms. Each
 * page is its own list fragment. initView adjusts the tab strip before the base class sets it up.
 * Inside the main activity it also pushes the strip below the status bar. Selecting a page reloads
 * that page's list once the list has been initialised.
 */
package com.briralia.handshop.fragment

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SlidingTabLayout
import com.briralia.handshop.R
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.isMainActivity

class BossLiveTabFragment : BaseViewPagerFragment<IPresenter<Any?>>() {

    override fun getFragments(): List<Fragment> {
        return arrayListOf<Fragment>(
            BossLiveListFragment(),
            BossCloseLiveListFragment()
        )
    }

    override fun getTabNames(): ArrayList<String> {
        return arrayListOf("正在直播","已结束")
    }

    override fun initView() {
        // Set before super.initView() so the base setup lays out tabs with unequal spacing and
        // wrap-content width.
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setTabSpaceEqual(false)
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        super.initView()
        if (requireActivity().isMainActivity()) {
            //处理顶部距离
            val layoutParams: ViewGroup.LayoutParams =
                requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).getLayoutParams()
            // The status-bar margin applies only when the parent is a LinearLayout; any other
            // parent leaves the strip where it is.
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(requireContext())
            }
        }
    }

    override fun setActivityTitle(): String {
        return "老板的直播间"
    }

    /**
     * BaseLiveGroupFragment pages reload with refresh(), and other list pages reload page 1. A
     * page that is not yet initialised is skipped and loads through its own setup.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val currentFragment = this.currentFragment
        if (currentFragment is ListViewFragment<*, *>) {
            if (currentFragment.isInit) {
                if (currentFragment is BaseLiveGroupFragment) {
                    currentFragment.refresh()
                }else
                    currentFragment.loadData(1)
            }
        }
    }


}
