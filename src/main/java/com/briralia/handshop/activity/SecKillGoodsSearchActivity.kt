/*
 * Reuses the shared search screen for flash-sale goods. It keeps search history under its own key
 * and shows results in a SecKillStatusFragment covering all statuses. The picture-pick button is
 * hidden after setup and again after each search.
 */
package com.briralia.handshop.activity

import android.view.View

import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.fragment.SecKillStatusFragment
import com.briralia.handshop.mvp.IPresenter

/**
 * 秒杀搜索
 */
class SecKillGoodsSearchActivity : SearchActivity() {

    companion object {

        const val SEARCH_RECORD = "SEC_KILL_GOODS_SEARCH_RECORD"
    }

    override fun initView() {
        super.initView()

        btnPickPicture.visibility = View.GONE
    }

    public override fun startSearch() {
        super.startSearch()

        btnPickPicture.visibility = View.GONE
    }

    override fun getSearchTag(): String {
        return SEARCH_RECORD
    }

    override fun getFragment(): ListViewFragment<*, out IPresenter<*>> {

        return SecKillStatusFragment.newInstance(SecKillTabActivity.SEC_KILL_STATUS_ALL)
    }

}
