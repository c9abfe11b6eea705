/*
 * Keeps one fragment instance per position in a SparseArray, so repeated getItem calls return the
 * same page. Subclasses only supply createFragment. A refresh works in two parts:
 * notifyDataSetChanged empties the cache, and getItemPosition always returns POSITION_NONE, so the
 * pager drops every page and rebuilds it from new instances.
 */
package com.briralia.handshop.adapter

import android.util.SparseArray

import androidx.core.util.valueIterator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * 支持删除页面的Adapter
 */
abstract class MFragmentAdapter(var fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragmentItems = SparseArray<Fragment>()
    abstract fun createFragment(position: Int): Fragment

    override fun getItem(position: Int): Fragment {
        var current = fragmentItems.get(position)
        if (current == null) {
            current = createFragment(position)
            fragmentItems.put(position, current!!)
        }
        return current!!
    }


    /**
     * Commits one removal transaction per cached fragment but does not empty the cache. Call
     * notifyDataSetChanged afterwards so getItem creates new fragments.
     */
    fun clear() {
        val iterator = fragmentItems.valueIterator()
        while (iterator.hasNext()) {
            val fragment = iterator.next()

            val ft = fm.beginTransaction()
            ft.remove(fragment)
            ft.commit()
        }

    }

    override fun notifyDataSetChanged() {
        // The cache must be cleared before the superclass call, because the pager may call getItem
        // during the refresh and would otherwise get the old instances back.
        fragmentItems.clear()
        super.notifyDataSetChanged()
    }

    /**
     * 始终返回 POSITION_NONE，刷新时所有页面都会重新创建
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}
