/*
 * Shows a paged list of video package orders. loadData asks the API for 20 items per page and
 * passes either the list or the failure to the ListViewFragment helpers. Those helpers fill the
 * lazily built adapter that getAdapter returns. The adapter turns each order's status and
 * payMethod into label text, colors and view visibility. It also registers two child buttons,
 * whose taps come back to onItemChildClick. initView adds a customer service action to the title
 * bar and spacing between list items.
 */
package com.briralia.youshi.fragment

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.SpaceItemDecoration
import com.briralia.handshop.view.TitleBar
import com.briralia.sswb.R
import com.briralia.youshi.modle.VideoOrderInfo

class YouShiBuyPackageListFragment : ListViewFragment<VideoOrderInfo, IPresenter<*>>(),
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Built once, on first access through getAdapter. The apply block registers this fragment as
     * the child click listener, so taps on btnMakeVideo and btnCopy reach onItemChildClick.
     */
    private val mAdapter: BaseQuickAdapter<VideoOrderInfo, BaseViewHolder> by lazy {
        object :
            BaseQuickAdapter<VideoOrderInfo, BaseViewHolder>(R.layout.item_youshi_video_order, null) {
            override fun convert(helper: BaseViewHolder, item: VideoOrderInfo?) {
                // A null item leaves the recycled row exactly as it was last bound.
                if (item == null) {
                    return
                }

                // Status 1 and 2 each get a fixed label and color. Every other value, 0 included,
                // falls to the else branch and uses the theme button color.
                when (item.status) {
                    1 -> {
                        helper.setText(R.id.tvStatus, "已关闭").setTextColor(
                            R.id.tvStatus,
                            mContext.resources.getColor(R.color.black_222222)
                        )
                    }

                    2 -> {
                        helper.setText(R.id.tvStatus, "已完成，购买数量已生效").setTextColor(
                            R.id.tvStatus,
                            Color.parseColor("#B37D2C")
                        )
                    }

                    else -> {
                        helper.setText(R.id.tvStatus, "已提交，待处理").setTextColor(
                            R.id.tvStatus,
                            mContext.resources.getColor(R.color.theme_button_color)
                        )
                    }
                }

                // payMethod 2 picks the order number and online payment wording, and any other
                // value picks the application number and offline wording. setGone shows a view
                // only when its flag is true. So the make video button and line2 appear only for
                // status 2, and the tip appears only for payMethod 1 with status 0.
                helper.apply {
                    setText(R.id.tvSubmitOrderTime, "下单时间：${item.orderTime.formatDateTime()}")
                        .setText(
                            R.id.tvOrderNo,
                            "${if (item.payMethod == 2) "订单号" else "申请单号"}：${item.orderNo}"
                        )
                        .setText(R.id.tvPackageName, "套餐名称：${item.menuName}")
                        .setText(R.id.tvBuyNum, "购买数量：${item.videoNum}")
                        .setGone(R.id.btnMakeVideo, item.status == 2)
                        .setGone(R.id.line2, item.status == 2)
                        .setGone(
                            R.id.tvTips,
                            item.payMethod == 1 && item.status == 0
                        )
                        .setText(
                            R.id.tvPayMode,
                            "支付方式：${if (item.payMethod == 2) "在线支付" else "在线提交(线下支付)"}"
                        )
                        .addOnClickListener(R.id.btnMakeVideo)
                        .addOnClickListener(R.id.btnCopy)
                }
            }
        }.apply {
            setOnItemChildClickListener(this@YouShiBuyPackageListFragment)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_video_order
    }

    override fun initView() {
        super.initView()

        // The title bar action opens CustomerAfterSaleFragment in a sample activity. It passes a
        // title and a from value of 4 in the arguments.
        requireView().findViewById<TitleBar>(com.briralia.handshop.R.id.titleBar).apply {
            setTvOperation("联系客服") {
                startWithSampleAct(
                    CustomerAfterSaleFragment::class.java,
                    requireActivity(),
                    "咨询客服",
                    bundleOf("from" to 4)
                )
            }
        }

        // The dp_10 offset becomes the last two SpaceItemDecoration arguments, and the first two
        // are 0.
        val margin = resources.getDimensionPixelOffset(R.dimen.dp_10)

        recycleView.addItemDecoration(
            SpaceItemDecoration(
                0,
                0,
                margin,
                margin
            )
        )
    }

    /**
     * super.loadData runs before the request. The call is tied to lifecycle through
     * createLifecycleRequest. pageIndex is passed through unchanged, and the page size is fixed at
     * 20.
     */
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        HttpApiService.createLifecycleRequest(
            HttpApiService.api
                .getVideoOrderList(pageIndex, 20), lifecycle
        )
            .subscribe(object : RequestObserver<List<VideoOrderInfo>>() {
                // The list goes to refreshing exactly as received, including when it is null.
                override fun onSucceed(data: List<VideoOrderInfo>?) {
                    refreshing(data)
                }

                // The base handler runs first, then refreshingFail reports the failure to the list
                // base class.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    refreshingFail()
                }
            })
    }

    override fun getAdapter(): BaseQuickAdapter<VideoOrderInfo, BaseViewHolder> {
        return mAdapter
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // When view is null, no branch matches and the click is ignored.
        when (view?.id) {
            R.id.btnMakeVideo -> {
                // Opens YCMainActivity with an Intent whose DISPLAY_TAB extra is DO_IT_ONLINE.
                YCMainActivity.start(
                    activity,
                    Intent(context, YCMainActivity::class.java).apply {
                        putExtra("DISPLAY_TAB", "DO_IT_ONLINE")
                    }
                )
            }

            // The item at position is cast with as?. If the adapter is null or the item is not a
            // VideoOrderInfo, nothing is copied. Otherwise its orderNo goes to the clipboard and a
            // toast confirms it.
            R.id.btnCopy -> {
                (adapter?.data?.get(position) as? VideoOrderInfo)?.apply {
                    ViewUtils.copyData(orderNo, context?.applicationContext)
                    ViewUtils.showToast("已复制到剪切板")
                }
            }
        }
    }
}
