/*
 * Hosts a pull-to-refresh layout around one child fragment in layoutContent, with a row of number
 * cells above it. A pull is passed to whatever fragment currently sits in layoutContent, if it is
 * a RefreshChild, and load-more is switched off. updateStatisticsItem grows the row on demand and
 * either replaces a cell's number or adds to it. The two nested adapters bind moment rows and menu
 * entries and report some child views as child clicks.
 */
package com.briralia.handshop.fragment

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.Interface.RefreshChild
import com.briralia.handshop.R
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.modle.ActivityInfo
import com.briralia.handshop.modle.MenuItem
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils

/**
 * The former staff home: a row of figures above the staff's moments, refreshed together.
 */
class StaffOldHomeFragment : BaseFragment<IPresenter<Any>>() {

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var refreshLayout: SmartRefreshLayout

    /**
     * Created only on first access, which happens only when initView finds layoutContent empty.
     */
    private val momentFragment by lazy { HomeMomentProductFragment.newInstance(0, 0, true) }

    override fun layoutId(): Int = R.layout.fragment_staff_old_home

    override fun initView() {
        refreshLayout = requireView().findViewById(R.id.refreshLayout)
        refreshLayout.setEnableLoadMore(false)
        // The child is looked up at each pull rather than taken from momentFragment, so a fragment
        // restored by the manager is still reached. A child that is not a RefreshChild is not
        // called.
        refreshLayout.setOnRefreshListener { (childFragmentManager.findFragmentById(R.id.layoutContent) as? RefreshChild)?.onRefresh() }
        // After recreation the child manager restores the earlier child, so replacing only when
        // the container is empty keeps that restored fragment instead of swapping in a fresh one.
        if (childFragmentManager.findFragmentById(R.id.layoutContent) == null) {
            childFragmentManager.beginTransaction().replace(R.id.layoutContent, momentFragment).commit()
        }
    }

    /** Shows [value] in figure [index], adding it to the shown one when [accumulate]. */
    fun updateStatisticsItem(value: Int, index: Int, accumulate: Boolean) {
        // Does nothing when the fragment has no view, for example after onDestroyView.
        val layout = view?.findViewById<LinearLayout>(R.id.layoutStatistics) ?: return
        // Pads the row with equal-weight cells reading "0" until index exists. For example, with
        // two cells and index 4, three cells are added, at indices 2, 3 and 4.
        while (layout.childCount <= index) {
            layout.addView(TextView(requireContext()).apply {
                gravity = Gravity.CENTER
                text = "0"
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // Every child of layoutStatistics is expected to be a TextView; any other view at index
        // makes this cast throw.
        val cell = layout.getChildAt(index) as TextView
        // Text that is not an integer counts as 0. With shown "5" and value 3, accumulate true
        // gives "8" and false gives "3". The sum is Int arithmetic and wraps on overflow.
        val shown = cell.text.toString().toIntOrNull() ?: 0
        cell.text = (if (accumulate) shown + value else value).toString()
    }

    /** Staff moment rows; author and sync taps reach the list's DynamicListHelper as child clicks. */
    open class MomentsAdapter(data: List<AllMomentInfo?>?) :
        BaseQuickAdapter<AllMomentInfo?, BaseViewHolder>(R.layout.item_staff_old_home_moment, data) {
        override fun convert(helper: BaseViewHolder, item: AllMomentInfo?) {
            // Rows without dynamicInfo are hidden, so a recycled row shows nothing of an earlier item.
            ViewUtils.setVisible(helper.itemView, item?.dynamicInfo != null)
            val dynamicInfo = item?.dynamicInfo ?: return
            helper.setText(R.id.tvName, dynamicInfo.nickName)
            ImageProxy.loadOssTumbnailAsCircleCrop(dynamicInfo.avatarImg, helper.getView(R.id.ivHeadIcon), 40)
            DynamicListHelper.setDesc(helper.getView(R.id.tvDesc), helper.getView(R.id.btnExpand), dynamicInfo)
            DynamicListHelper.updateNineGridView(helper.getView(R.id.nineGrid), dynamicInfo, false, helper.adapterPosition, null)
            // Taps on these two views go to the adapter's child-click listener, not its item-click
            // listener.
            helper.addOnClickListener(R.id.ivHeadIcon, R.id.btnSync)
        }
    }

    /** The promotion entries of an activity plan; btnShare is a child click. */
    class MenuAdapter(data: List<MenuItem>?) :
        BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.item_staff_activity_menu, data) {
        override fun convert(helper: BaseViewHolder, item: MenuItem) {
            // An ActivityInfo shows its title and labelInfo; any other MenuItem shows its name and
            // an empty label.
            helper.setImageResource(R.id.ivIcon, item.icon)
                .setText(R.id.tvTitle, (item as? ActivityInfo)?.title ?: item.name)
                .setText(R.id.tvDesc, item.desc)
                .setText(R.id.tvLabel, (item as? ActivityInfo)?.labelInfo)
                .addOnClickListener(R.id.btnShare)
        }
    }
}
