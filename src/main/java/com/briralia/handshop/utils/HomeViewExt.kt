package com.briralia.handshop.utils

import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * The FragmentActivity the view sits in, or null (the getActivity property as a call).
 */
fun View.getGetActivity(): FragmentActivity? = getActivity

@JvmName("getGetActivityOf")
fun getGetActivity(view: View): FragmentActivity? = view.getActivity
