/*
 * Holds one commission entry: the seller, agent and staff, the order with its OrderProduct lines,
 * and the commission amount, status and source codes. Every field has a default, so an empty
 * instance can be built and filled later.
 */
package com.briralia.handshop.modle.withdraw

import com.briralia.handshop.modle.JsonObject

/**
 * Amounts are Long values; orderAmount and thresholdAmount are nullable, with defaults of 0 and
 * -1.
 */
data class CommissionRecord(
    var sellOrgLogo: String = "",
    var sellOrgName: String = "",
    var status: Int = 1,
    var commissionStatus: Int = 1,
    var buyTime: Long = 0,
    var orderNo: String = "",
    var orderProducts: ArrayList<OrderProduct> = ArrayList(),
    var agentOrgLogo: String = "",
    var agentOrgName: String = "",
    var staffOrgName: String = "",
    var staffLogo: String = "",
    var commissionSource: Int = 1, // 1工作台,2商城
    var commissionPayType: Int = 1,
    var commission: Long = 0,
    var orderTime: Long = 0,
    var orderAmount: Long? = 0,
    var staffGroupName: String? = "",
    var staffGroupRoleName: String? = "",
    var thresholdAmount: Long? = -1,
    var source: Int = 1, // 1工作台-每笔达标计提模式,2工作台-统一发放模式,3工作台-达标后结算模式,4门店商城
) : JsonObject {

    /**
     * Codes compared against commissionStatus; 0 stands for all states rather than a single one.
     */
    companion object {
        // 佣金状态--all
        const val commission_status_all = 0

        // 佣金状态--解冻
        const val commission_status_thaw = 1

        // 佣金状态--冻结
        const val commission_status_freezing = 2

        // 佣金状态--失效
        const val commission_status_invalid = 3
    }
}
