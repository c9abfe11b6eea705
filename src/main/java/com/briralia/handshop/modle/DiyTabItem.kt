/*
 * Describes one tab as a Fragment class with its Bundle, or as a factory lambda, along with a
 * title and optional request, material and category data.
 */
package com.briralia.handshop.modle

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData

data class DiyTabItem @JvmOverloads constructor(
    var cls: Class<out Fragment>? = null,
    var args: Bundle? = null,
    var title: String? = null,
    var materialTypeId: Long? = null,
    var reqData: AllMomentReqData? = null,
    var categoryItem: CategoryItem? = null,
    var fraInstanceMethod: (() -> Fragment)? = null
)
