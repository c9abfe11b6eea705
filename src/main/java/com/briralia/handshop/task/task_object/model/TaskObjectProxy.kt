/*
 * Wraps a task-object implementation and delegates every interface member to it except
 * showObjTitle, which goes through a LiveData-backed property. buildDes turns the object's counts
 * into a coloured summary.
 */
package com.briralia.handshop.task.task_object.model

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.ext.getNullLiveDataProperty
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.ld.BaseLDProxy
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.colorIdSpan

class TaskObjectProxy(impl: TaskObjectIFace) : BaseLDProxy,
  TaskObjectIFace by impl {
  val showObjTitleLD = getNullLiveDataProperty(impl::showObjTitle)

  /**
   * showObjTitle is delegated to showObjTitleLD instead of impl, so reads and writes pass through
   * that property.
   */
  override var showObjTitle: String? by showObjTitleLD

  @JvmOverloads
  fun buildDes(isHeadquarter: Boolean = AccountHelper.getUser().isFirstHeadquarters()): CharSequence {
    if (checkIsEmpty()) {
      return ""
    }

    val helper = TextSpanHelper.newInstance()
    if (allSelected.isTrue()) {
      helper.append("（全员）")
    }

    // The shop count appears only for headquarters, ahead of the staff and distributor counts, and
    // each count is drawn in the primary colour.
    if (isHeadquarter) {
      helper.append("商户")
        .append(shopNum.toString(), R.color.colorPrimary.colorIdSpan)
        .append(" | ")
    }

    helper
      .append("员工")
      .append(staffNum.toString(), R.color.colorPrimary.colorIdSpan)
      .append(" | ")
      .append("分销员")
      .append(saleNum.toString(), R.color.colorPrimary.colorIdSpan)
    return helper.build()
  }
}
