/*
 * Shows the lotteries of one live room, fetched in a single request with no paging. The add button
 * and each row's edit button open LiveLotterySettingDialog, with null for a new lottery. The row's
 * delete button posts delLottery. Both paths reload page 1 afterwards, and the dialog only
 * triggers a reload when it emits true. Each row binds its countdown through LotteryTimeView.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.dialog.LiveLotterySettingDialog
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.LotteryInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.LotteryTimeView

/** The lotteries of a live room, each with its countdown; they can be added, edited and deleted. */
class LotteryFragment : ListViewFragment<LotteryInfo, IPresenter<Any>>() {
    /**
     * The liveId is read lazily from the arguments, so it is 0 if the fragment was not built
     * through newInstance.
     */
    private val liveId by lazy { requireArguments().getLong("liveId") }

    override fun layoutId(): Int = R.layout.fragment_lottery

    override fun initView() {
        super.initView()
        // The whole list arrives in one request, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false)
        content.findViewById<android.view.View>(R.id.btnAdd).setOnClickListener { edit(null) }
        // Only btnEdit and btnDelete reach this listener, as registered in convert.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) as? LotteryInfo ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.btnEdit -> edit(item)
                // The list is reloaded from page 1 only after the server confirms the deletion.
                R.id.btnDelete -> HttpApiService.createLifecycleRequest(HttpApiService.api.delLottery(item.lotteryId), lifecycle)
                    .subscribe(object : RequestObserver<JsonNode>(context, true, true) {
                        override fun onSucceed(data: JsonNode?) {
                            loadData(1)
                        }
                    })
            }
        }
    }

    private fun edit(info: LotteryInfo?) {
        // Passing null opens the dialog for a new lottery. The subscription is tied to the
        // lifecycle through lifecycleNor, and the list reloads only on a true result.
        LiveLotterySettingDialog().show(activity, info, liveId).lifecycleNor(lifecycle).subscribe { if (it) loadData(1) }
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> = LotteryListAdapter()

    override fun loadData(page: Int) {
        super.loadData(page)
        // The page argument is not sent, so every load returns the full list for this liveId.
        HttpApiService.createLifecycleRequest(HttpApiService.api.queryOwnerLotteryList(liveId), lifecycle)
            .subscribe(object : RequestObserver<List<LotteryInfo>>() {
                override fun onSucceed(data: List<LotteryInfo>) {
                    refreshing(data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    refreshingFail()
                }
            })
    }

    class LotteryListAdapter : BaseQuickAdapter<LotteryInfo, BaseViewHolder>(R.layout.item_lottery) {
        override fun convert(helper: BaseViewHolder, item: LotteryInfo) {
            helper.setText(R.id.tvTitle, item.title)
                .addOnClickListener(R.id.btnEdit, R.id.btnDelete)
            // The countdown view receives both the item and this adapter.
            helper.getView<LotteryTimeView>(R.id.tvLotteryTime).setLotteryInfo(item, this)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(liveId: Long) = LotteryFragment().apply { arguments = Bundle().apply { putLong("liveId", liveId) } }
    }
}
