/*
 * Shows a paged list of the users who claimed one red packet. obtainBundle stores the packet id,
 * initView reads it back, and each loadData call requests that page at 20 records per page. The
 * records are decoded into claim models and passed to refreshing, which fills the lazily created
 * adapter.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.LiveRedBagReceiveModel
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.utils.lifecycleRequest
import java.util.ArrayList

class LiveRedBagReceiveListFragment : ListViewFragment<LiveRedBagReceiveModel, IPresenter<Any>>() {

    /**
     * If no arguments are set, this stays 0, and 0 is then sent with every request.
     */
    private var redPacketId = 0L

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无已领用户", Gravity.CENTER, 0)
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return mAdapter
    }

    private val mAdapter by lazy {
        LiveRedBagReceiveAdapter()
    }

    override fun initView() {
        super.initView()
        arguments?.let {
            // The key must match the one obtainBundle writes, or the id stays 0.
            redPacketId = it.getLong("redPacketId")
        }
        content.findViewById<TextView>(R.id.txt_title).text = "已领用户"
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        HttpApiService.api.liveRedEnvelopeReceiveList(redPacketId, pageIndex, 20)
            .lifecycleRequest(lifecycle)
            .subscribe {
                // The page array sits one level down. The response's data is read as a JSON
                // object, and its own "data" field is decoded as a list of claim models.
                refreshing(
                    JacksonUtil.readCollectionValue(
                        it.data.getJsonObject().optString("data"),
                        ArrayList::class.java,
                        LiveRedBagReceiveModel::class.java
                    )
                )
            }
    }

    override fun layoutId(): Int {
        return R.layout.live_red_bag_receive_list
    }

    companion object {
        fun obtainBundle(redPacketId: Long): Bundle {
            return Bundle().apply {
                putLong("redPacketId", redPacketId)
            }
        }
    }
}
