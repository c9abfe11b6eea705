/*
 * Binds the shared list contract to possibly null AllMomentInfo items, adding no members of its
 * own.
 */
package com.briralia.handshop.mvp.contract

import com.briralia.handshop.modle.Res.AllMomentInfo

class FollowShopDetailMaterialContract {

    interface View : ListViewContract.View<AllMomentInfo?> {

    }

    interface Presenter : ListViewContract.Presenter {

    }
}
