/*
 * Declares a ClientInfo list view and its presenter, which also fetches the follow count and the
 * group list. Both fetches take no arguments, and the group result may arrive as null.
 */
package com.briralia.handshop.mvp.contract

import com.briralia.handshop.modle.Res.ClientInfo
import com.briralia.handshop.modle.Res.GroupInfo

class FollowShopListContract {

    interface View : ListViewContract.View<ClientInfo> {

        fun getFollowShopCountSuc(count: Long)

        fun getFollowGroupListSuc(list: List<GroupInfo>?)

    }

    interface Presenter : ListViewContract.Presenter {


        /***
         *  获取我的关注数量
         */
        fun getFollowShopCount()

        /**
         * 分组列表
         */
        fun getFollowGroupList()
    }
}
