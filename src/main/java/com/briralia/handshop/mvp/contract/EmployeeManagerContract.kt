/*
 * Employee screen with a paged ranking list and two summary callbacks. The presenter keeps the
 * time window and ranking type that its requests use.
 */
package com.briralia.handshop.mvp.contract

interface EmployeeManagerContract {

    interface View<D> : ListViewContract.View<D> {
        fun getStatisticInfoSuc(staffNum: Long, inviteNum: Long)

        fun getAchievementStatisticsSuc(promoteNum: Long, orderNum: Long, visitNum: Long, saleAmount: Long)
    }

    interface Presenter : ListViewContract.Presenter {
        fun setStartTime(startTime: Long?)

        fun setEndTime(endTime: Long?)

        fun setRankType(rankType: Int)
    }
}
