/*
 * Binds each CategoryItem to an item_category row. The check mark and the name colour follow
 * isSelected, and a default item shows a fixed label in place of its categoryName.
 */
package com.briralia.handshop.fragment

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.getVisible

class CategoryAdapter : BaseQuickAdapter<CategoryItem, BaseViewHolder>(R.layout.item_category) {

    override fun convert(helper: BaseViewHolder, finalItem: CategoryItem) {
        helper.itemView.run {
            findViewById<ImageView>(R.id.ivCheck).visibility = finalItem.isSelected.getVisible()
            // A selected row uses the theme colour and any other row uses black_222222, so each
            // bind must set the colour for both cases.
            findViewById<TextView>(R.id.tvCategoryName).setTextColor(if (finalItem.isSelected) ColorUtil.themeColor else ColorUtil.getColor(R.color.black_222222))
            // The default entry, which the list fragment puts first, always shows the fixed "no
            // category" label, whatever its categoryName holds.
            findViewById<TextView>(R.id.tvCategoryName).text = if (finalItem.isDefault) "不选择分类" else finalItem.categoryName
        }
    }
}
