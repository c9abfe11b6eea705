/*
 * Declares the view and presenter for a product list whose OnlineProductInfo entries may be null.
 * The presenter's category fetch for an org and status reports back through getCategoryListSuc.
 */
package com.briralia.handshop.mvp.contract

import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.dynamic.OnlineProductInfo

class FollowShopDetailGoodContract {

    interface View : ListViewContract.View<OnlineProductInfo?> {

        fun getCategoryListSuc(categoryList: List<CategoryItem>)
    }

    interface Presenter : ListViewContract.Presenter {

        /**
         *  获取商品分类
         */
        fun getCategroyList(orgId: Long, status: Int)

    }
}
