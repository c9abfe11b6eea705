/*
 * Shows an organization's moment feed, where product moments (type 2) and dynamic moments (types
 * 1, 9 and 10) are bound by a nested multi-type adapter. The fragment builds an ItemsAdapter that
 * carries its diyNavData, and initView then hands that adapter the shared DynamicListHelper and
 * sets the product helper's button type from global display info. Each bound row registers the
 * click ids that the parent list handles. Which copy, download, sync, promotion and contact
 * buttons are visible depends on S2B mode, global display settings and the DIY navigation data.
 * Search opens MSearchFragment with the current request and navigation data packed as
 * serializables.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseDiyItemAdapter
import com.briralia.handshop.ext.update
import com.briralia.handshop.ext.getDesc
import com.briralia.handshop.ext.getDisplayTitle
import com.briralia.handshop.ext.getFileTitle
import com.briralia.handshop.ext.isLiveNow
import com.briralia.handshop.ext.setOrgInfo
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RoundAngleFrameLayout
import com.briralia.handshop.view.RoundButton
import com.briralia.handshop.view.RoundLinearLayout
import java.io.Serializable

open class OrgNewMomentsFragment : MomentListFragment(), DiyTab {

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // diyNavData is assigned once when the adapter is created, so a later reassignment of the
        // fragment's field does not reach this adapter.
        return ItemsAdapter(null).apply { diyNavData = this@OrgNewMomentsFragment.diyNavData }
    }

    override fun initView() {
        super.initView()
        refreshLayout.setEnableRefresh(true)
        (adapter as ItemsAdapter).let {
            // The cast relies on getAdapter returning an ItemsAdapter; if a subclass returns
            // another type, this throws ClassCastException. The helper set here is later passed
            // into every nine-grid binding of dynamic rows.
            it.dynamicListHelper = dynamicListHelper
        }
        // The button type is read once at view setup, so a change to the global display info after
        // this point is not applied to this list.
        productListHelper.btnType = AccountHelper.getGlobleDisplayInfo().listLayoutButtonEnableType
    }

    override fun startSearch() {
        MSearchFragment.start(
            requireContext(), javaClass, Bundle()
                .apply {
                    // reqData is cast to Serializable, which throws ClassCastException if its
                    // runtime type does not implement it.
                    putSerializable("reqData", reqData as Serializable)
                    // The DIY_NAV_DATA key is only present when navigation data exists, so the
                    // search screen must treat a missing key as having none.
                    diyNavData?.let { putSerializable("DIY_NAV_DATA", it as Serializable) }
                }
        )
    }


    override fun isHomePage(): Boolean {
        // Returning false marks this list as a non-home page for the base fragment.
        return false
    }

    class ItemsAdapter(data: List<MultiItemEntity>?) :
        BaseDiyItemAdapter<MultiItemEntity, BaseViewHolder>(data) {

        var dynamicListHelper: DynamicListHelper? = null
        var isShowBtnMore: Boolean = false
        /**
         * Contact visibility is also gated per row on the item being a product and on the absence
         * of a DIY page.
         */
        var isShowContact: Boolean = false
        var isInOrgHomePage: Boolean = true

        init {
            // Types 1, 9 and 10 share the image moment layout, while only type 2 uses the product
            // layout.
            addItemType(1, R.layout.item_org_home_image_moment)
            addItemType(9, R.layout.item_org_home_image_moment)
            addItemType(2, R.layout.item_org_home_product_moment)
            addItemType(10, R.layout.item_org_home_image_moment)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
            // The top gap is 10dp for the first row and 15dp for every other row. The safe calls
            // skip layouts that have no spaceTop view.
            helper.getView<View>(R.id.spaceTop)?.layoutParams?.apply {
                height = DesityUtil.dip2px(if (helper.adapterPosition == 0) 10f else 15f)
            }

            // Every item must be an AllMomentInfo; any other MultiItemEntity makes this cast
            // throw.
            item as AllMomentInfo

            // These ids are registered on every row before the type is checked, so ids that a
            // layout lacks must be tolerated by the holder.
            helper.addOnClickListener(
                com.briralia.sswb.R.id.btnCopy, com.briralia.sswb.R.id.btnPromotionDetails, com.briralia.sswb.R.id.btnSync,
                com.briralia.sswb.R.id.btnRelativeMomentInfo, com.briralia.sswb.R.id.layoutArticleInfo, com.briralia.sswb.R.id.itemLayout,
                com.briralia.sswb.R.id.btnExpand, com.briralia.sswb.R.id.btnContactMerchant
            )

            val showContact = isShowContact && item.isProduct
            // A DIY page counts only when navigation data exists and the group is not
            // white-listed, and having one hides the contact button.
            val hasDiyPage = diyNavData != null && !isWhiteGroup()//是否添加到对应导航中

            when (item.itemType) {
                // A null productInfo leaves the row unbound and also skips the share and item
                // click registration below.
                2 -> item.productInfo?.let { productMomentInfo ->
                    helper.itemView.run {

                        val showBgImg = OnlineProductListHelper.pictureIsVisible(productMomentInfo)
                        // The live indicator is forced off in S2B mode, whatever the moment
                        // reports.
                        helper.setOrgInfo(
                            productMomentInfo.avatarImg,
                            if (isS2BModel()) false else productMomentInfo.isLiveNow()
                        )
                        findViewById<TextView>(R.id.tvName).text = productMomentInfo.nickName
                        OnlineProductListHelper.setProductName(
                            productMomentInfo, findViewById<TextView>(R.id.tvProductName), null
                        )
                        OnlineProductListHelper.loadProductImage(
                            findViewById<ImageView>(R.id.ivCoverImage),
                            productMomentInfo.mainImageUrl, 78, showBgImg
                        )
                        findViewById<TextView>(R.id.tvDesc).text =
                            productMomentInfo.getDesc()
                        findViewById<TextView>(R.id.tvDate).text =
                            TimeUtil.getMomentTime(productMomentInfo.publishTime)

                        // For products, the sync button receives the S2B flag, while dynamic rows
                        // pass diyNavData instead.
                        MomentButtonHelper.updateSyncBtn(
                            findViewById(R.id.btnSync), item, isS2BModel = isS2BModel()
                        )

                        // The divider above a row is hidden only for the first row.
                        ViewUtils.setVisible(
                            findViewById(R.id.viewTopLine), helper.adapterPosition != 0
                        )
                    }
                    helper.addOnClickListener(com.briralia.sswb.R.id.btnShare, com.briralia.sswb.R.id.itemLayout)
                }
                1, 9, 10 -> item.dynamicInfo?.let { dynamicInfo ->
                    helper.itemView.run {
                        // This holder is excluded from RecyclerView reuse, so each dynamic row
                        // keeps its own views.
                        helper.setIsRecyclable(false)
                        helper.setOrgInfo(
                            dynamicInfo.avatarImg,
                            if (isS2BModel()) false else dynamicInfo.isLiveNow()
                        )
                        findViewById<TextView>(R.id.tvName).text = dynamicInfo.nickName
                        findViewById<TextView>(R.id.tvDate).text =
                            TimeUtil.getMomentTime(dynamicInfo.updateTime)
                        DynamicListHelper.setDesc(
                            findViewById(R.id.tvDesc),
                            findViewById(R.id.btnExpand),
                            dynamicInfo
                        )

                        // Articles and files share the cover-and-title block, and only articles
                        // also hide sync. Every other dynamic type fills the nine-grid.
                        when {
                            dynamicInfo.isArticle -> {
                                ImageProxy.loadOssTumbnail(
                                    dynamicInfo.mainImageUrl,
                                    helper.getView(R.id.ivArticleCover),
                                    37
                                )
                                findViewById<TextView>(R.id.tvArticleTitle).text =
                                    dynamicInfo.getDisplayTitle()
                                ViewUtils.setGone(findViewById(R.id.btnSync))
                            }
                            dynamicInfo.isFile -> {
                                ImageProxy.loadOssTumbnail(
                                    dynamicInfo.mainImageUrl,
                                    helper.getView(R.id.ivArticleCover),
                                    37
                                )
                                findViewById<TextView>(R.id.tvArticleTitle).text =
                                    dynamicInfo.getFileTitle()
                            }
                            else -> {
                                DynamicListHelper.updateNineGridView(
                                    helper.getView(R.id.nineGrid),
                                    dynamicInfo,
                                    false,
                                    helper.adapterPosition,
                                    dynamicListHelper
                                )
                            }
                        }

                        // In S2B mode this result is overridden further down, where sync is hidden
                        // again.
                        MomentButtonHelper.updateSyncBtn(
                            findViewById(R.id.btnSync),
                            item, diyNavData = diyNavData
                        )

                        findViewById<RoundButton>(R.id.btnRelativeMomentInfo).text =
                            dynamicInfo.getRelativeMomentDesc()
                        // The related-moment button needs a non-empty description. In S2B mode it
                        // also needs the moment to have neither a related activity nor DIY page
                        // info.
                        ViewUtils.setVisible(
                            findViewById<RoundButton>(R.id.btnRelativeMomentInfo),
                            !TextUtils.isEmpty(dynamicInfo.relativeMomentDesc)
                                    && (!isS2BModel() || (!dynamicInfo.haveRelativeActivity() && !dynamicInfo.haveDiyPageInfo()))
                        )

                        // Copy shows only outside S2B, with copying enabled globally, a DIY layout
                        // that is absent, white-grouped or of style 1, and image or video content.
                        // For example, an image moment with no diyDisplayInfo gives true, but the
                        // same moment as an article gives false.
                        val isShowCopyPermission = !isS2BModel()
                                && AccountHelper.getGlobleDisplayInfo().enableCopyFriendCircle?.isTrue() == true
                                && (diyDisplayInfo == null || diyDisplayInfo!!.isWhiteGroup || diyDisplayInfo?.layoutStyles == 1)
                                && (dynamicInfo.isImage || dynamicInfo.isVideo)

                        // The visit dot and count are shown only for non-article, non-file moments
                        // when copy is hidden, so the copy button takes their place.
                        ViewUtils.setVisible(
                            findViewById<RoundButton>(R.id.visitDot),
                            !dynamicInfo.isArticle && !dynamicInfo.isFile && !isShowCopyPermission
                        )
                        ViewUtils.setVisible(
                            findViewById<TextView>(R.id.tvVisitCount),
                            !dynamicInfo.isArticle && !dynamicInfo.isFile && !isShowCopyPermission
                        )

                        // The count uses the play suffix for videos and the view suffix otherwise;
                        // for example, 12 views on a video reads "12次播放".
                        findViewById<TextView>(R.id.tvVisitCount).text = "${dynamicInfo.viewNum}次${if (dynamicInfo.isVideo) "播放" else "浏览"}"

                        findViewById<RoundButton>(R.id.btnPromotionDetails).text =
                            dynamicInfo.getPromotionDetailsDesc()
                        // Promotion details show only when promote data is flagged true, outside
                        // S2B, and never for files.
                        ViewUtils.setVisible(
                            findViewById<RoundButton>(R.id.btnPromotionDetails),
                            dynamicInfo.hasPromoteData?.isTrue() == true && !isS2BModel() && !dynamicInfo.isFile
                        )

                        // The copy label falls back to the built-in text when the global display
                        // info gives none.
                        findViewById<CustomBgButton>(R.id.btnCopy).text =
                            AccountHelper.getGlobleDisplayInfo().friendCircleCopyButtonText ?: "复制"
                        ViewUtils.setVisible(
                            findViewById<CustomBgButton>(R.id.btnCopy),
                            isShowCopyPermission
                        )
                        findViewById<CustomBgButton>(R.id.btnCopy).update(diyNavData, false)

                        // The description block is hidden for articles, which show their title in
                        // the article block instead.
                        ViewUtils.setVisible(helper.getView(R.id.layoutDesc), !dynamicInfo.isArticle)
                        ViewUtils.setVisible(
                            helper.getView(com.briralia.sswb.R.id.layoutImages),
                            dynamicInfo.isImage || dynamicInfo.isVideo || dynamicInfo.is3D
                        )
                        ViewUtils.setVisible(
                            helper.getView(com.briralia.sswb.R.id.layoutArticleInfo),
                            dynamicInfo.isArticle || dynamicInfo.isFile
                        )

                        ViewUtils.setVisible(
                            findViewById<RoundLinearLayout>(R.id.btnContactMerchant),
                            showContact && !hasDiyPage
                        )

                        ViewUtils.setVisible(
                            findViewById(R.id.viewTopLine), helper.adapterPosition != 0
                        )

                        // This runs after updateSyncBtn, so in S2B mode sync stays hidden whatever
                        // that helper decided.
                        isS2BModel().takeIf { it }?.let {
                            ViewUtils.setGone(findViewById(R.id.btnSync))
                        }

                        //S2B模式下图片、视频、文件显示下载按钮
                        val showDownloadBtn =
                            isS2BModel() && (dynamicInfo.isImage || dynamicInfo.isVideo || dynamicInfo.isFile)
                        // Download appears only in S2B mode for images, videos and files.
                        ViewUtils.setVisible(findViewById(R.id.btnDownload), showDownloadBtn)
                        if (showDownloadBtn) {
                            findViewById<CustomBgButton>(R.id.btnDownload).update(diyNavData, true)
                            // The click id is registered only when the button is shown, so hidden
                            // download buttons never report clicks.
                            helper.addOnClickListener(com.briralia.sswb.R.id.btnDownload)
                        }

                        ((findViewById<RoundAngleFrameLayout>(R.id.layoutArticleInfo)).layoutParams as LinearLayout.LayoutParams).bottomMargin =
                            if (ViewUtils.isVisible(findViewById(R.id.btnRelativeMomentInfo))) DesityUtil.dip2px(
                                10f
                            ) else DesityUtil.dip2px(5f)

                        ((findViewById<FrameLayout>(R.id.layoutImages)).layoutParams as LinearLayout.LayoutParams).rightMargin =
                            DesityUtil.dip2px(if (dynamicInfo.is3D) 0f else 60f)

                        // These spacing values read visibility already set earlier in this pass,
                        // so they must stay after the setVisible calls. The article block gets a
                        // 10dp bottom margin under a visible related-moment button and 5dp
                        // otherwise. The image block loses its 60dp right margin for 3D moments.
                        // This bottom bar gets 10dp top padding only when that button is hidden.
                        findViewById<LinearLayout>(R.id.layoutBot).setPadding(
                            0,
                            if (ViewUtils.isVisible(findViewById<RoundButton>(R.id.btnRelativeMomentInfo)))
                                0
                            else DesityUtil.dip2px(10f), 0, 0
                        )
                    }
                }
            }
            // Name and avatar clicks are registered for every row type outside S2B, including rows
            // whose info was null.
            if (!isS2BModel()) {
                helper.addOnClickListener(com.briralia.sswb.R.id.tvName, com.briralia.sswb.R.id.ivHeadIcon)
            }
        }
    }
}
