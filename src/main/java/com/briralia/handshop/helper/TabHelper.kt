package com.briralia.handshop.helper

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.utils.UnreadMsgUtils
import com.briralia.handshop.fragment.FragmentTabHandler
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.view.MCommonTabLayout
import com.briralia.handshop.view.MSlidingTabLayout

/**
 * 更新tab状态
 */
object TabHelper {


    /**
     * JvmOverloads lets Java callers omit the trailing arguments. At least one of
     * fragmentTabHandler or tabSelectListener must be non-null, otherwise selecting a tab throws.
     */
    @JvmOverloads
    fun updateTab(
        titles: Array<String>,
        ctb: CommonTabLayout,
        fragmentTabHandler: FragmentTabHandler<Fragment>? = null,
        tabSelectListener: OnTabSelectListener? = null
    ) {
        // Tabs are text-only: both icon ids are 0.
        val tabs = arrayListOf<CustomTabEntity>()
        titles.forEach { title ->
            tabs.add(object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return title
                }

                override fun getTabSelectedIcon(): Int {
                    return 0
                }

                override fun getTabUnselectedIcon(): Int {
                    return 0
                }
            })
        }
        ctb.setTabData(tabs)
        ctb.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // A supplied listener replaces the default switching, so the caller must change
                // the visible page itself.
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelect(position)
                } else {
                    fragmentTabHandler!!.showTab(position)
                }
            }

            // Reselecting the current tab does nothing.
            override fun onTabReselect(position: Int) {}
        })
    }

    @JvmStatic
    fun updateTab(
        titles: Array<String>,
        ctb: CommonTabLayout,
        viewPager: ViewPager,
        tabSelectListener: OnTabSelectListener?
    ) {
        val tabs = arrayListOf<CustomTabEntity>()
        titles.forEach { title ->
            tabs.add(object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return title
                }

                override fun getTabSelectedIcon(): Int {
                    return 0
                }

                override fun getTabUnselectedIcon(): Int {
                    return 0
                }
            })
        }
        ctb.setTabData(tabs)
        // Same rule as above, with the ViewPager as the default target.
        ctb.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelect(position)
                } else {
                    viewPager.setCurrentItem(position)
                }
            }

            override fun onTabReselect(position: Int) {}
        })
    }


    fun updateTab(titles: Array<String>, ctb: MCommonTabLayout, viewPager: ViewPager) {
        val tabs = arrayListOf<CustomTabEntity>()
        titles.forEach { title ->
            tabs.add(object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return title
                }

                override fun getTabSelectedIcon(): Int {
                    return 0
                }

                override fun getTabUnselectedIcon(): Int {
                    return 0
                }
            })
        }
        ctb.setTabData(tabs)
        // This variant always drives the ViewPager, with no listener override.
        ctb.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })
    }

    fun showTab(
        index: Int,
        slidingTabLayout: MSlidingTabLayout,
        mViewPager: ViewPager,
        onItemShow: (index: Int) -> Unit = {}
    ) {
        // An index at or past tabCount returns with nothing changed.
        if (index > slidingTabLayout.tabCount - 1) {
            return
        }
        // The initial index is reported directly because the page listener is only added below and
        // does not see this selection.
        onItemShow(index)
        mViewPager.currentItem = index
        slidingTabLayout.currentTab = index
        // Every call adds another listener, so after n calls onItemShow runs n times per page
        // change.
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onItemShow(position)
            }
        })
    }

    /**
     * 更新tab消息角标
     */
    fun updateTabMessageDot(
        mTabLayout: MSlidingTabLayout, position: Int,
        showCountText: Boolean =false,
        msgCount: Int=0
    ) {
        // A count of zero or less hides the badge. Otherwise showCountText picks a number over a
        // plain dot.
        if (msgCount > 0) {


            if (showCountText) {
                mTabLayout.showMsg(position, msgCount)
            } else {
                mTabLayout.showDot(position)
            }
            val msgView = mTabLayout.getMsgView(position)
            // Margin and the 6dp size are reapplied on every update, after the badge is shown.
            mTabLayout.setMsgMargin(position, 1f, -2f)
            UnreadMsgUtils.setSize(msgView, DesityUtil.dip2px(6f))
        }else{
            mTabLayout.hideMsg(position)
        }
    }

    fun updateTab() {}
}
