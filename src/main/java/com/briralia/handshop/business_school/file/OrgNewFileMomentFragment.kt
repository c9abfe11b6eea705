/*
 * Shows a tab of file-type moments for an org home page and opens search over the same list. The
 * outer fragment builds one ContentListFragment per request through createChildFragment, passing
 * the request data and diyNavData in its arguments. Each child list uses ItemsAdapter to draw
 * rows. The adapter reads the S2B, white-group and org-info flags to decide which buttons and
 * labels are shown, so those flags must be set before rows are bound.
 */
package com.briralia.handshop.business_school.file

import android.os.Bundle
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.Constants
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseDiyItemAdapter
import com.briralia.handshop.ext.update
import com.briralia.handshop.ext.putDiyNavData
import com.briralia.handshop.ext.fileDefaultImg
import com.briralia.handshop.ext.fileTitle
import com.briralia.handshop.fragment.DiyTab
import com.briralia.handshop.fragment.MSearchFragment
import com.briralia.handshop.fragment.MomentListFragment
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.home.OrgClassificationView

class OrgNewFileMomentFragment : OrgClassificationView.ContentFragment(), DiyTab {
    /**
     * Non-null view of mReqData; reading it before mReqData is set throws a NullPointerException.
     */
    override val reqData: AllMomentReqData get() = mReqData!!
    /**
     * Looked up from the root view on every access, so it can only be read after the view has been
     * created.
     */
    override val viewPager: ViewPager get() = view?.findViewById<ViewPager>(R.id.viewPager)!!

    override fun initView() {
        super.initView()
    }

    override fun onCall(action: Int) {
    }

    override fun startSearch() {
        // Passes ContentListFragment as the class to open, so search results appear in the same
        // file list with the current request and nav data.
        MSearchFragment.start(requireContext(), ContentListFragment::class.java, Bundle().apply {
            this.putSerializable("reqData", reqData)
            this.putDiyNavData(diyNavData)
        })
    }

    override fun createChildFragment(reqData: AllMomentReqData?): MomentListFragment {
        // Each child page carries its own request data under Constants.REQ_DATA, plus the shared
        // diyNavData.
        return ContentListFragment::class.java.newInstance {
            it.putSerializable(Constants.REQ_DATA, reqData)
            it.putDiyNavData(diyNavData)
        }
    }

    class ItemsAdapter(data: List<AllMomentInfo>?) : BaseDiyItemAdapter<AllMomentInfo, BaseViewHolder>(data) {
        init {
            // Both item types inflate the same row layout.
            addItemType(1, R.layout.item_org_home_file_moment)
            addItemType(10, R.layout.item_org_home_file_moment)
        }

        override fun convert(helper: BaseViewHolder, item: AllMomentInfo) {
            // These click targets are registered for every bound row; the download button is added
            // below only when it is shown.
            helper.addOnClickListener(
                com.briralia.sswb.R.id.itemLayout,
                com.briralia.sswb.R.id.btnSync,
                com.briralia.sswb.R.id.tvNickName
            )
            // Items without dynamicInfo are hidden; items that are not files leave the row as it was.
            ViewUtils.setVisible(helper.itemView, item.dynamicInfo != null)
            val data: DynamicInfo = item.dynamicInfo ?: return
            if (!data.isFile()) return
            val itemView = helper.itemView
            // True only when nav data is present and the group is not white; it is used below to
            // hide the nickname.
            val showTempName = diyNavData != null && !isWhiteGroup
            // Non-file rows have already returned above, so here this is true exactly when
            // isS2BModel is true.
            val allowDownLoad = isS2BModel && (data.isImage() || data.isVideo() || data.isFile())
            ViewUtils.setVisible(itemView.findViewById<CustomBgButton>(R.id.btnDownload), allowDownLoad)
            if (allowDownLoad) {
                itemView.findViewById<CustomBgButton>(R.id.btnDownload).update(diyNavData, true)
                helper.addOnClickListener(com.briralia.sswb.R.id.btnDownload)
            }
            ImageProxy.load(
                ImageProxy.makeHttpUrl(data.mainImageUrl),
                itemView.findViewById<RadiusImageView>(R.id.ivCoverImage),
                data.fileDefaultImg
            )
            // The sync button is updated before its visibility is set at the next step, so its
            // state is correct if the S2B flag changes.
            MomentButtonHelper.updateSyncBtn(
                itemView.findViewById<CustomBgButton>(R.id.btnSync),
                item,
                diyNavData = diyNavData
            )
            helper.setText(com.briralia.sswb.R.id.tvName, data.fileTitle)
            ViewUtils.setVisible(itemView.findViewById<CustomBgButton>(R.id.btnSync), !isS2BModel)
            itemView.findViewById<TextView>(R.id.tvNickName).setText(data.nickName)
            // Example: with S2B off, org info on, diyNavData set and isWhiteGroup false,
            // showTempName is true, so the nickname is hidden.
            ViewUtils.setVisible(
                itemView.findViewById<TextView>(R.id.tvNickName),
                !isS2BModel && isShowOrgInfo && !showTempName
            )
            // The date shown comes from updateTime and is formatted by TimeUtil.
            itemView.findViewById<TextView>(R.id.tvDate).setText(TimeUtil.getMomentTime(data.updateTime))
        }
    }

    class ContentListFragment : MomentListFragment(), DiyTab {
        override fun getAdapter(): BaseQuickAdapter<*, *> {
            // The adapter starts with no data and takes this fragment's nav data so its rows match
            // the outer tab.
            return ItemsAdapter(null).apply {
                this.setDiyNavData(diyNavData)
            }
        }

        override fun initView() {
            super.initView()
            // Paints the list white behind the rows.
            recycleView.setBackgroundColor(MApplication.getAppColor(R.color.white))
        }

        override fun startSearch() {
            // Uses javaClass, so a subclass opens search with its own class rather than
            // ContentListFragment.
            MSearchFragment.start(requireContext(), javaClass, Bundle().apply {
                this.putSerializable("reqData", reqData)
                this.putDiyNavData(diyNavData)
            })
        }
    }

    override fun layoutId(): Int {
        return R.layout.tab_org_home_moment
    }
}
