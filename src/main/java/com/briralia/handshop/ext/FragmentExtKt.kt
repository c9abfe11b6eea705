/*
 * Fragment extensions for closing a page, hooking the back key, reaching activity-level state and
 * tinting the status bar. Closing first asks the GhostInterface holder of the activity or parent
 * fragment to remove the fragment, and only if it refuses does it finish the activity or dismiss a
 * parent dialog.
 */
package com.briralia.handshop.ext

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.holder.GhostInterface
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.ViewUtils

/**
 * A top-level fragment finishes its activity with resultCode and resultData when the activity has
 * no holder or removeFragment returns false. A nested fragment dismisses a DialogFragment parent
 * in that case, and any other parent is left alone.
 */
fun Fragment.closeGhostFragment(resultData: Intent? = null, resultCode: Int = Activity.RESULT_OK) {
    if (parentFragment == null) {
        val act = activity ?: return
        if ((act !is GhostInterface)
            || !act.ghostHolder().removeFragment(this, resultData = resultData)) {
            act.setResult(resultCode, resultData)
            act.finish()
        }
    } else {
        if ((parentFragment is GhostInterface)
            && (parentFragment as? GhostInterface)?.ghostHolder()?.removeFragment(
                this,
                resultData = resultData
            ) == true) return
        if (parentFragment is DialogFragment) (parentFragment as? DialogFragment)?.dismiss()
    }
}


/**
 * The callback is bound to this fragment's lifecycle, so it intercepts back presses only while the
 * fragment is started.
 */
fun Fragment.handleOnBackPressed(backFun: () -> Unit = { closeGhostFragment() }) {
    requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = backFun.invoke()
            })
}

fun Fragment.setComFinish(finishFun: (() -> Unit)?) {
    (requireActivity() as? CommonAct)?.finishFun = finishFun
}

/**
 * 是否是幽灵页面
 */
fun Fragment.isGhost() = (activity is GhostInterface)
        && (activity as GhostInterface).ghostHolder().isGhost(this.hashCode())


/**
 * The activity fallback is cast unchecked, so the activity must implement
 * ActivityResultRegistryOwner.
 */
fun Fragment.activityResultRegistryOwner(): ActivityResultRegistryOwner {
    return this.host as? ActivityResultRegistryOwner
           ?: requireActivity() as ActivityResultRegistryOwner
}

/**
 * Acts only if the activity is YCMainActivity and reports this fragment as current.
 */
fun BaseFragment<*>.setStatusBarColorIfYCMainActivity(isLight: Boolean) {
    val mActivity = activity
    if (mActivity is YCMainActivity && mActivity.isCurrentFragment(this)) {
        if (isLight) StatusBarUtil.setLightMode(mActivity)
        else StatusBarUtil.setDarkMode(mActivity)
    }
}

fun BaseFragment<*>.setStatusBarColorIfYCMainActivity(color: Int) {
    val mActivity = activity
    if (mActivity is YCMainActivity && mActivity.isCurrentFragment(this)) {
        ViewUtils.setStatusBar(color, requireActivity())
    }
}

/**
 * The ViewModel is scoped to the activity's store, so all fragments of that activity share one
 * instance. The lazy must only be read after the fragment is attached.
 */
inline fun <reified T : ViewModel> Fragment.actViewModels(): Lazy<T> {
    return createViewModelLazy(
            T::class,
            { requireActivity().viewModelStore },
            factoryProducer = { requireActivity().defaultViewModelProviderFactory })
}
