/*
 * Starts a fragment transaction preset with slide animations for enter, exit, pop-enter and
 * pop-exit, in that order. The caller adds the operations and commits it.
 */
package com.briralia.handshop.ext

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.briralia.handshop.R

fun FragmentManager.aniTransition(): FragmentTransaction {
    return beginTransaction()
            .setCustomAnimations(
                    R.anim.slide_left_in,
                    R.anim.slide_left_out,
                    R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right
            )
}
