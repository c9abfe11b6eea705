/*
 * Search screen for a list fragment class chosen at launch time. start stores the class in the
 * bundle and opens this fragment; initView reads it back. The class's simple name serves as the
 * search tag, and a new instance built with the same arguments becomes the result list.
 */
package com.briralia.handshop.fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.startCommon

class MSearchFragment : SearchFragment() {
    companion object {
        /**
         * Writes FRAGMENT_CLASS into the given bundle, so a bundle passed in by the caller is
         * modified.
         */
        fun start(
            context: Context,
            fragmentClass: Class<out Fragment>,
            bundle: Bundle = Bundle()
        ) {
            bundle.putSerializable("FRAGMENT_CLASS", fragmentClass)
            MSearchFragment::class.java.startCommon(context, bundle)
        }
    }

    var args: Bundle? = null
    var fragClass: Class<out Fragment>? = null
    override fun initView() {
        // Both are read before super.initView, so they are set if the base class calls
        // getSearchTag or getfragment during its setup.
        args = requireArguments()
        fragClass = requireArguments().getSerializable("FRAGMENT_CLASS") as? Class<out Fragment>
        super.initView()
    }

    /**
     * Throws if no class was stored under FRAGMENT_CLASS.
     */
    override fun getSearchTag(): String = fragClass!!.simpleName

    override fun getfragment(): ListViewFragment<*, *> {
        // The new fragment receives the whole bundle, FRAGMENT_CLASS included; a class that is not
        // a ListViewFragment fails the cast.
        return fragClass!!.newInstance(args!!) as ListViewFragment<*, *>
    }
}
