/*
 * Abstract single-layout adapter base that passes the row layout straight to BaseQuickAdapter and
 * adds no members.
 */
package com.briralia.handshop.adapter.viewholder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class BaseItemAdapter<T, K : BaseViewHolder>(layoutResId: Int,) : BaseQuickAdapter<T, K>(layoutResId) {


}
