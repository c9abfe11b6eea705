/*
 * Turns the generic share sheet into one for the live-room home, with two items: WeChat and
 * poster. initView installs customItemClickListener, which branches on the tapped item's drawable
 * id. The poster item opens LiveCenterPosterDialog. The WeChat item first loads the org info, then
 * shares a mini-program card whose title is built from the org name.
 */
package com.briralia.handshop.dialog

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.ShareShopHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.ShareItem
import com.briralia.handshop.utils.lifecycleNor
import java.util.ArrayList

class LiveCenterShareDialog :ShareMoreDialog(){

    override fun initView() {
        super.initView()
        // Dispatch depends on drawableId matching the ids used in obtainItemData; a tapped item
        // with any other drawable does nothing.
        customItemClickListener = { item ->
            when (item.drawableId) {
                R.drawable.share_poster -> {     //海报
                    LiveCenterPosterDialog().show(curAct)
                }
                R.drawable.share_wechat -> {    //转发到微信
                    // flatMap makes the share wait for the org info. For example, orgName "A"
                    // gives the title "A邀请你关注主播，精彩直播不错过！".
                    AccountHelper.getOrgInfo(AccountHelper.getUser().orgId)
                            .flatMap { orgInfo ->
                                ShareShopHelper.sharePersonalShopXcx(
                                        orgInfo,
                                        orgInfo.orgName + "邀请你关注主播，精彩直播不错过！",
                                        orgInfo.orgName)
                            }
                            .lifecycleNor(curAct.lifecycle)
                            .subscribe(object :BaseObserver<Boolean>(curAct, true){
                                // The Boolean result is not used.
                                override fun fire(value: Boolean) {
                                }
                            })
                }
            }
        }
    }


    /**
     * Overridden with an empty default title for this sheet.
     */
    override var norShareTitle = ""

    /**
     * Items are added WeChat first, then poster; each drawable id is the key the click listener
     * matches on.
     */
    override fun obtainItemData(): MutableList<ShareItem> {
        return ArrayList<ShareItem>().apply {
            add(ShareItem(null,"微信",R.drawable.share_wechat))
            add(ShareItem(null,"海报",R.drawable.share_poster))
        }
    }
}
