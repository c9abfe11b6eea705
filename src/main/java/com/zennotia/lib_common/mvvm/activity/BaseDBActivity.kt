/*
 * Activity base with binding only; vmEnable is cleared, so no ViewModel is created.
 */
package com.zennotia.lib_common.mvvm.activity

import androidx.viewbinding.ViewBinding

import com.briralia.fdtx.base.BaseVM

abstract class BaseDBActivity<DB : ViewBinding>: BaseVMDBActivity<BaseVM, DB>() {
    init {
        vmEnable = false
    }
}
