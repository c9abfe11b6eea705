package com.briralia.handshop.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Pager of fragments made by [createFragment]; keeps the page currently shown. */
abstract class QMUIFragmentPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var mCurrentPrimaryItem: Fragment? = null
        private set

    abstract fun createFragment(position: Int): Fragment

    override fun getItem(position: Int): Fragment = createFragment(position)

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        mCurrentPrimaryItem = `object` as? Fragment
    }

    fun getmCurrentPrimaryItem(): Fragment? = mCurrentPrimaryItem
}
