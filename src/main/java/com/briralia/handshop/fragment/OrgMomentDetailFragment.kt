/*
 * Shows the detail screen for one moment (a DynamicInfo) inside CommonAct. The companion `start`
 * overloads either fetch the moment by id first or pack a given moment and an isS2BModel flag into
 * the fragment arguments. initView reads those arguments, renders them through updateView and
 * routes most button clicks to a DynamicListHelper, whose refresh callback re-queries the moment
 * and renders it again. Because updateView runs again after each refresh or follow toggle, it
 * rebuilds every dynamic part, including the image list. updateImageItem sizes each image
 * asynchronously from OSS image info before loading it.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.DynamicMessageDetailsActivity
import com.briralia.handshop.activity.ImagePreviewActivity
import com.briralia.handshop.ext.isFollowShop
import com.briralia.handshop.ext.isFollowStatus
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.ext.noProfitDesc
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.helper.OssHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.getRmbPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.view.CustomBgButton

class OrgMomentDetailFragment : BaseFragment<IPresenter<Any>>(){

    /**
     * Set from the arguments before the first updateView call, because updateView reads it to
     * choose price labels and which of the sync and buy buttons to show.
     */
    var isS2BModel = false
    override fun layoutId() = R.layout.layout_moment_detail

    override fun initView() {
        requireView().findViewById<TextView>(R.id.txt_title).setText("详情")
        ViewUtils.setGone(requireView().findViewById<View>(R.id.bottom_line))
        // Declared var because the refresh callback replaces it with fetched details, and the
        // click lambdas below capture the variable itself, so they always act on the newest
        // moment.
        var dynamicInfo = requireArguments().getSerializable("data") as DynamicInfo
        isS2BModel = requireArguments().getBoolean("isS2BModel", false)
        // In S2B mode the organisation info row and the bottom bar are hidden for the whole
        // screen.
        if (isS2BModel) {
            requireView().findViewById<View>(R.id.llOrgInfo).setVisible(false)
            requireView().findViewById<View>(R.id.llBottom).setVisible(false)
        }
        updateView(dynamicInfo)
        // The anonymous subclass overrides the refresh hook so that any helper-driven update
        // re-fetches this moment by momentId, stores the result and redraws the screen.
        val helper = object : DynamicListHelper(null,requireActivity(),null){
            override fun doUpdateDynamicInfo() {
                queryDynamicDetails(dynamicInfo.momentId)
                    .lifecycleNor(activity.lifecycle)
                    .subscribe {
                        dynamicInfo = it
                        updateView(it)
                    }
            }
        }
        helper.isS2BModel = isS2BModel
        // All seven views share one listener that passes the clicked view, the current dynamicInfo
        // and position 0 to the helper, which tells the buttons apart by view.
        ViewUtils.setOnClickListener(View.OnClickListener {
            helper.onViewClick(it,dynamicInfo,0)
        }, requireView().findViewById<View>(R.id.btnContact),
            requireView().findViewById<View>(R.id.btnSync),
            requireView().findViewById<View>(R.id.btnSynProduct),
            requireView().findViewById<View>(R.id.layoutRelativeProduct),
            requireView().findViewById<View>(R.id.tvNickName),
            requireView().findViewById<View>(R.id.ivHeadIcon),
            requireView().findViewById<View>(R.id.btnBuying))

        // Users cannot follow their own shop, so the follow button is hidden when the moment is
        // the user's own.
        ViewUtils.setVisible(requireView().findViewById<View>(R.id.btnFollowShop),!dynamicInfo.isSelf)
        requireView().findViewById<View>(R.id.btnFollowShop).onClick {
            // Disabled to block repeated taps while the request is in flight, and enabled again in
            // onComplete below.
            requireView().findViewById<CustomBgButton>(R.id.btnFollowShop).isEnabled = false
            OrgHomeFragment.updateFollowStatus(dynamicInfo.orgId,dynamicInfo.isFollowShop())
                .lifecycleRequest(lifecycle)
                .subscribe(object : RequestObserver<JsonNode>(){
                    override fun onSucceed(bean: JsonNode) {
                        // The server response is not read; the local status is simply flipped. A
                        // followed shop becomes 0, and otherwise it becomes 2, and updateView then
                        // redraws the button from that value.
                        dynamicInfo.followStatus = if(dynamicInfo.isFollowShop()) { 0 } else { 2 }
                        updateView(dynamicInfo)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        requireView().findViewById<CustomBgButton>(R.id.btnFollowShop).isEnabled = true
                    }
                })
        }
    }

    fun updateView(data: DynamicInfo){
        // The product block's visibility is set first and then read back, so the product fields
        // are filled only when a related product exists.
        ViewUtils.setVisible(requireView().findViewById<View>(R.id.layoutRelativeProduct),data.haveRelativeProduct())
        val visible = ViewUtils.isVisible(requireView().findViewById<View>(R.id.layoutRelativeProduct))
        if(visible){
            // Only the first related product is shown, even if relateProducts holds more than one.
            val product = (data.relateProducts[0] as DynamicInfo.RelativeProductInfo).covertToPoductInfo()
            requireView().findViewById<ImageView>(R.id.ivProductIcon)
                .loadImage(product.getCoverImage(), radius = 50)
            requireView().findViewById<TextView>(R.id.tvProductName)
                .setText(product.name)
            requireView().findViewById<QMUISpanTouchFixTextView>(R.id.tvPrice).let {
                val builder = TextSpanHelper.newInstance()
                val buyingPrice = product.getBuyingPrice(false)
                // For other users' moments the text is a profit span plus the purchase price name,
                // or just "价格" in S2B mode. It ends with the price, or "询价" when the product
                // disables price display. For the user's own moments it shows the price name and
                // the price, or "未设置" when the price is empty.
                if(!data.isSelf){
                    product.minPrice.getRmbPrice()
                    val noProfitDesc = if (product.haveProfit()) product.profitStr else product.noProfitDesc(12, 15)
                    if(!isS2BModel){
                        builder.append("利润 $noProfitDesc",TextSpanHelper.createPrimaryColorSpan())
                        builder.append("  ${AccountHelper.purchasePriceName()} ")
                    }else{
                        builder.append("价格 ")
                    }
                    builder.append(if((data.relateProducts[0] as DynamicInfo.RelativeProductInfo).enablePriceShow()) buyingPrice else "询价")
                }else{
                    builder.append(AccountHelper.purchasePriceName(isS2BModel))
                        .append(" ")
                        .append(if(TextUtils.isEmpty(buyingPrice)) "未设置" else buyingPrice)
                }
                it.text = builder.build()
            }

            requireView().findViewById<CustomBgButton>(R.id.btnSynProduct).let {
                // Style 2 marks a product that is already synced and style 0 one that is not.
                MomentButtonHelper.updateStyle(it,if(product.isSync) 2 else 0)
                it.text = MomentButtonHelper.syncDesc(product,AccountHelper.getGlobleDisplayInfo().listUpButtonName)
            }
            // S2B mode swaps the sync-product button for the buy button.
            requireView().findViewById<View>(R.id.btnSynProduct).setVisible(!isS2BModel)
            requireView().findViewById<View>(R.id.btnBuying).setVisible(isS2BModel)
        }

        requireView().findViewById<CustomBgButton>(R.id.btnFollowShop).let {
            updateRelationInfo(it,data.isFollowStatus())
        }

        requireView().findViewById<ImageView>(R.id.ivHeadIcon).loadImage(data.avatarImg, radius = 42)
        requireView().findViewById<TextView>(R.id.tvNickName).setText(data.getNickName())
        requireView().findViewById<TextView>(R.id.tvContent).setText(data.getContentOfType())
        requireView().findViewById<TextView>(R.id.tvDate).setText(TimeUtil.getMomentTime(data.updateTime))
        // Required because updateView runs repeatedly; without clearing, each refresh would append
        // a second copy of every image.
        requireView().findViewById<LinearLayout>(R.id.layoutImages).removeAllViews()

        data.imgUrls?.let {
            for (index in it.indices){
                val itemLayout = LayoutInflater.from(requireContext()).inflate(R.layout.item_moment_image, null)
                updateImageItem(itemLayout,it[index])
                itemLayout.tag = index
                // The index stored in the tag lets the preview open at the tapped image; the whole
                // URL list is passed as an ArrayList.
                itemLayout.onClick {itemView ->
                    ImagePreviewActivity.start(requireActivity(),data.imgUrls as ArrayList<String>,itemView.tag as Int,0,false)
                }

                requireView().findViewById<LinearLayout>(R.id.layoutImages).addView(itemLayout)
            }
        }
        requireView().findViewById<CustomBgButton>(R.id.btnSync).let {
            with(MomentButtonHelper) {
                it.updateMomentBtnDesc(data)
            }
        }
    }

    fun updateImageItem(
        itemLayout: View,
        imgUrl: String?
    ) {
        // The OSS info list is treated as width and height only when it has at least two entries.
        // For example, a 1200x800 image in a 1000px-wide item gets width 1000 and ratio
        // "1200:800", while a 600x800 image keeps width 600.
        OssHelper.getOssImageInfo(imgUrl)
            .lifecycleNor(lifecycle)
            .subscribe {
                val imageView = itemLayout.findViewById<ImageView>(R.id.imageView)
                // Deferred with post, so the item's width is read later rather than inline, when
                // the freshly inflated view may not be laid out yet.
                imageView.post {
                    val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                    if (it.size > 1) {
                        val width = if (it[0] > itemLayout.width) itemLayout.width else it[0]
                        layoutParams.width = width
                        layoutParams.dimensionRatio = "${it[0]}:${it[1]}"
                    }
                    // The 12dp bottom margin is applied and the image is loaded even when no size
                    // info came back.
                    layoutParams.bottomMargin = DesityUtil.dip2px(12f)
                    imageView.loadImage(imgUrl)
                }
            }
    }


    companion object{

        /**
         * Opens the moment in normal, non-S2B mode.
         */
        fun start(activity: FragmentActivity, id: Long){
            start(activity,id,false)
        }

        fun start(activity: FragmentActivity, id: Long,isS2BModel: Boolean){
            // Staff accounts return here without fetching or opening anything.
            if(AccountHelper.isFromStaff()) return
            DynamicListHelper.queryDynamicDetails(id)
                .lifecycleNor(activity.lifecycle)
                .subscribe {
                    // The user's own moments open DynamicMessageDetailsActivity instead, and all
                    // others reopen this fragment through the data overload.
                    if(it.isSelf){
                        DynamicMessageDetailsActivity.start(activity,it,false,false,true,isS2BModel).subscribe()
                    }else{
                        start(activity,it,isS2BModel)
                    }
                }
        }

        fun start(activity: FragmentActivity, data: DynamicInfo){
            start(activity,data,false)
        }

        fun start(activity: FragmentActivity, data: DynamicInfo,isS2BModel:Boolean){
            // The Bundle keys "data" and "isS2BModel" must match the keys initView reads back.
            // CommonAct gets this fragment class with an empty title, and putCommTitle receives
            // null.
            CommonAct::class.java.intent(activity).apply {
                val bd = Bundle()
                bd.putSerializable("data",data)
                bd.putBoolean("isS2BModel",isS2BModel)
                CommonAct.obtainIntent(this,
                    OrgMomentDetailFragment::class.java,
                    bd,
                    ""
                )
                putCommTitle(null)
                ViewUtils.startActivity(this, activity)
            }
        }


    }
}
