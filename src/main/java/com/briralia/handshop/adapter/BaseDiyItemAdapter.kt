package com.briralia.handshop.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.briralia.handshop.diy.DiyComprehensiveNavData
import com.briralia.handshop.modle.DiyDisplayInfo

/**
 * Only carries display settings for subclasses; the defaults below apply until a caller changes
 * them.
 */
abstract class BaseDiyItemAdapter<T : MultiItemEntity, K : BaseViewHolder>(data: List<T>?) : BaseMultiItemAdapter<T, K>(data) {

    var diyNavData: DiyComprehensiveNavData? = null
    var diyDisplayInfo: DiyDisplayInfo? = null

    /**
     * 模块自己定义的商品样式
     */
    var itemStyle = 2
    var isShowOrgInfo = false
    var isShowNewRelease = false
    var isWhiteGroup = false
    var isS2BModel = false
}
