/*
 * Shows a product list as a child GoodsListFragment inside layoutProduct, optionally above a row
 * of category tabs. When showCategory is set, initView builds the tab adapter, and each tab click
 * swaps in a new child list for that category. Each onResume fetches classification data, keeps
 * the earlier tab selection where it can, and passes the list to updateCategoryItems. The first
 * time items arrive, updateCategoryItems attaches the adapter and shows the first category's list.
 * Every child list is passed the class's simple name, the same tag currentFragment looks up so
 * that startSearch can read the active list's request.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import butterknife.Unbinder
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.activity.CategoryManagerAct
import com.briralia.handshop.activity.SearchProductAct
import com.briralia.handshop.adapter.SingleSelectAdapter
import com.briralia.handshop.ext.getColor
import com.briralia.handshop.ext.putDiyNavData
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.HasWhiteListFunctionData
import com.briralia.handshop.modle.isCustomCategory
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.view.filterview.OnlineProductFilterView
import com.briralia.handshop.view.home.OrgClassificationView

class PersonalProductListFragment : BaseDiyFragment(), DiyTab {
    @BindView(R.id.rvTopCategory)
    var rvTopCategory: RecyclerView? = null

    var filterView : OnlineProductFilterView? = null
    var topCategoryAdapter: TopCategoryAdapter? = null
    /**
     * Taken from reqData in initView and written back onto reqData before each classification
     * request in onResume.
     */
    var permissionData: HasWhiteListFunctionData? = null
    var unbinder: Unbinder? = null

    override fun initView(bundle: Bundle) {
        initView()
    }

    override fun initView() {
        permissionData = reqData?.permissionData
        if (showCategory) {
            topCategoryAdapter = TopCategoryAdapter(R.layout.item_top_category, null)

            // Each click replaces the child list with one built for the clicked item's id and
            // white-list data.
            topCategoryAdapter!!.setMItemClickListener { adapter, _, position ->
                val categoryItem = adapter.getItem(position) as CategoryItem
                showFragment(categoryItem.id, categoryItem)

            }

            // Only the layout manager is set here; the adapter is attached in updateCategoryItems
            // when the first items arrive.
            rvTopCategory!!.layoutManager = LinearLayoutManager(context)

        }
    }

    /**
     * Uses the given request as it is, with no category id applied, under the same tag as
     * showFragment.
     */
    fun updateData(reqData: AllMomentReqData?) {
        replaceFragment(GoodsListFragment::class.java.newInstance {
            it.putSerializable("DISPLAY_INFO" , displayInfo)
            it.putSerializable("reqData", reqData)
            it.putDiyNavData(diyNavData)
        }, R.id.layoutProduct, javaClass.simpleName)

    }

    private fun showFragment(categoryId: Long?, item: CategoryItem?) {
        replaceFragment(GoodsListFragment::class.java.newInstance {
            it.putSerializable("DISPLAY_INFO" , displayInfo)
            // Category id and permission data are set only on the object returned by clone(), so
            // reqData keeps no category; if the clone is not an AllMomentReqData, null is passed
            // as "reqData".
            val cloneData = reqData?.clone() as? AllMomentReqData
            cloneData?.run {
                firstCategoryId = categoryId
                permissionData = item?.hasWhiteListFunctionDto
            }
            it.putSerializable("reqData", cloneData)
            it.putDiyNavData(diyNavData)
        }, R.id.layoutProduct, javaClass.simpleName)
    }

    val currentFragment: GoodsListFragment? get() = childFragmentManager.findFragmentByTag(javaClass.simpleName) as GoodsListFragment?

    fun updateCategoryItems(items: List<CategoryItem>) {

        // True only on the first call, so the initial child list is created once; later calls only
        // refresh the tabs.
        if (rvTopCategory!!.adapter == null) {
            rvTopCategory!!.adapter = topCategoryAdapter
            // An empty list passes a null id and a null item.
            showFragment(if (items.isEmpty()) null else items[0].id, items.firstOrNull())
        }

        // The selection is read from the adapter's old data before it is cleared. For example, old
        // tabs A, B (selected), C and new items C, B give index 1; a missing item (-1) or one at 0
        // gives 0.
        val selectItem = topCategoryAdapter!!.data.lastOrNull { it.isSelected }
        val indexOf = if (items.indexOf(selectItem) > 0) items.indexOf(selectItem) else 0
        topCategoryAdapter!!.data.clear()
        topCategoryAdapter!!.addData(items)
        topCategoryAdapter!!.setCurSelectItem(indexOf)

        // Hidden when there are zero or one categories, since a single tab offers no choice.
        rvTopCategory?.setVisible(topCategoryAdapter!!.data.isNotEmpty() && topCategoryAdapter!!.data.size > 1)

    }

    override fun onResume() {
        super.onResume()
        if (showCategory) {
            val displayInfo = displayInfo ?: DiyDisplayInfo()
            reqData!!.permissionData = permissionData
            // The built list goes to updateCategory, which keeps the selection and then updates
            // the tabs.
            OrgClassificationView.buildClassificationData(displayInfo, reqData!!).lifecycleNor(lifecycle).subscribe {
                updateCategory(it)
            }
        }
    }

    /**
     * The last list passed to updateCategory, kept only to carry the selected tab over to the next
     * fetch.
     */
    private var categoryItems: List<CategoryItem>? = null

    private fun updateCategory(list: List<CategoryItem>) {


        // Null on the first fetch or after an empty list, which makes the first new item selected.
        val curItem = if (DataUtil.listIsNull(categoryItems)) null else categoryItems!!.lastOrNull { it.isSelected }

        // Matching uses the items' equality, so a refreshed list keeps the same tab when an equal
        // item is still present.
        if (curItem != null && list.contains(curItem)) {
            list[list.indexOf(curItem)].setSelect(true)
        } else {
            list.firstOrNull()?.setSelect(true)
        }
        categoryItems = list
        updateCategoryItems(list)
    }

    @OnClick(R.id.tvSearch, R.id.btnCategoriesManager, R.id.iv_search)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tvSearch, R.id.iv_search -> {
                // Search is scoped to the first org id of the base request.
                SearchProductAct.start(requireActivity(), reqData!!.orgIds[0])
            }
            R.id.btnCategoriesManager -> {
                CategoryManagerAct.start(requireActivity())
            }
        }
    }


    override fun startSearch() {
        if (currentFragment != null) {
            //自定义分类且与当前列表分类一致时，沿用当前列表的请求参数
            val cloneReqData = if (displayInfo.isCustomCategory()) {
                // Compares the displayed category with the one the active child list was built
                // for.
                if (DataUtil.equals(displayInfo!!.showCategoryId, currentFragment!!.reqData.firstCategoryId)) {
                    currentFragment!!.reqData
                } else {
                    reqData!!
                }
            } else {
                reqData!!
            }
            OrgMomentsFragment.startSearch(requireContext(), cloneReqData, displayInfo!!, diyNavData)
        }
    }



    override fun layoutId(): Int {
        return R.layout.fragment_personal_product_list
    }

    /**
     * Draws each tab; the selected tab gets bold text, the chosen text color, an indicator color
     * and a white background, while other tabs get 0 for both backgrounds.
     */
    inner class TopCategoryAdapter(layoutResId: Int, data: MutableList<CategoryItem>?) : SingleSelectAdapter<CategoryItem>(layoutResId, data) {
        override fun onConvert(helper: BaseViewHolder, item: CategoryItem) {
            val tvName = helper.getView<TextView>(com.briralia.sswb.R.id.tvName)
            tvName.paint.setFakeBoldText(item.isSelected)
            tvName.isSelected = item.isSelected
            tvName.text = item.name

            val viewIndicator = helper.getView<View>(R.id.viewIndicator)


            // Null when there is no nav data, and also when custom color is on but no
            // selectCategoryColor gives a color; both cases fall back to the fixed value on the
            // next line.
            val color = diyNavData?.let {
                if (it.openCustomColor.isTrue()) {
                    it.selectCategoryColor?.getColor()
                } else {
                    -14540254
                }
            }

            tvName.setTextColor(if (item.isSelected) color ?: -14540254 else -11184811)
            viewIndicator.setBackgroundColor(if (item.isSelected) (-1043411) else 0)

            helper.getView<View>(com.briralia.sswb.R.id.layoutContent).setBackgroundColor(if (item.isSelected) Color.WHITE else 0)
        }
    }

}
