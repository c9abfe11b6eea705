/*
 * Loads pages of commission records for the current user's organization, 20 per request. It
 * publishes the whole accumulated list in contentData and a result code in the inherited
 * refreshState. A first-page call resets the page counter and replaces the list; load more appends
 * to a copy of the current list.
 */
package com.briralia.handshop.fragment.invitation_reward

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.withdraw.CommissionRecord
import com.briralia.handshop.utils.ViewUtils

class InvitationRewardListVM(app: Application) : BaseVM(app) {

    //分页加载角标
    private var page = 1

    //邀请有奖状态 1:冻结中 2:已解冻 3:已失效 ，0全部
    var status = 0

    val contentData = MutableLiveData<List<CommissionRecord>>()

    fun getData(
        startTime: Long?,
        endTime: Long?,
        commissionType: Int,
        loadMore: Boolean = false
    ) {
        showWait()
        if (!loadMore) page = 1
        // A filter value of 0 for commission type or status is sent as null, so the request
        // carries no such filter.
        HttpApiService.createRequest(
            HttpApiService.api.inviteRewardCommissionsList(
                AccountHelper.getUser().orgId,
                if (commissionType == 0) null else commissionType,
                if (status == 0) null else status,
                startTime,
                endTime,
                page, 20
            )
        ).lifeOnMain(this)
            .subscribe(object : RequestObserver<List<CommissionRecord>>() {
                override fun onSucceed(data: List<CommissionRecord>) {
                    hideWait()
                    if (data.isNullOrEmpty()) {
                        // An empty first page still publishes an empty list so old rows are
                        // cleared; on load more the existing list is left as it is.
                        if (!loadMore) contentData.value = arrayListOf()
                        refreshState.value = 2
                    } else {
                        // The counter advances only when a page has items, so a short page still
                        // allows another request; only an empty page reports code 2 and stops load
                        // more. Example: 20 items on refresh give page 2 and code 0; 5 more on
                        // load more give page 3, 25 items and code 1; an empty page then gives
                        // code 2 with the list unchanged.
                        page++
                        if (loadMore) {
                            refreshState.value = 1
                            val items =
                                ArrayList(contentData.value ?: emptyList<CommissionRecord>())
                            items.addAll(data)
                            contentData.value = items
                        } else {
                            refreshState.value = 0
                            contentData.value = data
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideWait()
                    // Code 0 makes the observer finish the refresh; the page counter is untouched,
                    // so the same page is requested again next time.
                    refreshState.value = 0
                    ViewUtils.showToast(msg ?: "获取排行数据失败")
                }
            })
    }

}
