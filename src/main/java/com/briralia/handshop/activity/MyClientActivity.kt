/*
 * Shows the user's client lists. The activity only titles itself and puts FollowMeFragment into
 * its container. ClientListFragment holds the shared paging: each load asks its subclass for the
 * request and sends it tied to the fragment's lifecycle. It then parses the JSON answer into
 * ClientInfo rows and passes them to refreshing, or passes the message to refreshingFail.
 * MyFansFragment asks for the fans list and can also fill a new-client count, while
 * MyFollowFragment asks for the followed list.
 */
package com.briralia.handshop.activity

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.fragment.FollowMeFragment
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.ClientInfo
import com.briralia.handshop.modle.req.ClientListReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.view.TitleBar
import io.reactivex.Observable

class MyClientActivity : BaseNoMvpActivity() {

    override fun layoutId(): Int = R.layout.activity_base_fragment_container

    override fun initView() {
        super.initView()
        findViewById<TitleBar>(R.id.titleBar).setTitle("我的客户")
        // The container id comes from the com.briralia.sswb R class, while the layout comes from
        // this package's R.
        supportFragmentManager.beginTransaction().add(com.briralia.sswb.R.id.layoutContainer, FollowMeFragment.newInstance()).commit()
    }

    class ClientAdapter : BaseQuickAdapter<ClientInfo, BaseViewHolder>(R.layout.item_my_client) {
        override fun convert(helper: BaseViewHolder, item: ClientInfo) {
            // orgLogo is preferred; logo is used only when orgLogo is null.
            ImageProxy.loadOssTumbnailAsCircleCrop(item.orgLogo ?: item.logo, helper.getView<ImageView>(R.id.ivHeadIcon), 45)
            helper.setText(R.id.tvNickName, item.orgName)
        }
    }

    /** 列表页：首页不带游标，之后带上一页最后一条的id */
    abstract class ClientListFragment : ListViewFragment<ClientInfo, IPresenter<*>?>() {
        /**
         * Its result goes into orgName of every request, so a subclass that returns text narrows
         * the list by name.
         */
        open fun getSearchKey(): String? = null

        abstract fun request(reqData: ClientListReqData): Observable<HttpResult<JsonNode>>

        override fun getAdapter(): BaseQuickAdapter<*, *> = ClientAdapter()

        override fun loadData(pageIndex: Int) {
            super.loadData(pageIndex)
            // Pages go by cursor, 20 rows each: page 1 sends no startId, and a later page sends
            // the id of the last row already shown, e.g. 87 if the list ends with row 87. An empty
            // list, or a last item that is not a ClientInfo, also sends no startId.
            val reqData = ClientListReqData(count = 20, orgName = getSearchKey(),
                startId = if (pageIndex == 1) null else (adapter.data.lastOrNull() as? ClientInfo)?.id)
            HttpApiService.createLifecycleRequest(request(reqData), lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        refreshing(JacksonUtil.readCollectionValue(data.toString(), ArrayList::class.java, ClientInfo::class.java))
                    }

                    override fun onError(code: Int, msg: String?) {
                        refreshingFail(msg)
                    }
                })
        }
    }

    /** 我的客户 */
    open class MyFansFragment : ClientListFragment() {
        var loadDataOnInitView = true
        var tvNewClientCount: TextView? = null
        var tvStatistics: TextView? = null

        override fun initView() {
            super.initView()
            if (!loadDataOnInitView) isInit = true
        }

        override fun request(reqData: ClientListReqData) = HttpApiService.api.getFansList(reqData)

        /** Without its first load (a search page's list) it loads only for a search: a resume's load of all would replace the results. */
        override fun loadDataOnResume() = loadDataOnInitView

        override fun loadData(pageIndex: Int) {
            super.loadData(pageIndex)
            // The count is asked for only on the first page and only when a host has set
            // tvNewClientCount; a null answer shows as 0.
            if (pageIndex == 1 && tvNewClientCount != null) {
                HttpApiService.createLifecycleRequest(HttpApiService.api.waitCheckFollowerNumber(), lifecycle)
                    .subscribe(object : RequestObserver<Long>() {
                        override fun onSucceed(data: Long?) {
                            tvNewClientCount?.text = (data ?: 0).toString()
                        }
                    })
            }
        }
    }

    /** 我关注的店铺 */
    open class MyFollowFragment : ClientListFragment() {
        override fun request(reqData: ClientListReqData) = HttpApiService.api.getFollowList(reqData)
    }
}
