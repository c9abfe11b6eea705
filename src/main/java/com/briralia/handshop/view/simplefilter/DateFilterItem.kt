/*
 * A filter item for a date range, where two items are equal when their start and end times match.
 */
package com.briralia.handshop.view.simplefilter

import com.briralia.handshop.utils.DataUtil

/*
* 日期范围筛选项
*
*/
class DateFilterItem : SimpleFilterItem() {
    var startTime : Long? = null
    var endTime : Long? = null

    override fun equals(other: Any?) : Boolean {
        if(other != null && other is DateFilterItem ) {
            return DataUtil.equals(other.startTime, this.startTime)
                    && DataUtil.equals(other.endTime, this.endTime)
        }

        return false

    }

    /**
     * Every instance has the same hash, which stays consistent with equals because equal items
     * share it.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
