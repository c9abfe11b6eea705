/*
 * Reads the DIY navigation data, the request data, the display info and the category flag from the
 * fragment arguments once, in onCreate, so that subclasses can use them afterwards as plain
 * properties.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import com.briralia.handshop.diy.DiyComprehensiveNavData
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.mvp.IPresenter

abstract class BaseDiyFragment : BaseFragment<IPresenter<Any>>() {
    /**
     * Defaults to true, and stays true when the arguments carry no "showCategory" entry.
     */
    var showCategory = true
    var tabHelper: DiyTabHelper? = null
    var diyNavData: DiyComprehensiveNavData? = null
    var reqData: AllMomentReqData? = null
    var displayInfo: DiyDisplayInfo? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments bundle was set. A missing key, or a value of
        // another type, leaves the field null through the safe cast.
        diyNavData = requireArguments().getSerializable("DIY_NAV_DATA")
                as? DiyComprehensiveNavData
        showCategory = requireArguments().getBoolean("showCategory", true)
        reqData = requireArguments().getSerializable("reqData") as? AllMomentReqData
        displayInfo = requireArguments().getSerializable("DISPLAY_INFO")
                as? DiyDisplayInfo
    }
}
