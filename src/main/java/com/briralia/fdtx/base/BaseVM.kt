/*
 * ViewModel base that exposes a wait flag for the screen's loading dialog and helps paged lists by
 * tracking the next page and merging each new page into the old list.
 */
package com.briralia.fdtx.base

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.ScopeViewModel

open class BaseVM(app: Application) : ScopeViewModel(app) {

    val showWait by lazy { MutableLiveData<Boolean>() }

    fun showWait() {
        showWait.value = true
    }

    fun hideWait() {
        showWait.value = false
    }

    private var page = 1

    /**
     * A refresh (loadMore false) resets page to 1 and returns 1; loading more returns the page
     * already advanced by getPageData.
     */
    protected fun getPage(loadMore: Boolean): Int {
        return if (loadMore) page else 1.also { page = it }
    }

    /** 刷新状态
     * 0 - 重置刷新, 1 - 加载更多, 2 - 无数据
     * */
    val refreshState by lazy { MutableLiveData<Int>() }

    /**
     * Example: 10 old items plus 5 new with loadMore gives a new 15-item list and state 1. Empty
     * new data keeps old items on load-more, clears them on refresh, sets state 2 and leaves page
     * unchanged.
     */
    fun <T> getPageData(oldData: List<T>?, newData: List<T>, loadMore: Boolean): List<T> {
        var data = oldData ?: mutableListOf()
        if (newData.isNullOrEmpty()) {
            if (!loadMore) {
                data = mutableListOf()
            }
            refreshState.value = 2
        } else {
            page++
            if (loadMore) {
                data =
                    ArrayList<T>(oldData ?: mutableListOf()).apply { addAll(newData) }
                refreshState.value = 1
            } else {
                data = newData
                refreshState.value = 0
            }
        }
        return data
    }

}
