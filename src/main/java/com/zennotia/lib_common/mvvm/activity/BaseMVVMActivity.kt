/*
 * Activity base that, after super.onCreate, gets the binding through the abstract getViewBinding
 * and then the ViewModel, each only if its flag is set. Subclasses set the flags in init blocks,
 * which run in the constructor before onCreate.
 */
package com.zennotia.lib_common.mvvm.activity

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.activity.BaseNoMvpActivity

import java.lang.reflect.ParameterizedType

abstract class BaseMVVMActivity<VM: BaseVM, DB: ViewBinding>: BaseNoMvpActivity() {

    lateinit var binding: DB
    lateinit var viewModel: VM

    protected var vmEnable: Boolean = true
    protected var dbEnable: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (dbEnable) {
            binding = getViewBinding()
        }
        if (vmEnable) {
            viewModel = createViewModel()
        }
    }

    // The ViewModel class is taken from the first type argument of the concrete subclass
    protected fun createViewModel(): VM {
        // Reads the immediate superclass's first type argument, so the concrete activity must
        // extend a generic base that lists its ViewModel class first.
        return ViewModelProvider(this).get(
                ((this.javaClass.genericSuperclass
                        as ParameterizedType)
                        .actualTypeArguments[0])
                        as Class<VM>
        )
    }

    abstract fun getViewBinding(): DB
}
