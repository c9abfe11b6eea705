/*
 * Base for moment lists whose rows are AllMomentInfo. obtainArgs packs the org and the information
 * type into a serialized AllMomentReqData under the key reqData.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData

/** Moment list of one org and information type, built from [obtainArgs]. */
abstract class BaseDynamicListFragment : BaseMomentListFragment<AllMomentInfo>() {

    /**
     * Tells the base list which class to read the rows as.
     */
    override fun obtainDClass(): Class<AllMomentInfo> = AllMomentInfo::class.java

    companion object {
        @JvmStatic
        fun obtainArgs(orgId: Long?, informationType: Int): Bundle = Bundle().apply {
            putSerializable("reqData", AllMomentReqData().apply {
                // A null orgId still gives a one-element array holding null.
                orgIds = arrayOf(orgId)
                this.informationType = informationType
            })
        }
    }
}
