/*
 * Base for fragments shown inside a CommonAct's ghost holder: replacing this fragment and back
 * handling are delegated to that holder and to the activity's content layout, and initView marks
 * the fragment as initialised.
 */
package com.briralia.handshop.fragment

import androidx.fragment.app.Fragment
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.holder.GhostHolder
import com.briralia.handshop.mvp.IPresenter

abstract class BaseGhostFragment<P : IPresenter<*>?> : BaseFragment<P?>() {
    protected var isInit = false
    override fun initView() {
        isInit = true
    }

    fun replaceFragment(fragment: Fragment): Boolean {
        val activity = activity
        if (activity is CommonAct) {
            activity.ghostHolder().replaceFragment(fragment, activity.getContentLayout())
        }
        return false
    }

    /**
     * Inside a CommonAct the result comes from the holder removing this fragment; in any other
     * activity the result is true.
     */
    override fun interceptBackPressed(): Boolean {
        val activity = activity
        return if (activity is CommonAct) {
            activity.ghostHolder().removeFragment(this)
        } else true
    }

    fun onBackPressed() {
        val activity = activity
        activity?.onBackPressed()
    }
}
