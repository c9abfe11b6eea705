/*
 * Shows a pull-to-refresh, paged list of boost campaigns and lets the user add, close or share
 * one. initView binds the view model and wires the listeners, and then autoRefresh starts the
 * first load. Refresh and load-more both call vm.loadData. The two observers push the emitted list
 * into the adapter and stop the refresh or load-more animation, or react to an error state. Adding
 * a campaign goes through a product picker and then an add screen, and when that screen emits, the
 * list refreshes again. The adapter routes button taps inside rows back to onItemChildClick.
 */
package com.briralia.fdtx.boost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.briralia.fdtx.base.ErrorState
import com.briralia.fdtx.bean.BoostActivitiesEntity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.activity.BaseNoMvpActivity
import com.briralia.handshop.activity.ChooseProductActivity
import com.briralia.handshop.databinding.ActivityBoostActivitiesBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.HelpActivityDetailFragment
import com.briralia.handshop.helper.ShareGoodsHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.startCommonResult
import com.briralia.sswb.R

class BoostActivitiesActivity : BaseNoMvpActivity(), BaseQuickAdapter.OnItemChildClickListener {

    lateinit var binding: ActivityBoostActivitiesBinding
    val vm: BoostActivitiesVM by viewModels()
    /**
     * Lazy, so the adapter is built on first use in initView. It sends row button taps to this
     * activity and shows the empty view when the list has no items.
     */
    val mAdapter: BoostActivitiesAdapter by lazy {
        BoostActivitiesAdapter().apply {
            onItemChildClickListener = this@BoostActivitiesActivity
            emptyView = ViewUtils.getDefaultView(R.drawable.empty_data, "暂无数据", 17, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBoostActivitiesBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        initObserver()
        // Runs after initView has set the refresh listener, so the refresh it triggers reaches
        // vm.loadData() for the first page.
        binding.fbaRefreshLayout.autoRefresh()
    }

    override fun initView() {
        // Runs first in initView, so the view model has its lifecycle and owner before any
        // listener set below can call loadData.
        vm.init(lifecycle, this@BoostActivitiesActivity)
        binding.apply {
            fbaTitleBar.apply {
                setTitle("助力活动")
                setBackBtnClickListener { onBackPressed() }
            }
            fbaRefreshLayout.apply {
                setRefreshHeader(ClassicsHeader(this@BoostActivitiesActivity))
                setOnRefreshListener {
                    // Clears the flag set by the -2 error below, so that after a refresh,
                    // load-more can fetch pages again for a list that had reached its end.
                    fbaRefreshLayout.setNoMoreData(false)
                    vm.loadData()
                }
                setOnLoadMoreListener {
                    vm.loadData(true)
                }
            }
            fbaRvActivities.apply {
                layoutManager = LinearLayoutManager(this@BoostActivitiesActivity)
                // A row tap opens the detail screen with that row's productId and id. If getItem
                // returns null for the position, nothing happens.
                mAdapter.setOnItemClickListener { _, _, position ->
                    mAdapter.getItem(position)?.also {
                        HelpActivityDetailFragment.start(
                            this@BoostActivitiesActivity,
                            it.productId,
                            it.id
                        )
                    }
                }
                adapter = mAdapter
            }

            fbaBtnAdd.setOnClickListener {
                addBoost()
            }
        }
    }

    private fun initObserver() {
        vm.helpListData.observe(this) {
            // setNewData replaces the whole adapter contents with the emitted list. Both finish
            // calls run because this one observer serves both refresh and load-more.
            mAdapter.setNewData(it)
            binding.fbaRefreshLayout.apply {
                finishRefresh()
                finishLoadMore()
            }
        }
        vm.stateLiveData.observe(this) {
            if (it is ErrorState) {
                // Code -2 marks the end of paging: load-more stops with the no-more-data footer
                // and no toast appears. Any other error ends both animations and shows its
                // message.
                if (it.code == -2) {
                    binding.fbaRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.fbaRefreshLayout.apply {
                        finishRefresh()
                        finishLoadMore()
                    }
                    ViewUtils.showToast(it.msg)
                }
            }
        }
    }

    private fun addBoost() {
        // The picker subscription is disposed with the lifecycle. If the picker returns a null
        // result or null data, nothing further happens.
        ChooseProductActivity.start(this@BoostActivitiesActivity, 2)
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe {
                it?.data?.also { data ->
                    val onlineProductInfo = data.getSerializableExtra("onlineProductInfo") as OnlineProductInfo
                    // Builds an entity that has no id yet. If the product's retail price is null,
                    // retailPrice becomes 0L.
                    val product = BoostActivitiesEntity(
                        id = null,
                        productId = onlineProductInfo.id,
                        name = onlineProductInfo.name,
                        mainImages = onlineProductInfo.mainImageUrl,
                        retailPrice = onlineProductInfo.goodsSupply.retailPrice?.toLong() ?: 0L
                    )
                    AddBoostFragment::class.java.startCommonResult(
                        this,
                        bundleOf("BOOST_DATA" to product)
                    )
                        .lifeOnMain(this)
                        .subscribe {
                            // Waits 500 ms after the add screen emits, then refreshes, so the new
                            // campaign is reloaded from the view model.
                            binding.fbaRefreshLayout.postDelayed(
                                { binding.fbaRefreshLayout.autoRefresh() },
                                500
                            )
                        }
                }
            }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val item = mAdapter.getItem(position) ?: return
        when (view?.id) {
            R.id.iba_btn_close -> {
                // Asks for confirmation only when people have already joined. A negative answer or
                // a dialog error leaves the campaign open.
                if (item.participateHelpPeopleNumber > 0) {
                    SimpleDialog.buildConfirmDialog(
                        null,
                        "已有用户参与助力活动，确定继续关闭吗？",
                        "确定",
                        "取消",
                        this@BoostActivitiesActivity
                    ).setCanCancel(false).rxShow(supportFragmentManager)
                        .lifeOnMain(this)
                        .subscribe({
                            // If the item has a null id, -1 is passed to close.
                            if (it) vm.close(item.id ?: -1)
                        }, {})
                } else {
                    vm.close(item.id ?: -1)
                }
            }
            R.id.iba_btn_edit -> {
                // Editing has no action here.
            }
            R.id.iba_btn_share -> {
                // Opens the share dialog for the row's product, scoped to the current user's
                // orgId.
                ShareGoodsHelper.showGoodsShareDialog(
                    this,
                    item.productId,
                    AccountHelper.getUser().orgId
                )
            }
        }
    }
}
