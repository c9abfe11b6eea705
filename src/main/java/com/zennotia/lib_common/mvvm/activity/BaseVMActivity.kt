/*
 * Activity base with a ViewModel but no binding; dbEnable is cleared, so the null layout id is
 * never used.
 */
package com.zennotia.lib_common.mvvm.activity

import androidx.databinding.ViewDataBinding

import com.briralia.fdtx.base.BaseVM

open class BaseVMActivity<VM: BaseVM>: BaseVMDBActivity<VM, ViewDataBinding>() {

    init {
        dbEnable = false
    }

    override fun dbLayoutId(): Int? {
        return null
    }
}
