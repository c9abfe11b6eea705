/*
 * Binds package options into list rows and marks the row whose item equals the fragment's
 * selectPackage as selected; rows show a changed selection only once they are rebound.
 */
package com.briralia.youshi.fragment

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.formatPriceWithSymbol
import com.briralia.handshop.modle.isTrue
import com.briralia.sswb.R
import com.briralia.youshi.modle.PackageConfigInfo

class PackageBuyAdapter(private val fragment: YouShiPackageBuyFragment) : BaseQuickAdapter<PackageConfigInfo, BaseViewHolder>(R.layout.item_youshi_package_buy, null) {

    override fun convert(helper: BaseViewHolder, item: PackageConfigInfo?) {
        // A null item returns before any view is set, so the reused row keeps its earlier content.
        if (item == null) {
            return
        }
        // The assignment replaces all paint flags, striking through the original price while
        // keeping anti-aliasing.
        helper.getView<TextView>(R.id.tvOriginalPrice).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        helper.apply {
            setText(R.id.tvNum, item.getMainTitle())
                .setText(R.id.tvPrice, item.getSellPrice().formatPrice())
                .setText(R.id.tvOriginalPrice, item.getOriginalPrice().formatPriceWithSymbol())
                .setText(R.id.tvDes, item.getViceTitle())
                .setText(R.id.tvVipDes, item.getVipTitle())
                .setGone(R.id.btnLabel, item.isRecommend.isTrue())
            // With no selection, every row is unselected.
            itemView.isSelected = if (fragment.selectPackage == null) false else item == fragment.selectPackage
        }
    }
}
