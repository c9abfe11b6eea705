/*
 * Fragment base that inflates a data binding from layoutId() and resolves its ViewModel from the
 * first type argument.
 */
package com.briralia.fdtx.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import java.lang.reflect.ParameterizedType

abstract class BaseVMDBFragment<VM : BaseVM, DB : ViewDataBinding>: BaseVMVBFragment<VM, DB>() {


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DB {
        return DataBindingUtil.inflate(inflater, layoutId(), container, false)
    }

    /**
     * The concrete fragment must extend BaseVMDBFragment directly, because only its immediate
     * superclass's type arguments are read.
     */
    override fun createViewModel(): VM {
        return ViewModelProvider(this).get(
                ((javaClass.genericSuperclass
                        as ParameterizedType)
                        .actualTypeArguments[0])
                        as Class<VM>
        )
    }
}
