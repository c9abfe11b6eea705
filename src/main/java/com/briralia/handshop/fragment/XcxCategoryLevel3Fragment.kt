/*
 * Builds a category picker of up to three levels, shown as tabs in a ViewPager, where each tab is
 * a CategoryFragment listing the children of one parent id. The lists fragments and tabTitles run
 * in parallel and back the pager adapter. resetTab fills them from a preselected category chain.
 * Clicking a non-final item calls back into notifyNextFragmentChanged, which inserts the next
 * level's tab and drops any deeper ones. Picking a level-3 item returns its id as the result and
 * finishes, while the search field opens a separate picker whose result rebuilds the tabs.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.activity.ViewPagerAct
import com.briralia.handshop.helper.fragmentArgumentNullable
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.goods.XcxCategory
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleActResult
import com.briralia.sswb.R as SswbR
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.view.datastateview.DataStateView
import kotlinx.android.synthetic.main.fragment_xcx_category.*

class XcxCategoryLevel3Fragment : BaseFragment<IPresenter<Any>>() {
    // Null starts the picker at the top-level list; otherwise the tabs follow this category's
    // chain of first children.
    var xcxCategory by fragmentArgumentNullable<XcxCategory>()
    // Index i here matches index i of tabTitles, and the adapter is built on these same list
    // objects, so they are only ever mutated in place.
    private val fragments = mutableListOf<Fragment>()
    private val tabTitles = mutableListOf<String>()
    override fun initView() {
        resetTab(xcxCategory)
        etSearch1.setOnClickListener {
            SearchCategoryFragment::class.java.startWithSampleActResult(requireActivity(),
                "选择商品类目").lifecycleNor(lifecycle).subscribe {
                if (it.data != null) {
                    // The non-null assertion throws if the returned intent lacks the "data" extra.
                    val parcelableExtra = it.data.getParcelableExtra<XcxCategory>("data")!!
                    resetTab(parcelableExtra)
                }
            }
        }
    }

    // Example: category A (level 1) whose first child B (level 2) has no children gives tabs A, B
    // and a third-level placeholder listing B's children. The first tab queries the top level with
    // A highlighted.
    private fun resetTab(_xcxCategory: XcxCategory?) {
        tabTitles.clear()
        fragments.clear()
        if (_xcxCategory == null) {
            tabTitles.add("一级类目")
            fragments.add(newInstanceCategoryFragment())
        } else {
            tabTitles.add(_xcxCategory.categoryName)
            fragments.add(newInstanceCategoryFragment(_xcxCategory.categoryId))
            addCategoryFragment(_xcxCategory)
        }
        notifyViewPageDataSetChanged()
        // Shows the deepest tab after a rebuild.
        tabLayout.setCurrentTab(viewPager.adapter!!.count - 1)
    }

    private fun addCategoryFragment(category: XcxCategory?) {
        if (category == null) {
            return
        }
        val categoryId = category.categoryId
        val childDtoList = category.childProductCategoryDto
        // When the chain ends below level 3, an empty tab for the next level is inserted at index
        // level; this index is the list end only if the chain began at level 1.
        if (childDtoList.isNullOrEmpty()) {
            if (category.level < 3) {
                fragments.add(
                    category.level,
                    newInstanceCategoryFragment(parentCategoryId = categoryId)
                )

                tabTitles.add(
                    category.level,
                    when (category.level) {
                        1 -> "二级类目"
                        2 -> "三级类目"
                        else -> ""
                    }
                )
            }
        } else {
            // Only the first child is followed at each step, so deeper preselection tracks one
            // branch.
            val firstDto = childDtoList[0]
            tabTitles.add(firstDto.categoryName)
            fragments.add(newInstanceCategoryFragment(firstDto.categoryId, parentCategoryId = categoryId))
            addCategoryFragment(firstDto)
        }

    }

    private fun notifyViewPageDataSetChanged() {
        // The adapter is created once on the first call, and later calls only notify it of the
        // list changes.
        if (viewPager.adapter == null) {
            viewPager.offscreenPageLimit = 3
            viewPager.adapter = object : ViewPagerAct.ContentPagerAdapter(childFragmentManager, fragments, tabTitles) {
                // Ids come from the fragment instance, so a new fragment placed at an existing
                // position gets a different id from the one it replaces.
                override fun getItemId(position: Int): Long {
                    return fragments[position].hashCode().toLong()
                }
            }
            tabLayout.setViewPager(viewPager)
        } else {
            viewPager.adapter!!.notifyDataSetChanged()
            tabLayout.notifyDataSetChanged()
        }
    }

    // Level is the clicked item's level and equals the tab index after the clicked tab. Example:
    // with tabs [A, B, C], clicking X (level 1) in tab 0 gives titles [X, placeholder] and
    // fragments [tab 0, new list of X's children].
    private fun notifyNextFragmentChanged(level: Int, parentCategoryId: Long, categoryName: String = "选择类目") {
        fragments.add(level, newInstanceCategoryFragment(parentCategoryId = parentCategoryId))
        // Renames the clicked tab to the chosen category before the new placeholder title is
        // inserted after it.
        tabTitles[level - 1] = categoryName
        tabTitles.add(level,
            when (level) {
                1 -> "二级类目"
                2 -> "三级类目"
                else -> ""
            }
        )
        var iterator: MutableIterator<*> = fragments.iterator()
        removeAfter(level, iterator)

        iterator = tabTitles.iterator()
        removeAfter(level, iterator)
        notifyViewPageDataSetChanged()
        tabLayout.setCurrentTab(level)
    }

    // Removes every element positioned after index [level].
    private fun removeAfter(
        level: Int,
        iterator: MutableIterator<*>
    ) {
        // Starts at -1 so the first element counts as index 0, which keeps indices 0 through
        // level.
        var i = -1
        while (iterator.hasNext()) {
            iterator.next()
            i++
            if (i > level) {
                iterator.remove()
            }
        }
    }

    // Each child fragment's callback routes clicks back to this parent's tab logic.
    private fun newInstanceCategoryFragment(categoryId: Long? = null, parentCategoryId: Long? = null): CategoryFragment {
        return CategoryFragment.newInstance(categoryId, parentCategoryId) { level, nextParentCategoryId, categoryName ->
            notifyNextFragmentChanged(level, nextParentCategoryId, categoryName)
        }
    }

    class CategoryFragment : ListViewFragment<XcxCategory, IPresenter<*>>() {
        companion object {
            fun newInstance(categoryId: Long? = null, parentCategoryId: Long? = null, notifyNextFragmentChanged: (level: Int, parentCategoryId: Long, categoryName: String) -> Unit): CategoryFragment {
                return CategoryFragment().also {
                    it.categoryId = categoryId
                    it.parentCategoryId = parentCategoryId
                    it.notifyNextFragmentChanged = notifyNextFragmentChanged
                    // The preselected category starts highlighted in the list.
                    it.selCategoryId = categoryId
                }
            }
        }

        var categoryId by fragmentArgumentNullable<Long>()
        /**
         * Drives the query: null loads the top level, otherwise the children of this id.
         */
        var parentCategoryId by fragmentArgumentNullable<Long>()
        var selCategoryId: Long? = null

        /**
         * Assigned by newInstance; it is called when a level-1 or level-2 item is clicked.
         */
        lateinit var notifyNextFragmentChanged: (level: Int, parentCategoryId: Long, categoryName: String) -> Unit
        private val mAdapter by lazy {
            object :
                BaseQuickAdapter<XcxCategory, BaseViewHolder>(R.layout.item_category, null) {
                override fun convert(helper: BaseViewHolder, item: XcxCategory?) {
                    if (item != null) {
                        helper.setText(
                            SswbR.id.tvCategoryName,
                            item.categoryName
                        )
                        // An item is highlighted only when a selection exists and its id matches.
                        val isSel = this@CategoryFragment.selCategoryId != null && item.categoryId == this@CategoryFragment.selCategoryId
                        helper.setTextColor(
                            SswbR.id.tvCategoryName,
                            if (isSel) ColorUtil.themeColor else ColorUtil.getColor(R.color.black_222222)
                        )
                        helper.setVisible(
                            SswbR.id.ivCheck,
                            isSel
                        )
                    }
                }
            }
        }

        override fun initView() {
            super.initView()
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(false)
            adapter.setOnItemClickListener { quickAdapter, _, position ->
                val category = quickAdapter.data[position] as XcxCategory
                selCategoryId = category.categoryId
                // Level 3 is the final level, so the chosen id is returned under "CATEGORY_ID" and
                // the host is closed.
                if (category.level == 3) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("CATEGORY_ID", selCategoryId!!))
                    finish()
                } else {
                    // Redraws rows so the check mark moves to the newly selected item.
                    quickAdapter.notifyDataSetChanged()
                    notifyNextFragmentChanged(category.level, category.categoryId, category.categoryName)
                }
            }
            // Loads the list once at view setup, since pull-to-refresh and load-more are disabled.
            loadData(parentCategoryId)
        }

        fun loadData(parentCategoryId: Long? = null) {
            setState(DataStateView.STATE_LOADING)
            HttpApiService.api.getXcxCategoryMenu(parentCategoryId, "").lifecycleRequest(lifecycle)
                .subscribe(object : RequestObserver<ArrayList<XcxCategory>>() {
                    override fun onSucceed(data: ArrayList<XcxCategory>?) {
                        setState(DataStateView.STATE_CONTENT)
                        // A null payload still shows the content state and leaves the list
                        // unchanged.
                        if (data != null) {
                            refreshing(data)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // Switches to the error state after the base observer handles the error.
                        setState(DataStateView.STATE_ERROR)
                    }
                })
        }

        /**
         * The base list fragment gets its adapter here, and the lazy delegate keeps a single
         * instance.
         */
        override fun getAdapter(): BaseQuickAdapter<XcxCategory, BaseViewHolder> {
            return mAdapter
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_xcx_category
    }
}
