/*
 * Runs a fragment in a container as a screen that returns a result. replaceFragment pushes it onto
 * the back stack and keys a new subject by its hash code. removeFragment, valid only after that,
 * pops the entry and emits the result on the subject.
 */
package com.briralia.handshop.holder

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.briralia.handshop.ext.aniTransition
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import io.reactivex.subjects.PublishSubject

class GhostHolder(private val fragmentManager: FragmentManager) {
    companion object {
        fun init(fragmentManager: FragmentManager) =
            GhostHolder(fragmentManager)
    }

    private val fragmentMap = hashMapOf<Int, PublishSubject<ActivityResultInfo>>()

    fun isGhost(fragmentHashCode: Int) = fragmentMap.containsKey(fragmentHashCode)

    fun replaceFragment(fragment: Fragment, contentView: ViewGroup): PublishSubject<ActivityResultInfo> {
        val subject = PublishSubject.create<ActivityResultInfo>()
        fragmentManager.aniTransition()
            .replace(contentView.id, fragment)
            .addToBackStack(fragment.hashCode().toString())
            .commit()
        fragmentMap[fragment.hashCode()] = subject
        return subject
    }

    fun removeFragment(fragment: Fragment, resultCode: Int = Activity.RESULT_OK, resultData: Intent? = null): Boolean {
        // Returns false for a fragment not shown through replaceFragment or already removed, so
        // each subject gets at most one result.
        val subject = fragmentMap[fragment.hashCode()] ?: return false
        fragmentMap.remove(fragment.hashCode())
        // The inclusive pop also removes the fragment's own entry, which is named by its hash
        // code.
        fragmentManager.popBackStack(fragment.hashCode().toString(), POP_BACK_STACK_INCLUSIVE)
        subject.onNext(ActivityResultInfo(resultCode, resultData))
        return true
    }

}
