/*
 * Builds a two-tab pager of moments material, one tab for quality merchants and one for popular
 * products. initView prepares one request object and one display-info object (material type 2,
 * information source 2) and then fills the tabs. Each tab's page is an
 * OrgMomentsFragment.ContentFragment that receives the same request data, display info and
 * second-category list in its arguments. initView must run before updateTab, because updateTab
 * dereferences tabHelper and displayInfo with !!.
 */
package com.briralia.handshop.fragment

import android.view.View
import com.briralia.handshop.Constants
import com.briralia.handshop.R
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.isProductMaterial
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.view.home.OrgClassificationView

/**
 * 朋友圈素材页，分为“优质商家”和“热门商品”两个tab
 */
class BSMomentFragment : BaseFragment<IPresenter<Any>>() {
    override fun layoutId(): Int {
        return R.layout.layout_bs_moment
    }

    var reqData: AllMomentReqData? = null
    var tabHelper: DiyTabHelper? = null
    var displayInfo: DiyDisplayInfo? = null

    override fun initView() {
        displayInfo = DiyDisplayInfo()
        // The material type is copied into reqData. groupId is copied from the checkPointId of
        // this freshly created DiyDisplayInfo, so it holds whatever value that object starts with.
        displayInfo?.materialTypeId = 2
        reqData = AllMomentReqData()
        reqData?.informationSource = 2
        reqData?.materialTypeId = displayInfo?.materialTypeId
        reqData?.groupId = displayInfo?.checkPointId

        tabHelper = DiyTabHelper(
            requireView().findViewById(R.id.mViewPager),
            requireView().findViewById(R.id.slidingTabLayout),
            childFragmentManager
        )
        updateTab()
    }

    fun updateTab() {
        val mData: MutableList<DiyTabItem> = mutableListOf()
        // Both tab items refer to the same reqData object, and each gets its own empty
        // CategoryItem.
        mData.add(DiyTabItem(title = "优质商家", reqData = reqData, categoryItem = CategoryItem()))
        mData.add(DiyTabItem(title = "热门商品", reqData = reqData, categoryItem = CategoryItem()))

        // With two items the tab bar is always shown; the condition hides it only for a single
        // tab.
        ViewUtils.setVisible(view?.findViewById<View>(R.id.layoutTabInfo), mData.size > 1)
        // The helper calls this factory lambda for each tab item to create that tab's page
        // fragment.
        tabHelper!!.updateTab(mData, { tabItem ->
            val fragment =
                if (tabItem.title.equals("热门商品")) {
                    // The branch is chosen by the tab title, and both branches put the same three
                    // arguments into the new fragment: the request data, the display info, and
                    // second-category items built from the tab's CategoryItem.
                    OrgMomentsFragment.ContentFragment::class.java.newInstance {
                        it.putSerializable(Constants.REQ_DATA, tabItem.reqData)
                        it.putSerializable(Constants.DISPLAY_INFO, displayInfo!!)
                        it.putSerializable(
                            Constants.SECOND_CATEGORY,
                            OrgClassificationView.buildSecondCategoryItems(
                                tabItem.categoryItem!!,
                                isProductMaterial = displayInfo!!.isProductMaterial()
                            )
                        )
                    }
                } else {
                    OrgMomentsFragment.ContentFragment::class.java.newInstance {
                        it.putSerializable(Constants.REQ_DATA, tabItem.reqData)
                        it.putSerializable(Constants.DISPLAY_INFO, displayInfo!!)
                        it.putSerializable(
                            Constants.SECOND_CATEGORY,
                            OrgClassificationView.buildSecondCategoryItems(
                                tabItem.categoryItem!!,
                                isProductMaterial = displayInfo!!.isProductMaterial()
                            )
                        )
                    }
                }
            fragment
        })
    }
}
