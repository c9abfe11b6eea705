/*
 * Hosts a two-page audience screen: two LiveAudienceListFragment instances, created with arguments
 * 1 and 2, are paired by index with two titles and handed to a pager adapter, and the tab strip is
 * bound to that pager. The title-bar operation text is tied to the first page, and tapping the
 * search area opens a separate search screen.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.briralia.handshop.R
import com.briralia.handshop.activity.ViewPagerAct
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.startCommon
import kotlinx.android.synthetic.main.fragment_live_audience.*

class LiveAudienceTabFragment : BaseFragment<IPresenter<*>>() {
    // Kept index-aligned with titles: entry i of each list becomes page i of the adapter, so both
    // must be filled in the same order.
    private val fragments = mutableListOf<Fragment>()
    private val titles = mutableListOf<String>()

    override fun initView() {
        // The trailing lambda is the tap handler and is left empty, so tapping the operation text
        // does nothing from this fragment.
        titleBar.setTvOperation(getString(R.string.str_at_online_user), Color.parseColor("#435FA1")) {

        }
        titleBar.setAppBarElevationEnable(false)

        fragments.add(LiveAudienceListFragment.newInstance(1))
        fragments.add(LiveAudienceListFragment.newInstance(2))
        titles.add("在线")
        titles.add("已离开")

        val pagerAdapter = ViewPagerAct.ContentPagerAdapter(childFragmentManager, fragments, titles)
        viewPager.adapter = pagerAdapter
        tabLayout.setViewPager(viewPager)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Fires on page changes, not on first display, so returning to index 0 restores the
            // operation text that index 1 removes with GONE.
            override fun onPageSelected(index: Int) {
                titleBar.setTvOperationVisibility(if (index == 0) View.VISIBLE else View.GONE)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    @OnClick(R.id.layoutSearch)
    fun onClick(v: View) {
        when (v.id) {
            com.briralia.sswb.R.id.layoutSearch -> {
                // Opens the search screen as its own page through startCommon on the hosting
                // activity, not inside this pager.
                LiveAudienceListFragment.MSearchFragment::class.java.startCommon(requireActivity())
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_live_audience
    }
}
