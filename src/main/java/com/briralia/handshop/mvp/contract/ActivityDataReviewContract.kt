/*
 * Pairs a list view of ActivityDataReviewInfo rows with a presenter that fetches two things. One
 * is an activity's summary, delivered through getActivityDataSuc. The other is its paged
 * statistics list, whose fetch returns a Disposable so the caller can cancel it.
 */
package com.briralia.handshop.mvp.contract

import com.briralia.handshop.modle.ActivityDataReviewInfo
import com.briralia.handshop.modle.Res.ActivityDataResp

import io.reactivex.disposables.Disposable

class ActivityDataReviewContract {

    interface View : ListViewContract.View<ActivityDataReviewInfo> {

        fun getActivityDataSuc(resp: ActivityDataResp)
    }

    interface Presenter : ListViewContract.Presenter {

        fun getActivityData(orgId: Long, userType: Int, activityId: Long)

        /**
         * 获取活动统计
         */
        fun getActivityDataList(
            orgId: Long,
            userType: Int,
            activityId: Long,
            promoteType: Int,
            actType: Int,
            pageIndex: Int
        ): Disposable
    }

}
