/*
 * Keeps one task announcement in the LiveData `data` and builds its importance label as styled
 * text: the prefix "重要程度：" followed by a word for the level, each with its own color span.
 */
package com.briralia.handshop.vm

import android.app.Application
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.TaskCenterAnnouncementModel
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.vm.base.BaseViewModel

class TaskAnnouncementVM : BaseViewModel {
    val data = getLiveData(TaskCenterAnnouncementModel::class.java)

    constructor(application: Application) : super(application)

    constructor() : this(MApplication.getInstance())

    /**
     * The parameter shadows the `data` LiveData field, so this reads only the model passed in. A
     * level outside 1 to 3 matches no branch, and the result is the prefix alone.
     */
    fun levelDes(data: TaskCenterAnnouncementModel): CharSequence {
        val textSpanHelper = TextSpanHelper.newInstance().append("重要程度：")
        when (data.level) {
            1 -> textSpanHelper.append("一般", TextSpanHelper.createForegroundColorSpan("#555555"))

            2 -> textSpanHelper.append("中", TextSpanHelper.createForegroundColorSpan("#ff8a44"))

            3 -> textSpanHelper.append("高", TextSpanHelper.createForegroundColorSpanForId(R.color.colorPrimary))

        }
        return textSpanHelper.build()
    }
}
