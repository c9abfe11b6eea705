/*
 * Screen for managing a mini program, built as the View half of MiniAppManagerContract. Each
 * onResume asks MiniAppManagerPresenter to load data. The presenter then calls back
 * setAuthorizeInfo, setAuditStatus, showVersionInfo and refreshEnabled to fill the layout. The
 * buttons are bound through ButterKnife and forward straight to the presenter. Every callback
 * looks its views up again with findViewById and !!, so the fragment's view must exist when the
 * presenter calls in.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.OnClick
import com.briralia.handshop.R
import com.briralia.handshop.R2
import com.briralia.handshop.modle.Res.AuditStatusData
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.mvp.contract.MiniAppManagerContract
import com.briralia.handshop.mvp.presenter.MiniAppManagerPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.TitleBar

class WechatAppManagerFragment : BaseFragment<MiniAppManagerPresenter>(), MiniAppManagerContract.View {

    override fun getPresenter(): MiniAppManagerPresenter = MiniAppManagerPresenter()

    override fun initView() {
        view?.findViewById<TitleBar>(R.id.titleBar)!!.setTitle("小程序管理")
    }

    override fun layoutId() = R.layout.fragment_wechat_app_manager

    override fun onResume() {
        super.onResume()
        // Data is requested on every resume, not only the first, so audit and version details are
        // reloaded each time the screen returns to the foreground.
        mPresenter.initData()
    }

    /**
     * The annotation uses R2 ids as ButterKnife requires in library modules. The when block below
     * compares against the runtime R ids.
     */
    @OnClick(R2.id.btnRefresh, R2.id.btnSubmit, R2.id.btnSubmitToWechatApprove)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnRefresh -> mPresenter.refreshXcxInfo() //刷新
            // Both submit buttons start the same presenter submission.
            R.id.btnSubmit, //提交审核
            R.id.btnSubmitToWechatApprove -> mPresenter.submitWeChatApp()
        }
    }

    override fun refreshEnabled(enabled: Boolean) {
        view?.findViewById<TextView>(R.id.btnRefresh)!!.isEnabled = enabled
    }

    /**
     * Of the seven parameters, only xcxIcon and xcxName are shown here. A null name is displayed
     * as empty text.
     */
    override fun setAuthorizeInfo(
        expireTime: String?,
        upgradeTime: String?,
        xcxIcon: String?,
        xcxName: String?,
        isOpeningRenewal: Int,
        expireTimeStamp: Long,
        message: String?
    ) {
        ImageProxy.load(xcxIcon, view?.findViewById<ImageView>(R.id.ivShopIcon), R.drawable.ic_default_color)
        view?.findViewById<TextView>(R.id.tvShopname)!!.text = xcxName ?: ""
    }

    /**
     * Reveals the approval block. A checkStatus of 2 labels the time as the submission time and
     * any other value labels it as the audit time. The status and failReason are then passed to
     * the overload below.
     */
    override fun setAuditStatus(auditStatus: AuditStatusData): Unit = auditStatus.let {
        view?.findViewById<ConstraintLayout>(R.id.layoutApproveInfo)!!.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tvLastSubmitTime)!!.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tvTimeDesc)!!.text = if (it.checkStatus == 2) "提交时间" else "审核时间"
        view?.findViewById<TextView>(R.id.tvTime)!!.text = it.auditTime.formatDateTime()
        view?.findViewById<TextView>(R.id.tvSubmitId)!!.text = it.auditId
        setAuditStatus(it.status, it.failReason)
    }

    /**
     * Status 0 (passed) and status 1 (failed) both show btnSubmit with different text and render
     * failReason as HTML. Status 2 (in review) hides btnSubmit and shows a fixed notice. Any other
     * status leaves these views as they were.
     */
    override fun setAuditStatus(status: Int, failReason: String) {
        when (status) {
            0 -> { //审核成功 = 0;
                view?.findViewById<TextView>(R.id.tvSubmitStatus)!!.text = "审核成功"
                view?.findViewById<CustomBgButton>(R.id.btnSubmit)!!.text = "手动提审"
                view?.findViewById<CustomBgButton>(R.id.btnSubmit)!!.visibility = View.VISIBLE
                ViewUtils.setHtmlText(view?.findViewById(R.id.tvRemarkContent), failReason)
            }
            1 -> { //审核失败 = 1;
                view?.findViewById<TextView>(R.id.tvSubmitStatus)!!.text = "审核失败"
                view?.findViewById<CustomBgButton>(R.id.btnSubmit)!!.text = "重新提交"
                view?.findViewById<CustomBgButton>(R.id.btnSubmit)!!.visibility = View.VISIBLE
                ViewUtils.setHtmlText(view?.findViewById(R.id.tvRemarkContent), failReason)
            }
            2 -> { //审核中 = 2
                view?.findViewById<TextView>(R.id.tvSubmitStatus)!!.text = "审核中"
                // btnSubmit stays hidden until a later call with status 0 or 1 makes it visible
                // again.
                view?.findViewById<CustomBgButton>(R.id.btnSubmit)!!.visibility = View.GONE
                ViewUtils.setHtmlText(view?.findViewById(R.id.tvRemarkContent),
                    "微信审核中，请耐心等待。一般审核周期为 1-7 个工作日。")
            }
        }


    }

    /**
     * No views on this screen change for shop info.
     */
    override fun showShopInfo(isCompleteDetailInfo: Int, uploadImgNum: Int, publishGoodsNum: Int, step: Int, isShowButton: Boolean, url: String?, isShowTask: Boolean) {

    }

    /**
     * The online version text shows currentVersion directly, even if it is null.
     */
    override fun showVersionInfo(currentTemplateId: Int, currentVersion: String?, defaultTemplateId: Int, defaultVersion: String?) {
        view?.findViewById<TextView>(R.id.tvOnLineVer)!!.text = currentVersion
        // Versions are compared by template id, not by version string. For example, current 5 and
        // default 7 gives orange text naming defaultVersion, while equal ids give grey "already
        // latest" text.
        if (defaultTemplateId > currentTemplateId) {
            view?.findViewById<TextView>(R.id.tvWeChatAppNewVersion)!!.setTextColor(Color.parseColor("#ff7800"))
            view?.findViewById<TextView>(R.id.tvWeChatAppNewVersion)!!
                .text = "（发现新版本$defaultVersion，建议立即提审）"
        } else {
            view?.findViewById<TextView>(R.id.tvWeChatAppNewVersion)!!.setTextColor(Color.parseColor("#333333"))
            view?.findViewById<TextView>(R.id.tvWeChatAppNewVersion)!!.text = "（已是最新版）"
        }

    }
}
