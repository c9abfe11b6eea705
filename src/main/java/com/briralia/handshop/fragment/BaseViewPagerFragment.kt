/*
 * Builds a tabbed pager from the subclass's fragment and tab-name lists. initView creates the
 * adapter on the child fragment manager, attaches it to the layout's viewPager, links the
 * SlidingTabLayout to that pager and forwards page selection to onPageSelected. currentFragment
 * reads the pager's current index back through the same adapter.
 */
package com.briralia.handshop.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.briralia.handshop.R
import com.briralia.handshop.activity.ViewPagerAct
import com.briralia.handshop.mvp.IPresenter

abstract class BaseViewPagerFragment<P : IPresenter<Any?>> :BaseFragment<P>() {
    var contentPagerAdapter: ViewPagerAct.ContentPagerAdapter? = null
    /**
     * 返回子fragment的集合
     */
    abstract fun getFragments(): List<Fragment>

    /**
     * 返回tabName的集合
     */
    abstract fun getTabNames(): List<String>

    override fun initView() {
        // getFragments and getTabNames are each called once here, and their lists pair up by
        // index. Because childFragmentManager is used, the page fragments belong to this fragment
        // rather than to the activity.
        contentPagerAdapter = ViewPagerAct.ContentPagerAdapter(
            childFragmentManager,
            getFragments(), getTabNames()
        )
        requireView().findViewById<ViewPager>(R.id.viewPager).setAdapter(contentPagerAdapter)
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout)
            .setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        // Only page selection is forwarded; scroll callbacks are ignored.
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                this@BaseViewPagerFragment.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
    }

    /**
     * 获取当前的子Fragment
     */
    open val currentFragment: Fragment?
        get() = if (contentPagerAdapter==null) null else contentPagerAdapter!!.getItem(
            requireView().findViewById<ViewPager>(R.id.viewPager).getCurrentItem()
        )

    /**
     * 页面切换的监听事件,子类重写可以做相应的操作
     *
     * @param position 当前页面对应的index值
     */
    open fun onPageSelected(position: Int) {}
    /**
     * initView looks up the viewPager and tabLayout ids, so this layout must contain both.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_common_tab_viewpager
    }
}
