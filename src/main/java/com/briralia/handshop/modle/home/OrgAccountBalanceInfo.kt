package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

/**
 * When fields are missing, the defaults keep balance and details hidden (1) and leave jump absent.
 */
class OrgAccountBalanceInfo(
    /** 账户余额是否隐藏 0.显示 1.隐藏 */
    val accountBalanceHide: Int = 1,
    /** 账户明细是否隐藏 0.显示 1.隐藏 */
    val accountDetailHide: Int = 1,
    /** 背景色 */
    val allBkColor: String = "",
    /** 跳转配置 */
    val jump: Jump? = null,
) : JsonObject
