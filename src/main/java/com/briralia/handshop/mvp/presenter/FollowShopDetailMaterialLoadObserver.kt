/*
 * Parses the page into AllMomentInfo items. Page 1 goes to the view with RefreshState.Refreshing,
 * and later pages go without it.
 */
package com.briralia.handshop.mvp.presenter

import android.content.Context
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.utils.JacksonUtil
import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.constant.RefreshState

/** Hands one page of a followed shop's materials (the list under "data") to the presenter's view. */
class FollowShopDetailMaterialLoadObserver(
    private val pageIndex: Int,
    private val presenter: FollowShopDetailMaterialPresenter,
    context: Context?
) : RequestObserver<JsonNode>(context, false, true) {

    override fun onSucceed(data: JsonNode?) {
        // A null data or a missing data key gives a null list, which is still passed on to the
        // view.
        val list = data?.get("data")?.let {
            JacksonUtil.readCollectionValue(it.toString(), ArrayList::class.java, AllMomentInfo::class.java)
        }
        if (pageIndex == 1) presenter.view?.refreshing(list, RefreshState.Refreshing) else presenter.view?.refreshing(list)
    }

    /**
     * Every error becomes refreshingFail; code and msg are not used.
     */
    override fun onError(code: Int, msg: String) {
        presenter.view?.refreshingFail()
    }
}
