/*
 * Switches the signed-in user between role types and keeps the UI in step with the change.
 * changeOtherIdentity asks getOtherRoleInfo for the other of exactly two roles and passes it to
 * changeIdentity. changeIdentity writes the role into the cached user, mirrors it into User's
 * current role type, restarts the main activity with an EXCHANGE_ROLE extra and refreshes the
 * foreground notification. setChangeIdentityView reads the same role list to show or hide a switch
 * label, and two helpers fetch staff commission and check for a headquarters role.
 */
package com.briralia.handshop

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.helper.ForegroundNotification
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Res.GetCommissionResp
import com.briralia.handshop.modle.RoleInfo
import com.briralia.handshop.modle.User

import io.reactivex.Observable

object AccountHelperKt {

    /**
     * 更换身份
     */
    fun changeOtherIdentity(activity: FragmentActivity) {
        // Nothing happens unless the user has exactly two roles, because getOtherRoleInfo returns
        // null in every other case.
        getOtherRoleInfo()?.also {
            changeIdentity(activity,it.roleType)
        }
    }

    fun changeIdentity(activity: FragmentActivity, roleType: Int) {
        // The role is set on the user object before updateUserCache so that the cache stores the
        // new role, and the next lines read it back through getUser().
        AccountHelper.getUser().roleType = roleType
        AccountHelper.updateUserCache(AccountHelper.getUser())

        User.setCurrentRloeType(AccountHelper.getUser().roleType)

        Intent().apply {
            putExtra("EXCHANGE_ROLE", true)
            YCMainActivity.start(activity, this)
        }

        ForegroundNotification.instance.refreshNotification()

    }


    private fun getOtherRoleInfo(): RoleInfo? {
        val roleTypeList = AccountHelper.getUser().roleTypeList
        if (roleTypeList.size == 2) {
            // Example: with roles [A, B] and current A it returns B; any current role other than
            // A, even one missing from the list, returns A.
            return if (AccountHelper.getUser().roleType == roleTypeList[0].roleType) {
                roleTypeList[1]
            } else {
                roleTypeList[0]
            }
        }
        return null
    }


    /**
     * 统一设置身份切换
     */
    fun setChangeIdentityView(tv : TextView){
        val roleTypeList = AccountHelper.getUser().roleTypeList
        if (roleTypeList.size>1){
            tv.visibility = View.VISIBLE
            // With more than two roles the label is generic; with exactly two, getOtherRoleInfo
            // cannot be null here, so the label names the other role.
            tv.text = when(roleTypeList.size>2){
                true -> "切换身份"
                false -> "切换"+getOtherRoleInfo()?.roleName
            }
        }else{
            tv.visibility = View.GONE
        }
    }

    /**
     * 获取员工提成比例
     */
    fun getStaffCommission() : Observable<GetCommissionResp> = HttpApiService.api
        .findCommisstionByOrgId()
        .compose(HttpApiService.schedulersDataTransformer())
        .map { it.data as GetCommissionResp }
        .onErrorReturn {
            // Any request or cast failure becomes an empty GetCommissionResp, so subscribers get a
            // default value instead of onError.
            GetCommissionResp()
        }

    /**
     * 是否有总部身份（角色类型 6）
     */
    fun haveHeadquartersIdentity() : Boolean{
        return AccountHelper.getUser().roleTypeList.any { it.roleType == User.ROLE_TYPE_HEADQUARTERS }
    }
}
