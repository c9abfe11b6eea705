/*
 * Adds an optional ViewModel to the list fragment base. A subclass names viewModelClass, and
 * onCreate gets that ViewModel scoped to this fragment and initializes it before the base creation
 * runs.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.vm.base.BaseViewModel

abstract class VMListViewFragment<D, VM : BaseViewModel> :
    ListViewFragment<D, IPresenter<Any>>() {

    abstract val viewModelClass: Class<out VM>?
    protected var mViewModel: VM? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so mViewModel exists during base setup; a null viewModelClass
        // leaves it null.
        mViewModel = onCreateViewModel()
        mViewModel?.init(lifecycle, context!!)
        super.onCreate(savedInstanceState)
    }

    protected open fun onCreateViewModel(): VM? {
        return viewModelClass?.let {
            ViewModelProvider(
                this,
                ViewModelProvider.AndroidViewModelFactory(activity!!.application)
            )
                .get(it)
        }
    }


}
