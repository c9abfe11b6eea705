/*
 * Data-binding fragment base on BaseDiyVMDBFragment with BaseVM as its ViewModel type and vmEnable
 * cleared in init.
 */
package com.briralia.fdtx.base

import androidx.databinding.ViewDataBinding

import com.briralia.youshi.fragment.BaseDiyVMDBFragment

abstract class BaseDBFragment<DB : ViewDataBinding>: BaseDiyVMDBFragment<BaseVM, DB>() {

    init {
        vmEnable = false
    }
}
