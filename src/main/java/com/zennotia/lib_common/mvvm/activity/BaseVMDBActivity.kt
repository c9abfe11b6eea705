/*
 * Activity base whose binding comes from DataBindingUtil.setContentView, which inflates
 * dbLayoutId() and also makes it the content view.
 */
package com.zennotia.lib_common.mvvm.activity

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

import com.briralia.fdtx.base.BaseVM

abstract class BaseVMDBActivity<VM: BaseVM, DB: ViewBinding>: BaseMVVMActivity<VM, DB>() {


    override fun getViewBinding(): DB {
        // Throws if dbLayoutId() returns null, so a subclass that returns null must clear
        // dbEnable.
        return DataBindingUtil.setContentView<ViewDataBinding>(this, dbLayoutId()!!) as DB
    }


    abstract fun dbLayoutId(): Int?


}
