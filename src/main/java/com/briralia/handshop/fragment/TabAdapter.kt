/*
 * Gives a ViewPager2 one page per title: position 0 is a MyStaffTabFragment, and every other
 * position gets a new MyCustomerTabFragment.
 */
package com.briralia.handshop.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Tabs of MyCustomerFragment: my distributors first, then the shops I developed. */
class TabAdapter(private val titles: List<String>, manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {

    /**
     * Titles set only the page count; with three titles, positions 1 and 2 are both customer tabs.
     */
    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment =
        if (position == 0) MyStaffTabFragment() else MyCustomerTabFragment()
}
