/*
 * Offers a fixed list of grab-time delays in a bottom picker. rxShow lists every label in order,
 * preselects the given label or the default, and returns the picker's subject. timeMap maps each
 * label to its delay in milliseconds, with 0 for the default.
 */
package com.briralia.handshop.dialog

import androidx.fragment.app.FragmentActivity

import io.reactivex.subjects.PublishSubject

class RedBagTimeSelectDialog {

    /**
     * LinkedHashMap keeps insertion order, so the picker lists the no-delay entry first, then the
     * delays from shortest to longest.
     */
    val timeMap = LinkedHashMap<String,Long>().apply {
        this["暂不设置"] = 0L
        this["30秒后"] = 30 * 1000L
        this["1分钟后"] = 60 * 1000L
        this["5分钟后"] = 5 * 60 * 1000L
        this["10分钟后"] = 10 * 60 * 1000L
        this["20分钟后"] = 20 * 60 * 1000L
        this["30分钟后"] = 30 * 60 * 1000L
        this["60分钟后"] = 60 * 60 * 1000L
    }

    fun rxShow(activity: FragmentActivity, curSelect: String = ""): PublishSubject<String> {
        var selectDes = curSelect
        // An empty selection falls back to DEFAULT_ITEM, which equals timeMap's first key.
        if (selectDes.isEmpty()) {
            selectDes = DEFAULT_ITEM
        }
        val listDes = ArrayList<String>(timeMap.size)
        for (entry in timeMap) {
            listDes.add(entry.key)
        }
        return BottomPickviewDialog.getInstance(listDes, "选择开抢时间", selectDes).rxShow(activity)
    }

    companion object{
        val DEFAULT_ITEM = "暂不设置"
    }
}
