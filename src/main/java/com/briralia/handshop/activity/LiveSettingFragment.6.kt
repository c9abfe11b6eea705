package com.briralia.handshop.activity

import android.view.View
import com.fasterxml.jackson.databind.JsonNode
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.req.ReqLiveProducts
import com.briralia.handshop.mvp.IPresenter
import io.reactivex.Observable
import org.json.JSONObject

class LiveSettingFragment : BaseFragment<IPresenter<Any>?>(), LiveAddGoodsFragment.UpdateListListener, ITXLivePlayListener, ITXLivePushListener, CallBack {
    lateinit var liveHelper: LiveHelper

    companion object {
        var isShowDelayAni = false
        val SP_ANCHOR_SHOW_MORE_HINT = "anchor_show_more_hint"

        val SP_ANCHOR_SHOW_PROTOCOL = "anchor_show_protocol"

        val SP_ANCHOR_SHOW_GUIDE = "anchor_show_guide"
    }

    private var goodNum = 0
    private val closeViewArray = listOf(
        binding.topLayout.inputContainer, binding.topLayout.giftContainer, binding.topLayout.otherActionContainer, binding.topLayout.redPacketSwitch
    )

    private fun showShareDialogSource(fragment: LiveSettingFragment, it: LiveShopInfo) = LiveHelper.platformShareDialogShow(
        fragment.activity, it, fragment.liveHelper.anchorOrgId
    )

    /**
     * Emits the product count and also caches it in goodNum, so the field always matches the last
     * emitted value.
     */
    private fun obtainLiveProductNum(): Observable<Int> =
        queryLiveProducts().map {
            if (it.data != null) {
                // A response without "total" counts as zero products.
                goodNum = JSONObject(it.data.toString()).optInt("total", 0)
                goodNum
            } else {
                // Null data resets the count instead of keeping the earlier value.
                goodNum = 0
                goodNum
            }
        }

    private fun queryLiveProducts(): Observable<Data<JsonNode>> =
        HttpApiService.api.liveProducts(ReqLiveProducts(liveHelper.liveId, 20, 1, 1, 2, null)).compose(HttpApiService.schedulersDataTransformer())

    // Closes the first visible panel instead of leaving the screen
    fun onBackPressed() {
        // List order sets priority: input, gift, other actions, then the red-packet switch. Only
        // one panel closes per press.
        for (view in closeViewArray) {
            // isShown is false if any ancestor is hidden.
            if (view != null && view.isShown) {
                onViewClicked(view)
                break
            }
        }
    }
}
