package com.briralia.handshop.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.briralia.handshop.MApplication

/** The [T] of the activity on top, shared with that activity's fragments. */
inline fun <reified T : ViewModel> viewModelForActivity(): T =
    ViewModelProvider(MApplication.getInstance().topAct).get(T::class.java)
