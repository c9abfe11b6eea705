package com.briralia.handshop.activity

import androidx.lifecycle.ViewModelProvider
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.vm.base.BaseViewModel

/**
 * Screen with a view model of getViewModelClass(), made on first use and given this screen's
 * lifecycle and context.
 */
abstract class BasiVmActivity<VM : BaseViewModel> : BasicAct<IPresenter<*>>() {

    protected val mViewModel: VM by lazy {
        ViewModelProvider(this).get(getViewModelClass()!!).also { it.init(lifecycle, this) }
    }

    abstract fun getViewModelClass(): Class<out VM>?
}
