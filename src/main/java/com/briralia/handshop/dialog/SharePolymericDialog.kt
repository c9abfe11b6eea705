/*
 * Shows a share dialog with a horizontal row of platform targets and a second row of actions, both
 * filtered by flags from the ShareInfo singleton. For image-moment shares it also shows a switch
 * whose state is saved through PreferUtil and restored in initView. rxShowType wraps the parent's
 * stream of chosen types and, while the switch is checked, sets isNeedAddSunCode on ShareInfo for
 * each emitted type. The view must still exist when a type is emitted, because the handler looks
 * the switch up through it.
 */
package com.briralia.handshop.dialog

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.kyleduo.switchbutton.SwitchButton
import com.briralia.handshop.R
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.ShareItem
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.visible
import com.briralia.handshop.view.RoundLinearLayout
import io.reactivex.Observable

/**
 * 聚合分享对话框
 */
class SharePolymericDialog : ShareMoreDialog() {

    /**
     * Preference key built from the class's simple name plus a suffix; initView reads it and the
     * switch listener writes it.
     */
    private val SP_CHECK_BOX: String = SharePolymericDialog::class.java.simpleName + "_SP_CHECK_BOX"

    override var norShareTitle: String = ""

    override fun initView() {
        super.initView()
        recyContent?.let {
            // Replaces the parent's layout manager so the targets scroll in a single horizontal
            // row.
            it.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = OrientationHelper.HORIZONTAL }
        }

        tvShareHint?.visibility = false.visible

        if (ShareInfo.getInstance().isShareImageMoment()) {
            val layCheckBox = view?.findViewById<RoundLinearLayout>(R.id.layoutCheckBox)
            layCheckBox?.visibility = true.visible
            // Defaults to true when nothing has been stored, so the switch starts checked the
            // first time.
            view?.findViewById<SwitchButton>(R.id.switchShow)!!.isChecked =
                PreferUtil.getInstance().getAppBooleanSetting(SP_CHECK_BOX, true)
            view?.findViewById<SwitchButton>(R.id.switchShow)!!.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.isChecked = isChecked
                // Each toggle is saved at once, so the next dialog opened restores the latest
                // choice.
                PreferUtil.getInstance().setAppBooleanSetting(SP_CHECK_BOX, isChecked)
            }
        }
    }

    override fun getLayoutId(): Int {
        return super.getLayoutId()
    }

    override fun obtainItemData(): MutableList<ShareItem> {
        val shareInfo = ShareInfo.getInstance()
        return mutableListOf<ShareItem>().apply {
            // 微信
            add(ShareItem(ShareMoreHelper.Type.APPLETS, "微信", R.drawable.share_wechat))
            // The image-moment check comes first, so an image-moment share gets plain
            // CIRCLE_FRIENDS even for goods; other non-goods shares get its web() variant; other
            // goods shares get no moments entry.
            if (ShareInfo.getInstance().isShareImageMoment()) {
                add(ShareItem(ShareMoreHelper.Type.CIRCLE_FRIENDS, "朋友圈", R.drawable.share_moment))
            } else if(!ShareInfo.getInstance().isShareGoods()){
                add(ShareItem(ShareMoreHelper.Type.CIRCLE_FRIENDS.web(), "朋友圈", R.drawable.share_moment))
            }
            // && binds tighter than ||, so this returns early for a staff video share or for any
            // 3D share, leaving only WeChat and possibly moments; return@apply exits just the
            // apply block, and the list is still returned.
            if (shareInfo.isVideoShare() && shareInfo.isStaffShare() || shareInfo.is3DShare()) {
                return@apply
            }
            // 微博
            add(ShareItem(ShareMoreHelper.Type.WEIBO, "微博", R.drawable.share_weibo))
            // 快手
            add(ShareItem(ShareMoreHelper.Type.KUAISHOU, "快手", R.drawable.share_kuaishou))
            // 抖音
            add(ShareItem(ShareMoreHelper.Type.DOUYIN, "抖音", R.drawable.share_tiktok))
        }
    }

    /**
     * Builds the action row with the poster always first; the other actions are added only when
     * the ShareInfo flags allow them.
     */
    override fun obtainWebItemData(): MutableList<ShareItem> {
        return mutableListOf<ShareItem>().apply {
            //分享海报
            add(ShareItem(ShareMoreHelper.Type.PUZZLE, "分享海报", R.drawable.share_poster))

            //下载保存 生成的图片
            if (!ShareInfo.getInstance().isArticleShare() && !ShareInfo.getInstance().is3DShare()) {
                add(ShareItem(ShareMoreHelper.Type.DOWN_LOAD, "保存到相册", R.drawable.img_share_download_red))
            }

            // 复制链接
            if (!ShareInfo.getInstance().isShareGoods()) {
                add(ShareItem(ShareMoreHelper.Type.COPY, "复制链接", R.drawable.fxlj1))
            }

            //更多
            if (!ShareInfo.getInstance().is3DShare()) {
                add(ShareItem(ShareMoreHelper.Type.MORE, "更多", R.drawable.share_more))
            }
        }
    }

    override fun rxShowType(activity: FragmentActivity): Observable<ShareMoreHelper.Type> {
        return super.rxShowType(activity).doOnNext {
            //添加小程序码
            if (view?.findViewById<SwitchButton>(R.id.switchShow)!!.isChecked) {
                ShareInfo.getInstance().isNeedAddSunCode = true
            }
        }
    }


}
