/*
 * Once fire runs, it hides the live-setting layout and then calls roomConfig(true), audience2Play
 * and setStatusLiving on the fragment, in that order.
 */
package com.briralia.handshop.activity

import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.R
import com.briralia.handshop.http.BaseObserver

class OnViewClickedLayoutObserver(private val fragment: LiveSettingFragment,activity: FragmentActivity):
    BaseObserver<Boolean>(activity, true, true) {
    override fun fire(t: Boolean) {
        super.fire(t)
        // The layout is hidden only if the view and id exist; the three calls below run either
        // way.
        fragment.view?.findViewById<RelativeLayout>(R.id.layoutLiveSetting)?.visibility=View.GONE
        fragment.roomConfig(true)
        fragment.audience2Play()
        fragment.setStatusLiving()
    }
}
