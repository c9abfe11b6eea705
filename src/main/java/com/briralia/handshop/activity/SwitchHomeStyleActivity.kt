/*
 * Lists shop home-style entries and lets the user switch to one of them through
 * SwitchHomeStyleViewModel. A pull-to-refresh asks for page 1; the data LiveData replaces the
 * adapter list, and loadDataResult only ends the refresh and reveals the empty view. Tapping a row
 * shows a loading dialog and calls usePage with that row's parentOrgId. A true usePageResult shows
 * a success dialog, which leads back to YCMainActivity on the home tab.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SwitchHomeStyleLoadingDialog
import com.briralia.handshop.dialog.SwitchHomeStyleSucDialog
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ShopHomeStyleInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.vm.SwitchHomeStyleViewModel
import kotlinx.android.synthetic.main.activity_recyclerview.*

/**
 * 切换首页布局样式
 */
class SwitchHomeStyleActivity : BasiVmActivity<SwitchHomeStyleViewModel>(),
        BaseQuickAdapter.OnItemClickListener {

    private lateinit var mAdapter: MAdapter
    // Starts GONE, and only the two observers below switch it to VISIBLE, each time the adapter
    // list is empty after a delivery.
    private lateinit var emptyView: View

    override fun layoutId(): Int {
        return R.layout.activity_recyclerview
    }

    override fun getViewModelClass(): Class<out SwitchHomeStyleViewModel> {
        return SwitchHomeStyleViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.setTitle("切换首页布局样式")
        // Ends the refresh for any posted load result, whatever its value, so the spinner stops
        // even when no data stream value follows.
        mViewModel.loadDataResult.observe(this, Observer {
            refreshLayout.finishRefresh()
            if (mAdapter.data.isEmpty()) {
                emptyView.visibility = View.VISIBLE
            }
        })
        mViewModel.data.observe(this, Observer {
            refreshLayout.finishRefresh()
            // Clearing first makes each delivery replace the list rather than append to it, which
            // fits refresh always asking for page 1.
            mAdapter.data.clear()
            mAdapter.addData(it)
            if (mAdapter.data.isEmpty()) {
                emptyView.visibility = View.VISIBLE
            }
        })

        // With load-more off and refresh fixed to page 1, the list only ever holds one page.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            mViewModel.loadData(1)
        }
        mAdapter = MAdapter(ArrayList()).apply {
            this@SwitchHomeStyleActivity.emptyView = ViewUtils.getDefaultView(
                    R.drawable.empty_data,
                    "暂无数据",
                    Gravity.CENTER,
                    0
            ).also { it.visibility = View.GONE }
            setEmptyView(this@SwitchHomeStyleActivity.emptyView)
            onItemClickListener = this@SwitchHomeStyleActivity
        }

        recycleView.layoutManager = LinearLayoutManager(this)
        recycleView.adapter = mAdapter

        // Fires the refresh listener above, so page 1 loads as soon as the screen opens.
        refreshLayout.autoRefresh()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val loadingDialog = SwitchHomeStyleLoadingDialog()
        loadingDialog.show(this)
        // Removes the observer left by an earlier tap so that one result cannot dismiss an older
        // dialog or open the success dialog twice.
        mViewModel.usePageResult.removeObservers(this)
        // LiveData hands a value it already holds to a newly attached observer while the activity
        // is active, so this flag is still false at that moment and the stale result from an
        // earlier tap is skipped.
        var requested = false
        mViewModel.usePageResult.observe(this, Observer {
            if (!requested) return@Observer
            loadingDialog.dismiss()
            if (it) {
                showSucDialog()
            }
        })
        requested = true
        // The tapped item and its parentOrgId must be non-null, or the !! throws.
        mViewModel.usePage(mAdapter.getItem(position)?.parentOrgId!!)
    }

    // The Int from rxShow is ignored, and any emitted value opens YCMainActivity with DISPLAY_TAB
    // set to HOME and then finishes this screen. The subscription is bound to the activity
    // lifecycle.
    fun showSucDialog() {
        SwitchHomeStyleSucDialog().rxShow(this)
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe(object : BaseObserver<Int>() {
                    override fun fire(value: Int) {
                        ViewUtils.startActivity(
                                Intent(this@SwitchHomeStyleActivity, YCMainActivity::class.java).putExtra(
                                        "DISPLAY_TAB",
                                        "HOME"
                                ), this@SwitchHomeStyleActivity
                        )
                        finish()
                    }
                })
    }

    // Binds the brand name, the follow time formatted as yyyy-MM-dd and a circle-cropped brand
    // logo into item_switch_home_style. Two of the view ids come from the com.briralia.sswb R
    // class.
    class MAdapter(data: MutableList<ShopHomeStyleInfo>) : BaseQuickAdapter<ShopHomeStyleInfo, BaseViewHolder>(R.layout.item_switch_home_style, data) {
        override fun convert(helper: BaseViewHolder, item: ShopHomeStyleInfo) {
            helper.setText(com.briralia.sswb.R.id.tvShopName, item.brandName)
                    .setText(R.id.tvAttentionTime, "关注时间：" + TimeUtil.formatTime("yyyy-MM-dd", item.followTime))
            ImageProxy.loadAsCircleCrop(
                    item.brandHeadUrl,
                    helper.getView(com.briralia.sswb.R.id.imgShopLogo),
                    R.drawable.shape_type12
            )
        }

    }
}
