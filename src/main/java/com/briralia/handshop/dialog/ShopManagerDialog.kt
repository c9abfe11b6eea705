/*
 * Opens the shop's Xcx page, either directly or through this chooser dialog. preview fetches
 * shopInfo and, based on showPreviewTemplateEntry, either calls openSmallProgram at once or shows
 * the dialog. In the dialog, the three template rows call openSmallProgram with indexes 0, 1 and
 * 2, and the decoration row starts ShopDecorationActivity. openSmallProgram loads XcxInfo for the
 * current user's orgId, appends the template index to the page path, and picks which app id to
 * open. Both requests are bound to the activity's lifecycle.
 */
package com.briralia.handshop.dialog

import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.ShopDecorationActivity
import com.briralia.handshop.helper.XcxHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.XcxInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleRequest

/**
 * 店铺
 */
class ShopManagerDialog : BaseDialogFragment<Int>() {

    override fun initView() {
        // The template rows leave the dialog open; only the decoration row and the close button
        // dismiss it.
        view!!.findViewById<LinearLayout>(R.id.layoutMallTemplate).setOnClickListener {
            //小程序模板
            openSmallProgram(0,act = requireActivity())
        }
        view!!.findViewById<LinearLayout>(R.id.layoutShopTemplate).setOnClickListener {
            //小程序模板
            openSmallProgram(1,act = requireActivity())

        }
        view!!.findViewById<LinearLayout>(R.id.layoutOfficiaTemplate).setOnClickListener {
            //小程序模板
            openSmallProgram(2,act = requireActivity())
        }
        view!!.findViewById<LinearLayout>(R.id.layoutShopFurnish).setOnClickListener {
            //店铺装修
            ShopDecorationActivity.start(requireActivity())
            // Dismissed after the activity start call, so requireActivity is still valid when it
            // runs.
            dismiss()
        }
        view!!.findViewById<ImageButton>(R.id.ibClose).setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_shop_manager
    }



    companion object{

        //预览.
        fun preview(act:FragmentActivity){
            HttpApiService.api.shopInfo
                .lifecycleRequest(act.lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(shopInfo: JsonNode?) {
                        shopInfo?.let {
                            // A missing field counts as 1; the value is then judged by isTrue to
                            // decide between opening directly and showing the chooser.
                            val showPreviewTemplateEntry = if(shopInfo.has("showPreviewTemplateEntry")) shopInfo.get("showPreviewTemplateEntry").asInt() else 1
                            //不显示预览时直接打开小程序.
                            if (!showPreviewTemplateEntry.isTrue()) {
                                // Uses the default templateIndex of -1, so no templateIndex
                                // parameter is added to the path.
                                openSmallProgram(act = act)
                            } else {
                                ShopManagerDialog().show(act)
                            }
                        }
                    }
                })

        }

        //打开小程序
        fun openSmallProgram(templateIndex:Int = -1,act:FragmentActivity){
            XcxHelper.getXcxInfo(AccountHelper.getUser().orgId)
                .`as`(HttpApiService.autoDisposable(act.lifecycle))
                .subscribe(object : BaseObserver<XcxInfo?>(act, true){
                    override fun fire(value: XcxInfo?) {
                        // A null XcxInfo opens nothing.
                        value?.let {
                            var pagePath = "${it.pagePath}"
                            // The parameter is joined with "&", so it extends an existing query;
                            // for example, index 2 turns "p?a=1" into "p?a=1&templateIndex=2".
                            if(templateIndex > -1){
                                pagePath += "&templateIndex=$templateIndex"
                            }
                            // In this case the app id comes from the account's dlXcxAppId instead
                            // of XcxInfo's appId; the page path and xcxType come from XcxInfo
                            // either way.
                            if(value.isAvailableWeChatApp()){
                                ViewUtils.openMiniptogram(act,AccountHelper.getOwnInfo().dlXcxAppId,pagePath,it.xcxType)
                            }else{
                                ViewUtils.openMiniptogram(act,it.appId,pagePath,it.xcxType)
                            }
                        }
                    }
                })
        }

    }
}
