/*
 * Fetches approved staff pages, the pending-review count and the staff groups for DistributorFra,
 * and publishes each as LiveData. The approved and pending staff lists share one request object
 * and one page counter, so each entry point rewrites status, keyword and pageIndex before sending.
 * The paged request reports its outcome through refreshState: 0 for a finished refresh, 1 for a
 * finished load-more, and 2 for no more data.
 */
package com.briralia.handshop.fragment.distributor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.StaffInfo
import com.briralia.handshop.modle.req.StaffListReqData
import com.briralia.handshop.utils.ViewUtils

class DistributorVM(app: Application) : BaseVM(app) {
    val employeeList = MutableLiveData<List<StaffInfo>>()
    /**
     * The orgId is taken from the user logged in when this ViewModel is created, and it is not
     * updated later.
     */
    private val getEmployeeReq = StaffListReqData().apply {
        orgId = AccountHelper.getUser().orgId
    }
    val verifyStaffNumber = MutableLiveData<Long?>()
    val groupList = MutableLiveData<List<StaffGroup>>()

    /**
     * The next page to request. It is reset to 1 on every non-loadMore call and goes up only when
     * a non-empty page arrives.
     */
    private var page = 1

    /**
     * 获取员工 （ 审核通过）
     */
    fun getEmployee(keyWord: String = "", loadMore: Boolean = false) {
        // Both callbacks below call hideWait, on success and on error.
        showWait()
        if (!loadMore) page = 1
        getEmployeeReq.status = 1
        // An empty keyword is sent as null, not as "".
        getEmployeeReq.keyword = keyWord.ifEmpty { null }
        getEmployeeReq.pageIndex = page
        getEmployee(getEmployeeReq, loadMore)
    }

    /**
     * 获取要审核的员工
     */
    fun getEmployeeVerify(loadMore: Boolean = false) {
        if (!loadMore) page = 1
        getEmployeeReq.status = 0
        // Clears staffRemark and keyword, so earlier filters on the shared request do not narrow
        // the pending list.
        getEmployeeReq.staffRemark = null
        getEmployeeReq.pageIndex = page
        getEmployeeReq.keyword = null
        getEmployee(getEmployeeReq, loadMore)
    }

    /**
     * 获取员工
     */
    fun getEmployee(reqData: StaffListReqData, loadMore: Boolean = false) {
        HttpApiService.createRequest(HttpApiService.api.getStaffList(reqData)).lifeOnMain(this).subscribe(object : RequestObserver<List<StaffInfo>>() {

            override fun onSucceed(data: List<StaffInfo>?) {
                hideWait()
                // An empty refresh clears the list and sends 0 and then 2, so the refresh ends and
                // loading is turned off. An empty load-more sends only 2 and leaves the list and
                // page as they are.
                if (data.isNullOrEmpty()) {
                    if (!loadMore) {
                        employeeList.value = arrayListOf()
                        refreshState.value = 0
                    }
                    refreshState.value = 2
                } else {
                    // For example, a refresh on page 1 that returns items sets page to 2, so the
                    // next load-more asks for page 2.
                    page++
                    if (loadMore) {
                        refreshState.value = 1
                        // Copies the current list before appending, so observers receive a new
                        // list instance.
                        employeeList.value = ArrayList(employeeList.value.orEmpty()).apply {
                            addAll(data)
                        }
                    } else {
                        refreshState.value = 0
                        employeeList.value = data
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                // On an error the list and page stay as they are; the code only ends whichever
                // spinner is running.
                refreshState.value = if (loadMore) 1 else 0
                hideWait()
                ViewUtils.showToast(msg ?: "获取失败")
            }
        })

    }

    /**
     * 待审核人数
     */
    fun requestVerifyStaffNumber() {
        HttpApiService.createRequest(HttpApiService.api.getVerifyStaffNumber()).lifeOnMain(this).subscribe(object : RequestObserver<Long?>() {
            override fun onSucceed(data: Long?) {
                // A null count becomes 0, which hides the pending label.
                verifyStaffNumber.value = data ?: 0L
            }
        })
    }

    /**
     * 拉取组
     */
    fun getGroup() {
        HttpApiService.createRequest(HttpApiService.api.getGroupList()).lifeOnMain(this).subscribe(object : RequestObserver<MutableList<StaffGroup>>() {
            override fun onSucceed(data: MutableList<StaffGroup>?) {
                // A null response clears the group list.
                groupList.value = data ?: arrayListOf()
            }
        })
    }

}
