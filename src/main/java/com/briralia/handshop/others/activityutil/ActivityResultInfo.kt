package com.briralia.handshop.others.activityutil

import android.content.Intent

/** Result of an activity started for result. */
data class ActivityResultInfo(val resultCode: Int, val data: Intent?)
