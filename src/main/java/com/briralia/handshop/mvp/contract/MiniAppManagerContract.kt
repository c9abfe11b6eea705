/*
 * Mini program settings screen. The presenter pushes authorisation, audit and version data into
 * the view and toggles refreshEnabled around a refresh. The outer type is a class that only holds
 * the two interfaces and has no state. MiniAppManagerPresenter also needs the view to be a
 * Fragment, because it binds its requests to that lifecycle.
 */
package com.briralia.handshop.mvp.contract

import com.briralia.handshop.modle.Res.AuditStatusData
import com.briralia.handshop.mvp.IPresenter

class MiniAppManagerContract {

    interface View {
        fun refreshEnabled(enabled: Boolean)

        fun setAuthorizeInfo(
            expireTime: String?, upgradeTime: String?, xcxIcon: String?, xcxName: String?,
            isOpeningRenewal: Int, expireTimeStamp: Long, message: String?
        )

        fun setAuditStatus(auditStatus: AuditStatusData)

        fun setAuditStatus(status: Int, failReason: String)

        fun showShopInfo(
            isCompleteDetailInfo: Int, uploadImgNum: Int, publishGoodsNum: Int, step: Int,
            isShowButton: Boolean, url: String?, isShowTask: Boolean
        )

        fun showVersionInfo(currentTemplateId: Int, currentVersion: String?, defaultTemplateId: Int, defaultVersion: String?)
    }

    interface Presenter : IPresenter<View> {
        /** Authorisation, audit state and versions. */
        fun initData()

        /** Re-reads the authorisation from WeChat. */
        fun refreshXcxInfo()

        /** Picks a category and submits the mini program for review. */
        fun submitWeChatApp()
    }
}
