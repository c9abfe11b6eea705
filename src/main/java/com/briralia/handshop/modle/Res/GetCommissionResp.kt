package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject

//balance	是	int	余额，单位分
//bankCardNo	是	string	银行卡号
//bankIdCard	是	string	银行卡号绑定的身份证号
//bankRealName	是	string	银行卡持有人真实姓名
//frozenAmount	是	int	冻结中金额，单位分
//sharingAmount	是	int	分销总收入，单位分
//withdrawAmount	是	int	提现总额，单位分
//hasWithdrawing   int 1  是否有提现中的记录。0否1是
//openId	是	string	微信openId，未绑定为null
//nickName	是	string	微信昵称，未绑定为null
//headimgurl	是	string	微信头像链接，未绑定为null
data class GetCommissionResp(
        var balance: Long = 0,
        var bankCardNo: String = "",
        var bankIdCard: String = "",
        var bankRealName: String = "",
        var bankMobile: String = "",
        var bankLogo : String = "",
        var bankName : String = "",
        // 银行卡类型（银行卡类型111=借记卡，222=信用卡）
        var bankType : String = "",
        var frozenAmount: Long = 0,
        var sharingAmount: Long = 0,
        var withdrawAmount: Long = 0,
        var hasWithdrawing : Int = 0,
        // 今日剩余提现笔数
        var todayWithdrawNum : Int = 0,
        var totalIncome: Long = 0, // 同sharingAmount
        var openId: String = "",
        var nickName: String = "",
        var headimgurl: String = "",
        //今日剩余提现金额（分）
        var todayLeftWithdrawAmount: Long = 0,
): JsonObject
