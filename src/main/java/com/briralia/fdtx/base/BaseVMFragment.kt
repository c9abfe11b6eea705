/*
 * Fragment base that turns off enableButerKnife and shows or hides a single lazily built loading
 * dialog.
 */
package com.briralia.fdtx.base

import com.briralia.handshop.dialog.LoadingDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.mvp.IPresenter

abstract class BaseVMFragment : BaseFragment<IPresenter<*>>() {

    init {
        enableButerKnife = false
    }

    override fun initView() {

    }

    /**
     * Built on first use with requireContext(), so it must not be touched before the fragment is
     * attached.
     */
    private val loadingDialog by lazy {
        LoadingDialog(requireContext(), "请稍候...")
    }

    fun showLoading(msg: String = "请稍候") {
        loadingDialog.tipStr = msg
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }


}
