/*
 * Declares what TaskObject implements: an emptiness check plus mutable title, id-list, count and
 * selection properties that callers can read and change through this type.
 */
package com.briralia.handshop.task.task_object.model

interface TaskObjectIFace {
    /**
     * 判断对象是否为空
     * */
    fun checkIsEmpty(): Boolean

    var joinMember: String?

    //标题
    var objTitleList: ArrayList<String>
    var objTitleListJson: String?
    var showObjTitle: String?

    //全方位对象
    var groupIds: List<Long>
    var orgIdList: ArrayList<Long>
    var shopNum: Int
    var saleNum: Int
    var staffNum: Int
    var allSelected: Int
    //业务员对象
    var staffGroupList: ArrayList<Long>
    var selectRole: Int?

    var allChecked:Boolean
}
