/*
 * Shows an organization's video moments as a two-column grid in each page of the classification
 * view and lets the user multi-select them and forward them in one request. The parent calls
 * onCall with an integer action to toggle select-all, start forwarding, or show the choose bar
 * depending on whether the current page allows selection. Each page is a ContentListFragment built
 * by createChildFragment with the request data in its arguments, and its ItemsAdapter holds the
 * selection state. After every selection change, updateSelectedCount writes the select-all state
 * and the selected count into buttons owned by the OrgHomeFragment two levels up.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.Constants
import com.briralia.handshop.R
import com.briralia.handshop.adapter.MultipleSelectAdapter
import com.briralia.handshop.decoration.GridSpaceItemDecoration
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.view.RoundButton
import com.briralia.handshop.view.home.OrgClassificationView
import com.briralia.handshop.view.home.VideoInfoView
import java.util.HashMap

class OrgVideoMomentFragment : OrgClassificationView.ContentFragment() {

    /**
     * Looked up from this fragment's view on every read, so reading it before the view exists
     * throws.
     */
    override val viewPager get() = view?.findViewById<ViewPager>(R.id.viewPager)!!

    /**
     * Throws when mReqData has not been set.
     */
    override val reqData
        get() = mReqData!!

    /**
     * Returns without effect when there is no classification view or no current page. Action 1
     * toggles select-all, action 2 runs synSelectedItems, and action 3 shows layoutChoose only
     * when the current page has selection enabled. Any other value is ignored.
     */
    override fun onCall(action: Int) {
        view?.findViewById<OrgClassificationView>(R.id.classificationView)?.run {
            if (getCurrnetFragment() == null) return
            when (action) {
                1 -> {
                    (getCurrnetFragment()!!.adapter as MultipleSelectAdapter<*>).apply {
                        // If every item was already selected, this clears them all; otherwise it
                        // selects them all. The count is refreshed before redrawing so the forward
                        // button matches the new selection.
                        selectAll(!isAllSelected)
                        (getCurrnetFragment() as ContentListFragment).updateSelectedCount()
                        notifyDataSetChanged()
                        // The select-all button mirrors the adapter's new isAllSelected state.
                        requireParentFragment().view?.findViewById<TextView>(R.id.btnSelectAll)!!.isSelected =
                                isAllSelected
                    }
                }
                2 -> {
                    synSelectedItems()
                }
                3 -> {
                    (parentFragment as OrgHomeFragment).view?.findViewById<View>(R.id.layoutChoose)
                        .apply {
                            ViewUtils.setVisible(this, getCurrnetFragment()!!.isEnableSelect)
                        }
                }
                else -> {}
            }
        }
    }

    /**
     * Collects the momentIds of selected items whose isSynchro is not yes and counts the rest as
     * already forwarded. For example, 5 selected with 2 forwarded gives 3 ids, and the dialog
     * reports 5, 2 and 3. An empty selection shows a toast and returns before any dialog appears.
     */
    fun synSelectedItems() {
        val ids = arrayListOf<Long>()
        view?.findViewById<OrgClassificationView>(R.id.classificationView)!!.run {
            val adapter = getCurrnetFragment()!!.adapter as MultipleSelectAdapter<AllMomentInfo>
            adapter.run {
                val selectList = selectedList
                var syncedCount = 0
                selectList.forEach {
                    if (!DataUtil.isYes(it.dynamicInfo.isSynchro)) {
                        ids.add(it.dynamicInfo.momentId)
                    } else {
                        syncedCount++
                    }
                }
                if (selectList.size == 0) {
                    ViewUtils.showToast("请选择需要转发的视频")
                    return
                }
                // When every selected item is already forwarded, the dialog only says so, and the
                // check below then sends nothing even if the user confirms.
                val tips = if (selectList.size == syncedCount) {
                    "已选的视频全部已转发"
                } else {
                    "已选" + selectList.size + "个视频," +
                            "其中" + syncedCount + "个已转发," +
                            "将会转发剩下的" + (selectList.size - syncedCount) + "个视频。" +
                            "是否确定一键转发到我的视频库?"
                }
                val context = requireContext()
                val observable = SimpleDialog.buildConfirmDialog(
                    tips,
                    "确定", "取消",
                    context
                ).rxShow(requireActivity())
                // The dialog result is bound to this fragment's lifecycle. The request runs only
                // when value is true and at least one selected item is still pending.
                lifecycleNor(observable, lifecycle).subscribe { value: Boolean ->
                    if (syncedCount != selectList.size && value) {
                        val requestAction = HashMap<String, Any?>()
                        // The source organization is the first entry of the request data's orgIds.
                        requestAction["originalOrgId"] = reqData!!.orgIds[0]
                        requestAction["momentIds"] = ids

                        HttpApiService.createLifecycleRequest(
                            HttpApiService.api.synDynamicMessages(requestAction),
                            lifecycle
                        ).subscribe(object : RequestObserver<JsonNode>(activity, true) {
                            // Marks every selected item, including ones that were already
                            // forwarded, with isSynchro 2.
                            override fun onSucceed(data: JsonNode) {
                                ViewUtils.showToast("同步成功")
                                selectList.forEach {
                                    it.dynamicInfo.isSynchro = 2
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    class ContentListFragment : MomentListFragment() {


        override fun getAdapter(): BaseQuickAdapter<*, *> {
            return ItemsAdapter(null)
        }

        /**
         * Passes the flag to the adapter. When selection is turned off, it clears every item's
         * selection first, so the count and the select-all state read zero afterwards.
         */
        override fun performSelected(enableSelect: Boolean) {
            super.performSelected(enableSelect)
            adapter?.apply {
                val adapter = this as ItemsAdapter
                adapter.setEnableSelect(enableSelect)
                //当禁用选择时，清除选择状态
                if (!enableSelect) {
                    adapter.data.forEach {
                        it.setSelect(false)
                    }
                }
                adapter.notifyDataSetChanged()
                updateSelectedCount()
            }
        }

        /**
         * Sets the forward button text to the base label plus " (n)" only when n > 0, so 3
         * selected items add " (3)" and none adds nothing. The cast requires the grandparent
         * fragment to be OrgHomeFragment.
         */
        fun updateSelectedCount() {
            (adapter as ItemsAdapter).run {
                val count = selectedList.size
                (parentFragment?.parentFragment as OrgHomeFragment).run {
                    view?.findViewById<TextView>(R.id.btnSelectAll)!!.isSelected =
                            isAllSelected
                    view?.findViewById<RoundButton>(R.id.btnSyncAll)?.run {
                        text = TextSpanHelper.newInstance()
                            .append("一键转发")
                            .append(if (count > 0) " ($count)" else "")
                            .build()
                    }
                }
            }
        }

        /**
         * When hosted in SearchFragment, isInit is set to true here. Grid cells get 8dp spacing,
         * and the list gets 10dp padding on the left, top and right with none at the bottom. Each
         * check change refreshes the selected count.
         */
        override fun initView() {
            super.initView()

            if (parentFragment != null && parentFragment is SearchFragment) {
                isInit = true
            }
            val decoration = GridSpaceItemDecoration(DesityUtil.dip2px(8F), false).setNoShowSpace(0, 0)
            recycleView.addItemDecoration(decoration)
            recycleView.setPadding(
                DesityUtil.dip2px(10F),
                DesityUtil.dip2px(10F),
                DesityUtil.dip2px(10F),
                0
            )

            refreshLayout.setEnableRefresh(true)
            (adapter as ItemsAdapter).setOnCkeckChangeListener { _, _ ->
                updateSelectedCount()
            }
        }

        override fun setLayoutManager() {
            recycleView.layoutManager = GridLayoutManager(context, 2)
        }

        /**
         * While the adapter has no data, the grid layout manager is reapplied before the base
         * class handles the incoming list.
         */
        override fun refreshing(list: List<*>?, refreshState: RefreshState) {
            if (DataUtil.listIsNull(adapter.data)) {
                setLayoutManager()
            }
            super.refreshing(list, refreshState)
        }
    }

    /**
     * Registers a single item type, 1, and starts with selection disabled. canSelect accepts any
     * item exactly while selection is enabled.
     */
    class ItemsAdapter(data: List<AllMomentInfo>?) :
        MultipleSelectAdapter<AllMomentInfo>(data) {

        init {
            addItemType(1, R.layout.item_org_home_video_moment)
            setEnableSelect(false)
        }

        override fun canSelect(t: AllMomentInfo): Boolean {
            return enableSelect()
        }

        /**
         * Binds nothing when dynamicInfo is null.
         */
        override fun convert(helper: BaseViewHolder, item: AllMomentInfo) {
            //需要判断dynamicInfo不为null
            item.dynamicInfo?.run {
                val view = helper.itemView
                view.findViewById<TextView>(R.id.tvTitle).text = this.content
                val width = 172
                val height = 230
                // This holder is excluded from recycling, so the image and selection icon are
                // never reused across items.
                helper.setIsRecyclable(false)
                // Requests the cover as a 172 by 230 thumbnail and shows the default drawable as
                // the placeholder.
                ImageProxy.loadOssTumbnail(
                    mainImageUrl,
                    view.findViewById<ImageView>(R.id.ivCoverImage),
                    intArrayOf(width, height),
                    R.drawable.ic_default_color
                )
                // Registering itemLayout's id routes taps to the adapter's child-click listener.
                helper.addOnClickListener(view.findViewById<LinearLayout>(R.id.itemLayout).id)

                // The view count is formatted by num2TenThousand with the "万" suffix.
                view.findViewById<TextView>(R.id.tvVisitCount).text =
                    DataUtil.num2TenThousand(this.viewNum, "万")
                view.findViewById<VideoInfoView>(R.id.videoInfoView).updateView(this)

                ViewUtils.setVisible(view.findViewById<ImageView>(R.id.ivSelectIcon), enableSelect())
                // With selection disabled, the item's selected flag is cleared during binding, so
                // a later enable starts from unselected.
                if(!enableSelect()){
                    item.setSelect(false)
                }
                view.findViewById<ImageView>(R.id.ivSelectIcon).setImageResource(
                    if (item.isSelect)
                        R.drawable.ic_select60 else R.drawable.ic_unselect60
                )

                view.findViewById<TextView>(R.id.tvDate).text = TimeUtil.getMomentTime(updateTime)
            }
        }
    }

    /**
     * Each page receives the request data serialized under REQ_DATA.
     */
    override fun createChildFragment(reqData: AllMomentReqData?): MomentListFragment {
        return ContentListFragment::class.java.newInstance {
            it.putSerializable(Constants.REQ_DATA, reqData)
        }
    }

    override fun initView() {
        super.initView()
    }

    override fun layoutId(): Int {
        return R.layout.tab_org_home_moment
    }

}
