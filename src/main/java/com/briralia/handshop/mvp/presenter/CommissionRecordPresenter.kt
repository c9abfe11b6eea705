/*
 * Loads pages of commission records filtered by month and status, both held in public fields the
 * caller sets before calling loadData. Each page goes to the attached view's refreshing, and
 * errors go to refreshingFail.
 */
package com.briralia.handshop.mvp.presenter

import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.withdraw.CommissionRecord
import com.briralia.handshop.mvp.contract.ListViewContract
import com.briralia.handshop.utils.TimeUtil

class CommissionRecordPresenter : ListViewContract.Presenter {

    private var view: ListViewContract.View<CommissionRecord>? = null

    // 月份
    var createTimeYm = 0L

    // 状态
    var status = 0

    override fun takeView(v: ListViewContract.View<*>?) {
        if (v != null) {
            // Generic cast that cannot check the item type at runtime; a null argument keeps the
            // current view.
            view = v as ListViewContract.View<CommissionRecord>
        }
    }

    override fun dropView() {
        view = null
    }

    override fun loadData(index: Int) {
        // createTimeYm is formatted with the pattern yyyyMM, so only its year and month reach the
        // server; the page size is fixed at 20 and index picks the page.
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getCommissionList(
                status,
                TimeUtil.formatTime("yyyyMM", createTimeYm), index, 20
            ), view?.lifecycle
        )
            .subscribe(object : RequestObserver<List<CommissionRecord>>() {
                override fun onSucceed(data: List<CommissionRecord>?) {
                    // A null list is passed through as it is.
                    view?.refreshing(data)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // Runs the base error handling first, then lets the view leave its refreshing
                    // state.
                    view?.refreshingFail()
                }
            })
    }

}
