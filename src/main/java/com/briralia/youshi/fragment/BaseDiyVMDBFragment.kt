/*
 * During onCreate, reads an optional DiyComprehensiveNavData from the "DIY_NAV_DATA" argument so
 * that subclasses can use it.
 */
package com.briralia.youshi.fragment

import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.briralia.fdtx.base.BaseVM
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.diy.DiyComprehensiveNavData

abstract class BaseDiyVMDBFragment<VM: BaseVM, DB: ViewDataBinding>: BaseVMDBFragment<VM, DB>() {

    var diyNavData: DiyComprehensiveNavData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The is-check handles a missing argument, a null value and a wrong type alike, leaving
        // diyNavData null in each case.
        arguments?.getSerializable("DIY_NAV_DATA").let {
            diyNavData = if(it is DiyComprehensiveNavData) it else null
        }
    }
}
