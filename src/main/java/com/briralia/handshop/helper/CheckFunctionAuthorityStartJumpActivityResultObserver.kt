/*
 * Observer for ActivityResultInfo results; all its behavior comes from BaseObserver, built with
 * the activity and two true flags.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.others.activityutil.ActivityResultInfo

class CheckFunctionAuthorityStartJumpActivityResultObserver(private val activity: FragmentActivity) :
    BaseObserver<ActivityResultInfo>(activity, true, true)
