/*
 * Maps a live-list response to a single live record. It opens the simulated live recording screen
 * for the first record and emits that record once the screen returns.
 */
package com.briralia.handshop.helper

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.activity.LiveRecordActivity
import com.briralia.handshop.http.Data
import com.briralia.handshop.modle.home.LiveInfo
import com.briralia.handshop.utils.DataUtil
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class AiLiveFunction(private val activity: FragmentActivity) : Function<Data<List<LiveInfo>>, ObservableSource<LiveInfo>> {
    override fun apply(t: Data<List<LiveInfo>>): ObservableSource<LiveInfo> {
        // A null or empty list ends the stream with an AppException instead of a record.
        if (t.data == null || DataUtil.listIsNull(t.data)) return Observable.error(AppException("没有数据"))
        val dataInfo = t.data!![0]
        return LiveRecordActivity.startResultSimulateLive(activity, dataInfo, callBack = {}).flatMap {
            //手动结束直播录像的回推成功,将原来的dataInfo 的直播状态改过来
            if (it.resultCode == Activity.RESULT_OK && it.data.getIntExtra("STATUS", 0) == LiveHelper.LiveStatus.LIVE_CLOSE.ordinal){
                // The record is changed in place; any other result leaves its status as it was.
                dataInfo.status = LiveHelper.LiveStatus.LIVE_CLOSE.ordinal
            }
            Observable.just(dataInfo)
        }
    }
}
