/*
 * Loads an activity's summary and its paged statistics list from the HTTP API, passing the
 * attached view's lifecycle to each request. Until takeView attaches a view of the matching type,
 * every result is dropped through the null-safe view calls.
 */
package com.briralia.handshop.mvp.presenter

import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.ActivityDataResp
import com.briralia.handshop.mvp.contract.ActivityDataReviewContract
import com.briralia.handshop.mvp.contract.ListViewContract

import io.reactivex.disposables.Disposable

class ActivityDataPreviewPresenter : ActivityDataReviewContract.Presenter {

    private var view: ActivityDataReviewContract.View? = null

    override fun getActivityData(orgId: Long, userType: Int, activityId: Long) {
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getActivityData(
                orgId,
                userType,
                activityId
            ), view?.lifecycle
        ).subscribe(object : RequestObserver<ActivityDataResp>(view?.context, false, true) {
            override fun onSucceed(resp: ActivityDataResp?) {
                // A null response body is ignored, so the view gets no callback in that case.
                resp?.let { view?.getActivityDataSuc(it) }
            }

            override fun onError(code: Int, msg: String?) {
                // Only delegates to the base handler; no failure callback reaches the view.
                super.onError(code,msg)
            }
        })
    }

    override fun getActivityDataList(
        orgId: Long,
        userType: Int,
        activityId: Long,
        promoteType: Int,
        actType: Int,
        pageIndex: Int
    ): Disposable {
        // Page size is fixed at 20 and pageIndex selects the page. The returned Disposable lets
        // the caller cancel a page that is still loading.
        return HttpApiService.createLifecycleRequest(
            HttpApiService.api.getActivityDataList(
                orgId,
                userType,
                activityId,
                promoteType,
                actType,
                pageIndex,
                20
            ), view?.lifecycle
        )
            .subscribe({
                // Forwards resp.data to refreshing and skips a null emission; any error calls
                // refreshingFail instead.
                it?.let { resp -> view?.refreshing(resp.data) }
            }, {
                view?.refreshingFail()
            })
    }

    override fun takeView(v: ListViewContract.View<*>?) {
        // Views of other types are ignored without error, leaving any previously taken view in
        // place.
        if (v is ActivityDataReviewContract.View)
            view = v
    }

    override fun dropView() {
        view = null
    }

    /**
     * Paging goes through getActivityDataList, so the list contract's loadData does nothing here.
     */
    override fun loadData(index: Int) {
    }
}
