/*
 * Drives the followed-shops list: it loads follow groups and the follower count, and pages the
 * shop list using a cursor taken from the adapter. mAdapter must be assigned by the caller for
 * paging beyond page 1 to use a cursor, because loadData reads the last loaded item's id from it.
 * searchKey and groupIds are read at each loadData call. List responses go to
 * FollowShopLoadObserver together with this presenter.
 */
package com.briralia.handshop.mvp.presenter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.ClientInfo
import com.briralia.handshop.modle.Res.GroupInfo
import com.briralia.handshop.modle.req.ClientListReqData
import com.briralia.handshop.mvp.contract.FollowShopListContract
import com.briralia.handshop.mvp.contract.ListViewContract
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.StringUtil

class FollowShopPresenter : FollowShopListContract.Presenter {
    var view: FollowShopListContract.View? = null
    var searchKey: String? = null
    var groupIds: Array<Int>?=null
    var mAdapter: BaseQuickAdapter<ClientInfo, BaseViewHolder>? = null

    override fun getFollowGroupList() {
        HttpApiService.api
                .getFollowGroupList()
                .createLifecycleRequest(view?.lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    // The whole body is parsed as a list of GroupInfo and passed on. No error
                    // handler is overridden here, so a failure produces no view callback.
                    override fun onSucceed(data: JsonNode) {
                        val followList = JacksonUtil.readCollectionValue(data.toString(),
                                ArrayList::class.java,
                                GroupInfo::class.java) as List<GroupInfo>
                        view?.getFollowGroupListSuc(followList)
                    }
                })
    }

    override fun getFollowShopCount() {
        HttpApiService.api
                .getFollowerCount()
                .createLifecycleRequest(view?.lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        // The count is read as a string, and only a non-empty value is converted
                        // to Long. An empty result leaves the view without a count callback.
                        val count = StringUtil.toString(data)
                        if (!TextUtils.isEmpty(count)) {
                            view?.getFollowShopCountSuc(count.toLong())
                        }
                    }
                })
    }

    override fun takeView(view: ListViewContract.View<*>) {
        this.view = view as FollowShopListContract.View
    }

    override fun dropView() {
        view = null
    }

    override fun loadData(pageIndex: Int) {
        val reqData: ClientListReqData = ClientListReqData()
        // Cursor paging: page 1 sends no startId, and later pages send the id of the adapter's
        // last item. For example, if the last loaded shop has id 57, loadData(2) sends startId 57.
        // A missing or empty adapter list also sends null, the same as page 1.
        reqData.startId= if (pageIndex == 1) {
            null
        } else {
            if (DataUtil.listIsNull(mAdapter?.data)) {
                null
            } else {
               mAdapter?.data?.lastOrNull()?.id
            }
        }
        reqData.orgName = searchKey
        reqData.groupIds = groupIds
        // A page size of 20 and checkStatus 2 are fixed for every request.
        reqData.count = 20
        reqData.checkStatus = 2
        HttpApiService.api
                .getFollowList(reqData)
                .createLifecycleRequest(view?.lifecycle)
                .subscribe(FollowShopLoadObserver(pageIndex, this))
    }
}
