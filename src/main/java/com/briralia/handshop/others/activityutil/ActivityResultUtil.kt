/*
 * Wraps activity starts in Rx streams. startForResult goes through one headless
 * AvoidOnResultFragment, kept under a fixed tag in the activity's fragment manager and reused when
 * already present. startAct emits the activity of a given class once the system creates it.
 * Without an activity, getAvoidOnResultFragment throws IllegalStateException, while startAct
 * returns an empty stream.
 */
package com.briralia.handshop.others.activityutil

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

/** Starts activities for result through a headless [AvoidOnResultFragment] added to [activity]. */
class ActivityResultUtil(private val activity: FragmentActivity?) {

    fun startForResult(intent: Intent): Observable<ActivityResultInfo> =
        getAvoidOnResultFragment(activity).startForResult(intent)

    fun getAvoidOnResultFragment(activity: FragmentActivity?): AvoidOnResultFragment {
        val fm = (activity ?: throw IllegalStateException("no activity to start from")).supportFragmentManager
        (fm.findFragmentByTag(TAG) as? AvoidOnResultFragment)?.let { return it }
        val fragment = AvoidOnResultFragment()
        // commitNowAllowingStateLoss attaches the fragment synchronously, so
        // startActivityForResult can be called on it at once, even after the activity has saved
        // its state.
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
        return fragment
    }

    companion object {
        private const val TAG = "AvoidOnResultFragment"

        /** Starts [intent] at once and emits the activity of [clazz] it creates. */
        @JvmStatic
        fun startAct(activity: FragmentActivity?, clazz: Class<out Activity>, intent: Intent): Observable<FragmentActivity> {
            // ReplaySubject keeps the created activity, so a subscriber that arrives after
            // creation still receives it.
            val subject = ReplaySubject.create<FragmentActivity>()
            val app = (activity ?: return Observable.empty()).application
            app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(act: Activity, savedInstanceState: Bundle?) {
                    if (clazz.isInstance(act) && act is FragmentActivity) {
                        // Unregistering at the first match stops later activities of the same
                        // class from emitting. If no matching FragmentActivity is ever created,
                        // the callback stays registered and the stream never emits.
                        app.unregisterActivityLifecycleCallbacks(this)
                        subject.onNext(act)
                        subject.onComplete()
                    }
                }
                override fun onActivityStarted(act: Activity) {}
                override fun onActivityResumed(act: Activity) {}
                override fun onActivityPaused(act: Activity) {}
                override fun onActivityStopped(act: Activity) {}
                override fun onActivitySaveInstanceState(act: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(act: Activity) {}
            })
            activity.startActivity(intent)
            return subject
        }
    }
}
