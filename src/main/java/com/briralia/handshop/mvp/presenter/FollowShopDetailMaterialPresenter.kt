/*
 * Loads a followed shop's material entries page by page for the attached view. Response handling
 * is left to FollowShopDetailMaterialLoadObserver, which receives the page index, this presenter
 * and the view's context.
 */
package com.briralia.handshop.mvp.presenter

import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.mvp.contract.FollowShopDetailMaterialContract
import com.briralia.handshop.mvp.contract.ListViewContract

class FollowShopDetailMaterialPresenter : FollowShopDetailMaterialContract.Presenter {
    var view: FollowShopDetailMaterialContract.View? = null
    var orgId: Long = 0
    var searchKey: String? = null
    var startTime: Long? = null
    var endTime: Long? = null
    var sync: Int? = null

    /**
     * One request object is reused for every load. loadData rewrites each field it sets, so values
     * from an earlier call for those fields never carry over.
     */
    val reqData: AllMomentReqData = AllMomentReqData()

    override fun takeView(view: ListViewContract.View<*>) {
        this.view = view as FollowShopDetailMaterialContract.View
    }

    override fun dropView() {
        view = null
    }

    override fun loadData(pageIndex: Int) {
        reqData.orgIds = arrayOf(orgId)
        reqData.informationSource =2
        reqData.keyword = searchKey
        reqData.pageIndex = pageIndex
        reqData.startTime = startTime
        reqData.endTime = endTime
        // The sync filter is sent as isShare, and productType is cleared on every load.
        reqData.isShare = sync
        reqData.productType = null

        HttpApiService.api
            .getAllDynamicData(reqData)
            .createLifecycleRequest(view?.lifecycle)
            .subscribe(FollowShopDetailMaterialLoadObserver(pageIndex,this, view?.context))

    }
}
