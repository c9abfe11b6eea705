/*
 * FragmentActivity observer; its behavior comes entirely from BaseObserver, built with the
 * activity and two true flags.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.http.BaseObserver

class CheckFunctionAuthorityStartJumpFragmentObserver(private val activity: FragmentActivity) :
    BaseObserver<FragmentActivity>(activity, true, true)
