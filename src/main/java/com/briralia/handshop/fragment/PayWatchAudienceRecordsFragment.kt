/*
 * Lists who paid to watch a given live stream, one page at a time. start opens the fragment in a
 * generic host activity with the live id in its arguments. getAdapter binds each record row, and
 * loadData fetches each page and passes it to the list base class through refreshing or
 * refreshingFail.
 */
package com.briralia.handshop.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ItemPayWatchAudienceBinding
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.helper.fragmentArgumentNullable
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.formatPriceWithSymbol
import com.briralia.handshop.modle.live.PayWatchAudienceModel
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.timeFormat

import kotlin.jvm.JvmStatic

/**
 * 直播页面，付费观看人群的记录
 */
class PayWatchAudienceRecordsFragment : ListViewFragment<PayWatchAudienceModel, IPresenter<*>>() {
    companion object {
        @JvmStatic
        fun start(context: FragmentActivity,title:String,liveId: Long) {
            // The bundle key "liveId" is the same name as the liveId property below.
            PayWatchAudienceRecordsFragment::class.java.startWithSampleAct(context, title,bundleOf(
                "liveId" to liveId
            ))
        }
    }

    var liveId by fragmentArgumentNullable<Long>()

    override fun layoutId(): Int {
        return R.layout.layout_pay_watch_audience_records
    }

    override fun getAdapter(): BaseQuickAdapter<PayWatchAudienceModel, MViewHoder> {
        // If getBinding returns null, the row is left unbound.
        return AdapterHelper.createAdapter(R.layout.item_pay_watch_audience, null) { helper, item ->
            (helper.getBinding() as ItemPayWatchAudienceBinding?)?.run {
                ImageProxy.loadAsCircleCrop(item.avatar,ivHeadIcon,R.drawable.def_head_icon_round)
                tvNickName.text = item.nickname
                tvMobileNum.text = "手机号码：${item.phoneNumber}"
                // Pay time is shown to the minute, in year-month-day hour:minute form.
                tvPayTime.text = "付费时间：${item.payTime.timeFormat("yyyy-MM-dd HH:mm")}"
                tvPrice.text = item.payAmount.formatPriceWithSymbol()
            }
        }

    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Each page holds 20 rows. A missing liveId is sent as 0 instead of stopping the request,
        // and the request is tied to the fragment lifecycle.
        HttpApiService.api.livePayRecords(liveId?:0,pageIndex,20)
            .lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<List<PayWatchAudienceModel>>() {
                override fun onSucceed(t: List<PayWatchAudienceModel>?) {
                    // A successful reply with a null list calls neither refreshing nor
                    // refreshingFail.
                    t?.run {
                        refreshing(t)
                    }
                }

                // The base handler runs first, and then the list is told the load failed.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    refreshingFail()
                }
            })
    }
}
