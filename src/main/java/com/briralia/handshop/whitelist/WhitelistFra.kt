/*
 * Hosts a whitelist page that picks which list screen to show from a loaded page configuration.
 * initView copies the fragment arguments into the shared HomeViewModel and builds the request
 * data, then onResume asks the view model to load. Results come back through two LiveData
 * observers. The loadDataResult observer switches a Gloading holder wrapped around
 * layoutTabContent between loading, content and error views. The diyData observer passes the
 * "listShowStyleDto" module to initWhitelist, which merges its settings into the display info and
 * request data and then places ProductModuleFra or PopularGoodsFra in layoutTabContent according
 * to the supply type.
 */
package com.briralia.handshop.whitelist

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.billy.android.loading.Gloading
import com.briralia.handshop.Config
import com.briralia.handshop.MApplication
import com.briralia.handshop.databinding.FraWhiteListBinding
import com.briralia.handshop.ext.getIntOrNull
import com.briralia.handshop.ext.putDiyNavData
import com.briralia.handshop.ext.replace
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.isCustomCategory
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.modle.req.GetDiyPageReq
import com.briralia.handshop.modle.toInt
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.vm.HomeViewModel
import com.briralia.handshop.whitelist.product.ProductModuleFra
import com.briralia.handshop.whitelist.product.goods.PopularGoodsFra
import com.briralia.sswb.R
import com.briralia.youshi.fragment.BaseDiyVMDBFragment

class WhitelistFra : BaseDiyVMDBFragment<HomeViewModel, FraWhiteListBinding>() {

    /**
     * Set to true after the first successful load and never reset. Because it is a fragment field,
     * it outlives a recreated view and decides both the loadData argument in onResume and whether
     * initView shows the loading view.
     */
    var isInitUi = false
    var relationType: Int? = null
    /**
     * When true, initWhitelist keeps the sort, layout and good-shop settings from the arguments
     * instead of taking them from the loaded module.
     */
    var isNav = false
    override fun initView() {

        arguments?.getParcelable<GetDiyPageReq>("data")?.let {
            viewModel.getDiyPageReq = it
        }
        // A new lazy is needed for each view, because the old holder wraps the layoutTabContent of
        // the destroyed binding.
        stateHolderLazy = newStateHolder()
        viewModel.isWhiteListPage = true
        isNav = arguments?.getBoolean("isNav", false) ?: false
        viewModel.isNotNeedHeadDiy = isNav.toInt()
        relationType = arguments?.getIntOrNull("RELATION_TYPE")
        // Throws if the arguments or the "DISPLAY_INFO" entry are missing, so every caller must
        // supply a DiyDisplayInfo.
        viewModel.displayInfo = requireArguments().getSerializable("DISPLAY_INFO") as DiyDisplayInfo
        viewModel.reqData = AllMomentReqData().apply {
            informationSource = 2
            relationType = this@WhitelistFra.relationType
            // The group and, for custom categories only, the first category come from the display
            // info read just above, so this block must run after that assignment.
            viewModel.displayInfo?.let { display ->
                groupId = display.checkPointId
                if (display.isCustomCategory) {
                    firstCategoryId = display.showCategoryId
                }
            }
        }
        // Observers are registered before onResume triggers loadData, so the first result is not
        // missed.
        initObserver()
        // A view made again after a successful load shows its content: loadData(false) sends no
        // result that would end the loading view.
        if (!isInitUi) stateHolder.showLoading()
    }

    /**
     * Built on first use for each view, which needs binding to exist; initView triggers it.
     */
    private fun newStateHolder() = lazy {
        Gloading.getDefault().wrap(binding.layoutTabContent).setLoadingView(
            ViewUtils.getLoadingView(0f, 0)
        ).setEmptyView(
            ViewUtils.getDefaultView(
                com.briralia.handshop.R.drawable.empty_data,
                "暂无数据",
                17,
                0
            )
        ).setErrorView(createErrorResetView())
    }

    private var stateHolderLazy = newStateHolder()

    val stateHolder get() = stateHolderLazy.value

    override fun layoutId(): Int {
        return com.briralia.handshop.R.layout.fra_white_list
    }

    override fun onResume() {
        super.onResume()
        // The first resume passes true and later resumes pass false, so only loads before the
        // first success can end the loading view.
        viewModel.loadData(!isInitUi)
    }

