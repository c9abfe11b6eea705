/*
 * Shows a tabbed picker for a two-level public-library category and hands the choice back through
 * an activity result. The outer fragment keeps parallel lists of pages and tab titles, fills them
 * from the launch arguments, and fetches the user's group info for the tip text. Each
 * CategoryFragment page loads one level of categories. Tapping an item either finishes with the
 * result or, when the item has children, calls back so the outer fragment opens a page for the
 * next level and drops any pages after it. The selection is collected in the companion `category`
 * object, which both fragments write before the result Intent is built.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.activity.ViewPagerAct
import com.briralia.handshop.helper.fragmentArgument
import com.briralia.handshop.helper.fragmentArgumentNullable
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.goods.CommCategory
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleActResult
import com.briralia.handshop.view.datastateview.DataStateView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_leve2_category.*
import org.json.JSONObject

class CommCategoryLeve2Fragment : BaseFragment<IPresenter<Any>>() {


    companion object {

        /**
         * Held in the companion, so one instance is shared by the outer fragment and every
         * CategoryFragment page. Each writes its part of the selection here, and the whole object
         * is put under the "data" extra of the result.
         */
        var category = CommCategory()
        /**
         * Opens this fragment through startWithSampleActResult with the given title and arguments.
         * A page ends it with setResult and the shared category under "data".
         */
        fun start(
            activity: FragmentActivity,
            materialTypeId: Long,
            materinalCategoryId: Long?,
            secondMaterialCategoryId: Long?,
            materialCategoryName: String?,
            secondMaterialCategoryName: String?
        ): Observable<ActivityResultInfo> {
            return CommCategoryLeve2Fragment::class.java.startWithSampleActResult(
                    activity,
                    "选择公共库分类",
                    bundleOf("materialTypeId" to materialTypeId,
                            "materinalCategoryId" to materinalCategoryId,
                            "secondMaterialCategoryId" to secondMaterialCategoryId,
                            "materialCategoryName" to materialCategoryName,
                            "secondMaterialCategoryName" to secondMaterialCategoryName))
        }
    }
    var materialTypeId : Long by fragmentArgument()

    /**
     * 一级类目
     */
    var materinalCategoryId by fragmentArgumentNullable<Long?>(0)

    /**
     * 二级类目
     */
    var secondMaterialCategoryId by fragmentArgumentNullable<Long?>(0)

    var materialCategoryName by fragmentArgumentNullable<String>()
    var secondMaterialCategoryName by fragmentArgumentNullable<String>()

    /**
     * Parallel to tabTitles: index i of each describes the same page, and every change to one is
     * mirrored in the other before the pager is notified.
     */
    private var fragments = mutableListOf<Fragment>()
    private var tabTitles = mutableListOf<String>()
    override fun initView() {
        resetTab(materinalCategoryId, materialCategoryName, secondMaterialCategoryId, secondMaterialCategoryName)
        findMaterialGroup()
    }

    private fun findMaterialGroup() {
        // The JsonNode is re-parsed through its string form into a JSONObject; optString falls
        // back to its default for missing keys rather than throwing.
        HttpApiService.api.findMaterialGroup(materialTypeId).lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(context, false) {
                override fun onSucceed(data: JsonNode?) {
                    data?.let {
                        val jsonObject = JSONObject(it.toString())
                        val groupName = jsonObject.optString("groupName")
                        val categoryName = jsonObject.optString("categoryName")
                        tvTips.text = "仅支持选择预设的分类，如需添加其他分类，请联系客服 \n我的分组：${groupName}"
                        tvCategoryName.text = categoryName
                    }
                }
            })
    }

    /**
     * Rebuilds both lists from scratch and overwrites the first-level part of the shared category.
     * With a known first-level id and name, the first page lists the top level with that id
     * highlighted. A known second level then adds a page listing the first level's children with
     * the second id highlighted. Otherwise a single unselected top-level page titled 一级类目 is
     * shown.
     */
    private fun resetTab(materinalCategoryId: Long?, materialCategoryName: String?,
                         secondMaterialCategoryId: Long?, secondMaterialCategoryName: String?) {
        //重置
        tabTitles.clear()
        fragments.clear()
        category.materinalCategoryId = materinalCategoryId
        category.materialCategoryName = materialCategoryName
        // An id without a name (null or empty) counts as no preselection.
        if (materinalCategoryId != null && !materialCategoryName.isNullOrEmpty()) {
            tabTitles.add(materialCategoryName)
            fragments.add(newInstanceCategoryFragment(materinalCategoryId))
            if (secondMaterialCategoryId != null && !secondMaterialCategoryName.isNullOrEmpty()) {
                tabTitles.add(secondMaterialCategoryName)
                fragments.add(newInstanceCategoryFragment(secondMaterialCategoryId, materinalCategoryId))
            }
        }else{
            tabTitles.add("一级类目")
            fragments.add(newInstanceCategoryFragment(null, null))
        }
        // After this call the pager has an adapter, so the next line can select the last page, for
        // example the second-level tab when both levels were preset.
        notifyViewPageDataSetChanged()
        //自定义tabLayout
        tabLayout.currentTab = viewPager.adapter!!.count - 1
    }

    /**
     * Removes every element whose position, counted from 0 as the iterator advances, is greater
     * than index. Example: with four elements and index 1, positions 2 and 3 are removed, leaving
     * two.
     */
    private fun removeAfter(index: Int, iterator: MutableIterator<Any>) {
        var i = -1
        while (iterator.hasNext()) {
            i = i.inc()
            iterator.next()
            if (i > index) {//删除index之后的片段
                iterator.remove()
            }
        }
    }

    /**
     * Every page made here reports drill-downs back to notifyNextFragmentChanged. parentCategoryId
     * chooses whose children the page lists, with null meaning the top level; categoryId only
     * marks the highlighted row.
     */
    private fun newInstanceCategoryFragment(
        categoryId: Long? = null,
        parentCategoryId: Long? = null
    ) = CategoryFragment.newInstance( materialTypeId,categoryId, parentCategoryId) {
            level, parentId, categoryName ->
        notifyNextFragmentChanged(level, parentId, categoryName)
    }

    /**
     * 通知下个fragment变化,level对应tabLayout的index
     */
    private fun notifyNextFragmentChanged(level: Int, parentCategoryId: Long, categoryName: String = "选择类目") {
        //比如level=1,则index从0开始，0是一级类目
        fragments.add(level, newInstanceCategoryFragment(parentCategoryId = parentCategoryId))
        // A page listing the children of parentCategoryId has just been inserted at index level.
        // The tab to its left takes the chosen name, and the new tab is titled 二级类目 for level 1 or
        // left blank otherwise. Example: titles [A, B] and pages [P0, P1], choosing at level 1,
        // give pages [P0, new, P1] and titles [name, 二级类目, B]; trimming then drops P1 and B.
        tabTitles[level - 1] = categoryName
        tabTitles.add(level, if (level == 1) "二级类目" else "")
        // Both lists are trimmed at the same index so they keep level + 1 entries each and stay
        // the same length for the pager.
        removeAfter(level, fragments.iterator())
        removeAfter(level, tabTitles.iterator())

        notifyViewPageDataSetChanged()
        // Switches to the newly inserted page.
        tabLayout.currentTab = level//显示添加的fragment
    }

    /**
     * Creates the adapter on first use and only notifies it afterwards; the tab layout is notified
     * too so its titles follow tabTitles.
     */
    private fun notifyViewPageDataSetChanged() {
        val pagerAdapter = viewPager.adapter
        pagerAdapter?.let {
            it.notifyDataSetChanged()
            tabLayout.notifyDataSetChanged()
        } ?: kotlin.run {
            // Keeps up to two pages on either side of the current one alive.
            viewPager.offscreenPageLimit = 2
            // getItemId is keyed on the fragment instance, not the position, so a page replaced at
            // the same index gets a new id instead of the old one.
            val adapter = object : ViewPagerAct.ContentPagerAdapter(childFragmentManager, fragments, tabTitles) {
                override fun getItemId(position: Int): Long {
                    return fragments[position].hashCode().toLong()
                }
            }
            viewPager.adapter = adapter
            //自定义tabLayout
            tabLayout.setViewPager(viewPager)
        }

    }


    /**
     * One page of the picker. It lists the categories under parentCategoryId and highlights
     * selCategoryId. A tap either returns the shared category as the result or hands the
     * drill-down back to the outer fragment.
     */
    class CategoryFragment : ListViewFragment<CategoryItem, IPresenter<*>>() {
        companion object {
            fun newInstance(
                materialTypeId: Long,
                categoryId: Long?,
                parentCategoryId: Long?,
                notifyNextFragmentChanged: (Int, Long, String) -> Unit

            ): CategoryFragment {
                // The ids go through fragment argument delegates, while the callback and
                // selCategoryId are plain fields set on this instance.
                return CategoryFragment().apply {
                    this.categoryId = categoryId
                    this.parentCategoryId = parentCategoryId
                    this.notifyNextFragmentChanged = notifyNextFragmentChanged
                    this.selCategoryId = categoryId
                    this.materialTypeId = materialTypeId
                }
            }
        }

        var categoryId by fragmentArgumentNullable<Long>()
        var parentCategoryId by fragmentArgumentNullable<Long>()
        var materialTypeId by fragmentArgumentNullable<Long>(0)
        lateinit var notifyNextFragmentChanged: (Int, Long, String) -> Unit
        /**
         * Starts as categoryId so a preset choice shows as checked, and is replaced on every tap.
         */
        var selCategoryId: Long? = null
        private val mAdapter by lazy {
            object : BaseQuickAdapter<CategoryItem, BaseViewHolder>(
                R.layout.item_category, null
            ) {
                /**
                 * A row is checked when its id equals selCategoryId; that turns its text to the
                 * theme color and shows the check icon.
                 */
                override fun convert(helper: BaseViewHolder, item: CategoryItem?) {
                    item?.let { cate ->
                        helper.setText(com.briralia.sswb.R.id.tvCategoryName, cate.categoryName)
                        val isCheck = cate.id == selCategoryId
                        helper.setTextColor(
                            com.briralia.sswb.R.id.tvCategoryName,
                            if (isCheck) ColorUtil.themeColor else ColorUtil.getColor(
                                R.color.black_222222
                            )
                        )
                        helper.setVisible(com.briralia.sswb.R.id.ivCheck, isCheck)
                    }
                }
            }
        }

        override fun initView() {
            super.initView()
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(false)
            adapter.setOnItemClickListener { adapter, view, position ->
                (adapter.data[position] as CategoryItem).let {
                    // Stored before branching so the leve2Category callback can read the tapped
                    // id.
                    selCategoryId = it.id
                    // A level-2 item is final and fills the second-level part of the shared
                    // category before returning it. An item whose type is -1 clears those fields
                    // instead, so only the first level is returned.
                    if (it.level == 2) {
                        val intent = Intent()
                        category.secondMaterialCategoryId = if (it.type == -1) null else selCategoryId
                        category.secondMaterialCategoryName = if (it.type != -1) it.categoryName else null
                        intent.putExtra("data", category)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        leve2Category(it)

                    }
                }
            }
            // Root pages pass null and load the top level; drill-down pages load the children of
            // their parent.
            loadData(parentCategoryId)
        }

        /**
         * Asks for the children of the tapped item to decide whether it is final, clearing the
         * second-level fields first either way. With no children the item becomes the first-level
         * result and the page finishes. Otherwise the list is redrawn to move the check mark, the
         * item is stored as the first level, and the outer fragment opens the next page, with 0
         * passed when the item has no id.
         */
        private fun leve2Category(categoryItem: CategoryItem) {
            HttpApiService.api.materialCategoryList(
                materialTypeId,
                categoryItem.id
            )
                .lifecycleRequest(lifecycle)
                .subscribe(object : RequestObserver<ArrayList<CategoryItem>>(context, true) {
                    override fun onSucceed(data: ArrayList<CategoryItem>) {
                        category.secondMaterialCategoryId = null
                        category.secondMaterialCategoryName = null
                        if (data.isEmpty()) {
                            val intent = Intent()
                            val id = selCategoryId
                            category.materinalCategoryId = id
                            category.materialCategoryName = categoryItem.categoryName
                            intent.putExtra("data", category)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else {
                            adapter.notifyDataSetChanged()
                            category.materinalCategoryId = selCategoryId
                            category.materialCategoryName = categoryItem.categoryName
                            notifyNextFragmentChanged(categoryItem.level, categoryItem.id ?: 0,categoryItem.categoryName)

                        }
                    }
                })
        }

        /**
         * 加载类目
         */
        fun loadData(parentCategoryId: Long? = null) {
            // Shows the loading state until the response arrives. Errors switch to the error state
            // after the base observer's own handling. For child lists an opt-out entry is put
            // first, before the list is handed to refreshing.
            setState(DataStateView.STATE_LOADING)
            HttpApiService.api.materialCategoryList(materialTypeId, parentCategoryId).lifecycleRequest(lifecycle)
                .subscribe(object : RequestObserver<ArrayList<CategoryItem>>() {
                    override fun onSucceed(data: ArrayList<CategoryItem>?) {
                        setState(DataStateView.STATE_CONTENT)
                        // A null body leaves the list as it was but still shows the content state.
                        data?.also { list ->
                            parentCategoryId?.let {
                                //子类目，添加在第0位，加一个不选子类目
                                list.add(0, CategoryItem("不选择二级分类", 2, -1))
                            }
                            refreshing(list)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        setState(DataStateView.STATE_ERROR)
                    }
                })
        }

        /**
         * Exposes the lazily built adapter to ListViewFragment; initView reaches it as adapter.
         */
        override fun getAdapter() = mAdapter
    }


    /**
     * Layout holding the tvTips, tvCategoryName, tabLayout and viewPager views used above.
     */
    override fun layoutId() = R.layout.fragment_leve2_category
}
