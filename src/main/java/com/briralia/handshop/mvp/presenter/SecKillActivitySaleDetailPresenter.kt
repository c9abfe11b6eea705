/*
 * Loads per-page sale details for one seckill activity, identified by activityId, with optional
 * orderBy and orderType, and forwards each page or a failure to the attached view.
 */
package com.briralia.handshop.mvp.presenter

import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.SecKillActivitySaleDetail
import com.briralia.handshop.modle.req.SecKillSaleDetailListReq
import com.briralia.handshop.mvp.contract.ListViewContract
import com.briralia.handshop.mvp.contract.SecKillActivitySaleDetailContract

class SecKillActivitySaleDetailPresenter : SecKillActivitySaleDetailContract.Presenter {
    private var view: SecKillActivitySaleDetailContract.View<SecKillActivitySaleDetail>? = null
    var activityId: Long = 0
    var orderBy: Int?= null
    var orderType: Int?= null
    /**
     * A view of any other type is ignored and the previously attached view stays in place; nothing
     * is thrown.
     */
    override fun takeView(view: ListViewContract.View<*>) {
        if (view is SecKillActivitySaleDetailContract.View<*>) {
            this.view = view as SecKillActivitySaleDetailContract.View<SecKillActivitySaleDetail>
        }
    }

    override fun dropView() {
        view = null
    }

    override fun loadData(index: Int) {
        // The request carries a one-element list holding activityId, the ordering fields as they
        // are at call time, and the page index.
        val req= SecKillSaleDetailListReq(arrayListOf(activityId), orderBy, orderType, index)
        HttpApiService.api.secKillSaleDetailList(req)
                .createLifecycleRequest(view?.lifecycle)
                .subscribe(object : RequestObserver<List<SecKillActivitySaleDetail>>() {
                    override fun onSucceed(data: List<SecKillActivitySaleDetail>?) {
                        view?.refreshing(data)
                    }

                    // RequestObserver's default error handling runs first, then the view is told
                    // the refresh failed.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.refreshingFail()
                    }
                })
    }
}
