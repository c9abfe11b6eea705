/*
 * Search screen for distribution products that reuses SearchActivity, with its own search tag and
 * a new MyDistributionGoodsFragment for results.
 */
package com.briralia.handshop.activity.distribution

import com.briralia.handshop.activity.SearchActivity
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.fragment.MyDistributionGoodsFragment

/**
 * 分销商品搜索页面
 */
class SearchDistributionProductActivity : SearchActivity() {

    private val spKeySearchRecord = "DISTRIBUTION_PRODUCT_SEARCH_RECORD"

    override fun getSearchTag(): String {
        return spKeySearchRecord
    }

    override fun getFragment(): ListViewFragment<*, *> = MyDistributionGoodsFragment.newInstance()
}
