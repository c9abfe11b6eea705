/*
 * A filter bar above a list: it lays out category, sales, price and profit tabs in a single grid
 * row and turns taps into query changes. Sort tabs switch the sort field and direction. Expand
 * tabs open either a category spinner or a price-range popup. Every change is written into one
 * shared AllMomentReqData and posted through filterData. initData must run first because it builds
 * the tab list, binds the adapter and supplies reqData, which the category popup needs.
 */
package com.briralia.handshop.view.filterview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rxjava.rxlife.lifeOnMain
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ViewSortFilterBinding
import com.briralia.handshop.ext.getActivity
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.HasWhiteListFunctionData
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.isCustomCategory
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.SelectItem
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.req.CategoryReqData
import com.briralia.handshop.utils.request
import com.briralia.handshop.view.home.OrgClassificationView
import com.briralia.handshop.view.popwindow.FilterPricePopup
import com.briralia.handshop.view.popwindow.PopupSectionSpinner

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SortFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Returns the same LiveData instance as filterData.
     */
    val resultData get() = filterData
    var reqData: AllMomentReqData? = null
    var diyDisplayInfo: DiyDisplayInfo? = null
    var permissionData: HasWhiteListFunctionData? = null
    /**
     * Each post sends the same mutated result object, so observers receive one reused instance.
     */
    var filterData = MutableLiveData<AllMomentReqData>()
    /**
     * Kept across popup openings so updateCategoryInfo can keep a previous choice that still
     * exists in a freshly loaded list.
     */
    var selectedCategory: SortItem? = null
    private var filterList: MutableList<TabFilter> = mutableListOf()
    /**
     * Built on first access, which initView makes after initData has replaced filterList, so the
     * adapter wraps the built tab list.
     */
    private val filterAdapter by lazy { TabFilterAdapter(filterList) }
    private lateinit var binding: ViewSortFilterBinding
    private val result = AllMomentReqData()
    private var owner: LifecycleOwner? = null

    init {
        binding = ViewSortFilterBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initView() {
        // The span count equals the tab count, so every tab takes one column: four columns, or
        // three when the category tab is removed.
        binding.rvSortFilter.layoutManager = GridLayoutManager(context, filterList.size)
        binding.rvSortFilter.adapter = filterAdapter
        filterAdapter.setOnItemClickListener { adapter, _, position ->
            val item = filterAdapter.getItem(position) ?: return@setOnItemClickListener
            when (item.showType) {
                TabFilter.SHOW_TYPE_EXPAND -> {
                    // In initData's list the only expand tabs are price (tabType 2) and category
                    // (tabType -1).
                    if (item.tabType == 2) showPricePop(item, position) else selectCategory(item, position)
                }
                TabFilter.SHOW_TYPE_SORT -> {
                    // Tapping the active sort tab flips its direction, and tapping another sort
                    // tab selects it as descending. Example: the first tap on sales sets
                    // selectedType 5 and sortType 2, and a second tap sets sortType 1.
                    if (filterAdapter.selectedType == item.tabType) {
                        item.descSort = !item.descSort
                    } else {
                        filterAdapter.selectedType = item.tabType
                        item.descSort = true
                    }
                    filterData.value = result.apply {
                        sortType = if (item.descSort) 2 else 1
                        sortFiled = item.tabType
                    }
                    // A full refresh is needed because the previously active sort tab must also
                    // fall back to its neutral icon.
                    adapter.notifyDataSetChanged()
                }
                else -> {
                    // Tabs that are neither expand nor sort select their field and clear sortType.
                    filterAdapter.selectedType = item.tabType
                    filterData.value = result.apply {
                        sortType = null
                        sortFiled = item.tabType
                    }
                }
            }
        }
    }


    fun initData(defData: AllMomentReqData?, diyDisplayInfo: DiyDisplayInfo?, owner: LifecycleOwner) {
        this.owner = owner
        val filterList = arrayListOf(
            TabFilter("全部品类", -1, TabFilter.SHOW_TYPE_EXPAND),
            TabFilter("销量", 5, TabFilter.SHOW_TYPE_SORT),
            TabFilter("价格", 2, TabFilter.SHOW_TYPE_EXPAND),
            TabFilter("利润", 6, TabFilter.SHOW_TYPE_SORT)
        )
        // For a custom category the first tab is renamed only when showCategoryName is non-empty.
        // Otherwise showCategory 3 drops the category tab, which shifts every later tab one
        // position left.
        this.diyDisplayInfo = diyDisplayInfo?.apply {
            if (isCustomCategory) {
                if (!showCategoryName.isNullOrEmpty()) filterList[0].tabText = showCategoryName
            } else if (showCategory == 3) {
                filterList.removeFirst()
            }
        }
        // This must be assigned before initView, because both the grid span and the lazy adapter
        // read filterList.
        this.filterList = filterList
        this.initView()

        this.permissionData = defData?.permissionData
        // Copies the default query field by field into result, which stays the single object
        // posted later.
        if (defData != null) {
            result.firstCategoryId = defData.firstCategoryId
            result.secondCategoryId = defData.secondCategoryId
            result.buyingPriceStart = defData.buyingPriceStart
            result.buyingPriceEnd = defData.buyingPriceEnd
            result.sortFiled = defData.sortFiled
            result.sortType = defData.sortType
            result.permissionData = defData.permissionData
            // A null sortFiled gives -1, which matches no sort tab, so every sort icon stays
            // neutral.
            filterAdapter.selectedType = defData.sortFiled ?: -1
            // Only sortType 1 means ascending; 2 or null shows the descending icon.
            filterAdapter.selected?.descSort = defData.sortType != 1
            filterAdapter.notifyDataSetChanged()
        }
        this.reqData = defData
    }

    fun selectCategory(item: TabFilter, position: Int) {
        // This returns silently when initData received a null defData.
        val reqData = reqData ?: return
        val diyDisplayInfo = diyDisplayInfo ?: DiyDisplayInfo()
        // A clone is used so that attaching permissionData does not alter reqData itself.
        val reqDataCopy = reqData.clone() as AllMomentReqData
        reqDataCopy.permissionData = permissionData
        val data = OrgClassificationView.buildClassificationData(diyDisplayInfo, reqDataCopy)
        data.subscribeLife(object : BaseObserver<List<CategoryItem>>(context) {
            override fun fire(list: List<CategoryItem>?) {
                // A null list shows no popup.
                if (list == null) return
                val newList = updateCategoryInfo(list, item, position)
                showCategorysPop(newList, item, position, list)
            }
        })
    }

    fun loadCategorys(): Observable<List<CategoryItem>> {
        return HttpApiService.api.getAllCategoryList(CategoryReqData().apply {
            // The first orgId is used, or null when the list is empty. The reqData!! calls throw
            // if initData has not supplied reqData.
            orgId = reqData!!.orgIds?.let {
                if (it.isEmpty()) null else it[0]
            }
            materialTypeId = reqData!!.materialTypeId
            relationType = reqData!!.relationType
            whiteGroupId = reqData!!.groupId
        }).request().onErrorReturn { mutableListOf() }
    }

    /**
     * This flattens the categories into spinner rows. Each parent becomes a header whose typeId
     * and _id are its own id, and each child has typeId set to the parent id and _id set to its
     * own id. Example: parent 10 with children 11 and 12 gives header(10,10), child(10,11) and
     * child(10,12).
     */
    fun updateCategoryInfo(
        list: List<CategoryItem>?,
        item: TabFilter,
        position: Int
    ): List<SortItem> {
        val newlist = mutableListOf<SortItem>()
        // With no categories, a single all-categories header with null ids is the only row.
        if (list.isNullOrEmpty()) {
            newlist.add(SortItem().apply {
                typeName = "全部品类"
                typeId = null
                _id = typeId
                isHeader = true
            })
        }
        list?.forEachIndexed { _, item2 ->
            val headerItem = SortItem().apply {
                typeName = item2.name
                _id = item2.id
                typeId = item2.id
                isHeader = true
            }
            newlist.add(headerItem)
            item2.childCategoryList?.forEach { item3 ->
                val childItem = SortItem().apply {
                    typeId = headerItem._id
                    _id = item3.id
                    typeName = item3.name
                }
                newlist.add(childItem)
            }
        }
        // If the remembered selection matches a row on all three fields, the list is returned
        // without touching the tab or result.
        selectedCategory?.let { itemdata ->
            newlist.firstOrNull {
                it.typeName == itemdata.typeName && it.typeId == itemdata.typeId && it._id == itemdata._id
            }?.let {
                return newlist // 找到了匹配的对象
            }
        }
        // newlist always has a row here, because an empty input added the fallback header and each
        // parent adds a header. The first row becomes the selection, and result is updated but not
        // posted.
        newlist[0].apply {
            item.tabText = typeName
            result.firstCategoryId = typeId
            result.secondCategoryId = if (isHeader) null else _id
            selectedCategory = newlist[0]
        }
        return newlist
    }

    fun showCategorysPop(
        data: List<SelectItem>,
        item: TabFilter,
        position: Int,
        categoryData: List<CategoryItem>
    ) {
        // This throws if the view's context does not resolve to an Activity.
        val selectPop = PopupSectionSpinner<SelectItem>(getActivity(context)!!).apply {
            updateData(data, selectedCategory)
        }
        selectPop
            .show(binding.viewLine)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeLife(object : BaseObserver<SelectItem>() {
                // The arrow flips up when the popup subscribes and back down in onComplete.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    item.expand = true
                    filterAdapter.notifyItemChanged(position)
                }

                override fun fire(sitem: SelectItem?) {
                    // Rows come from updateCategoryInfo, so every selection is a SortItem.
                    selectedCategory = sitem as SortItem
                    item.tabText = sitem.typeName
                    // This refreshes position 0, where the category tab sits when it is present.
                    filterAdapter.notifyItemChanged(0)
                    filterData.value = result.apply {
                        // The matching CategoryItem is found only to copy its permission data. A
                        // header is matched among parents by typeId, and a child is found under
                        // its parent typeId by _id. If nothing matches, permissionData becomes
                        // null.
                        val categoryItem = if (sitem.isHeader) {
                            sitem.typeId?.let { typeId -> categoryData.firstOrNull { it.id == typeId } }
                        } else {
                            sitem._id?.let { childId ->
                                categoryData.firstOrNull { it.id == sitem.typeId }?.childCategoryList?.firstOrNull { it.id == childId }
                            }
                        }
                        firstCategoryId = sitem.typeId
                        // A header selects the whole first-level category, so the second-level id
                        // is cleared.
                        secondCategoryId = if (sitem.isHeader) null else sitem._id
                        permissionData = categoryItem?.hasWhiteListFunctionDto
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    item.expand = false
                    filterAdapter.notifyItemChanged(position)
                }
            })
    }

    fun showPricePop(item: TabFilter, position: Int) {
        FilterPricePopup<Any>(
            getActivity(context)!!, result.buyingPriceStart, result.buyingPriceEnd
        ) { buyingPriceStart, buyingPriceEnd ->
            filterData.value = result.apply {
                this.buyingPriceStart = buyingPriceStart
                this.buyingPriceEnd = buyingPriceEnd
            }
            // The tab shows the range. Example: a null start and an end of 50 give "0 ~ " followed
            // by the formatted 50, and a start with no end gives the formatted start followed by
            // 起.
            item.tabText = if (buyingPriceStart == null && buyingPriceEnd == null) "价格"
            else if (buyingPriceStart == null) "0 ~ ${buyingPriceEnd.formatPrice()}"
            else if (buyingPriceEnd == null) "${buyingPriceStart.formatPrice()}起"
            else "${buyingPriceStart.formatPrice()} ~ ${buyingPriceEnd.formatPrice()}"
            filterAdapter.notifyItemChanged(position)
        }.show(binding.viewLine)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeLife(object : BaseObserver<Any>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    item.expand = true
                    filterAdapter.notifyItemChanged(position)
                }

                override fun onComplete() {
                    super.onComplete()
                    item.expand = false
                    filterAdapter.notifyItemChanged(position)
                }
            })
    }

    private fun <T> Observable<T>.subscribeLife(observer: Observer<in T>) {
        // With an owner, the subscription is bound to its lifecycle on the main thread. Without
        // one it subscribes unbound.
        owner?.let { lifeOnMain(it).subscribe(observer) } ?: subscribe(observer)
    }

    class TabFilterAdapter(data: MutableList<TabFilter>) :
        BaseQuickAdapter<TabFilter, BaseViewHolder>(R.layout.item_sort_filter_tab, data) {
        /**
         * This holds the tabType of the highlighted sort tab, and -1 at start.
         */
        var selectedType = -1
        /**
         * This is null when no tab has the selected tabType.
         */
        val selected get() = data.firstOrNull { it.tabType == selectedType }

        override fun convert(helper: BaseViewHolder, item: TabFilter?) {
            item ?: return
            helper.setText(R.id.ift_tv_name, item.tabText)
            val drawable = when (item.showType) {
                // Expand tabs show an up arrow while their popup is open. Sort tabs show neutral
                // when unselected, otherwise down for descending and up for ascending.
                TabFilter.SHOW_TYPE_EXPAND -> mContext.resources.getDrawable(if (item.expand) R.mipmap.ic_drop_up else R.mipmap.ic_drop_down, null)
                TabFilter.SHOW_TYPE_SORT -> mContext.resources.getDrawable(
                    when {
                        selectedType != item.tabType -> R.mipmap.ic_sort_normal
                        item.descSort -> R.mipmap.ic_sort_down
                        else -> R.mipmap.ic_sort_up
                    }, null
                )
                else -> null
            }?.apply { setBounds(0, 0, minimumWidth, minimumHeight) }
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size above.
            helper.getView<TextView>(R.id.ift_tv_name).setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * descSort only matters for sort tabs, and expand only while an expand tab's popup is showing.
     */
    data class TabFilter(
        var tabText: String,
        var tabType: Int = 0,
        var showType: Int = SHOW_TYPE_NORMAL,
        var descSort: Boolean = true,
        var expand: Boolean = false
    ) {
        companion object {
            const val SHOW_TYPE_NORMAL = 0
            const val SHOW_TYPE_EXPAND = 1
            const val SHOW_TYPE_SORT = 2
        }
    }
}
