/*
 * Loads a followed shop's online products page by page, plus its category list, and passes each
 * result to the attached view. The caller sets the public filter fields and then calls loadData,
 * which copies them into a fresh request on each call, so a changed filter takes effect on the
 * next load. takeView should come first so requests get the view's lifecycle and context. After
 * dropView, every view call becomes a no-op, so late responses are silently dropped.
 */
package com.briralia.handshop.mvp.presenter

import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.dynamic.MomentProductReqData
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.mvp.contract.FollowShopDetailGoodContract
import com.briralia.handshop.mvp.contract.ListViewContract
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils

class FollowShopDetailGoodPresenter : FollowShopDetailGoodContract.Presenter {

    private var view: FollowShopDetailGoodContract.View? = null
    /**
     * Shop id passed to obtainReqData in loadData; getCategroyList ignores it and uses its own
     * orgId argument.
     */
    var orgId: Long = 0
    var searchKey: String? = null
    var startTime: Long? = null
    var endTime: Long? = null
    var status:Int? = null
    var categoryIds:Array<Long>? = null
    var searchType:Int? = null
    var labelId:Int? = null

    /**
     * The response body is parsed as a list of CategoryItem. A null body produces neither a
     * callback nor a toast. A failed request only shows a toast and leaves the view unchanged.
     */
    override fun getCategroyList(orgId: Long, status:Int) {
        HttpApiService.api
            .queryCategoryAndLabel(orgId,status)
            .createLifecycleRequest(view?.lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(view?.context) {
                override fun onSucceed(data: JsonNode?) {
                    data?.let {
                        val list =
                            JacksonUtil.readCollectionValue(
                                it.toString(),
                                ArrayList::class.java,
                                CategoryItem::class.java
                            ) as List<CategoryItem>
                        view?.getCategoryListSuc(list)
                    }
                }

                override fun onError(code: Int, msg: String) {
                    ViewUtils.showToast("加载分类信息失败")
                }
            })
    }

    override fun takeView(view: ListViewContract.View<*>) {
        // The cast requires a FollowShopDetailGoodContract.View; any other list view throws
        // ClassCastException here.
        this.view = view as FollowShopDetailGoodContract.View
    }

    override fun dropView() {
        view = null
    }

    override fun loadData(pageIndex: Int) {
        val reqData: MomentProductReqData = MomentProductReqData.obtainReqData(orgId)
        reqData.name = searchKey
        reqData.pageIndex = pageIndex
        reqData.startTime = startTime
        reqData.endTime = endTime
        // The presenter's status filter goes into the request's sync field. The request's own
        // status is fixed at 1 on the next line, and sortType is fixed at 1 below.
        reqData.sync = status
        reqData.categoryIds = categoryIds
        reqData.status = 1
        reqData.labelId = labelId
        reqData.searchType = searchType
        reqData.sortType = 1
        HttpApiService.api
            .queryOnlineProducts(reqData)
            .createLifecycleRequest(view?.lifecycle)
            .subscribe(object:RequestObserver<JsonNode>(view?.context,false,true){
                override fun onError(code: Int, msg: String) {
                    view?.refreshingFail()
                }

                // The product list sits under the response's "data" key. A null node and a node
                // without that key both report null to the view.
                override fun onSucceed(node: JsonNode?) {
                    if (node != null) {
                        if (node.has("data")) {
                            val dataList = JacksonUtil.readCollectionValue(node["data"].toString(), ArrayList::class.java, OnlineProductInfo::class.java) as List<OnlineProductInfo>
                            // Page 1 is delivered with RefreshState.Refreshing and later pages
                            // without a state, so loadData(1) and loadData(3) call different
                            // refreshing overloads.
                            if(pageIndex==1) {
                                view?.refreshing(dataList,RefreshState.Refreshing)
                            }else{
                                view?.refreshing(dataList)
                            }
                        } else {
                            view?.refreshing(null)
                        }
                    }else {
                        view?.refreshing(null)
                    }
                }
            })
    }
}
