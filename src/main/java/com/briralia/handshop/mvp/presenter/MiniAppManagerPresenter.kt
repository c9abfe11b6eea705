/*
 * Fills the mini program screen with authorisation, audit status and version data, refreshes the
 * authorisation, and opens the category dialog for submission. Every request goes through request,
 * which binds it to the view's Fragment lifecycle, so a view that is not a Fragment gets no data.
 * initData fires three independent requests whose results can reach the view in any order.
 */
package com.briralia.handshop.mvp.presenter

import androidx.fragment.app.Fragment
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.dialog.SelectCategoryDialog
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AuditStatusData
import com.briralia.handshop.modle.Res.AuthorizeData
import com.briralia.handshop.mvp.contract.MiniAppManagerContract
import io.reactivex.Observable

class MiniAppManagerPresenter : MiniAppManagerContract.Presenter {
    private var view: MiniAppManagerContract.View? = null

    override fun takeView(view: MiniAppManagerContract.View) {
        this.view = view
    }

    override fun dropView() {
        view = null
    }

    private fun <T> request(observable: Observable<HttpResult<T>>, observer: RequestObserver<T>) {
        // Returns without subscribing when there is no view or the view is not a Fragment, so the
        // observer never runs.
        val fragment = view as? Fragment ?: return
        HttpApiService.createLifecycleRequest(observable, fragment.lifecycle).subscribe(observer)
    }

    private fun showAuthorize(data: AuthorizeData?) {
        // A null result leaves the shown authorisation unchanged.
        data ?: return
        view?.setAuthorizeInfo(
            data.expireTime, data.upgradeTime, data.xcxIcon, data.xcxName,
            data.isOpeningRenewal, data.expireTimeStamp, data.message
        )
    }

    override fun initData() {
        request(HttpApiService.api.isAuthorize(), object : RequestObserver<AuthorizeData>() {
            override fun onSucceed(data: AuthorizeData?) = showAuthorize(data)
        })
        request(HttpApiService.api.getAuditStatus(), object : RequestObserver<AuditStatusData>() {
            override fun onSucceed(data: AuditStatusData?) {
                data?.let { view?.setAuditStatus(it) }
            }
        })
        request(HttpApiService.api.getXcxVersion(), object : RequestObserver<JsonNode>() {
            override fun onSucceed(data: JsonNode?) {
                // For a missing key, path(...).asInt() gives 0 and asText(null) gives null, so
                // absent fields arrive as 0 or null.
                data ?: return
                view?.showVersionInfo(
                    data.path("currentTemplateId").asInt(), data.path("currentVersion").asText(null),
                    data.path("defaultTemplateId").asInt(), data.path("defaultVersion").asText(null)
                )
            }
        })
    }

    override fun refreshXcxInfo() {
        // Disabled while the request runs. onComplete and onError both re-enable it, because a
        // stream ends in exactly one of them.
        view?.refreshEnabled(false)
        request(HttpApiService.api.refreshXcxInfo(), object : RequestObserver<AuthorizeData>() {
            override fun onSucceed(data: AuthorizeData?) = showAuthorize(data)

            override fun onComplete() {
                // The super call keeps RequestObserver's own completion and error handling.
                super.onComplete()
                view?.refreshEnabled(true)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                view?.refreshEnabled(true)
            }
        })
    }

    override fun submitWeChatApp() {
        val context = (view as? Fragment)?.context ?: return
        // Only an exact true reloads through initData; false or null leaves the screen unchanged.
        SelectCategoryDialog.builder(context) { submitted -> if (submitted == true) initData() }
    }
}
