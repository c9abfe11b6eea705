/*
 * Lists the staff of the current user's shop and lets the user approve or reject them. start opens
 * the screen from the application's top activity with a flag. initView titles the screen by that
 * flag and passes the same flag to MyStaffFragment as an argument, and the fragment sends it as a
 * status filter on each page request. A tap on a row's button sends the new status and, once that
 * succeeds, reloads the first page.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.os.Bundle
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.fragment.distributor.DistributorVerifyAdapter
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.StaffInfo
import com.briralia.handshop.modle.req.StaffListReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.TitleBar
import io.reactivex.Observable

class MyStaffActivity : BaseNoMvpActivity() {
    companion object {
        @JvmStatic
        fun start(onlyShowWaitApply: Boolean) {
            // The top activity serves both as the intent's context and as the launcher, so callers
            // need no context of their own.
            val act = MApplication.getInstance().topAct
            ViewUtils.startActivity(Intent(act, MyStaffActivity::class.java).putExtra("onlyShowWaitApply", onlyShowWaitApply), act)
        }
    }

    override fun layoutId(): Int = R.layout.activity_base_fragment_container

    override fun initView() {
        super.initView()
        val onlyShowWaitApply = intent.getBooleanExtra("onlyShowWaitApply", false)
        findViewById<TitleBar>(R.id.titleBar).setTitle(if (onlyShowWaitApply) "待审核的新员工" else "我的员工")
            .setBackBtnClickListener { finish() }
        supportFragmentManager.beginTransaction().add(com.briralia.sswb.R.id.layoutContainer, MyStaffFragment().apply {
            arguments = Bundle().apply { putBoolean("onlyShowWaitApply", onlyShowWaitApply) }
        }).commit()
    }

    class MyStaffFragment : ListViewFragment<StaffInfo, IPresenter<*>?>() {
        companion object {
            /**
             * status 1 通过 2 拒绝
             */
            fun updateStaffStatus(id: Long, orgId: Long?, status: Int): Observable<Boolean> =
                HttpApiService.createRequest(HttpApiService.api.updateStaffInfo(id, null, status, null, null, orgId)).map { true }
        }

        override fun getAdapter() = DistributorVerifyAdapter().apply {
            setOnItemChildClickListener { _, view, position ->
                val info = getItem(position) ?: return@setOnItemChildClickListener
                // The cancel button sends 2 (reject); any other child view with a click handler
                // sends 1 (approve).
                updateStaffStatus(info.id, info.orgId, if (view.id == R.id.idv_btn_cancel) 2 else 1)
                    .subscribe(object : BaseObserver<Boolean>(context, true) {
                        override fun fire(value: Boolean?) {
                            // Reloading from page 1 redraws the list with the changed status.
                            loadData(1)
                        }
                    })
            }
        }

        override fun loadData(pageIndex: Int) {
            super.loadData(pageIndex)
            val req = StaffListReqData(orgId = AccountHelper.getUser().orgId, pageIndex = pageIndex,
                status = if (requireArguments().getBoolean("onlyShowWaitApply")) 0 else null)
            HttpApiService.createLifecycleRequest(HttpApiService.api.getStaffList(req), lifecycle)
                .subscribe(object : RequestObserver<List<StaffInfo>>() {
                    override fun onSucceed(data: List<StaffInfo>?) {
                        refreshing(data)
                    }

                    override fun onError(code: Int, message: String?) {
                        refreshingFail(message)
                    }
                })
        }
    }
}
