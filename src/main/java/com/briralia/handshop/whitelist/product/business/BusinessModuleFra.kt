/*
 * Shows a paged list of shops in a RecyclerView inside a pull-to-refresh layout, configured from
 * the DiyDisplayInfo and AllMomentReqData read from the fragment arguments. The refresh and
 * load-more listeners call the view model's getData with displayInfo's checkPointId. The view
 * model publishes the list through its data LiveData, which initObserver hands to the adapter, and
 * through refreshState, which stops the matching indicator. Tapping a row opens the shop's home,
 * and tapping its apply button changes the follow status and then reloads the first page.
 */
package com.briralia.handshop.whitelist.product.business

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fasterxml.jackson.databind.JsonNode
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraBusinessModuleBinding
import com.briralia.handshop.fragment.OrgHomeFragment
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleRequest

/**
 * 优质商家Fragment
 */
class BusinessModuleFra : BaseVMDBFragment<BusinessModuleVM, FraBusinessModuleBinding>() {

    /**
     * Created on first use, with an empty-state view and a no-op goods click handler.
     */
    val adapter: BusinessModuleAdapter by lazy {
        BusinessModuleAdapter().apply {
            setEmptyView(ViewUtils.getDefaultView(R.drawable.empty_data, "暂无数据", 17, 0))
            onGoodsClick = { }
        }
    }

    /**
     * Stays null until initView reads it from the arguments; while it is null, refresh and
     * load-more make no request.
     */
    var displayInfo: DiyDisplayInfo? = null

    var reqData: AllMomentReqData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        // Starts the refresh animation, whose listener set in initView makes the first data load.
        binding.refreshLayout.autoRefresh()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun initView() {
        // requireArguments throws when there are no arguments, and the non-null casts fail if
        // either key is missing.
        requireArguments().let {
            displayInfo = it.getSerializable("DISPLAY_INFO") as DiyDisplayInfo
            reqData = it.getSerializable("reqData") as AllMomentReqData
        }
        // The defaults apply when goodShopDiyData or its field is null.
        adapter.btnName = displayInfo?.goodShopDiyData?.btnName ?: "申请帮卖"
        adapter.showHelpSell = displayInfo?.goodShopDiyData?.showHelpSell ?: false
        binding.rvBusiness.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBusiness.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // The returned stream must be subscribed for the navigation to run, and lifeOnMain
            // ties it to this fragment's lifecycle.
            OrgHomeFragment.start(requireActivity(), item.orgId, 0)
                .lifeOnMain(this@BusinessModuleFra)
                .subscribe()
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            if (view?.id == R.id.btnApply) {
                // Sends the current follow state, then on success reloads the first page with a
                // wait dialog so the list shows the new status.
                OrgHomeFragment.updateFollowStatus(item.orgId, item.isFollowShop())
                    .lifecycleRequest(lifecycle)
                    .subscribe(object : RequestObserver<JsonNode>(requireContext()) {
                        override fun onSucceed(data: JsonNode?) {
                            initData(true)
                        }
                    })
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            initData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            displayInfo?.let {
                // The second argument true asks getData for the next page, and false skips the
                // wait dialog.
                viewModel.getData(it.checkPointId, true, false)
            }
        }
    }

    private fun initObserver() {
        // 0: refresh done, 1: load more done, 2: no more data
        viewModel.refreshState.observe(viewLifecycleOwner) {
            // Any other value is ignored.
            when (it) {
                0 -> binding.refreshLayout.finishRefresh()
                1 -> binding.refreshLayout.finishLoadMore()
                2 -> binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        viewModel.data.observe(viewLifecycleOwner) {
            // Replaces the adapter's whole list with the view model's current list.
            adapter.setNewData(it)
        }
    }

    fun initData(showWait: Boolean = false) {
        // Clears a previous no-more-data state so load more works again after a refresh.
        binding.refreshLayout.setNoMoreData(false)
        displayInfo?.let {
            viewModel.getData(it.checkPointId, false, showWait)
        }
    }

    override fun layoutId(): Int = R.layout.fra_business_module

}
