/*
 * Shows the write-off history as a paged list. loadData requests each page from
 * getVerificationList and passes the rows to refreshing, or calls refreshingFail on error.
 * MAdapter binds each CouponData row to item_coupon_write_off.
 */
package com.briralia.handshop.fragment

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.CouponData
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.SpaceItemDecoration

/**
 * Description:优惠券核销历史
 */

class CouponWriteOffFragment : ListViewFragment<CouponData, IPresenter<*>>() {

    override fun initView() {
        super.initView()
        // Row spacing uses the dp_10 and dp_01 dimensions from resources.
        recycleView.addItemDecoration(
            SpaceItemDecoration(
                0, 0,
                resources.getDimensionPixelOffset(R.dimen.dp_10),
                resources.getDimensionPixelOffset(R.dimen.dp_01)
            )
        )
    }

    /**
     * Each call asks for page pageIndex with a fixed size of 20 and null as the first argument.
     * super.loadData runs before the request is issued. The request is bound to the fragment's
     * lifecycle through lifecycleNor.
     */
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        HttpApiService.api
            .getVerificationList(null, pageIndex, 20)
            .compose(HttpApiService.schedulersDataTransformer())
            .lifecycleNor(lifecycle)
            .subscribe(object : RequestObserver<List<CouponData>>() {
                override fun onSucceed(data: List<CouponData>) {
                    refreshing(data)
                }

                // Errors go through the base observer's handling first, then refreshingFail
                // reports the failure to the list base class.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    refreshingFail()
                }
            })
    }


    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // The adapter starts with null data, and rows reach it only through the list base class.
        return MAdapter(null)
    }


    class MAdapter(data: List<CouponData>?) :
        BaseQuickAdapter<CouponData, BaseViewHolder>(R.layout.item_coupon_write_off, data) {

        override fun convert(helper: BaseViewHolder, bean: CouponData?) {
            // A null row is skipped, so the holder's views keep whatever they showed before.
            bean?.run {
                // The avatar loads as a 32 by 32 circle crop, with def_head_icon_round passed as
                // the default image.
                ImageProxy.loadOssTumbnailAsCircleCrop(
                    this.userAvatarUrl,
                    helper.itemView.findViewById<ImageView>(R.id.img),
                    intArrayOf(32, 32),
                    R.drawable.def_head_icon_round
                )

                val date = formatDateTime(useTime, "yyyy-MM-dd HH:mm")

                // The write-off person shown is the logged-in user's orgName, not a field of the
                // record, so every row shows the same name.
                val user = AccountHelper.getUser()
                val orgName = user.orgName
                helper.setText(R.id.tvNickName, this.userName)
                    .setText(R.id.tvDes, "$date 到店使用 | 核销人：$orgName")
                    .setText(R.id.tvPrice, formatPrice(amount))
                    .setText(R.id.tvCouponTitle, this.name)
                    .setText(
                        R.id.tvCouponTime,
                        formatDateTime(beginTime, "yyyy.MM.dd") +
                                " - " +
                                formatDateTime(endTime, "yyyy.MM.dd")
                    )

            }
        }
    }
}
