package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.PageInfo
import com.briralia.handshop.modle.address_book.ContactInfo

//orgNum	int	是	团队成员数
//page	Page<User>	是	员工数据： 	数据|	类型
//sex	String
//arg	String
class GetStaffListResp(
        val salesNum: Int = 0,
        val orgNum: Int = 0,
        val staffNum: Int = 0,
        val page: PageInfo<List<ContactInfo>>? = null,
) : JsonObject
