package com.briralia.handshop.utils

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/** Opens [fragmentClass] in CommonAct with [bundle] as its arguments. */
fun startCommon(fragmentClass: Class<out Fragment>, context: Context, bundle: Bundle = Bundle()) =
    fragmentClass.startCommon(context, bundle)

/** Whether [activity] is the main (tab) activity. */
fun isMainActivity(activity: androidx.fragment.app.FragmentActivity?) = activity.isMainActivity()
