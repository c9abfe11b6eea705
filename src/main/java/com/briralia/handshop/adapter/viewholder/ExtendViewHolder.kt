/*
 * Adds vararg helpers that set the visibility of several views in one chained call. Each helper
 * loops over the ids and delegates to BaseViewHolder's setGone.
 */
package com.briralia.handshop.adapter.viewholder

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder

class ExtendViewHolder (itemView: View) : BaseViewHolder(itemView) {


    //设置多个，visibility = true 显示，false 隐藏
    fun setGone(visibility: Boolean, vararg viewIds: Int): ExtendViewHolder {
        for (viewId in viewIds) {
            setGone(viewId, visibility)
        }
        return this
    }

    //    设置多个，默认不显示
    fun setGone(vararg viewIds: Int): ExtendViewHolder {
        for (viewId in viewIds) {
            // Passing false hides each view as GONE, so it takes no layout space.
            setGone(viewId, false)
        }
        return this
    }

    //显示多个
    fun setVisibility(vararg viewIds: Int): ExtendViewHolder {
        for (viewId in viewIds) {
            setGone(viewId, true)
        }
        return this
    }





}
