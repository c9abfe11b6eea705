package com.briralia.handshop.helper

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.briralia.handshop.adapter.QMUIFragmentPagerAdapter
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.view.MSlidingTabLayout

class DiyTabHelper(var mViewPager: ViewPager, var slidingTabLayout: MSlidingTabLayout, var fragmentManager: FragmentManager) {
    var tabItems: List<DiyTabItem>? = null
    var adapter: QMUIFragmentPagerAdapter? = null
    val fragmentList = ArrayList<Fragment>()

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Fragment> getCurrentFragment(): T? {
        // Returns null when there is no primary page or it is not a T.
        if (adapter?.getmCurrentPrimaryItem() == null) {
            return null
        }
        adapter?.getmCurrentPrimaryItem()?.let {
            return adapter?.getmCurrentPrimaryItem() as? T
        }
        return null
    }

    fun updateTab(
            tabItems: List<DiyTabItem>,
            createFragment: (DiyTabItem) -> Any?,
            isSelectItem: (DiyTabItem) -> Boolean = { false },
            onPrimaryItemChange:(Fragment) -> Unit = {},
            onItemShow: ((Int) -> Unit) = {}
    ) {
        adapter = adapter
        this.tabItems = tabItems
        // Keeping every tab alive means pages are never destroyed while swiping, so fragmentList
        // keeps every page it has created.
        mViewPager.offscreenPageLimit = tabItems.size
        var position = 0
        // The last item matching isSelectItem wins, and none means tab 0. For example, if items 1
        // and 2 both match, position is 2.
        val titles: Array<String?> = Array(tabItems.size) { index ->
            val item = tabItems[index]
            if (isSelectItem(item)) {
                position = index
            }
            item.title
        }
        // Each call replaces the previous adapter with a new one bound to this tabItems list.
        adapter = object : QMUIFragmentPagerAdapter(fragmentManager) {
            override fun getCount(): Int {
                return titles.size
            }

            // Each created page is recorded here, and destroyItem removes it again.
            override fun createFragment(position: Int): Fragment {
                // A creator that returns no fragment leaves the page to the item's own factory or class.
                val item = tabItems[position]
                return (createFragment(item) as? Fragment
                    ?: item.fraInstanceMethod?.invoke()
                    ?: item.cls!!.newInstance().apply { arguments = item.args }).apply {
                    fragmentList.add(this)
                }

            }

            override fun onPrimaryItemChange() {
                onPrimaryItemChange(getmCurrentPrimaryItem())
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                super.destroyItem(container, position, obj)
                fragmentList.remove(obj)
            }
        }
        // Set after the field, so a page made primary while the pager takes the adapter finds it.
        mViewPager?.adapter = adapter

        slidingTabLayout.setViewPager(mViewPager, titles)
        TabHelper.showTab(position, slidingTabLayout, mViewPager, onItemShow)
    }

    /** Tabs titled by each item's title, pages made by createFragment (callers pass it as a trailing lambda). */
    fun updateTab(tabItems: List<DiyTabItem>, createFragment: (DiyTabItem) -> Any?) =
        updateTab(tabItems, createFragment, { false })

    /**
     * Tabs built from each item's fragment class and args; getTitle names a tab and the last item
     * matching isSelectItem is shown first.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : DiyTabItem> updateTab(tabItems: List<T>, getTitle: (T) -> String?, isSelectItem: (T) -> Boolean) {
        tabItems.forEach { it.title = getTitle(it) }
        updateTab(tabItems, { item -> item.cls!!.newInstance().apply { arguments = item.args } }, { isSelectItem(it as T) })
    }
}