    private fun initObserver() {
        // Every emission is scanned, and each module named "listShowStyleDto" triggers
        // initWhitelist, which replaces the list fragment again.
        viewModel.diyData.observe(this.viewLifecycleOwner) { listResult ->

            listResult.forEach {
                if (it.name == "listShowStyleDto") {
                    initWhitelist(it)
                }
            }
        }
        viewModel.loadDataResult.observe(this.viewLifecycleOwner) {
            if (it) {
                stateHolder.showLoadSuccess()
                isInitUi = true
            } else {
                stateHolder.showLoadFailed()
            }
        }
    }

    private fun createErrorResetView(): View {
        // This view is inflated from the application context, without a parent, because Gloading
        // builds it inside newStateHolder.
        val reset = LayoutInflater.from(MApplication.getInstance())
            .inflate(com.briralia.handshop.R.layout.view_no_network_reset, null)
        val reload = reset.findViewById<View>(R.id.btnReset)
        reload.visibility = View.VISIBLE
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The height is the screen height minus 50dp. For example, a screen height of 2000 px with
        // dip2px(50f) returning 150 gives 1850 px.
        layoutParams.height = Config.screenHeight - DesityUtil.dip2px(50f)
        layoutParams.gravity = Gravity.CENTER
        reset.layoutParams = layoutParams
        reload.setOnClickListener {
            // Passes true so that the result of the retry can end the error view.
            viewModel.loadData(true)
        }
        return reset
    }

    private fun initWhitelist(diyModule: DiyModule) {
        // Returns without changes when the module data is not a DiyDisplayInfo.
        val data = diyModule.data as? DiyDisplayInfo ?: return
        viewModel.displayInfo?.let { display ->
            if (!isNav) {
                display.showSort = data.showSort
                display.layoutStyles = data.layoutStyles
                display.goodShopEnable = data.goodShopEnable
                display.goodShopDiyData = data.goodShopDiyData
            }
            // The supply and material fields are copied whether or not the page is in navigation
            // mode.
            display.supplyModel = data?.supplyModel
            display.supplyType = data?.supplyType
            display.materialTypeId = data?.materialTypeId
            display.materialTypeIds = data?.materialTypeIds
            display.supportFormat = data?.supportFormat
        }
        // The request data takes the same supply model and type, so the child list receives
        // matching values through "reqData".
        viewModel.reqData?.apply {
            supplyModel = data.supplyModel
            supplyType = data.supplyType
        }
        // Supply types other than 1, 2 and 3 add no list fragment, so the tab content keeps
        // whatever it showed before.
        when (data.supplyType) {
            1 -> {
                val popularGoodsFra = ProductModuleFra::class.java.newInstance {
                    it.putSerializable("reqData", viewModel.reqData)
                    it.putSerializable("DISPLAY_INFO", viewModel.displayInfo)
                    it.putDiyNavData(diyNavData)
                }
                addListFragment(popularGoodsFra)
            }
            2 -> {
                viewModel.displayInfo?.materialTypeIds?.let {
                    // Only a list with exactly one id sets materialTypeId. For example, [7] sets
                    // it to 7, while [7, 9] or an empty list leave it unchanged.
                    if(it.isNotEmpty() && it.size == 1){
                        viewModel.displayInfo?.materialTypeId = it.first()
                    }
                }
                val popularGoodsFra = PopularGoodsFra().apply {
                    arguments = bundleOf().apply {
                        putSerializable("reqData", this@WhitelistFra.viewModel.reqData)
                        putSerializable("DISPLAY_INFO", this@WhitelistFra.viewModel.displayInfo)
                        putDiyNavData(diyNavData)
                    }
                }

                addListFragment(popularGoodsFra)
            }
            3 -> {
                viewModel.displayInfo?.materialTypeId = -2L
                val popularGoodsFra = PopularGoodsFra().apply {
                    arguments = bundleOf().apply {
                        putSerializable("reqData", this@WhitelistFra.viewModel.reqData)
                        putSerializable("DISPLAY_INFO", this@WhitelistFra.viewModel.displayInfo)
                        putDiyNavData(diyNavData)
                    }
                }

                addListFragment(popularGoodsFra)
            }

        }
    }


    /**
     * The content container is made visible before replace puts the fragment into
     * layoutTabContent, using the child fragment manager.
     */
    fun addListFragment(fragment: Fragment) {
        if (fragment.isAdded.not()) {
            ViewUtils.setVisible(binding.layoutTabContent)
            childFragmentManager.replace(R.id.layoutTabContent, fragment)
        }
    }

}
