/*
 * Parceler for BaseObservable that writes nothing and always creates a fresh instance, so
 * registered callbacks are never carried through a parcel.
 */
package com.briralia.handshop.modle.live

import android.os.Parcel
import androidx.databinding.BaseObservable
import kotlinx.android.parcel.Parceler

class MParceler : Parceler<BaseObservable> {
    override fun BaseObservable.write(parcel: Parcel, flags: Int) {

    }

    override fun create(parcel: Parcel): BaseObservable {
        return BaseObservable()
    }
}
