/*
 * Sends withdrawal, commission-lookup and WeChat-profile update requests, each bound to the
 * attached view's lifecycle, and reports each outcome back through that view. An inner
 * phone-verification presenter handles sending verification codes and shares the view's attach and
 * detach calls. Call takeView before issuing requests: until then, or after dropView, the
 * lifecycle passed in is null and every result callback is silently skipped.
 */
package com.briralia.handshop.mvp.presenter

import androidx.fragment.app.FragmentActivity

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.GetCommissionResp
import com.briralia.handshop.mvp.contract.PhoneNumVerificationContract
import com.briralia.handshop.mvp.contract.WithdrawalContract

import org.json.JSONObject

class WithdrawalPresenter : WithdrawalContract.Presenter {

    private var view: WithdrawalContract.View? = null
    /**
     * Created eagerly and owned by this presenter; it gets a view only through takeView below, and
     * is detached in dropView.
     */
    private val phoneNumVerificationPresenter = PhoneNumVerificationPresenter()

    /**
     * On success the body is turned back into text and re-read with org.json; a null body or a
     * missing "id" gives 0, so {"id":42} yields 42 and {} yields 0.
     */
    override fun withdrawal(cashAmount: Long, channel: Int) {
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.cashAmount(cashAmount, channel),
            view?.lifecycle
        )
            .subscribe(object : RequestObserver<JsonNode?>(view?.getContext(), true, true) {
                override fun onSucceed(data: JsonNode?) {
                    val withdrawalId =
                        if (data == null) 0L else JSONObject(data.toString()).optLong("id")
                    view?.withdrawalSuc(withdrawalId)
                }
            })
    }

    override fun getCommissionInfo() {
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.findCommisstionByOrgId(),
            view?.lifecycle
        )
            .subscribe(object : RequestObserver<GetCommissionResp>() {
                // A successful call with an empty body is reported as a failure with code -1, so
                // the view only ever gets non-null commission data.
                override fun onSucceed(data: GetCommissionResp?) {
                    if (data != null) {
                        view?.getCommissionSuc(data)
                    } else {
                        view?.getCommissionFailed(-1, "远程服务错误")
                    }
                }

                // The base handling runs first, then the view receives the same code and message.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    view?.getCommissionFailed(code, msg)
                }
            })
    }

    override fun updateWxInfo(
        unionId: String,
        openId: String,
        nickName: String,
        headImgUrl: String
    ) {
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.updateWxInfo(unionId, openId, nickName, headImgUrl),
            view?.lifecycle
        )
            .subscribe(object : RequestObserver<JsonNode?>(view?.getContext(), true, true) {
                // The view gets back the nickname and avatar URL that were sent, not anything from
                // the response, which is ignored.
                override fun onSucceed(data: JsonNode?) {
                    view?.updateWxInfoSuc(nickName, headImgUrl)
                }
            })
    }

    /**
     * Delegates to the inner presenter; its results go to whatever view that presenter received in
     * takeView.
     */
    fun sendVerificationCode(phoneNum: String, act: FragmentActivity) =
        phoneNumVerificationPresenter.sendVerificationCode(phoneNum, act)


    override fun takeView(view: WithdrawalContract.View?) {
        this.view = view
        // The inner presenter is handed the view only when the view also implements the
        // verification contract; otherwise it is not given this view.
        if (view is PhoneNumVerificationContract.View) {
            phoneNumVerificationPresenter.takeView(view)
        }
    }

    /**
     * Both presenters let go of the view so later callbacks from pending requests reach nothing.
     */
    override fun dropView() {
        this.view = null
        phoneNumVerificationPresenter.dropView()
    }


}
