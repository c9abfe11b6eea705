/*
 * Search screen for organisation moments, built on SearchFragment. Its ContentListFragment
 * receives the caller's AllMomentReqData under "reqData", and the flags on that request decide
 * which adapter renders the results. The history is keyed by the class's simple name.
 */
package com.briralia.handshop.fragment

import android.view.LayoutInflater
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.R
import com.briralia.handshop.ext.isArticleMaterial
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.newInstance

class SearchOrgMomentFragment : SearchFragment() {
    override fun getSearchTag(): String =
        javaClass.getSimpleName()

    override fun getfragment(): ListViewFragment<*, *> =
        ContentListFragment::class.java.newInstance {
            // Because of requireArguments and the cast, this fragment must be created with a
            // "reqData" argument of that type.
            it.putSerializable("reqData", requireArguments().getSerializable("reqData") as AllMomentReqData)
        }

    class ContentListFragment : MomentListFragment() {
        override fun refreshing(list: MutableList<Any?>?, state: RefreshState?) {
            super.refreshing(list, state)
            // After each refresh that leaves rows, a footer with the number of loaded items is
            // inflated and set; when there are no rows, the footer is left unchanged.
            if (adapter.data != null && !adapter.data.isEmpty()
            ) {
                val footView =
                    LayoutInflater.from(context).inflate(R.layout.item_supplier_footer,
                        recycleView, false)
                footView.findViewById<TextView>(R.id.tvDesc).text=("共"+adapter.data.size+"条搜索结果")
                adapter.setFooterView(footView)
            }
        }


        @Suppress("UNCHECKED_CAST")
        override fun getAdapter(): BaseQuickAdapter<*, *> {
            // Product moments use the goods list adapter, article material uses the article
            // adapter, and anything else uses the video adapter; each adapter shows organisation
            // info.
            val adapter: BaseQuickAdapter<AllMomentInfo, BaseViewHolder> = if (reqData.isProductMoment) {
                GoodsListFragment.GoodsListAdapter(null).apply {
                    setShowOrgInfo(true)
                } as BaseQuickAdapter<AllMomentInfo, BaseViewHolder>
            } else if (reqData.isArticleMaterial()) {
                OrgArticleMomentFragment.ItemsAdapter(R.layout.item_org_home_article_moment_style_list,null)
                    .apply { setShowOrgInfo(true) }
            } else {
                OrgNewVideoMomentFragment.ItemsAdapter(R.layout.item_org_home_video_moment_style_list,null)
                    .apply { setShowOrgInfo(true) }
            }
            return adapter
        }
    }

}
