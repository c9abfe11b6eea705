/*
 * Builds the product row's related-moment label from the number of related moments DataUtil
 * counts.
 */
@file:JvmName("OrgProductMomentFragmentKt")

package com.briralia.handshop.fragment

import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.utils.DataUtil

fun OnlineProductInfo.getRelativeMomentDesc(): CharSequence{
    return "关联${DataUtil.getListSize(relativeMoments)}个推广素材"
}
