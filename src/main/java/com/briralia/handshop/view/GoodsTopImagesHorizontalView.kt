/*
 * RecyclerView that lays out picture items in one horizontal row through its own BaseQuickAdapter.
 * Items with type -1 show a fixed add-picture icon, and all others load their image URL with a
 * default placeholder. initData rebuilds the whole list each time it is called.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.R
import com.briralia.handshop.modle.ImageTextHybrid
import com.briralia.handshop.utils.ImageProxy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * A horizontal row of pictures, optionally ending with an add-picture entry (type -1).
 */
class GoodsTopImagesHorizontalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /**
     * Binds each item to the single ImageView of the item layout.
     */
    private val imageAdapter = object : BaseQuickAdapter<ImageTextHybrid, BaseViewHolder>(R.layout.item_goods_top_image) {
        override fun convert(helper: BaseViewHolder, item: ImageTextHybrid) {
            val img = helper.getView<ImageView>(R.id.img)
            // Type -1 marks the add entry, so it has no image to load.
            if (item.type == -1) img.setImageResource(R.drawable.ic_add_image)
            else ImageProxy.load(item.img, img, R.drawable.ic_default_color)
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = imageAdapter
    }

    /** Shows [list] and, when [addable], the add-picture entry after it. */
    fun initData(list: List<ImageTextHybrid>?, addable: Boolean) {
        // Copying into a new list handles a null list and keeps the caller's list unchanged when
        // the add entry is appended.
        val data = ArrayList<ImageTextHybrid>(list.orEmpty())
        // Because the add entry is always last, its position equals the size of the given list.
        if (addable) data.add(ImageTextHybrid().apply { type = -1 })
        imageAdapter.setNewData(data)
    }

    /**
     * Clicks arrive with adapter positions, and the add entry's position is the size of the list
     * passed to initData.
     */
    fun setOnItemClickListener(listener: BaseQuickAdapter.OnItemClickListener) {
        imageAdapter.setOnItemClickListener(listener)
    }
}
