/*
 * A filter option with a display name, an optional value and a default value of -1.
 */
package com.briralia.handshop.view.simplefilter

/*
* 筛选项
*
*/
open class SimpleFilterItem {
    //筛选项名子
    var itemName:String = ""

    //筛选项的值
    var itemValue:Long? = null

    //筛选项的默认值
    var defaultItemValue:Int = -1

    /**
     * Keeps the empty name, null value and -1 default; DateFilterItem builds on this constructor.
     */
    constructor() {

    }

    constructor(itemName: String, itemValue: Long?) {
        this.itemName = itemName
        this.itemValue = itemValue
    }
}
