/*
 * Shows the materials linked to one product as a list, and lets each row be either re-posted as a
 * new moment tied to that product or edited or forwarded. Bundle arguments set up the presenter's
 * org, material types and the fragment's mode. Filters chosen in the host activity or a search key
 * are copied into the presenter, and then page 1 is reloaded. After each load, success or failure,
 * the host activity is told so it can stop its own refresh indicator. Row clicks go to the sync
 * button logic or to DynamicListHelper.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.othershe.combinebitmap.CombineBitmap
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.R
import com.briralia.handshop.activity.FollowShopDetailActivity
import com.briralia.handshop.activity.SimpleSearchActivity
import com.briralia.handshop.adapter.BaseMultiItemAdapter
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.Dynamic
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.toInt
import com.briralia.handshop.mvp.contract.FollowShopDetailMaterialContract
import com.briralia.handshop.mvp.presenter.FollowShopDetailMaterialPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.MDingLayoutManager
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.SpaceItemDecoration
import com.briralia.handshop.view.simplefilter.DateFilterItem
import com.briralia.handshop.view.simplefilter.SimpleFilterGroup
import com.briralia.handshop.view.simplefilter.SimpleFilterItem
import com.briralia.handshop.view.simplefilter.SimpleFilterView
import org.json.JSONObject

/**
 * 商品关联的素材列表
 */
