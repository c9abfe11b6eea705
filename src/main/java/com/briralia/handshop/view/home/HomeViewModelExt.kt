package com.briralia.handshop.view.home

import androidx.fragment.app.Fragment
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.vm.HomeViewModel

/** The HomeViewModel the fragment owns. */
fun Fragment.createHomeViewModel(): HomeViewModel = HomeViewModel::class.java.viewModel(this)
