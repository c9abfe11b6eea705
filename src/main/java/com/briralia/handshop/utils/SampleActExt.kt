package com.briralia.handshop.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** startWithSampleActResult in call form (fragment class first). */
@JvmOverloads
fun startWithSampleActResult(fragmentClass: Class<out Fragment>, context: FragmentActivity, title: String, bundle: Bundle? = null) =
    fragmentClass.startWithSampleActResult(context, title, bundle)
