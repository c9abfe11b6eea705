/*
 * Gets a ViewModel of the class the subclass supplies from a ViewModelProvider scoped to this
 * fragment, caches it, and initialises it with the fragment's lifecycle and context in onCreate.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.vm.base.BaseViewModel

abstract class BasiVmFragment<VM : BaseViewModel> : BaseFragment<IPresenter<*>>() {

    private var cached: VM? = null
    protected fun getMViewModel(): VM? {
        if (cached == null) {
            // If viewModelClass returns null, cached stays null, so every later call asks again.
            cached = viewModelClass()?.let { ViewModelProvider(this).get(it) }
        }
        return cached
    }

    protected abstract fun viewModelClass(): Class<out VM>?

    protected val mViewModel: VM? @JvmName("mViewModelValue") get() = getMViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMViewModel()?.init(lifecycle, requireContext())
    }
}
