/*
 * Shows the content of one custom navigation tab as a classification view whose pages are
 * moment-list fragments. The companion's creatFra runs first: it picks the fragment class from the
 * Navigation's sourceType and stores the Navigation under the "data" argument key, which initView
 * reads back. createChildFragment then uses pointContentType to build each page as a product list
 * or a material list, handing on the request data, item layout style and navigation data. Tapping
 * the search box calls startSearch on the current page when that page is a DiyTab, and each nested
 * list builds its own search request from its reqData.
 */
package com.briralia.handshop.diy

import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.Constants
import com.briralia.handshop.R
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.activity.ProductCenterActivity
import com.briralia.handshop.activity.SearchMomentCenterActivity
import com.briralia.handshop.ext.putDiyNavData
import com.briralia.handshop.fragment.DiyTab
import com.briralia.handshop.fragment.MomentListFragment
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.view.home.OrgClassificationView
import com.briralia.handshop.whitelist.product.goods.PopularGoodsFra

/**
 * 自定义导航source数据内容
 */
class NavAccountDataFra : OrgClassificationView.ContentFragment() {

    /**
     * Stays null when no Navigation was stored under "data"; its only read, in
     * createChildFragment, goes through a safe call.
     */
    var data: Navigation? = null

    override fun initView() {
        super.initView()
        data = arguments?.getSerializable("data") as? Navigation
        (findViewById(R.id.flSearch) as FrameLayout).setOnClickListener {
            (view!!.findViewById<OrgClassificationView>(R.id.classificationView).getCurrnetFragment() as? DiyTab)?.startSearch()
        }
    }

    override fun createChildFragment(reqData: AllMomentReqData?): MomentListFragment {
        // Only content type 1 gives a product list; material type 2, any other value and a null
        // data all fall through to the material list.
        return when (data?.pointContentType) {
            Navigation.CONTENT_TYPE_PRODUCT -> {
                ProductContentFra::class.java.newInstance {
                    it.putSerializable(Constants.REQ_DATA, reqData)
                    // diyDisplayInfo must be set before pages are built, because its layout style
                    // is read with a non-null assertion in both branches.
                    it.putInt(Constants.ITEM_STYLE, diyDisplayInfo!!.layoutStyles)
                    it.putDiyNavData(diyNavData)
                }
            }
            else -> {
                MaterialContentFra::class.java.newInstance {
                    it.putSerializable(Constants.REQ_DATA, reqData)
                    it.putInt(Constants.ITEM_STYLE, diyDisplayInfo!!.layoutStyles)
                    it.putSerializable(Constants.DIY_NAV_DATA, diyNavData)
                }
            }
        }
    }

    override val reqData: AllMomentReqData
        get() = mReqData!!


    override val viewPager: ViewPager
        get() = view!!.findViewById<ViewPager>(R.id.viewPager)

    override fun layoutId(): Int {
        return R.layout.fra_nav_content
    }

    override fun onCall(action: Int) {
    }

    fun startSearch() {

    }

    companion object {
        /**
         * 创建每个导航的fra
         * */
        fun creatFra(navData: Navigation, tabItem: DiyTabItem): DiyTabItem {
            // Organization sources (2) open PopularGoodsFra, while sourceType 1, 3, null or any
            // other value open this class.
            when (navData.sourceType) {
                Navigation.SOURCE_TYPE_ORG -> {
                    tabItem.cls = PopularGoodsFra::class.java
                    // If the tab item has no args bundle, apply is skipped and args stays null, so
                    // the Navigation is not stored and the opened fragment finds data null.
                    tabItem.args = tabItem.args?.apply {
                        putSerializable(
                            "data",
                            navData
                        )
                    }
                }
                else -> {
                    tabItem.cls = NavAccountDataFra::class.java
                    tabItem.args = tabItem.args?.apply {
                        putSerializable(
                            "data",
                            navData
                        )
                    }
                }
            }
            return tabItem
        }
    }

    /**
     * 素材列表
     * */
    class MaterialContentFra : MomentListFragment(), DiyTab {

        override fun getAdapter(): BaseQuickAdapter<*, *> {
            val adapter = MomentCenterActivity.MomentListAdapter(null)
            adapter.setDiyNavData(diyNavData)
            return adapter
        }

        override fun startSearch() {
            ClickEventTrackerHelper.onEvent("short_video_search");
            SearchMomentCenterActivity.start(
                activity, AllMomentReqData().apply {
                    // The search keeps this list's source, material type and label filters, and
                    // logs a click event first; every other request field starts at the value a
                    // new AllMomentReqData has.
                    informationSource = reqData.informationSource
                    materialTypeId = reqData.materialTypeId
                    labelId = reqData.labelId
                }, diyNavData
            )
        }
    }

    /**
     * 商品列表
     * */
    class ProductContentFra : MomentListFragment(), DiyTab {
        override fun getAdapter(): BaseQuickAdapter<*, *> {
            val adapter = ProductCenterActivity.ProductListAdapter(null)
            adapter.setDiyNavData(diyNavData)
            return adapter
        }

        override fun startSearch() {
            SearchMomentCenterActivity.start(
                activity,
                AllMomentReqData().apply {
                    informationType = reqData.informationType
                    informationSource = reqData.informationSource
                    // For a self-owned request the label filter is dropped, so the search spans
                    // the whole information type and source; otherwise the label is carried over
                    // too.
                    if (!reqData.isSelf) {
                        labelId = reqData.labelId
                    }
                }, diyNavData
            )
        }
    }
}
