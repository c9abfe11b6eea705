/*
 * Shows the account's bound phone number in masked form and opens the change-number flow. start
 * first fetches the bind status and launches this fragment only when a non-null response arrives,
 * passing it as the "data" argument. initView reads that argument, fills the view and wires the
 * button. onResume fetches the status again, so the shown number is refreshed when the user comes
 * back.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.Res.BindStatusResp
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import kotlinx.android.synthetic.main.layout_phone_info.*

open class PhoneInfoFragment : BaseGhostFragment<IPresenter<Any>>() {

    companion object {

        fun start(activity: FragmentActivity) {
            AccountHelper.getBindStatus().subscribe(object : BaseObserver<BindStatusResp>() {
                override fun fire(data: BindStatusResp?) {
                    data?.let { resp ->
                        PhoneInfoFragment::class.java.startCommon(activity, Bundle().apply { putSerializable("data", resp) })
                    }
                }
            })
        }

    }

    override fun initView() {
        // Cast without a null check, so the fragment must be opened with a "data" argument, as
        // start does.
        val data = arguments?.getSerializable("data") as BindStatusResp
        updateView(data)
        setListener(data)
    }

    // Open so subclasses can send the button to a different flow.
    open fun setListener(data: BindStatusResp) {
        ViewUtils.setOnClickListener({
            // Opens the current-number check and passes it BindNewPhoneNumFragment as the class to
            // use next.
            replaceFragment(CheckCurMobileNumFragment.newInstance(data, BindNewPhoneNumFragment::class.java))
        }, btnUpdatePhone)
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    fun loadData() {
        AccountHelper.getBindStatus()
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<BindStatusResp>() {
                override fun fire(data: BindStatusResp?) {
                    // Null responses leave the view unchanged.
                    data?.run {
                        updateView(this)
                    }
                }
            })
    }

    fun updateView(data: BindStatusResp) {
        tvPhoneNO.text = StringUtil.hiddenPhoneNumber(data.phone)
    }

    override fun layoutId(): Int {
        return R.layout.layout_phone_info
    }
}
