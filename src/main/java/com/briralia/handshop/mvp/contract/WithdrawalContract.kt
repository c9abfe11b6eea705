/*
 * Couples a view and presenter for withdrawing commission. The presenter updates WeChat user
 * details, loads commission data and submits a withdrawal by amount and channel. The view receives
 * each result, or, for the commission load, a failure code with an optional error code.
 */
package com.briralia.handshop.mvp.contract

import com.briralia.handshop.modle.Res.GetCommissionResp
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.mvp.IView

class WithdrawalContract {

    interface View : IView {

        fun updateWxInfoSuc(nickName: String,imgHeadUrl:String)

        fun getCommissionSuc(commission: GetCommissionResp)

        fun getCommissionFailed(code: Int, errorCode: String?)

        fun withdrawalSuc(id:Long)
    }

    interface Presenter : IPresenter<View> {

        /**
         * 更新微信用户信息
         */
        fun updateWxInfo(unionId:String,openId: String, nickName: String, headImgUrl: String)

        /**
         * 获取提成
         */
        fun getCommissionInfo()

        /**
         * 提现
         */
        fun withdrawal(cashAmount: Long,channel:Int)
    }


}
