/*
 * Shows a business card module on the home page, built from a card fetched from the server when
 * the view is constructed. The module's data supplies an optional jump target, and clicking the
 * card follows it. When the reply arrives, refreshView inflates one of two layouts into this frame
 * based on the card's template type and fills it. Style 1 shows a head image, a name and a
 * filtered list of contact rows. The other style shows only a custom card image. If the request
 * fails, nothing is inflated.
 */
package com.briralia.handshop.view.home

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ItemBsCardDescInfoBinding
import com.briralia.handshop.databinding.LayoutBsCardStyle1Binding
import com.briralia.handshop.databinding.LayoutBsCardStyle3Binding
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.ext.setTextIfNotEmpty
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.MenuItem
import com.briralia.handshop.modle.home.BSCardInfo
import com.briralia.handshop.modle.home.DiyBSCardData
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.utils.dip2px
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.visible
import com.briralia.handshop.vm.HomeViewModel

class HomeDiyBSCard(fragment: Fragment, diyModule: DiyModule) : FrameLayout(fragment.requireContext()) {

    val homeViewModel: HomeViewModel by lazy {
        fragment.createHomeViewModel()
    }

    /**
     * This is null when the module data is not a DiyBSCardData, and then clicks do nothing.
     */
    var jump: Jump? = null

    init {
        // The activity getter casts the fragment's context, so a non-FragmentActivity context
        // throws here and is caught below, leaving an empty padded frame.
        try {
            jump = (diyModule.data as? DiyBSCardData)?.jump
            // Padding is 10dp on the left, top and right, with none at the bottom.
            setPadding(dip2px(10f), dip2px(10f), dip2px(10f), 0)
            val api = HttpApiService.api
            api.getOrgBusinessCard(1).lifecycleRequest(activity.lifecycle)
                .subscribe(object : RequestObserver<BSCardInfo>() {
                    override fun onSucceed(data: BSCardInfo) {
                        refreshView(data)
                    }

                    override fun onError(e: Throwable) {
                        // Failure is treated like having no card, so no layout is inflated.
                        refreshView(null)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    val activity: FragmentActivity
        get() {
            return context as FragmentActivity
        }


    /**
     * Each call inflates another layout and attaches it to this frame, so it is meant to run once
     * per response.
     */
    fun refreshView(bsCardInfo: BSCardInfo?) {
        visible(bsCardInfo != null) {
            // The click is set on the whole card, and inner views forward to it, so the jump is
            // handled in one place.
            onClick {
                jump?.apply {
                    CheckFunctionAuthorityHelper.jump(url, "", this@HomeDiyBSCard.activity)
                }
            }
            bsCardInfo?.apply {
                //1.是模板1，2,是模板2
                if (bsCardInfo.templateType == 1) {
                    val itemBind = LayoutBsCardStyle1Binding.inflate(LayoutInflater.from(context), this@HomeDiyBSCard, true)
                    updateStyle1(itemBind, this)
                } else {
                    val itemBind = LayoutBsCardStyle3Binding.inflate(LayoutInflater.from(context), this@HomeDiyBSCard, true)
                    updateStyle2(itemBind, this)
                }
            }
        }
    }


    fun updateStyle1(binding: LayoutBsCardStyle1Binding, bsCardInfo: BSCardInfo) {
        // This forwards the inner clickable area to the card's own click handler set in
        // refreshView.
        binding.viewClickItem.onClick { this@HomeDiyBSCard.performClick() }
        bsCardInfo.backgroundImg?.apply {
            binding.ivCardBg.loadImage(bsCardInfo.backgroundImg)
        }
        bsCardInfo.apply {
            binding.ivHeadIcon.loadImage(headImg, null, 62)
            binding.tvName.setTextIfNotEmpty(nickName)
            // There are four rows in a fixed order: position, phone, email and address, with
            // address marked as type 2.
            val list = mutableListOf<MenuItem>()
            list.add(MenuItem().apply {
                name = bsCardInfo.position;icon = R.drawable.ic_job
            })
            list.add(MenuItem().apply {
                name = bsCardInfo.phone;icon = R.drawable.ic_tel_phone
            })
            list.add(MenuItem().apply {
                name = bsCardInfo.email;icon = R.drawable.ic_email
            })
            list.add(MenuItem().apply {
               // 2.地址
                name = bsCardInfo.detailAddress;icon = R.drawable.ic_loc;type = 2
            })
            // Rows with a null or empty value are dropped, so a card without an email shows three
            // rows.
            val listData = list.filter { it.name.isNullOrEmpty().not() }
            binding.rvDesc.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = AdapterHelper.createAdapter<MenuItem, ItemBsCardDescInfoBinding>(R.layout.item_bs_card_desc_info, listData) { baseViewHolder, item ->
                    baseViewHolder.binding?.apply {
                        this.tvName.text = item.name
                        // Only rows with a positive type may wrap to two lines, which here is only
                        // the address.
                        this.tvName.maxLines = if (item.type > 0) 2 else 1
                        this.ivIcon.setImageResource(item.icon)
                    }
                }
            }
        }
    }

    /**
     * This only loads the custom card image when one is present and sets no click forwarding.
     */
    fun updateStyle2(binding: LayoutBsCardStyle3Binding, bsCardInfo: BSCardInfo) {
        bsCardInfo.diyCardImg?.apply {
            binding.ivCardBg.loadImage(bsCardInfo.diyCardImg)
        }
    }


}
