/*
 * Adds two actions to a generic list contract: closing an activity by id, and toggling price
 * visibility with a hide flag that is passed back to togglePriceSuc.
 */
package com.briralia.handshop.mvp.contract

class SecKillStatusContract {

    interface View<D> : ListViewContract.View<D> {

        fun closeActivitySuc()

        fun togglePriceSuc(hide:Int)

    }

    interface Presenter : ListViewContract.Presenter {

        /**
         * 关闭活动
         */
        fun closeActivity(id: Long)

        /**
         * 切换进货价
         */
        fun togglePrice(id: Long,hide:Int)

    }

}
