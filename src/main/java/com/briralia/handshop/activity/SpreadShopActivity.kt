/*
 * Lists the shops the user can act for and starts one of five promotion or invitation flows for a
 * chosen shop, picked by an integer share type. The companion's start first requests the shop list
 * through getBoosList and skips the list screen when exactly one shop comes back. Otherwise it
 * opens this activity, which reads the same type from the intent, requests the list again and
 * binds each row according to that type. A row's button, or the single-shop shortcut, ends in
 * startPromote, which switches on the type to open a share dialog, an invite helper, a web page or
 * a mini program.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SmallProgramShareDialog
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.helper.ShareShopHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.helper.XcxHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.modle.SpreadShopInfo
import com.briralia.handshop.modle.XcxInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable

class SpreadShopActivity : BaseListActivity<SpreadShopInfo?, IPresenter<Any?>?>(), BaseQuickAdapter.OnItemChildClickListener {
    override fun getAdapter(): BaseQuickAdapter<SpreadShopInfo?, BaseViewHolder> {
        // The row binder reads shareType each time a row is bound, not once when the adapter is
        // built, so a row shows whatever type is set at that moment.
        return AdapterHelper.createAdapter(R.layout.item_spread_shop, null) { helper: BaseViewHolder, item: SpreadShopInfo -> helper.itemView.run{
            // For non-video types the material figure is productCount plus momentCount; for
            // example, 3 products and 4 moments show the product figure 3 and the material figure
            // 7.
            var desc = if (shareType == TYPE_SHARE_VIDEO_XCX) "视频${item.vedioCount}" else "商品${item.productCount}\u00A0|\u00A0素材${item.productCount + item.momentCount}"

            findViewById<TextView>(R.id.tvGoodNumAndMaterial).text = desc
            // Both invite types hide the count text and grey the visit line; the place-order type
            // also hides both lines in its own branch below.
            val otherSetting = shareType == TYPE_SHARE_INVITE_SHOP || shareType == TYPE_SHARE_INVITE_STAFF

            ViewUtils.setVisible(findViewById<TextView>(R.id.tvGoodNumAndMaterial), !otherSetting)
            findViewById<TextView>(R.id.tvVisit).text = "累计访问${item.accessTotalNum}\u00A0|\u00A0近三天访问${item.accessThreeDay}"
            findViewById<TextView>(R.id.tvVisit).setTextColor(Color.parseColor(if (otherSetting) "#888888" else "#cf8e54"))
            ImageProxy.loadAsCircleCrop(item.orgInfo.logo, helper.getView<ImageView>(com.briralia.sswb.R.id.imgLogo), R.drawable.def_head_icon_round)
            findViewById<TextView>(R.id.tvShopName).text = item.orgInfo.orgName
            if (otherSetting) {
                findViewById<Button>(R.id.btnOneKeySpread).text = "一键邀请"
            } else if (shareType == TYPE_PLACE_ORDER) {
                findViewById<Button>(R.id.btnOneKeySpread).text = "进入店铺选购"
                ViewUtils.setGone(*arrayOf<View>(findViewById<TextView>(R.id.tvGoodNumAndMaterial), findViewById<TextView>(R.id.tvVisit)))
            }
            // Clicks on this button reach onItemChildClick, which checks the same view id.
            helper.addOnClickListener(com.briralia.sswb.R.id.btnOneKeySpread)
        } } as BaseQuickAdapter<SpreadShopInfo?, BaseViewHolder>
    }

    var shareType: Int = TYPE_SHARE_SHOP

    override fun initView() {
        super.initView()
        // This must be set before loadData(1), since the request and every later row bind depend
        // on it; a missing extra falls back to shop promotion.
        shareType = intent.getIntExtra(SHARE_TYPE, TYPE_SHARE_SHOP)

        titleBar.setTitle(when (shareType) {
            TYPE_SHARE_VIDEO_XCX -> "推广视频小程序"
            TYPE_SHARE_INVITE_SHOP, TYPE_SHARE_INVITE_STAFF, TYPE_PLACE_ORDER -> "请选择店铺"
            else -> "推广店铺"
        })
        // The request takes no page index, so the whole list arrives at once and only
        // pull-to-refresh stays enabled.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(true)
        adapter.onItemChildClickListener = this
        loadData(1)
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)

        // A successful response fills the list through refreshing, and an error only ends the
        // refresh through refreshingFail; the subscription is tied to this activity's lifecycle.
        getBoosList(shareType).lifecycleNor(lifecycle).subscribe(object : BaseObserver<List<SpreadShopInfo>?>(context, false, true) {
            override fun fire(value: List<SpreadShopInfo>?) {
                refreshing(value)
            }

            override fun onError(code: Int, msg: String?) {
                refreshingFail()
            }
        })
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == com.briralia.sswb.R.id.btnOneKeySpread) {
            // The tapped row's item and the current shareType go to the same dispatcher that the
            // single-shop shortcut in start uses.
            startPromote(this@SpreadShopActivity, adapter.getItem(position) as SpreadShopInfo?, shareType)
        }
    }

    companion object {
        const val SHARE_TYPE = "SHARE_TYPE"
        const val TYPE_SHARE_SHOP: Int = 1   //推广店铺
        const val TYPE_SHARE_VIDEO_XCX: Int = 2   //推广店铺视频小程序
        const val TYPE_SHARE_INVITE_SHOP: Int = 3   //邀请商户
        const val TYPE_SHARE_INVITE_STAFF: Int = 4   //邀请员工
        const val TYPE_PLACE_ORDER: Int = 5 //立即下单


        @JvmStatic
        fun startInviteStaff(activity: FragmentActivity) {
            start(activity, TYPE_SHARE_INVITE_STAFF)
        }

        @JvmStatic
        fun startInviteShop(activity: FragmentActivity) {
            start(activity, TYPE_SHARE_INVITE_SHOP)
        }

        @JvmStatic
        fun startPromoteShop(activity: FragmentActivity) {
            start(activity, TYPE_SHARE_SHOP)
        }

        @JvmStatic
        fun startPromoteShopVideoXcx(activity: FragmentActivity) {
            start(activity, TYPE_SHARE_VIDEO_XCX)
        }

        @JvmStatic
        fun startPlaceOrder(activity: FragmentActivity) {
            start(activity, TYPE_PLACE_ORDER)
        }

        /**
         * An empty or null list still opens the list screen, and that screen then fetches the list
         * a second time.
         */
        fun start(activity: FragmentActivity, shareType: Int) {
            getBoosList(shareType).lifecycleNor(activity.lifecycle).subscribe(object : BaseObserver<List<SpreadShopInfo>>() {
                override fun fire(value: List<SpreadShopInfo>) {
                    // a single shop is promoted directly, otherwise the user picks one from the list
                    if (!DataUtil.listIsNull(value) && value.size == 1) {
                        startPromote(activity, value[0], shareType)
                    } else {
                        ViewUtils.startActivity(Intent(activity, SpreadShopActivity::class.java).putExtra(SHARE_TYPE, shareType), activity)
                    }
                }
            })
        }

        /**
         * A null shop does nothing. For the other cases, only the shop's id, name, logo and share
         * video URL are copied into a new OrgInfo, which is what the dialogs and helpers receive.
         */
        fun startPromote(activity: FragmentActivity, shopInfo: SpreadShopInfo?, shareType: Int) {
            if (shopInfo == null) return
            val orgInfo = OrgInfo().apply {
                orgId = shopInfo.orgInfo.id
                orgName = shopInfo.orgInfo.orgName
                logo = shopInfo.orgInfo.logo
                shareVideoUrl = shopInfo.shareVideoUrl
            }
            when (shareType) {
                TYPE_SHARE_SHOP -> SmallProgramShareDialog.shareShop(activity, orgInfo, true)
                TYPE_SHARE_INVITE_SHOP -> ShareShopHelper.inviteFans(activity, orgInfo.orgId)
                // Staff invites also pass the shop's groupId, which is not part of the OrgInfo
                // built above.
                TYPE_SHARE_INVITE_STAFF -> WebActivity.start(activity, WebUrlHelper.getTeamInviteMemberUrl(orgInfo.orgId, shopInfo.groupId), "我的分销码")
                TYPE_SHARE_VIDEO_XCX -> SmallProgramShareDialog.shareShopVideoHome(activity, orgInfo)
                TYPE_PLACE_ORDER -> {
                    // Place order first fetches the shop's mini program info, then opens its
                    // goods-list page, passing the shop id and the logged-in user's orgId as query
                    // parameters.
                    XcxHelper.getXcxInfo(orgInfo.orgId).subscribe { xcxInfo: XcxInfo ->
                        var xcxAppId = if (xcxInfo.isAvailableWeChatApp) xcxInfo.originalAppId else xcxInfo.appId
                        var path = "subPackages/cloud/my/distribution/shopGoodsList?orgId=${orgInfo.orgId}&staffOrgId=${AccountHelper.getUser().orgId}"
                        ViewUtils.openMiniptogram(activity, xcxAppId, path)
                    }
                }
                else -> {}
            }
        }

        @JvmStatic
        fun getBoosList(shareType: Int?): Observable<List<SpreadShopInfo>> {
            val map = HashMap<String, Any?>().apply {
                // Staff invite sends 1, shop invite 2 and place order 3. Both the shop and video
                // promotion types, and a null type, send null, so these three requests carry the
                // same parameters.
                put("inviteType", when(shareType) {
                    TYPE_SHARE_INVITE_STAFF -> 1
                    TYPE_SHARE_INVITE_SHOP -> 2
                    TYPE_PLACE_ORDER -> 3
                    else -> null
                })
            }
            // The response wrapper is dropped, and the stream emits only its data list.
            return HttpApiService.createRequest(HttpApiService.api.getBoosList(map)).map { it.data }
        }
    }
}
