/*
 * Builds query-string URLs for mission-center web pages by filling a string map and passing it,
 * together with a hash route, to WebUrlHelper.obtainUrl. Org and role values come from the
 * logged-in user held by AccountHelper, unless the caller passes them in. The toMyPoints and
 * toStaffMissionRanking helpers open the built URL in a web activity with a title.
 */
package com.briralia.url

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.ext.startWebAct
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.modle.SpreadShopInfo
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.judge

object TaskUrl {
    fun getTaskDataCenterUrl(bossOrgId: Long? = null, extArgs: Map<String, String>?): String {
        // A roleType of 4 selects the boss branch for both the arguments and the route.
        val isBoss = DataUtil.equals(AccountHelper.getUser().roleType, 4)

        val args = hashMapOf<String, String>().apply {
            put("orgId", AccountHelper.getUser().orgId.toString())
            if (isBoss) {
                // Boss users must pass a non-null bossOrgId, or the !! throws. Other users send
                // firstHeadquarters under the "roleType" key instead.
                put("bossOrgId", bossOrgId!!.toString())
            } else {
                put("roleType", AccountHelper.getUser().firstHeadquarters.toString())
            }
        }

        val url = if (isBoss) {
            "missionCenter/mission.html#/staffMyData"
        } else {
            "missionCenter/mission.html#/dataBoardCenter"
        }

        // Extra arguments are added last, so they replace any key of the same name set above, such
        // as orgId.
        extArgs?.let {
            args.putAll(it)
        }

        return WebUrlHelper.obtainUrl(url, args)
    }

    /**
     * 排行榜
     */
    fun getStaffMissionRankingUrl(taskId: Long, orgId: Long?): String {
        var args = hashMapOf<String, String>().apply {
            put("id", taskId.toString())
            // A null orgId is sent as an empty value rather than left out.
            put("orgId", orgId?.toString() ?: "")
        }
        return WebUrlHelper.obtainUrl("missionCenter/mission.html#/missionRankingList", args)
    }


    /**
     * 积分、金币
     * @param shopOrgId 下游orgId
     * @param type  类型（1：金币，2：积分）
     */
    fun getMyPointsUrl(shopOrgId: Long, type: Int): String {
        var args = hashMapOf<String, String>().apply {
            put("orgId", shopOrgId.toString())
            put("type", type.toString())
        }
        return WebUrlHelper.obtainUrl("missionCenter/mission.html#/myIntegral", args)
    }

    /**
     *  任务奖励 充值
     */
    fun taskRewardRecharge(): String {
        var args = hashMapOf<String, String>().apply {
            put("orgId", AccountHelper.getUser().orgId.toString())
        }
        return WebUrlHelper.obtainUrl("missionCenter/mission.html#/taskRewardList", args)
    }

    /**
     * 奖励管理
     */
    fun getRewardManagerUrl():String{
        var args = mutableMapOf<String, String>().apply {
            // The headquarters flag is converted with getIntValue before being turned into a
            // string.
            put("isHeadquarter", AccountHelper.getUser().isFirstHeadquarters.getIntValue().toString())
        }
        return WebUrlHelper.obtainUrl("missionCenter/mission.html#/rewardManage", args)
    }

    fun toMyPoints(fragmentActivity: FragmentActivity, isIntegral: Boolean, orgInfoBean: SpreadShopInfo.OrgInfoBean) {
        // The points branch uses the org's own id with type 2. The coins branch uses type 1, with
        // the id when orgBusinessType is 4 and topOrgId otherwise. If the chosen id is null, no
        // page opens.
        if (isIntegral) {
            orgInfoBean.id?.let {
                toMyPoints(fragmentActivity, it, 2)
            }
        } else {
            val orgId: Long? =
                judge(orgInfoBean.orgBusinessType == 4, orgInfoBean.id, orgInfoBean.topOrgId);

            orgId?.let {
                toMyPoints(fragmentActivity, it, 1)
            }

        }

    }

    /**
     * 跳转积分 金币页面
     */
    fun toMyPoints(fragmentActivity: FragmentActivity, shopOrgId: Long, type: Int) {
        // The title is "我的" followed by "金币" for type 1, and by "积分" for any other type.
        fragmentActivity.startWebAct(
            getMyPointsUrl(shopOrgId, type),
            "我的" + judge(type == 1, "金币", "积分")
        )
    }


    /**
     * 排行榜单
     */
    fun toStaffMissionRanking(fragmentActivity: FragmentActivity, taskId: Long, orgId: Long?) {
        fragmentActivity.startWebAct(getStaffMissionRankingUrl(taskId, orgId), "排行榜单")
    }

}
