/*
 * A filter group holds its options with a committed selection and a temporary one. While the
 * filter box is open only the temporary selection changes. refreshRealSelectSortItem() commits it,
 * and resetTempSelectSortItem() throws it away.
 */
package com.briralia.handshop.view.simplefilter

class SimpleFilterGroup {

    //筛选组的标题 比如 金额范围 还是 时间范围
    val title : String

    //筛选类型
    var filterType:Int = 0

    //筛选组内部的筛选项
    val sortItemList : List<SimpleFilterItem>

    //筛选组的默认值
    val defaultValue : SimpleFilterItem

    //真正被筛选的 条件
    var selectSortItem : SimpleFilterItem

    //暂时被筛选的排序条件 只在筛选框的过程当中起作用
    var tempSelectSortItem : SimpleFilterItem

    constructor(title : String, sortItemList: List<SimpleFilterItem>, defaultValue: SimpleFilterItem) {
        this.title = title
        this.sortItemList = sortItemList
        this.defaultValue = defaultValue
        // Both selections start at the default value.
        this.tempSelectSortItem = defaultValue
        this.selectSortItem = defaultValue
    }

    /**
     * Runs the primary constructor first, then sets the type, which is otherwise 0.
     */
    constructor(filterType:Int,title : String, sortItemList: List<SimpleFilterItem>, defaultValue: SimpleFilterItem) : this(title, sortItemList, defaultValue){
        this.filterType = filterType
    }

    fun refreshRealSelectSortItem() {
        selectSortItem = tempSelectSortItem
    }
    fun resetTempSelectSortItem() {
        tempSelectSortItem = selectSortItem
    }
}
