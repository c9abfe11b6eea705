/*
 * Parses one page into ClientInfo items and hands it to the view, with RefreshState.Refreshing for
 * page 1 and without it for later pages.
 */
package com.briralia.handshop.mvp.presenter

import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.ClientInfo
import com.briralia.handshop.utils.JacksonUtil
import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.constant.RefreshState

/** Hands one page of followed shops (a list, or a list under "data") to the presenter's view. */
class FollowShopLoadObserver(private val pageIndex: Int, private val presenter: FollowShopPresenter) :
    RequestObserver<JsonNode>(presenter.view?.context, false, true) {

    override fun onSucceed(data: JsonNode?) {
        // Accepts either shape: {"data":[a,b]} is unwrapped to [a,b], while a bare [a,b] has no
        // data key and is read as it is.
        val node = if (data?.has("data") == true) data["data"] else data
        val list = node?.let { JacksonUtil.readCollectionValue(it.toString(), ArrayList::class.java, ClientInfo::class.java) }
        if (pageIndex == 1) presenter.view?.refreshing(list, RefreshState.Refreshing) else presenter.view?.refreshing(list)
    }

    override fun onError(code: Int, msg: String) {
        presenter.view?.refreshingFail()
    }
}
