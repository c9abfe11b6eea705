package com.briralia.handshop.ext

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.fragment.BaseFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The owner's ViewModel of type T, created on first access. */
inline fun <reified T : ViewModel> ViewModelStoreOwner.lazyViewModel() = lazy { ViewModelProvider(this).get(T::class.java) }

/** Opens [url] in WebActivity titled [title]. */
fun FragmentActivity.startWebAct(url: String?, title: String?) = WebActivity.start(this, url, title)

/** Java-style form of BaseFragment.setStatusBarColorIfYCMainActivity. */
fun setStatusBarColorIfYCMainActivity(fragment: BaseFragment<*>, isLight: Boolean) = fragment.setStatusBarColorIfYCMainActivity(isLight)
