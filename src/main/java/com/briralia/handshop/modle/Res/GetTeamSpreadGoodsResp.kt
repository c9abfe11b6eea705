/*
 * Holds one page of OnlineProductInfo results with its page count, index, size and total; data
 * defaults to null.
 */
package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.dynamic.OnlineProductInfo

class GetTeamSpreadGoodsResp(

        val pageCount: Int = 0, //  总页数，
        val pageIndex: Int = 0, //  当前页数，
        val pageSize: Int = 0, //  每页数量，
        val resultCount: Int = 0, //  总结果数，
        val data: List<OnlineProductInfo>? = null//  列表

) : JsonObject
