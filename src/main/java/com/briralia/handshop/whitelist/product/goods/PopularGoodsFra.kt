/*
 * Hosts one child list fragment and surrounds it with an optional search bar and an optional
 * sort/filter view. The display config and the request data are read from the arguments in
 * initView and forwarded to the child. The child type depends on the material type and the layout
 * style. Filter changes are written into the shared reqData object and then pushed to whichever
 * child is current. Search taps are passed on to the child when it implements DiyTab.
 */
package com.briralia.handshop.whitelist.product.goods

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.briralia.fdtx.base.BaseDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraPopularGoodsBinding
import com.briralia.handshop.ext.getIntOrNull
import com.briralia.handshop.ext.putDiyNavData
import com.briralia.handshop.ext.isProductMaterial
import com.briralia.handshop.ext.replace
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.fragment.DiyTab
import com.briralia.handshop.fragment.OrgMomentsFragment
import com.briralia.handshop.fragment.PersonalProductListFragment
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.isProductMaterial
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.newInstance

class PopularGoodsFra : BaseDBFragment<FraPopularGoodsBinding>() {

    var showSort: Boolean = false

    var displayInfo: DiyDisplayInfo? = null
    var reqData: AllMomentReqData? = null

    var currentFragment: Fragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
    }

    override fun initView() {
        val itemStyle = requireArguments().getIntOrNull("ITEM_STYLE")
        // Both values must be present in the arguments, because the casts here are non-nullable.
        displayInfo = requireArguments().getSerializable("DISPLAY_INFO") as DiyDisplayInfo
        reqData = requireArguments().getSerializable("reqData") as AllMomentReqData
        showSort = displayInfo?.showSort == true
        if (displayInfo == null || reqData == null) {
            return
        }
        // The search bar shows only when reqData reports permission.
        binding.flSearch.setVisible(reqData?.hasPermission() ?: true)
        binding.flSearch.setOnClickListener {
            startSearch()
        }
        binding.sortFilterView.setVisible(showSort)
        if (showSort) {
            binding.sortFilterView.initData(
                reqData,
                displayInfo,
                viewLifecycleOwner
            )
        }
        val bundle = Bundle()
        bundle.putSerializable("DISPLAY_INFO", displayInfo)
        bundle.putSerializable("reqData", reqData)
        // The child is told to show its own categories only when this fragment's sort/filter view
        // is hidden.
        bundle.putBoolean("showCategory", !showSort)
        itemStyle?.let {
            bundle.putInt("ITEM_STYLE", it)
        }
        bundle.putDiyNavData(diyNavData)
        initFragment(bundle)
    }

    private fun initFragment(arguments: Bundle) {
        // A product-material display with layoutStyles 8 gets PersonalProductListFragment. Any
        // other material layout, and every non-material display, gets FirstCategoryFragment.
        val fragment = if (displayInfo.isProductMaterial() ||
            reqData!!.isProductMaterial()
        ) {
            // 商品物料
            if (DataUtil.equals(displayInfo!!.layoutStyles, 8)) {
                newInstance(
                    PersonalProductListFragment::class.java,
                    arguments
                )
            } else {
                newInstance(
                    OrgMomentsFragment.FirstCategoryFragment::class.java,
                    arguments
                )
            }
        } else {
            newInstance(
                OrgMomentsFragment.FirstCategoryFragment::class.java,
                arguments
            )
        }
        // The reference is kept so that the filter observer and startSearch can reach the child
        // without looking it up.
        currentFragment = fragment
        childFragmentManager.replace(R.id.fcvContent, fragment)
    }

    private fun initObserver() {
        // Each emission overwrites the category, sort, price-range and permission fields of the
        // same reqData instance. The child is then notified through the method that matches its
        // concrete type.
        binding.sortFilterView.filterData.observe(viewLifecycleOwner) {
            reqData?.apply {
                firstCategoryId = it.firstCategoryId
                secondCategoryId = it.secondCategoryId
                sortFiled = it.sortFiled
                sortType = it.sortType
                buyingPriceStart = it.buyingPriceStart
                buyingPriceEnd = it.buyingPriceEnd
                permissionData = it.permissionData
            }
            (currentFragment as? PersonalProductListFragment)?.updateData(reqData)
            (currentFragment as? OrgMomentsFragment.FirstCategoryFragment)?.updateReqData(reqData)
        }
    }

    fun hideSearch() {
        binding.flSearch.setVisible(false)
    }

    /**
     * Nothing happens when the current child does not implement DiyTab, or has not been created
     * yet.
     */
    fun startSearch() {
        ((currentFragment as? DiyTab)?.startSearch())
    }

    override fun layoutId() = R.layout.fra_popular_goods

}
