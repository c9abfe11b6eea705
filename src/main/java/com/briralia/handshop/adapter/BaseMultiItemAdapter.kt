/*
 * Adds a fallback to multi-type adapters: view types without their own layout use item_404, the
 * type -404 is built from item_404 directly, and rows of type -404 or -255 are left unbound, so
 * convert never runs for them.
 */
package com.briralia.handshop.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.briralia.handshop.R

abstract class BaseMultiItemAdapter<T : MultiItemEntity, K : BaseViewHolder>(data: List<T>?) : BaseMultiItemQuickAdapter<T, K>(data) {
    init {
        setDefaultViewTypeLayout(R.layout.item_404)
    }

    override fun createBaseViewHolder(parent: ViewGroup?, layoutResId: Int): K {
        // -404: 未知类型，使用 404 布局
        if (layoutResId == -404) return super.createBaseViewHolder(parent, R.layout.item_404)
        return super.createBaseViewHolder(parent, layoutResId)
    }

    override fun onBindViewHolder(holder: K?, position: Int) {
        // -404 与 -255 类型不绑定数据
        if (holder?.itemViewType == -404 || holder?.itemViewType == -255) return
        super.onBindViewHolder(holder, position)
    }
}
