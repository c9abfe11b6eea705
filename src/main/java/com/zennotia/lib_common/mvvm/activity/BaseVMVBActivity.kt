/*
 * Activity base for view binding that attaches binding.root as the content view after
 * BaseMVVMActivity.onCreate sets binding, so dbEnable must stay true.
 */
package com.zennotia.lib_common.mvvm.activity

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.briralia.fdtx.base.BaseVM

abstract class BaseVMVBActivity<VM: BaseVM, VB : ViewBinding>: BaseMVVMActivity<VM, VB>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

}
