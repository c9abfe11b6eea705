/*
 * Binds the shared list contract to a view that is generic in its item type, adding no members.
 */
package com.briralia.handshop.mvp.contract

class SecKillActivitySaleDetailContract {

    interface View<D> : ListViewContract.View<D> {

    }

    interface Presenter : ListViewContract.Presenter {

    }

}
