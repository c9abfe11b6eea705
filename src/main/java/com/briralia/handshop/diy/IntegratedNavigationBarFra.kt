/*
 * Turns a DiyComprehensiveNavData, passed in through the fragment arguments, into tabs of a view
 * pager. onViewCreated reads the data and builds a DiyTabHelper on the pager and tab layout. It
 * then restyles the tab layout if custom colours are on and converts the first navigationCount
 * navigations into DiyTabItem pages. Each page's source type picks its page class and arguments,
 * and items that end up without a class are dropped. The tab strip is hidden unless at least two
 * pages remain, and every page is created with the shared data under DIY_NAV_DATA.
 */
package com.briralia.handshop.diy

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.briralia.fdtx.base.BaseDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraIntegratedNavBarBinding
import com.briralia.handshop.ext.update
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.isCustomCategory
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.req.GetDiyPageReq
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.whitelist.WhitelistFra
import java.util.ArrayList

/**
 * 综合导航栏
 */
class IntegratedNavigationBarFra : BaseDBFragment<FraIntegratedNavBarBinding>() {

    /**
     * 综合导航栏
     */
    var data: DiyComprehensiveNavData? = null

    /**
     * Set only in initVew. updateTabContent dereferences it with !!, so tabs can be refreshed only
     * after the view has been created.
     */
    var tabHelper: DiyTabHelper? = null

    companion object {

        /**
         * Stores the data under "data", the key onViewCreated reads back with requireArguments, so
         * a fragment not built here throws there.
         */
        fun create(data: DiyComprehensiveNavData): IntegratedNavigationBarFra {
            val fra=IntegratedNavigationBarFra()
            fra.arguments= bundleOf(
                "data" to data
            )
            return fra
        }
    }

    override fun layoutId(): Int {
        return R.layout.fra_integrated_nav_bar
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast leaves data null for a missing or wrong-typed value, and updateView then
        // builds nothing.
        data = requireArguments().getSerializable("data") as? DiyComprehensiveNavData
        initVew()
    }

    override fun onStart() {
        super.onStart()

    }

    private fun initVew() {
        tabHelper = DiyTabHelper(
            binding.mViewPager,
            binding.mTabLayout,
            childFragmentManager
        )
        // Runs after the helper exists because updateView ends in updateTabContent, which needs
        // it.
        updateView()
    }

    private fun updateView() {
        val data = this.data ?: return

        // Custom styling is applied only when openCustomColor passes isTrue; the tabs are rebuilt
        // either way.
        if (data.openCustomColor.isTrue()) updateTabStyle()

        updateCategoryTab()
    }

    /**
     * 切换样式
     */
    private fun updateTabStyle() {
        this.data?.let {
            binding.mTabLayout.update(it,true)
        }
    }


    /**
     * 刷新导航标签栏
     */
    fun updateCategoryTab() {
        if (data == null) return

        val itemGroup = arrayListOf<DiyTabItem>()

        // navigationCount must not exceed the list size or subList throws; a null count gives no
        // tabs. For example, 5 navigations with a count of 3 give tabs for the first three.
        this.data?.navigations?.subList(0, this.data?.navigationCount ?: 0)?.forEachIndexed { index, data ->
            var tabItem: DiyTabItem

            // Default page arguments; the model branch below replaces them entirely.
            val bundle = Bundle().apply {
                /*
                一级栏目
                 */
                putSerializable("reqData", getReqDataByType(data))
                /*
                展示信息
                 */
                putSerializable("DISPLAY_INFO", getDisplayInfoByType(data))
                /*
                展示样式
                 */
                data.displayStyleType?.let {
                    putInt("ITEM_STYLE", it)
                }
            }

            data.name.let {
                // The item starts with no page class, so it is kept only if a branch below assigns
                // one.
                tabItem = DiyTabItem(null, bundle, it)
            }
            /*
            按来源类型创建标签页
             */
            when (data.sourceType) {


                // Both account-style sources go through the same creator, which receives the
                // prepared item with its bundle.
                Navigation.SOURCE_TYPE_MY -> {
                    tabItem = NavAccountDataFra.creatFra(data, tabItem)
                }
                Navigation.SOURCE_TYPE_ORG -> {
                    tabItem = NavAccountDataFra.creatFra(data, tabItem)
                }
                // This page gets none of the reqData or ITEM_STYLE values, only a fresh
                // GetDiyPageReq and a rebuilt DISPLAY_INFO.
                Navigation.SOURCE_TYPE_MODEL -> {
                    tabItem.cls = WhitelistFra::class.java
                    tabItem.args = bundleOf(
                        "isWhiteListPage"
                                to true,
                        "data"
                                to GetDiyPageReq(),
                        "isNav" to true,
                        "RELATION_TYPE" to 6,
                        //白名单
                        "DISPLAY_INFO"
                                to getDisplayInfoByType(data).apply {
                            // A missing white group id becomes 0.
                            checkPointId = data.pointWhiteGroupId ?: 0
                        }
                    )
                }
            }

            // Any item still lacking a class, such as one with an unmatched sourceType, is left
            // out.
            if (tabItem.cls != null)
                itemGroup.add(tabItem)
        }

        updateTabContent(itemGroup)

    }

