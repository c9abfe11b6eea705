/*
 * Holds the state shared by the invitation-reward screen. This includes the time range and
 * commission type that each list tab reads when it loads, the statistics summary, and whether
 * indirect commissions are shown. getInvitationData_2 starts two independent requests whose
 * results can arrive in any order, and each request writes only its own LiveData.
 */
package com.briralia.handshop.fragment.invitation_reward

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver

class InvitationRewardVM(app: Application) : BaseVM(app) {
    val invitationData = MutableLiveData<InvitationData>()
    val showIndirect = MutableLiveData<Boolean>()

    /**
     * Null times are passed through unchanged to the list request.
     */
    var startTime: Long? = null
    var endTime: Long? = null

    //直间推：1 代表直接推荐奖励，2代表间接推荐奖励 ，不传为全部
    var commissionType = 0

    //1514736000000(2018-01-01)
    val earliestTime: Long = 1514736000000L

    fun getInvitationData_2() {
        inviteRewardCommissionStatistics()
        showIndirectCommissionStatus()
    }

    private fun inviteRewardCommissionStatistics() {
        HttpApiService.createRequest(HttpApiService.api.inviteRewardCommissionStatistics(AccountHelper.getUser().orgId))
            .lifeOnMain(this)
            .subscribe(object : RequestObserver<InvitationData>() {
                override fun onSucceed(data: InvitationData) {
                    invitationData.value = data
                    // Set on both success and failure, so a pending refresh finishes whatever the
                    // statistics request returns.
                    refreshState.value = 0
                }

                override fun onError(code: Int, msg: String?) {
                    refreshState.value = 0
                }
            })
    }


    private fun showIndirectCommissionStatus() {
        HttpApiService.createRequest(HttpApiService.api.showIndirectCommissionStatus())
            .lifeOnMain(this)
            .subscribe(object : RequestObserver<Int?>() {
                override fun onSucceed(data: Int?) {
                    // True only when the server returns exactly 1; null or any other value gives
                    // false, and a failed request leaves the previous value in place.
                    showIndirect.value = data != null && data == 1
                }

                override fun onError(code: Int, msg: String?) {
                }
            })
    }

}
