package com.briralia.handshop.ext

import android.content.Context
import androidx.fragment.app.FragmentActivity

/** The activity behind [context], or null. */
fun getActivity(context: Context?): FragmentActivity? = context?.getActivity()
