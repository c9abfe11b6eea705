/*
 * Adapts an androidx Fragment to AndPermission's Source, so its requests, settings screens and
 * rationale checks run through that fragment.
 */
package com.briralia.handshop.others.andpsermission

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.yanzhenjie.permission.source.Source

/** AndPermission source for an androidx Fragment. */
class FragmentSource(private val fragment: Fragment) : Source() {
    /**
     * requireContext throws IllegalStateException when the fragment is detached.
     */
    override fun getContext(): Context = fragment.requireContext()

    override fun startActivity(intent: Intent) = fragment.startActivity(intent)

    @Suppress("DEPRECATION")
    override fun startActivityForResult(intent: Intent, requestCode: Int) =
        fragment.startActivityForResult(intent, requestCode)

    override fun isShowRationalePermission(permission: String): Boolean =
        fragment.shouldShowRequestPermissionRationale(permission)
}