class FollowShopDetailMaterialListFragment :
    BaseSimpleSearchFragment<AllMomentInfo, FollowShopDetailMaterialPresenter>(),
    FollowShopDetailMaterialContract.View, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Built at the end of initView from the adapter and refresh layout. It must not be used before
     * then, because it is a lateinit.
     */
    private lateinit var dynamicListHelper: DynamicListHelper

    /**
     * Id of the product that re-posted moments are linked to. It is read from the "productId"
     * argument.
     */
    private var productId = 0L

    /**
     * Mode taken from the "type" argument. The value 3 switches rows to the "关联" (link to product)
     * action. Any other value uses the normal sync and edit flow.
     */
    private var type = 2

    override fun getPresenter(): FollowShopDetailMaterialPresenter {
        return FollowShopDetailMaterialPresenter()
    }

    /**
     * Setup depends on the host. Under FollowShopDetailActivity, the host owns pull-to-refresh and
     * the filter bar. Under SimpleSearchActivity, only the base init flag is set.
     */
    override fun initView() {
        super.initView()
        val hostActivity = activity
        if (hostActivity is FollowShopDetailActivity) {
            // The host activity handles pull-to-refresh itself, so this layout's own refresh is
            // turned off. refreshComplete reports back to the host instead.
            refreshLayout.setEnableRefresh(false)
            // Item values feed the presenter's sync filter. null means no filter, and the other
            // two values are passed on as Ints.
            val syncStatusFilterItemList = arrayListOf(
                SimpleFilterItem("全部", null),
                SimpleFilterItem("已转发", 2L),
                SimpleFilterItem("未转发", 1L)
            )
            // Group id 1 is the filterType that filter() checks to pick out the sync status
            // choice.
            val filterList =
                arrayListOf(SimpleFilterGroup(1, "同步状态", syncStatusFilterItemList, syncStatusFilterItemList[0]))

            val dateFilterList =
                SimpleFilterView.createDefaultItems()
            val dateFilterGroup = SimpleFilterGroup(
                "时间", dateFilterList,
                dateFilterList[0]
            )
            hostActivity.initFilterView(dateFilterGroup, filterList)
        } else if (hostActivity is SimpleSearchActivity) {
            isInit = true
        }
        // The presenter must be configured here, before the first load. A given materialTypeId
        // narrows the list to one type; otherwise a fixed set of three type ids is requested.
        arguments?.let {
            val orgId = it.getLong("orgId")
            type = it.getInt("type")
            productId = it.getLong("productId")
            mPresenter.orgId = orgId
            if (it.containsKey("materialTypeId")) {
                mPresenter.reqData.materialTypeId = it.getLong("materialTypeId")
            } else {
                mPresenter.reqData.materialTypeIds = arrayListOf(4L, 3L, 5L)
            }
        }

        val dividerDecoration = SpaceItemDecoration(
            0, 0, 0,
            resources.getDimensionPixelOffset(R.dimen.dp_01)
        )
        recycleView.addItemDecoration(dividerDecoration)

        dynamicListHelper = DynamicListHelper(adapter, activity, refreshLayout)
    }

    /**
     * Copies the date range and sync state into the presenter and then reloads from page 1. The
     * presenter keeps earlier values for any group that is absent.
     */
    override fun filter(
        dateFilterGroup: SimpleFilterGroup?,
        filterGroupList: List<SimpleFilterGroup?>?
    ) {
        super.filter(dateFilterGroup, filterGroupList)
        dateFilterGroup?.apply {
            (selectSortItem as? DateFilterItem)?.apply {
                mPresenter.startTime = startTime
                mPresenter.endTime = endTime
            }
        }
        filterGroupList?.filterNotNull()?.forEach {
            if (it.filterType == 1) {
                // For "全部" the item value is null, so sync becomes null. For "已转发" it becomes 2.
                mPresenter.sync = it.selectSortItem.itemValue?.toInt()
            }
        }
        refresh()
    }

    /**
     * Every refresh loads page 1, so filters and search always restart paging.
     */
    override fun refresh() {
        super.refresh()
        loadData(1)
    }

    /**
     * Runs after a successful refresh. The host's indicator is stopped the same way on both
     * success and failure.
     */
    override fun refreshing(list: MutableList<AllMomentInfo?>?, state: RefreshState?) {
        super.refreshing(list, state)
        refreshComplete()
    }

    override fun refreshingFail() {
        super.refreshingFail()
        refreshComplete()
    }

    /**
     * Only FollowShopDetailActivity has a refresh indicator to stop. Under other hosts this does
     * nothing.
     */
    private fun refreshComplete() {
        val hostActivity = activity
        if (hostActivity is FollowShopDetailActivity) {
            hostActivity.refreshComplete()
        }
    }

    /**
     * The key is stored before autoRefresh so the next load carries it.
     */
    override fun search(searchKey: String) {
        super.search(searchKey)
        mPresenter.searchKey = searchKey
        autoRefresh()
    }

    /**
     * The fragment itself handles child clicks, so clicks on registered child views such as
     * btnSync come to onItemChildClick.
     */
    override fun getAdapter() = MAdapter(null).apply {
        setOnItemChildClickListener(this@FollowShopDetailMaterialListFragment)
    }

    /**
     * A click on btnSync either links the moment to the product (type 3) or opens the edit/create
     * flow. Clicks on any other registered child view go to DynamicListHelper with the row's
     * DynamicInfo.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val item = adapter.getItem(position) as AllMomentInfo
        if (view.id == com.briralia.sswb.R.id.btnSync) {
            if (type == 3) {
                relationProduct(item.dynamicInfo)
            } else {
                DynamicListHelper.editOrCreateDynamic(activity, item.dynamicInfo)
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<ActivityResultInfo>() {
                        // The list is reloaded only when the edit screen returns result data. If
                        // the user backs out, nothing changes.
                        override fun fire(value: ActivityResultInfo?) {
                            super.fire(value)
                            if (value?.data != null) {
                                refresh()
                            }
                        }
                    })
            }
        } else {
            dynamicListHelper.onItemChildClick(adapter, view, position, item.dynamicInfo)
        }
    }


    /**
     * Builds a new moment from the source moment's images, content, visibility and file fields,
     * linked only to this product. originalId and originalOrgId record where it was copied from.
     */
    private fun relationProduct(dynamicInfo: DynamicInfo) {
        val dynamic = Dynamic()
        dynamic.imgUrls = dynamicInfo.imgUrls
        dynamic.duration = dynamicInfo.duration
        dynamic.enableDistrShow = dynamicInfo.enableDistr().toInt()
        dynamic.content = dynamicInfo.contentOfType
        dynamic.momentType = dynamicInfo.momentType
        dynamic.relateProductIds = arrayListOf(productId.toInt())
        dynamic.fansVisibleType = dynamicInfo.fansVisibleType
        dynamic.fansVisibleGroups = dynamicInfo.fansVisibleGroups
        dynamic.originalId = dynamicInfo.momentId
        dynamic.originalOrgId = dynamicInfo.orgId
        dynamic.fileAddress = dynamicInfo.fileAddress
        dynamic.fileFormatType = dynamicInfo.fileFormatType

        HttpApiService.createLifecycleRequest(HttpApiService.api.addMoment(dynamic), lifecycle)
            .subscribe(object :
                RequestObserver<JsonNode>(activity, true, true) {
                // The host is closed with RESULT_OK only when the response has a body. A null body
                // leaves the screen open.
                override fun onSucceed(data: JsonNode?) {
                    data?.let {
                        val json = JSONObject(data.toString())
                        val newId = json.optLong("momentId")
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }
                }
            })
    }

    /**
     * Data is never fetched just because the fragment resumes. Loads happen only through refresh,
     * filter or search.
     */
    override fun loadDataOnResume(): Boolean {
        return false
    }

    /**
     * A multi-type adapter with two layouts, keyed 1 for images and 6 for video.
     */
    inner class MAdapter(data: List<AllMomentInfo>?) :
        BaseMultiItemAdapter<AllMomentInfo, BaseViewHolder>(data) {

        init {
            addItemType(1, R.layout.item_follow_good_detail_material_image)
            addItemType(6, R.layout.item_follow_good_detail_material_video)
        }

        /**
         * Only informationType 6 gets the video layout. Every other type, including 8 and null
         * items, uses the image layout.
         */
        override fun getDefItemViewType(position: Int): Int {
            val item = getItem(position)
            val type = item?.informationType
            return when (type) {
                6 -> 6
                else -> 1
            }
        }

        /**
         * Fills a row from its DynamicInfo. Rows without DynamicInfo are left unbound.
         */
        override fun convert(helper: BaseViewHolder, item: AllMomentInfo?) {
            item?.apply {
                dynamicInfo?.apply {
                    // For example, 3 related products give "关联3个商品" and the label is shown. With
                    // none, the label is hidden.
                    helper.setText(R.id.tvGoodName, dynamicInfo?.contentOfType)
                        .setText(
                            R.id.tvRelationGoodNum,
                            "关联${dynamicInfo?.relateProducts?.size ?: 0}个商品"
                        )
                        .setGone(
                            R.id.tvRelationGoodNum,
                            (dynamicInfo?.relateProducts?.size ?: 0) > 0
                        )
                        .setText(
                            R.id.tvUpdateTime,
                            dynamicInfo?.updateTime?.formatDateTime("MM/dd")
                        )
                        .setGone(com.briralia.sswb.R.id.btnSync, true)
                        .addOnClickListener(com.briralia.sswb.R.id.btnSync)
                    val btnSync =
                        helper.itemView.findViewById<CustomBgButton>(R.id.btnSync)
                    // In link mode every row shows the same "关联" label. Otherwise the button text
                    // follows the item through MomentButtonHelper.
                    if (this@FollowShopDetailMaterialListFragment.type == 3) {//关联商品
                        btnSync.text = "关联"
                    } else {
                        val btnSync =
                            helper.itemView.findViewById<CustomBgButton>(R.id.btnSync)
                        MomentButtonHelper.updateSyncBtn(btnSync, item)
                    }
                    when (item.informationType) {
                        1 -> {
                            // The placeholder is set first so a reused view does not show the
                            // previous row's cover while the combined bitmap is built.
                            helper.setImageResource(
                                com.briralia.sswb.R.id.ivCoverImage,
                                R.drawable.ic_default_color
                            )
                            // Merges the moment's images into one 90-size grid cover with white
                            // 2-pixel gaps. The images are requested at 70×70.
                            CombineBitmap.init(helper.itemView.context)
                                .setLayoutManager(MDingLayoutManager())
                                .setSize(90)
                                .setGap(2)
                                .setGapColor(Color.WHITE)
                                .setUrls(*getMomentImages(70, 70))
                                .setPlaceholder(R.drawable.ic_default_color)
                                .setImageView(helper.itemView.findViewById<RadiusImageView>(R.id.ivCoverImage) as ImageView).build()
                        }
                        6 -> {
                            // A video with a nonzero duration gets the translucent badge and
                            // visible duration text. With a zero duration, the plain video tag is
                            // shown and the text is hidden.
                            helper.setBackgroundRes(com.briralia.sswb.R.id.layoutVideoStatus, if (!DataUtil.isZero(duration)) {
                                R.drawable.shape_rectangle_9_33000000
                            } else {
                                R.drawable.ic_video_tag
                            }).setGone(com.briralia.sswb.R.id.tvDuration, !DataUtil.isZero(duration)).setText(com.briralia.sswb.R.id.tvDuration, TimeUtil.getVideoTime(duration))
                            ImageProxy.loadOssTumbnail(
                                dynamicInfo?.mainImageUrl,
                                helper.getView(com.briralia.sswb.R.id.ivCoverImage),
                                90,
                                5f
                            )
                        }
                        8 -> {
                            // Type 8 rows hide the sync button that was shown above, so they
                            // cannot be synced or linked from this list.
                            helper.setGone(com.briralia.sswb.R.id.btnSync, false)
                            ImageProxy.loadOssTumbnail(
                                dynamicInfo?.mainImageUrl,
                                helper.getView(com.briralia.sswb.R.id.ivCoverImage),
                                90,
                                5f
                            )
                        }
                    }
                }
            }
        }

        /**
         * Returns a new list holding only the video items currently loaded.
         */
        fun getVideoMoment(): ArrayList<AllMomentInfo> {
            return ArrayList(data.filter { it.informationType == 6 })
        }

        /**
         * Returns the presenter's own request object, not a copy. Setting materialTypeId to 3 here
         * also changes every later load that uses it.
         */
        fun getReqData(): AllMomentReqData {
            val reqData = mPresenter.reqData
            reqData.materialTypeId = 3
            return reqData
        }
    }
}
