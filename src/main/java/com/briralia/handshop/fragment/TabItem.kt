/*
 * Pairs each tab label with its status code; the codes aren't in declaration order.
 */
package com.briralia.handshop.fragment

enum class TabItem(var tabName: String, var status: Int) {
    STATUS_START("发起助力", 1),
    STATUS_SUCCESS("助力成功", 6),
    STATUS_BUY("已购买", 3),
    STATUS_FAIL("助力未成功", 2),
    STATUS_JOIN("参与助力", 5),
    STATUS_NO_BUY("未购买",4),
}
