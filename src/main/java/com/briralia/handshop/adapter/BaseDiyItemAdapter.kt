/*
 * Base for multi-type list adapters that hold shared display settings for a diy module: navigation
 * data, display info, item style and several flags that subclasses can read when binding. Each
 * property also has explicit Java-style accessors, and the @JvmName annotations give the generated
 * accessors other JVM names so the two sets do not clash in signature.
 */
package com.briralia.handshop.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.briralia.handshop.diy.DiyComprehensiveNavData
import com.briralia.handshop.modle.DiyDisplayInfo

abstract class BaseDiyItemAdapter<T : MultiItemEntity, K : BaseViewHolder>(data: List<T>?) : BaseMultiItemAdapter<T, K>(data) {

    @set:JvmName("assignDiyNavData") @get:JvmName("readDiyNavData") var diyNavData: DiyComprehensiveNavData? = null
    @set:JvmName("assignDiyDisplayInfo") var diyDisplayInfo: DiyDisplayInfo? = null

    /**
     * 模块自己定义的商品样式
     */
    @set:JvmName("assignItemStyle") var itemStyle = 2
    /**
     * Without the renamed getter, this property would compile to isShowOrgInfo(), the same
     * signature as the function below.
     */
    @get:JvmName("showOrgInfo") @set:JvmName("assignShowOrgInfo") var isShowOrgInfo = false
    @get:JvmName("showNewRelease") @set:JvmName("assignShowNewRelease") var isShowNewRelease = false
    @get:JvmName("whiteGroup") @set:JvmName("assignWhiteGroup") var isWhiteGroup = false
    @get:JvmName("s2BModel") @set:JvmName("assignS2BModel") var isS2BModel = false

    // Callers also use the Java getter/setter forms.
    fun getDiyNavData() = diyNavData
    fun setDiyNavData(v: DiyComprehensiveNavData?) { diyNavData = v }
    fun setDiyDisplayInfo(v: DiyDisplayInfo?) { diyDisplayInfo = v }
    fun setItemStyle(v: Int) { itemStyle = v }
    fun isShowOrgInfo() = isShowOrgInfo
    fun setShowOrgInfo(v: Boolean) { isShowOrgInfo = v }
    fun isShowNewRelease() = isShowNewRelease
    fun setShowNewRelease(v: Boolean) { isShowNewRelease = v }
    fun isWhiteGroup() = isWhiteGroup
    fun setWhiteGroup(v: Boolean) { isWhiteGroup = v }
    fun isS2BModel() = isS2BModel
    fun setS2BModel(v: Boolean) { isS2BModel = v }
}
