package com.briralia.handshop.ext

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.startWithSampleActResult
import io.reactivex.Observable

/** Starts this (already built) intent from [act] and emits its result. */
fun Intent.startCommonResult(act: FragmentActivity): Observable<ActivityResultInfo> =
    ActivityResultUtil(act).startForResult(this)

/** Opens fragment [F] in the sample container with [title] and emits its result. */
inline fun <reified F : Fragment> FragmentActivity.startWithSampleActResult(
    title: String, bundle: Bundle? = null
): Observable<ActivityResultInfo> = F::class.java.startWithSampleActResult(this, title, bundle)

fun Intent.putExtraParcelable(key: String, value: android.os.Parcelable?): Intent = putExtra(key, value)
