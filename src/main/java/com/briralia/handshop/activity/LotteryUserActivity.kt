/*
 * Lists the lottery winners of one liveId in a single unpaged list. The activity only places
 * LotteryUserFragment in layoutContent. The fragment reads liveId from its arguments, queries
 * queryLotteryWinUser with that id, and shows each JSON row's nickName, prizeName and avatarImg
 * with a rank numbered from 1. startByLiveId opens it from the application's top activity.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils

/** Winners of the lotteries of one live session. */
class LotteryUserActivity : BasicAct<IPresenter<Any>>() {

    override fun layoutId(): Int = R.layout.layout_empty

    override fun initView() {
        super.initView()
        // liveId is 0 when the extra is missing.
        addFragmentToActivity(supportFragmentManager, LotteryUserFragment.newInstance(intent.getLongExtra("liveId", 0)), R.id.layoutContent)
    }

    class LotteryUserFragment : ListViewFragment<JsonNode, IPresenter<Any>>() {
        /**
         * requireArguments throws if the fragment was built without arguments, so create it
         * through newInstance.
         */
        private val liveId by lazy { requireArguments().getLong("liveId") }

        override fun layoutId(): Int = R.layout.fragment_like_user

        override fun initView() {
            super.initView()
            content.findViewById<TextView>(R.id.txt_title).text = "抽奖"
            // The request carries no page number, so each load fetches the whole list and
            // load-more stays off.
            refreshLayout.setEnableLoadMore(false)
        }

        override fun getAdapter(): BaseQuickAdapter<*, *> =
            object : BaseQuickAdapter<JsonNode, BaseViewHolder>(R.layout.item_popularity_rank) {
                override fun convert(helper: BaseViewHolder, item: JsonNode) {
                    // adapterPosition starts at 0, so the first row shows 1.
                    helper.setText(R.id.tvNumber, (helper.adapterPosition + 1).toString())
                        .setText(R.id.tvNickName, item.path("nickName").asText())
                        .setText(R.id.tvData, item.path("prizeName").asText())
                    // path returns a missing node whose asText is empty, so an absent key shows as
                    // blank text.
                    ImageProxy.loadOssTumbnail(item.path("avatarImg").asText(), helper.getView(R.id.ivHeadIcon), 40)
                }
            }

        override fun loadData(page: Int) {
            super.loadData(page)
            HttpApiService.createLifecycleRequest(HttpApiService.api.queryLotteryWinUser(null, liveId, null, null), lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        // Accepts either a bare array or an object holding the array under "list":
                        // {"list":[a,b]} gives two rows, while null data or a missing "list" gives
                        // an empty list.
                        val list = data?.let { if (it.isArray) it else it.path("list") }
                        refreshing(list?.toList() ?: emptyList())
                    }

                    override fun onError(e: Throwable) {
                        // refreshingFail runs after the base handler so the list leaves its
                        // refreshing state.
                        super.onError(e)
                        refreshingFail()
                    }
                })
        }

        companion object {
            fun newInstance(liveId: Long) = LotteryUserFragment().apply { arguments = Bundle().apply { putLong("liveId", liveId) } }
        }
    }

    companion object {
        @JvmStatic
        fun startByLiveId(liveId: Long) {
            // The top activity serves both as the Intent's context and as the starter.
            val act = MApplication.getInstance().topAct
            ViewUtils.startActivity(Intent(act, LotteryUserActivity::class.java).putExtra("liveId", liveId), act)
        }
    }
}
