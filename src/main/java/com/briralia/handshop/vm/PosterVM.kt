/*
 * Holds the state for a share poster: a plain list of share strings, an observable network list,
 * the goods price and the title. The price and title are read and written through delegated
 * properties backed by observable holders. The title is seeded at construction from the ShareInfo
 * singleton. needLoad lets a screen run a reload callback when the network list, price or title
 * changes while it is resumed.
 */
package com.briralia.handshop.vm

import android.app.Application

import androidx.lifecycle.LifecycleOwner

import com.briralia.handshop.MApplication
import com.briralia.handshop.ext.getLiveDataDelegate
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.vm.base.BaseViewModel
import com.briralia.handshop.vm.liveData.LiveDataArrayList

import java.math.BigDecimal
import java.util.ArrayList

open class PosterVM(application: Application= MApplication.getInstance()) : BaseViewModel(application) {

    var shareList = ArrayList<String>()

    val netShareListLiveData = LiveDataArrayList<String>()
    /**
     * The getter returns the LiveDataArrayList itself, not a copy; the setter replaces its value.
     */
    var netShareList: MutableList<String>
        get() = netShareListLiveData
        set(value) { netShareListLiveData.value = value }

    val goodPriceLiveData = getLiveDataDelegate(BigDecimal(0))
    var goodPrice by goodPriceLiveData

    val titleLiveData = getLiveDataDelegate("")
    var title by titleLiveData

    val test1 = getLiveData("123")
    init {
        // For goods content the title is the goods name, or empty when there are no goods or no
        // name; otherwise it is the share description.
        title= if (ShareInfo.getInstance().contentType == ShareMoreHelper.ContentType.GOODS)
            ShareInfo.getInstance().goods?.name?:""
        else
            ShareInfo.getInstance().desc
    }

    /**
     * Each of the three holders gets its own observer, so the callback can run once for every
     * value that changes.
     */
    fun needLoad(lifecycleOwner: LifecycleOwner, needLoadCallback: () -> Unit) {
        netShareListLiveData.observeOnResume(lifecycleOwner) {
            needLoadCallback.invoke()
        }

        goodPriceLiveData.observeOnResume(lifecycleOwner) {
            needLoadCallback.invoke()
        }

        titleLiveData.observeOnResume(lifecycleOwner) {
            needLoadCallback.invoke()
        }
    }
}
