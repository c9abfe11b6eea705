/*
 * Binds a list of businesses. Each row shows the name, the helper-channel count, the business
 * scope, a follow-state button and a cover image. Each row also holds a nested four-column grid of
 * that business's goods. Taps on the goods go through onGoodsClick. Taps on btnApply go to the
 * outer adapter's child-click listener. showHelpSell and btnName are read each time a row binds.
 */
package com.briralia.handshop.whitelist.product.business

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.ext.noProfitDesc
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.view.CustomBgButton
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class BusinessModuleAdapter(data: MutableList<BusinessModuleData> = mutableListOf()) : BaseQuickAdapter<BusinessModuleData, BaseViewHolder>(
    R.layout.item_business_module, data
) {
    var showHelpSell = false

    override fun convert(helper: BaseViewHolder, item: BusinessModuleData?) {
        item?:return
        helper.run {
            // The visibility of tvNumberOfChannels follows showHelpSell on every bind.
            val holder = setText(R.id.tvBuzName, item.orgName)
                .setGone(R.id.tvNumberOfChannels, showHelpSell)
                .setText(R.id.tvNumberOfChannels, "${item.fansNum}个渠道正在帮卖")
            val businessScope=item.businessScope
            // The description view's visibility follows whether businessScope has text. A null
            // scope is written as an empty string.
            holder.setGone(R.id.tvBuzDesc, !businessScope.isNullOrEmpty())
                .setText(R.id.tvBuzDesc, businessScope?:"")
                .getView<CustomBgButton>(R.id.btnApply)
                .updateRelationInfo(item.isFollowShop(), btnName)

            ImageProxy.load(item.headImg,getView(R.id.ivCover), R.drawable.default_image)

            val rvGoods = getView<RecyclerView>(R.id.rvGoods)
            // Each bind gives the nested grid a new four-column layout manager and a new
            // BuzGoodsAdapter. Null goods become an empty list, which leaves the grid empty.
            rvGoods.layoutManager = GridLayoutManager(mContext, 4)
            BuzGoodsAdapter(item.goods?: arrayListOf()).apply {
                // Looks up the tapped product in the nested adapter. It is forwarded only if
                // onGoodsClick is set at tap time, so the callback can be assigned after binding.
                setOnItemClickListener { adapter, view, position ->
                    getItem(position)?.let { onGoodsClick?.invoke(it) }
                }
            }.also {
                rvGoods.adapter = it
            }
            // Registers the button with the outer adapter's child-click listener, so whoever sets
            // that listener handles the apply action.
            addOnClickListener(R.id.btnApply)
        }
    }
    var onGoodsClick:((OnlineProductInfo)->Unit)?=null
    /**
     * Button text for businesses that are not followed. Followed rows always show "已关注".
     */
    var btnName="申请帮卖"

    /**
     * 按关注状态更新按钮样式
     *
     */
    fun CustomBgButton.updateRelationInfo(isFollow: Boolean, btnName:String) {
        val updateTextColor = if (isFollow) {
            MApplication.getAppColor(R.color.grey_555555)
        } else {
            MApplication.getAppColor(R.color.white)
        }
        // A followed button gets a 1dp border, converted to pixels. An unfollowed one gets 0, so
        // only the followed style is outlined.
        val updateBorderWith = DesityUtil.dip2px(if (isFollow) {
            1f
        } else {
            0f
        })
        val updateBorderColor = MApplication.getAppColor(R.color.gray_dddddd)

        setTextColor(updateTextColor)

        setBorderWidth(updateBorderWith)
        setBorderColor(updateBorderColor)

        // Followed buttons get start and end colors of 0. Unfollowed ones use the two moment
        // button colors.
        setStartColor(if (isFollow) {
            0
        } else {
            MApplication.getAppColor(R.color.moment_btn_start_color)
        })
        setEndColor(if (isFollow) {
            0
        } else {
            MApplication.getAppColor(R.color.moment_btn_end_color)
        })
        setText(if (isFollow) {
            "已关注"
        } else {
            btnName
        })
        redraw()
    }

    class BuzGoodsAdapter(data: List<OnlineProductInfo>) : BaseQuickAdapter<OnlineProductInfo, BaseViewHolder>(
        R.layout.item_buz_goods, data
    ) {
        override fun convert(helper: BaseViewHolder, item: OnlineProductInfo?) {
            item?:return
            helper.run {
                // Every cell except position 0 gets 5 pixels of left padding, which spaces it from
                // the cell before it.
                adapterPosition.takeIf { it!=0 }?.let {
                    itemView.setPadding(5,0,0,0)
                }
                // Center-crops the cover and then rounds its corners with a 5dp radius. The
                // default color drawable is the placeholder.
                ImageProxy.with(mContext)
                    .prepareLoad(ImageProxy.makeHttpUrl(item.coverImage), R.drawable.ic_default_color)
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(DesityUtil.dip2px(5f),0),
                        )
                    ).into(getView<ImageView>(com.briralia.sswb.R.id.ivGoodsImg))

                // Shows profitStr when haveProfit() is true, otherwise the text from
                // noProfitDesc(12, 15). Both follow the same prefix.
                setText(R.id.tvGoodsProfit, "利润${if(item.haveProfit()){item.profitStr}else{item.noProfitDesc(12, 15)}}")
            }
        }

    }
}
