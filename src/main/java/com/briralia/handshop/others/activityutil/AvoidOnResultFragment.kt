/*
 * Turns one startActivityForResult call into an Observable. startForResult stores a fresh subject,
 * and onActivityResult emits one ActivityResultInfo on it and completes it.
 */
package com.briralia.handshop.others.activityutil

import android.content.Intent
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Headless fragment that starts activities for result and emits each result on [subject]. */
class AvoidOnResultFragment : Fragment() {
    @JvmField
    var subject: PublishSubject<ActivityResultInfo>? = null

    @Suppress("DEPRECATION")
    fun startForResult(intent: Intent, requestCode: Int = REQUEST_CODE): Observable<ActivityResultInfo> {
        val s = PublishSubject.create<ActivityResultInfo>()
        // A new request replaces any pending subject, and that earlier one then never emits.
        subject = s
        startActivityForResult(intent, requestCode)
        return s
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // The subject is cleared first, so a result without a new request is dropped; requestCode
        // is not checked.
        val s = subject ?: return
        subject = null
        s.onNext(ActivityResultInfo(resultCode, data))
        s.onComplete()
    }

    companion object {
        const val REQUEST_CODE = 100
    }
}
