package com.briralia.handshop.activity

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.http.BaseObserver

/** Reloads the list shown in the activity's layoutContent after the drawer filter is confirmed. */
class FilterOpenObserver<T>(private val activity: FragmentActivity) : BaseObserver<T>() {
    override fun fire(value: T?) {
        (activity.supportFragmentManager.findFragmentById(R.id.layoutContent) as? ListViewFragment<*, *>)?.loadData(1)
    }
}
