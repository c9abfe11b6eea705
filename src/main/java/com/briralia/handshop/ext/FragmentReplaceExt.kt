package com.briralia.handshop.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows [fragment] in the container [id] in place of what it held. */
fun FragmentManager.replace(id: Int, fragment: Fragment) {
    beginTransaction().replace(id, fragment).commitAllowingStateLoss()
}

@JvmName("replaceOf")
fun replace(fragmentManager: FragmentManager, id: Int, fragment: Fragment) = fragmentManager.replace(id, fragment)
