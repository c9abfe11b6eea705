/*
 * Loads commission figures for the current user's organization: summary totals go into
 * invitationData, and paged record lists go to caller callbacks. Both requests take the orgId from
 * AccountHelper and are bound to this view model through lifeOnMain. Set commissionType, startTime
 * and endTime before calling loadData.
 */
package com.briralia.handshop.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.databind.JsonNode
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.fragment.invitation_reward.InvitationData
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.withdraw.CommissionRecord

class CommissionRecordVM(application: Application) : BaseVM(application) {

    /**
     * 0 means no type filter; otherwise holds one of the COMMISSION_TYPE constants.
     */
    var commissionType = 0//返佣类型

    val earliestTime = 1514736000000L //2018-01-01 00:00:00

    /**
     * Passed to the record request unchanged, null included.
     */
    var startTime: Long? = null

    var endTime: Long? = null

    val invitationData: MutableLiveData<InvitationData> = MutableLiveData()


    companion object {
        const val COMMISSION_TYPE_DIRECT = 0x01 //直接返佣
        const val COMMISSION_TYPE_INDIRECT = 0x02 //间接反佣
    }

    /**
     * 获取返佣统计
     */
    fun commissionStatistics() {
        HttpApiService.createRequest(HttpApiService.api.commissionStatistics(AccountHelper.getUser().orgId))
            .lifeOnMain(this)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    data?.let {
                        // Reads the three totals as longs by JSON field name, in total, direct,
                        // indirect order.
                        invitationData.value = InvitationData(
                            it["totalCommission"].longValue(),
                            it["directCommission"].longValue(),
                            it["indirectCommission"].longValue(),
                        )
                    }
                    // Reset on both success and error, so the refresh state ends either way.
                    refreshState.value = 0
                }

                override fun onError(code: Int, msg: String?) {
                    refreshState.value = 0
                }

            })
    }

    /**
     * 返佣记录列表数据
     */
    fun loadData(
        pageIndex: Int,
        status: Int,
        refreshing: (data: List<CommissionRecord>) -> Unit,
        refreshingFail: () -> Unit
    ) {
        // The wait shown here is hidden in both the success and the error callback.
        showWait()
        // A commissionType or status of 0 is sent as null: commissionType 2 is sent as 2, while 0
        // sends no type.
        HttpApiService.createRequest(
            HttpApiService.api.commissionRecordList(
                AccountHelper.getUser().orgId,
                if (commissionType == 0) null else commissionType,
                if (status == 0) null else status,
                startTime, endTime,
                pageIndex, 20
            )
        ).lifeOnMain(this)
            .subscribe(object : RequestObserver<List<CommissionRecord>>() {
                override fun onSucceed(data: List<CommissionRecord>) {
                    hideWait()
                    refreshing.invoke(data)
                }

                override fun onError(code: Int, msg: String?) {
                    // The base error handling runs before the wait is hidden and the failure
                    // callback fires.
                    super.onError(code, msg)
                    hideWait()
                    refreshingFail()
                }
            })
    }
}
