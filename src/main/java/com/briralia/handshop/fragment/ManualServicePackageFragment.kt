/*
 * Shows a single-page list of service packages and opens order confirmation for the tapped one.
 * initView sets up the title, the click handling and the first refresh, while loadData requests
 * the whole list in one call tied to the fragment's lifecycle. A successful load hands the data to
 * refreshing and then turns pull-to-refresh off. A failed load calls refreshingFail. MyAdapter
 * draws each row, and getBackgroundResource picks a row's corner image from its position.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.XcxPackageInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.TitleBar

class ManualServicePackageFragment : ListViewFragment<XcxPackageInfo, IPresenter<*>>() {

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return MyAdapter()
    }

    override fun initView() {
        super.initView()
        // view!! throws NullPointerException if initView runs before the fragment's view exists.
        view!!.findViewById<TitleBar>(R.id.titleBar).setTitle("人工服务套餐")
        recycleView.setBackgroundColor(Color.WHITE)
        // Rows are cast to XcxPackageInfo, and only buyType and typeValue are passed on to
        // ConfirmOrderFragment.
        adapter.setOnItemClickListener { listAdapter, _, position ->
            val item = listAdapter.getItem(position) as XcxPackageInfo
            ConfirmOrderFragment.start(activity!!, item.buyType, item.typeValue)
        }
        autoRefresh()
    }

 


    inner class MyAdapter :
        BaseQuickAdapter<XcxPackageInfo, BaseViewHolder>(R.layout.item_manual_service_package) {

        override fun convert(helper: BaseViewHolder, item: XcxPackageInfo) {
            helper.itemView.findViewById<TextView>(R.id.tvTitle).text = item.name
            ViewUtils.setHtmlText(helper.itemView.findViewById<TextView>(R.id.tvSubTitle), item.descriptionD)
            // The image repeats every three rows; for example, layoutPosition 4 gives 4 % 3 = 1,
            // which is jzx.
            helper.itemView.findViewById<ImageView>(R.id.ivRightBottom)
                .setBackgroundResource(getBackgroundResource(helper.layoutPosition))

            // The price is built as two spans, "￥" at size 12 and the formatted price at size 23.
            helper.itemView.findViewById<TextView>(R.id.tvPrice).text = TextSpanHelper.newInstance().apply {
                append("￥", 12)
                append(item.price.formatPrice(), 23)
            }.build()
        }
    }

    private fun getBackgroundResource(position: Int): Int {
        // A layoutPosition of -1 gives -1 % 3 = -1 in Kotlin, which falls to the else branch.
        return when (position % 3) {
            0 -> R.drawable.dzc
            1 -> R.drawable.jzx
            else -> R.drawable.hhzx
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_manual_service_package
    }

    override fun loadDataOnResume(): Boolean {
        return false
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)

       // pageIndex is ignored, so every call fetches the full list.
       HttpApiService.api.listXcxResigsterType()
          .lifecycleRequest(lifecycle)
            .subscribe(object :RequestObserver<List<XcxPackageInfo>>(){
                override fun onSucceed(data: List<XcxPackageInfo>?) {
                    refreshing(data)
                    // After the first success, refresh stays disabled.
                    enableRefresh = false
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // refreshingFail runs after super.onError so the list leaves its refreshing
                    // state.
                    refreshingFail()
                }
            })

    }


}
