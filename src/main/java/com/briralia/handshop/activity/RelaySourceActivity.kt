/*
 * Lists the organizations that relayed one live broadcast, identified by the liveId that start
 * puts into the intent. Each refresh fetches the whole list from getShareRecordList in one
 * request. Load-more is disabled, so the list is never paged. Each row shows the organization's
 * logo cropped to a circle, its name, and the share time followed by the live title.
 */
package com.briralia.handshop.activity

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.live.LiveRelayRecordInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle

class RelaySourceActivity :BaseListNoMvpActivity(){
    /**
     * Stays 0 when the intent has no "liveId" extra, and a request is still sent with that value.
     */
    private var liveId:Long = 0
    override fun initView() {
        super.initView()
        titleBar.setTitle("转播来源")
        // Disabled because every load returns the complete list.
        refreshLayout.setEnableLoadMore(false)
        if (intent != null) {
            liveId = intent.getLongExtra("liveId", 0)
        }
        autoRefresh()
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // pageIndex is not used, because the request takes only liveId.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getShareRecordList(liveId), lifecycle)
            .subscribe(object : RequestObserver<List<LiveRelayRecordInfo>>() {
                override fun onSucceed(data: List<LiveRelayRecordInfo>?) {
                    refreshing(data)
                }

                // Runs the base error handling first, then ends the refresh as failed.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    refreshingFail()
                }
            })
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return MAdapter(null)
    }



    class MAdapter(data:MutableList<LiveRelayRecordInfo>? = null) :
        BaseQuickAdapter<LiveRelayRecordInfo, BaseViewHolder>(R.layout.item_relay_source, data) {
        override fun convert(helper: BaseViewHolder, item: LiveRelayRecordInfo?) {

            // Null items leave the row unbound.
            item?.let { info->
                ImageProxy.loadOssTumbnailAsCircleCrop(info.orgLogo, helper.itemView.findViewById<ImageView>(R.id.imgHead),R.drawable.def_head_icon_round)
                // The relay line puts the formatted shareTime, three spaces, and the quoted live
                // title.
                helper.setText(R.id.tvNickName,info.orgName)
                    .setText(R.id.tvRelayInfo,"${info.shareTime.formatDateTime()}   转播他的直播“${info.liveTitle}”")
            }

        }

    }

    companion object {
        /**
         * Writes liveId under the same "liveId" key that initView reads.
         */
        fun start(activity: FragmentActivity, liveId: Long) {
            ViewUtils.startActivity(RelaySourceActivity::class.java.intent(activity).apply {
                putExtra("liveId", liveId)
                putCommTitle(null)
            }, activity)
        }
    }

}
