/*
 * Builds a HelpActivityContentListFragment for each page from the parent's productId and
 * productHelpId plus the status for that page's position. Page count and titles come from titles.
 */
package com.briralia.handshop.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.briralia.handshop.adapter.QMUIFragmentPagerAdapter
import com.briralia.handshop.utils.newInstance

/**
 * The user lists of an org help activity, one page per title: started, failed, bought, not bought.
 */
class TabPagerAdapter(
    private val titles: Array<String>,
    private val parent: OrgHelpActivityDetailFragment,
    fm: FragmentManager
) : QMUIFragmentPagerAdapter(fm) {
    /**
     * Statuses are matched to pages by position, so titles may hold at most four entries: position
     * 4 has no status.
     */
    private val tabs = arrayOf(TabItem.STATUS_START, TabItem.STATUS_FAIL, TabItem.STATUS_BUY, TabItem.STATUS_NO_BUY)

    override fun createFragment(position: Int): Fragment =
        HelpActivityContentListFragment::class.java.newInstance {
            it.putLong("ID", parent.productId)
            it.putLong("productHelpId", parent.productHelpId)
            it.putInt("STATUS", tabs[position].status)
        }

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
