/*
 * Builds a product page with one or two tabs. initView reads the display info and request data
 * from the arguments, creates a DiyTabHelper over the pager and tab bar, and then calls updateTab.
 * updateTab chooses the tabs and gives the helper a factory that builds each tab's fragment by its
 * title. The helper must be created before updateTab runs, because updateTab dereferences it with
 * !!.
 */
package com.briralia.handshop.whitelist.product

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.briralia.fdtx.base.BaseDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraProductModuleBinding
import com.briralia.handshop.ext.putDiyNavData
import com.briralia.handshop.ext.update
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.whitelist.product.business.BusinessModuleFra
import com.briralia.handshop.whitelist.product.goods.PopularGoodsFra

class ProductModuleFra : BaseDBFragment<FraProductModuleBinding>() {
    var displayInfo: DiyDisplayInfo? = null
    var reqData: AllMomentReqData? = null
    var tabHelper: DiyTabHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun layoutId(): Int = R.layout.fra_product_module

    override fun initView() {
        displayInfo = requireArguments().getSerializable("DISPLAY_INFO") as? DiyDisplayInfo
        reqData = requireArguments().getSerializable("reqData") as? AllMomentReqData

        binding.run {
            tabHelper = DiyTabHelper(mViewPager, tabLayout, childFragmentManager)
            updateTab()
            tabLayout.update(diyNavData, true)
        }

    }

    /**
     * Recomputed on every updateTab call.
     */
    var goodShopEnalbe = false
    fun updateTab() {
        // This is true only when goodShopEnable is true and supplyModel is 1. For example,
        // goodShopEnable true with supplyModel 2 gives false, and a null displayInfo also gives
        // false.
        goodShopEnalbe = (displayInfo?.goodShopEnable ?: false) && displayInfo?.supplyModel == 1
        val tabs = mutableListOf<DiyTabItem>()
        if (goodShopEnalbe) {
            tabs += DiyTabItem(title = "厂商", reqData = reqData, categoryItem = CategoryItem())
        }
        //找货
        tabs += DiyTabItem(title = "找货", reqData = reqData, categoryItem = CategoryItem())
        // When goodShopEnalbe is false, the list holds only the "找货" tab, so a size of 1 hides the
        // tab bar. When both tabs are present, the bar is shown.
        ViewUtils.setVisible(binding.tabLayout, tabs.size > 1)
        tabHelper!!.updateTab(tabs, {
            when (it.title) {
                "找货" -> {
                    PopularGoodsFra().apply {
                        arguments = bundleOf().apply {
                            putSerializable("reqData", it.reqData?.apply {
                                // Sets materialTypeId on the reqData object itself, which is the
                                // same instance given to every tab item above.
                                materialTypeId = 2
                            })
                            putSerializable("DISPLAY_INFO", this@ProductModuleFra.displayInfo!!)
                            putDiyNavData(this@ProductModuleFra.diyNavData)
                        }
                    }
                }
                else -> {
                    // Any other title, in this code only "厂商", gets a BusinessModuleFra with
                    // reqData passed through unchanged.
                    BusinessModuleFra().apply {
                        arguments = bundleOf().apply {
                            putSerializable("reqData", it.reqData)
                            putSerializable("DISPLAY_INFO", this@ProductModuleFra.displayInfo!!)
                            putDiyNavData(this@ProductModuleFra.diyNavData)
                        }
                    }
                }
            }

        })
    }
}
