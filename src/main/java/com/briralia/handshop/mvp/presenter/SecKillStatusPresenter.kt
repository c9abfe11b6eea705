/*
 * Lists the current user's organization's seckill activities page by page, with an optional status
 * filter and search key. It also closes an activity and toggles whether its seckill price is
 * shown. List results and failures go to refreshing and refreshingFail. The close and toggle
 * actions report success through their own view callbacks and override no error handler.
 */
package com.briralia.handshop.mvp.presenter

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.SecKillActivityDetail
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.contract.ListViewContract
import com.briralia.handshop.mvp.contract.SecKillStatusContract
import com.briralia.handshop.utils.ViewUtils

class SecKillStatusPresenter : SecKillStatusContract.Presenter {
    private var view: SecKillStatusContract.View<SecKillActivityDetail>? = null
    var status: Int?= null
    var searchKey: String ?= null
    override fun takeView(view: ListViewContract.View<*>) {
        if (view is SecKillStatusContract.View<*>) {
            this.view = view as SecKillStatusContract.View<SecKillActivityDetail>
        }
    }

    override fun dropView() {
        view = null
    }

    override fun loadData(index: Int) {
        // a status of -1 means no status filter
        var useStatus:Int? = null
        // A null status also sends no filter, so only a set value other than -1 reaches the
        // request; for example, status 2 sends 2 and status -1 sends null.
        if(status!=null) {
            if(status!=-1){
                useStatus=status
            }
        }
        // Pages hold 10 activities, and the org id is read from the logged-in user on every call.
        HttpApiService.api.getSecKillActivityList(
            AccountHelper.getUser().orgId,
            useStatus,
            10,
            index,
            searchKey
        )
            .createLifecycleRequest(view?.lifecycle)
            .subscribe(object : RequestObserver<List<SecKillActivityDetail>>(view?.context, false,true) {
                override fun onSucceed(data: List<SecKillActivityDetail>?) {
                    view?.refreshing(data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.refreshingFail()
                }
            })
    }

    override fun closeActivity(id: Long) {
        HttpApiService.api.closeSecKillActivity(id)
            .createLifecycleRequest(view?.lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(view?.context,true,true) {
                override fun onSucceed(data: JsonNode?) {
                    view?.closeActivitySuc()
                }
            })
    }

    /**
     * On success, enablePrice is passed back to the view and, through isTrue(), picks which of two
     * toast messages appears.
     */
    override fun togglePrice(id: Long, enablePrice: Int) {
        HttpApiService.api.enableSecKillPrice(id,enablePrice)
            .createLifecycleRequest(view?.lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(view?.context,true,true) {
                override fun onSucceed(data: JsonNode?) {
                    view?.togglePriceSuc(enablePrice)
                    ViewUtils.showToast(if(enablePrice.isTrue())"秒杀价已展示" else "秒杀价已隐藏")
                }
            })
    }
}
