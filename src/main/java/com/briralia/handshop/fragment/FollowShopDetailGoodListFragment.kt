/*
 * Shows a shop's online products in a list that can be filtered, searched and synced item by item.
 * Setup reads the orgId argument, attaches an OnlineProductListHelper to the refresh layout and
 * adapter, and asks the presenter for categories. When a FollowShopDetailActivity hosts the
 * fragment, the categories become filter groups in that activity. Filter choices are written onto
 * the presenter's query fields (time range, status, searchType, labelId, categoryIds) before the
 * list reloads from page 1. Refresh results are reported back to that host, and item button taps
 * go to the helper.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.FollowShopDetailActivity
import com.briralia.handshop.activity.SimpleSearchActivity
import com.briralia.handshop.databinding.ItemFollowShopDetailGoodBinding
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.mvp.contract.FollowShopDetailGoodContract
import com.briralia.handshop.mvp.presenter.FollowShopDetailGoodPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.visible
import com.briralia.handshop.view.SpaceItemDecoration
import com.briralia.handshop.view.simplefilter.DataFilterItem
import com.briralia.handshop.view.simplefilter.DateFilterItem
import com.briralia.handshop.view.simplefilter.SimpleFilterGroup
import com.briralia.handshop.view.simplefilter.SimpleFilterItem
import com.briralia.handshop.view.simplefilter.SimpleFilterView

class FollowShopDetailGoodListFragment : BaseSimpleSearchFragment<OnlineProductInfo, FollowShopDetailGoodPresenter>(), FollowShopDetailGoodContract.View, BaseQuickAdapter.OnItemChildClickListener {
    private lateinit var onlineProductListHelper: OnlineProductListHelper

    override fun getPresenter(): FollowShopDetailGoodPresenter {
        return FollowShopDetailGoodPresenter()
    }

    override fun initView() {
        super.initView()
        // Inside the detail activity pull-to-refresh is switched off. Inside the search activity
        // isInit is set instead.
        if (activity is FollowShopDetailActivity) {
            refreshLayout.setEnableRefresh(false)
        } else if (activity is SimpleSearchActivity) {
            isInit = true
        }
        // The !! throws if the fragment was created without arguments. A missing orgId key falls
        // back to 0.
        val orgId = getArguments()!!.getLong("orgId", 0)
        mPresenter.orgId = orgId
        recycleView.addItemDecoration(SpaceItemDecoration(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.dp_01)))
        onlineProductListHelper = OnlineProductListHelper(refreshLayout, adapter, activity)
        onlineProductListHelper.btnType = 0
        // The reply arrives in getCategoryListSuc, which builds the filter groups.
        mPresenter.getCategroyList(orgId, 1)
    }

    override fun refresh() {
        super.refresh()
        loadData(1)
    }

    override fun getCategoryListSuc(categoryList: List<CategoryItem>) {
        val hostActivity = activity
        // Any other host ignores the category result, so no filter view is built.
        if (hostActivity is FollowShopDetailActivity) {
            // These values become presenter.status in filter: 2, 1, or null for the unrestricted
            // first entry.
            val syncStatusFilterItemList = arrayListOf(
                    SimpleFilterItem("全部", null),
                    SimpleFilterItem("已上架", 2L),
                    SimpleFilterItem("未上架", 1L)
            )
            // Group id 1 is what filter matches as filterType == 1. The first entry starts out
            // selected.
            val syncStatus = SimpleFilterGroup(1, "同步状态", syncStatusFilterItemList, syncStatusFilterItemList[0])
            val filterList = arrayListOf(syncStatus)
            // With no categories only the status group is offered, so filter may never see a
            // type-2 group.
            if (!categoryList.isNullOrEmpty()) {
                // This leading entry has type -1, not 1, so in filter it takes the else branch and
                // clears categoryIds.
                val categoryFilterItems = arrayListOf(DataFilterItem(-1, -1, "全部", null))
                for (categoryItem in categoryList) {
                    // The id is narrowed to Int for categoryId, while the full Long is kept as the
                    // item value for categoryIds. The !! throws on any category without an id.
                    categoryFilterItems.add(DataFilterItem(categoryItem.id!!.toInt(), categoryItem.type, categoryItem.name, categoryItem.id!!))
                }
                val categoryGroup = SimpleFilterGroup(2, "分类", categoryFilterItems, categoryFilterItems[0])
                filterList.add(categoryGroup)
            }
            val timeList = SimpleFilterView.createDefaultItems()
            val timeType = SimpleFilterGroup("时间", timeList, timeList[0])
            hostActivity.initFilterView(timeType, filterList)
        }
    }

    override fun filter(filterTime: SimpleFilterGroup?, filterList: List<SimpleFilterGroup?>?) {
        super.filter(filterTime, filterList)
        if (filterTime != null) {
            val timeItem = filterTime.selectSortItem
            // Only a DateFilterItem changes the range. Any other selection leaves the previous
            // start and end times in place.
            if (timeItem is DateFilterItem) {
                mPresenter.startTime = timeItem.startTime
                mPresenter.endTime = timeItem.endTime
            }
        }
        if (filterList != null) {
            for (item in filterList.filterNotNull()) {
                if (item.filterType == 1) {
                    // The null value of the first status entry clears the status restriction.
                    val status = item.selectSortItem.itemValue?.toInt()
                    mPresenter.status = status
                } else if (item.filterType == 2) {
                    val categroy = item.selectSortItem as DataFilterItem
                    // Each branch sets one of searchType, labelId or categoryIds and nulls the
                    // other two, so only one narrowing mode is active. For example, a type-1 entry
                    // with categoryId 4 sets searchType 1, while a type-1 entry with id 7 sets
                    // labelId 7.
                    if (categroy.type == 1) {
                        if (categroy.categoryId == 4) {
                            mPresenter.categoryIds = null
                            mPresenter.searchType = 1
                            mPresenter.labelId = null
                        }else{
                            mPresenter.categoryIds = null
                            mPresenter.searchType = null
                            mPresenter.labelId = categroy.categoryId
                        }
                    } else {
                        mPresenter.searchType = null
                        mPresenter.labelId = null
                        // The cast assumes the item value is a Long, as the entries built in
                        // getCategoryListSuc store it.
                        mPresenter.categoryIds =
                                if (item.selectSortItem.itemValue != null) arrayOf(
                                        item.selectSortItem.itemValue as Long
                                ) else null
                    }
                }
            }
        }
        // Called after every field is set, so the page-1 reload uses the complete new query.
        refresh()
    }

    override fun refreshing(list: List<OnlineProductInfo?>?, refreshState: RefreshState) {
        super.refreshing(list, refreshState)
        // Success and failure both tell the host to finish its own refresh state.
        refreshComplete()
    }

    override fun refreshingFail() {
        super.refreshingFail()
        refreshComplete()
    }

    private fun refreshComplete() {
        val hostActivity = activity
        if (hostActivity is FollowShopDetailActivity) {
            hostActivity.refreshComplete()
        }
    }

    override fun search(searchKey: String) {
        super.search(searchKey)
        mPresenter.searchKey = searchKey
        // The new key is stored on the presenter before autoRefresh runs, so the reload uses it.
        autoRefresh()
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // The adapter starts with no data. Registering the fragment as child-click listener routes
        // btnSync taps to onItemChildClick.
        val adapter = MAdapter(null)
        adapter.setOnItemChildClickListener(this)
        return adapter
    }

    class MAdapter(data: List<OnlineProductInfo>?) : BaseQuickAdapter<OnlineProductInfo, MViewHoder>(R.layout.item_follow_shop_detail_good, data) {
        override fun convert(helper: MViewHoder, item: OnlineProductInfo?) {
            // A null item leaves the row as it was.
            item?: return
            var picturePath = ""
            val picturePathList = item.mainImagesUrl
            if (!DataUtil.listIsNull(picturePathList)) {
                // Only the first image is shown, prefixed with ossBaseUrl. An empty list keeps the
                // path empty.
                picturePath = Config.ossBaseUrl + picturePathList!![0]
            }
            OnlineProductListHelper.loadProductImage(
                    helper.itemView.findViewById<ImageView>(R.id.imgGood), picturePath, 90,
                    OnlineProductListHelper.pictureIsVisible(item.goodsSupply))
            // The btnSync id comes from a different R class than the other ids in this row.
            helper.setText(R.id.tvGoodName, item.name).addOnClickListener(com.briralia.sswb.R.id.btnSync)
            val attr = StringBuilder()
            // Elvis binds tighter than >, so a null attribute list counts as 0. With 3 attributes
            // and 2 moments the text reads 3个规格  |  关联2个推广素材.
            val isShowTop = item.productAttrs?.size ?: 0 > 0
            if (isShowTop) {
                attr.append((item.productAttrs?.size
                        ?: 0).toString() + "个规格")
            }
            if (item.relativeMoments?.size ?: 0 > 0) {
                // The separator appears only when the attribute count was written first.
                if (isShowTop) attr.append("  |  ")
                attr.append("关联" +(item.relativeMoments?.size ?: 0) + "个推广素材")
            }
            helper.setText(R.id.tvAttrCountAndMomentCount, attr.toString())
            val binding = helper.getBinding<ItemFollowShopDetailGoodBinding>()
            if (binding != null) {
                binding.layoutProfit.visible(item.haveProfit())
                if (item.haveProfit()){
                    binding.tvProfit.text ="利润" + item.profitStr
                    binding.tvProfitRate.text ="利润率" + item.profitRateStr
                }
                // Without a buying price, 询价 is shown in its place. The selling-price name and
                // retail price always follow.
                binding.tvPriceInfo.text =AccountHelper.purchasePriceName() + (if (item.haveBuyingPrice()) item.getBuyingPrice(false) else "询价") + "   " + item.sellingPriceName + item.retailPrice
                // A synced item gets style 2, and any other item gets style 0.
                MomentButtonHelper.updateStyle(binding.btnSync, if (item.isSync) 2 else 0)
                binding.btnSync.text = MomentButtonHelper.syncDesc(item, AccountHelper.getGlobleDisplayInfo().squareUpButtonName)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The cast throws if adapter is null. The helper receives the resolved item along with the
        // view and position.
        val item = adapter?.getItem(position) as OnlineProductInfo
        onlineProductListHelper.onItemChildClick(adapter, view, position, item)
    }

    override fun loadDataOnResume(): Boolean {
        // Returns false, so this fragment asks not to reload its data on resume.
        return false
    }
}
