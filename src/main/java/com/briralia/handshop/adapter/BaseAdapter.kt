/*
 * Fixes BaseQuickAdapter's holder type to MViewHoder and passes each constructor form straight
 * through.
 */
package com.briralia.handshop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.holder.MViewHoder

abstract class BaseAdapter<D> : BaseQuickAdapter<D, MViewHoder> {
    constructor(layoutResId: Int, data: List<D>?) : super(layoutResId, data)
    constructor(data: List<D>?) : super(data)
    constructor(layoutResId: Int) : super(layoutResId)
}
