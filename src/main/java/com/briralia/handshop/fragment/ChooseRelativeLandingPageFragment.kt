/*
 * Narrows the page picker to landing pages. Click handling, loading and parsing are reused from
 * ChooseRelativeCustonPageFragment unchanged. Only three things differ: the page type in the
 * request, the bottom button's text and dialog, and the row label, which is always hidden.
 * newInstance stores the same CLICK_TYPE argument, so the parent's initView picks tap behaviour
 * the same way.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.modle.DiyPageInfo
import com.briralia.handshop.modle.DiyPageType
import com.briralia.handshop.modle.req.DiyPageReq

class ChooseRelativeLandingPageFragment : ChooseRelativeCustonPageFragment() {

    companion object {
        fun newInstance(type: Type = Type.TO_RESULT): ChooseRelativeLandingPageFragment {
            return ChooseRelativeLandingPageFragment::class.java.newInstance().apply {
                arguments = Bundle().apply { putSerializable(CLICK_TYPE, type) }
            }
        }
    }

    override fun bottomConfig(bottomView: Button) {
        bottomView.text = "添加落地页"
        // This override replaces the parent's bottomConfig, so this listener is the only one set
        // on the button.
        bottomView.setOnClickListener {
            SimpleDialog.buildConfirmDialog(
                "请登录PC端" + " ${AppChannelConfig.shopUrl()}商户端后台'广告管理'-'落地页管理'添加/管理落地页",
                "我知道了",
                activity
            ).setCenterGravity().show(activity)
        }
    }


    /**
     * Same org, page index and page size of 20 as the parent, but only LANDING_PAGE is requested.
     */
    override fun getReq(): DiyPageReq {
        return DiyPageReq(
            AccountHelper.getUser().getOrgId().toLong(),
            getPageIndex(),
            20,
            arrayListOf(DiyPageType.LANDING_PAGE.type)
        )

    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return MItemAdapter(R.layout.item_custom_page_info, null)
    }

    class MItemAdapter(layoutId: Int, data: List<DiyPageInfo>?) : ItemsAdapter(layoutId, data) {
        override fun convert(helper: BaseViewHolder, item: DiyPageInfo) {
            super.convert(helper, item)
            // Runs after super.convert, so it overrides the visibility that the parent set from
            // pageTypeName and hides the label on every row.
            helper.setGone(R.id.tvLabel, false)
        }
    }
}
