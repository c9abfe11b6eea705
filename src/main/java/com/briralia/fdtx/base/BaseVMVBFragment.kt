/*
 * Fragment base that, when dbEnable is set, gets its view from getViewBinding and holds the
 * binding only between onCreateView and onDestroyView. When vmEnable is set, beforeInit creates
 * the ViewModel and ties its showWait flag to the loading dialog. Subclasses change the two flags
 * in init blocks, which run in the constructor before these callbacks.
 */
package com.briralia.fdtx.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType

abstract class BaseVMVBFragment<VM : BaseVM, DB : ViewBinding>: BaseVMFragment() {

    protected var vmEnable: Boolean = true
    protected var dbEnable: Boolean = true

    private var _binding: DB? = null

    /**
     * Throws if read before onCreateView, after onDestroyView, or when dbEnable is false.
     */
    val binding: DB
        get() = _binding!!
    lateinit var viewModel: VM

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return if (dbEnable) {
            _binding = getViewBinding(inflater, container)
            this.content = binding.root as? ViewGroup
            this.content
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun beforeInit() {
        if (vmEnable) {
            viewModel = createViewModel()
            // Observing with viewLifecycleOwner needs the view to exist and removes the observer
            // when the view is destroyed.
            viewModel.showWait.observe(viewLifecycleOwner) {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }

    // The ViewModel class is taken from the first type argument of the concrete subclass
    open fun createViewModel(): VM {
        return ViewModelProvider(this).get(
                ((this.javaClass.genericSuperclass
                        as ParameterizedType)
                        .actualTypeArguments[0])
                        as Class<VM>
        )
    }

    override fun onDestroyView() {
        if (dbEnable) {
            // Cleared so the fragment does not keep the destroyed view hierarchy.
            _binding = null
        }
        super.onDestroyView()
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DB

}