    private fun updateTabContent(tabItems: ArrayList<DiyTabItem>) {
        // With zero or one page the tab strip is hidden.
        ViewUtils.setVisible(binding.mTabLayout, tabItems.size > 1)

        // The factory relies on cls and args being set; the filter above guarantees cls.
        tabHelper!!.updateTab(tabItems, {
            val cls = it.cls!!
            val args = it.args!!
            data?.let { item ->
                if (!item.openCustomColor.isTrue()) {
                    // This mutates the shared data object itself, so once custom colours are off,
                    // every page and any later reader see null colours.
                    item.selectCategoryColor = null
                    item.hollowButtonColor = null
                    item.selectLineColor = null
                    item.solidButtonColor = null
                    item.solidButtonColorType = null
                }
            }
            // Every page receives the same data object.
            args.putSerializable("DIY_NAV_DATA", data)
            cls.newInstance(args)
        })

    }

    /**
     * 根据点卡类型获取接口参数
     */
    fun getReqDataByType(data: Navigation): AllMomentReqData {
        // The ORG and MY branches compare the same sourceType, so at most one of them applies.
        return AllMomentReqData().apply {
            if (data.pointWhiteCategoryType == 2) {
                //一级栏目id
                firstCategoryId = data.pointWhiteCategoryId
            }
            if (data.sourceType == Navigation.SOURCE_TYPE_ORG) {
                //企业id
                data.pointOrgId?.let {
                    orgIds = arrayOf(it)
                }

                // Product content maps to material type 2; otherwise the content id is used
                // directly.
                if (data.pointContentType == Navigation.CONTENT_TYPE_PRODUCT) {
                    materialTypeId = 2

                } else {
                    //资料分类id
                    materialTypeId = data.pointContentId
                }

                // Organisation sources use informationSource 2, and personal ones use 3.
                informationSource = 2
            }
            if (data.sourceType == Navigation.SOURCE_TYPE_MY) {
                /*
                全部活动 informationType=2 且status=1
                 */
                if (data.pointContentType == Navigation.CONTENT_TYPE_PRODUCT) {
                    // A personal product tab also sets informationType 2 and status 1.
                    informationType = 2
                    informationSource = 3
                    status = 1
                    materialTypeId = 2
                } else {
                    //资料分类id
                    materialTypeId = data.pointContentId
                    informationSource = 3
                }
            }

        }
    }


    /**
     * 根据点卡类型 获取展示信息
     */
    fun getDisplayInfoByType(data: Navigation): DiyDisplayInfo {
        return DiyDisplayInfo().also {
            /*
                   点卡为全部活动 类型指定2
                   */
            if (data.pointContentType == Navigation.CONTENT_TYPE_PRODUCT) {
                // Uses the same material type mapping as getReqDataByType, so the request and the
                // display info agree.
                it.materialTypeId = 2
            } else {
                //资料分类id
                it.materialTypeId = data.pointContentId
            }

            //展示样式
            it.layoutStyles = data.displayStyleType ?: 1

            // A missing display style and a missing category type both default to 1.
            it.showCategory = data.pointWhiteCategoryType ?: 1

            // isCustomCategory is read from the info after showCategory has been set, so this step
            // must follow it. The category id is kept only when that check is true and is null
            // otherwise.
            it.showCategoryId = it.isCustomCategory.let {
                if (it) data.pointWhiteCategoryId
                else null
            }
        }
    }
}
