/*
 * Reuses MomentListFragment unchanged and only adds factories that pack an AllMomentReqData and an
 * isStaff flag into the arguments.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import com.briralia.handshop.modle.dynamic.AllMomentReqData

class ContentListFragment : MomentListFragment() {

    companion object {
        /**
         * Builds a request with just the type and source set, then delegates to the other factory.
         */
        fun newInstance(informationType: Int, informationSource: Int, isStaff: Boolean): ContentListFragment {
            val reqData = AllMomentReqData().apply {
                this.informationType = informationType
                this.informationSource = informationSource
            }
            return newInstance(reqData, isStaff)
        }

        fun newInstance(reqData: AllMomentReqData, isStaff: Boolean): ContentListFragment {
            val f = ContentListFragment()
            val bundle = Bundle()
            // Stored as Serializable under "reqData", alongside "isStaff".
            bundle.putSerializable("reqData", reqData)
            bundle.putBoolean("isStaff", isStaff)
            f.arguments = bundle
            return f
        }
    }

    override fun initView() {
        super.initView()
    }
}
