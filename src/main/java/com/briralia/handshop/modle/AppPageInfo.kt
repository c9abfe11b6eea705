/*
 * Holds the current top page's id and its extra parameters, kept as a JSON string, in one lazily
 * created shared instance. Each setTopPageInfo overload finds a page id and overwrites both fields
 * together, but only when isValid accepts that id. Otherwise the previous values stay in place.
 */
package com.briralia.handshop.modle

import androidx.fragment.app.Fragment
import com.briralia.handshop.helper.PageTrackerHelper
import com.briralia.handshop.utils.JacksonUtil

class AppPageInfo {

    var pageId: Long? = null
    var extParam: String? = null

    companion object {
        val instance by lazy { AppPageInfo() }

        fun setTopPageInfo(pageId: Long?, extParam: Map<String, Any?>) {
            if (isValid(pageId)) {
                instance.pageId = pageId
                instance.extParam = JacksonUtil.getJsonData(extParam)
            }
        }

        fun setTopPageInfo(pageId: Long, extParam: String? = null) {
            if (isValid(pageId)) {
                instance.pageId = pageId
                instance.extParam = extParam
            }
        }

        fun setTopPageInfo(fragment: Fragment, extParam: Map<String, Any?>) {
            // Looks up the page id by the fragment's canonical class name. A fragment with no
            // entry in PageTrackerHelper.hashMap leaves the instance unchanged.
            PageTrackerHelper.hashMap[fragment.javaClass.canonicalName]?.let {
                if (isValid(it)) {
                    instance.pageId = it
                    instance.extParam = JacksonUtil.getJsonData(extParam)
                }
            }
        }

        /**
         * 将卡片id,分类id等存入
         */
        fun setTopPageInfo(orgDisplayInfo: DiyDisplayInfo?, titleName: String?) {
            if (orgDisplayInfo != null) {
                // A null display info is ignored. Otherwise its four values are serialized into
                // one JSON string and passed to the Long/String overload, so the same validity
                // check applies.
                setTopPageInfo(
                    orgDisplayInfo.checkPointId,
                    JacksonUtil.getJsonData(
                        hashMapOf(
                            "showCategory" to orgDisplayInfo.showCategory,
                            "showCategoryId" to orgDisplayInfo.showCategoryId,
                            "materialTypeId" to orgDisplayInfo.materialTypeId,
                            "titileName" to titleName
                        )
                    )
                )
            }
        }

    }


}
