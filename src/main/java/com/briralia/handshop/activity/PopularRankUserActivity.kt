/*
 * Shows one live session's sharers ranked by popularity in a paged list. The activity only passes
 * the liveId extra into PopularRankFragment. The fragment requests 20 per page and hands replies
 * to ListViewFragment's refreshing, or calls refreshingFail on error. Each row shows rank,
 * nickname, popularity and a 40-size avatar thumbnail.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.PopularInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils

/** Popularity ranking of one live session's sharers. */
class PopularRankUserActivity : BasicAct<IPresenter<Any>>() {

    override fun layoutId(): Int = R.layout.layout_empty

    override fun initView() {
        super.initView()
        // Without a "liveId" extra, the ranking is for live 0.
        addFragmentToActivity(supportFragmentManager, PopularRankFragment.newInstance(intent.getLongExtra("liveId", 0)), R.id.layoutContent)
    }

    open class PopularRankFragment : ListViewFragment<PopularInfo, IPresenter<Any>>() {
        /**
         * Read lazily, so arguments are looked up only when first needed. requireArguments throws
         * if the fragment was built without them, as newInstance supplies.
         */
        private val liveId by lazy { requireArguments().getLong("liveId") }

        override fun layoutId(): Int = R.layout.fragment_like_user

        override fun initView() {
            super.initView()
            // Set after super.initView, which runs first.
            content.findViewById<TextView>(R.id.txt_title).text = "分享集人气"
        }

        override fun getAdapter(): BaseQuickAdapter<*, *> =
            object : BaseQuickAdapter<PopularInfo, BaseViewHolder>(R.layout.item_popularity_rank) {
                override fun convert(helper: BaseViewHolder, item: PopularInfo) {
                    // The rank is the 1-based adapter position, so the third row shows "3".
                    helper.setText(R.id.tvNumber, (helper.adapterPosition + 1).toString())
                        .setText(R.id.tvNickName, item.nickName)
                        .setText(R.id.tvData, item.popularity.toString())
                    ImageProxy.loadOssTumbnail(item.avatarImg, helper.getView(R.id.ivHeadIcon), 40)
                }
            }

        override fun loadData(page: Int) {
            super.loadData(page)
            // The page size is 20, and the page number comes from ListViewFragment.
            HttpApiService.createLifecycleRequest(HttpApiService.api.getPopularityList(liveId, 20, page, null), lifecycle)
                .subscribe(object : RequestObserver<List<PopularInfo>>() {
                    override fun onSucceed(data: List<PopularInfo>) {
                        refreshing(data)
                    }

                    // The base error handling runs first, then the list is told the load failed.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        refreshingFail()
                    }
                })
        }

        companion object {
            fun newInstance(liveId: Long) = PopularRankFragment().apply { arguments = Bundle().apply { putLong("liveId", liveId) } }
        }
    }

    companion object {
        @JvmStatic
        fun start(liveId: Long) {
            val act = MApplication.getInstance().topAct
            ViewUtils.startActivity(Intent(act, PopularRankUserActivity::class.java).putExtra("liveId", liveId), act)
        }
    }
}
