/*
 * Holds mutable selection state: the selected Long values, bossOrgId starting at 0, and a
 * selection mode starting at NOR.
 */
package com.briralia.handshop.vm

import android.app.Application

import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.MApplication
import com.briralia.handshop.activity.ChooseProductActivity

import java.util.ArrayList

class SelectSpreadMomentVM(app: Application = MApplication.getInstance()) : BaseVM(app) {

    val selectList = ArrayList<Long>()

    var bossOrgId = 0L
    var mode = ChooseProductActivity.SelectMode.NOR

}
