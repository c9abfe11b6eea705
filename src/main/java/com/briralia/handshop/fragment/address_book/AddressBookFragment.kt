/*
 * Builds a team address book screen with a shortcut menu list at the top, a filter area, and an
 * embedded member list child fragment. The filter area depends on the account. Headquarters and
 * large-area admins get sort and live-status controls. Other users get a radio group that picks
 * the role. Every filter change builds a fresh GetStaffListReq and hands it to the child list
 * through setReq. Pull-to-refresh and onResume re-query the remind count and the pending
 * new-member badge. Pull-to-refresh also reloads the list itself. The child list is looked up once
 * by its container id and then cached.
 */
package com.briralia.handshop.fragment.address_book

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.IntRange
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.fdtx.base.BaseVM
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.databinding.FragmentAddressBookBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.setStatusBarColorIfYCMainActivity
import com.briralia.handshop.fragment.distributor.DistributorVerifyFra
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.helper.PageDiyHelper
import com.briralia.handshop.helper.PopupMenuHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.req.GetStaffListReq
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.view.FilterView
import com.briralia.handshop.view.SortView
import com.briralia.handshop.view.popwindow.PopupMenu
import org.json.JSONObject

/**
 * Implements OnItemClickListener so the top menu adapter can send its row clicks to onItemClick.
 */
class AddressBookFragment : BaseVMDBFragment<BaseVM, FragmentAddressBookBinding>(), BaseQuickAdapter.OnItemClickListener {

    override fun layoutId(): Int {
        return R.layout.fragment_address_book
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val v = binding

        // Inside YCMainActivity, the root is padded by the status bar height so content starts
        // below it, and the back button is hidden.
        if (activity is YCMainActivity) {
            v.rootView.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0)
            v.titleBar.setBackBtnVisibility(View.GONE)
        }
        v.refreshLayout.setEnableLoadMore(false)
        // The refresh spinner is finished at once, without waiting for the three requests, so it
        // closes before their results arrive.
        v.refreshLayout.setOnRefreshListener {
            getWarnNum()
            loadVerifyStaffNum()
            getMemberListFragment().loadData(1)
            v.refreshLayout.finishRefresh()
        }
        v.recyclerView.layoutManager = LinearLayoutManager(context)
        v.recyclerView.adapter = MAdapter(getMenuList()).apply {
            setOnItemClickListener(this@AddressBookFragment)
        }
        v.ibSearch.setOnClickListener {
            // Admin clients open search with an empty bundle, so search is not narrowed by role.
            // Everyone else passes the current roleType under "TYPE".
            val bundle = if (AccountHelper.getUser().isAdminClient) {
                bundleOf()
            } else {
                bundleOf("TYPE" to roleType)
            }
            MemberListFragment.MSearchFragment::class.java.startCommon(requireActivity(), bundle)
        }
        v.ibMore.setOnClickListener {
            PopupMenuHelper.showAddressBookMoreMenu(requireActivity(), v.ibMore)
        }
        // In this branch the role radio group is hidden, and getReq takes sort and live status
        // from the views below instead of roleType.
        if (AccountHelper.getUser().isHeadquarters || AccountHelper.getUser().isLargeAreaAdmin) {
            v.groupZ.visibility = View.VISIBLE
            v.rgFilter.visibility = View.GONE
            v.tvMemberCount.text = "商户"

            v.filterViewLiveStatus.setOnFilterChangedListener(object : FilterView.OnFilterChangedListener {
                override fun onFilterChanged(filterMenu: FilterView.FilterMenu) {
                    startFilter()
                }
            })
            // A single filter menu with id 1. Each label maps to an item id from 0 to 3, and
            // position 0 is the default. getReq sends the selected item's id as liveStatus.
            v.filterViewLiveStatus.setMenu(arrayListOf(
                FilterView.FilterMenu(
                    1,
                    PopupMenu.menuItemOf(*arrayOf("全部" to 0, "直播中" to 1, "转播中" to 2, "未直播" to 3), defaultSelectPosition = 0)
                )
            ))
            v.sortView.onSortChangedListener = object : SortView.OnSortChangedListener {
                override fun onSortChanged(sortMenu: SortView.SortMenu) {
                    Log.i("MemberListFragment", "${sortMenu.text} sort changed ${sortMenu.curValue}")
                    startFilter()
                }
            }
            // The currently chosen sort menu's id becomes sortType and its curValue becomes sort
            // in getReq.
            v.sortView.setMenus(arrayListOf(
                SortView.SortMenu(1, "员工", 1, 2, 2),
                SortView.SortMenu(2, "分销员", 1, 2)
            ))


        } else {
            v.groupZ.visibility = View.GONE
            v.rgFilter.visibility = View.VISIBLE

            // The confirm dialog emits a Boolean, and warn runs only when it emits true.
            v.btnRemindAll.setOnClickListener {
                val subject = SimpleDialog.buildConfirmDialog("提醒会自动给组员发送消息，提示组员进行日常推广。", "提醒", "取消", context)
                    .rxShow(activity)
                subject.lifecycleNor(lifecycle).subscribe(object : BaseObserver<Boolean>(requireActivity(), true, true) {
                    override fun fire(value: Boolean?) {
                        super.fire(value)
                        if (value == true) {
                            warn()
                        }
                    }
                })
            }
            // Every radio change re-applies the filter. Picking the shop tab hides the remind
            // button outright, while any other tab re-queries the count, which decides whether the
            // button shows.
            v.rgFilter.setOnCheckedChangeListener { group, checkedId ->
                startFilter()
                if (checkedId == R.id.rbFilterShop) {
                    v.btnRemindAll.visibility = View.GONE
                } else {
                    getWarnNum()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColorIfYCMainActivity(true)
        // The more-menu visibility is refreshed only after the page setup request emits.
        PageDiyHelper.getPageDiySetupDetail(true).lifecycleNor(lifecycle).subscribe {
            PopupMenuHelper.setMoreMenuVisibility(requireActivity(), binding.ibMore)
        }
        getWarnNum()
        loadVerifyStaffNum()
        // The downstream-merchant radio button is shown only when that feature is enabled.
        // Otherwise it is gone, so roleType 2 cannot be chosen.
        PageDiyHelper.isEnableDownstreamMerchant().lifecycleNor(lifecycle).subscribe {enable->
            binding.rbFilterShop.visibility = if (enable)  View.VISIBLE else View.GONE
        }

    }

    /**
     * Only a boss queries the server; anyone else just has the button hidden. The count is
     * requested for the current roleType. The button shows only when warnNum is above 0 and the
     * switch field passes isTrue. For example, warnNum 3 with the switch at 0 keeps it hidden.
     */
    fun getWarnNum(){
        if (AccountHelper.getUser().isBoss){
            HttpApiService.createLifecycleRequest(HttpApiService.api.getWarnNum(roleType), lifecycle).subscribe(object :RequestObserver<JsonNode>(){
                override fun onSucceed(data: JsonNode?) {
                    data?.let {
                        // The Jackson node is re-parsed as an org.json object so that optInt can
                        // default missing fields to 0, which keeps the button hidden.
                        val json = JSONObject(data.toString())
                        val num = json.optInt("warnNum",0)
                        val smartEtiketAppShowSwitch =  json.optInt("smartEtiketAppShowSwitch",0)
                        binding.btnRemindAll.apply {
                            text = "全部提醒"
                            visibility = if (num>0 && smartEtiketAppShowSwitch.isTrue()) View.VISIBLE else View.GONE
                        }
                    }
                }

            })
        }else{
            binding.btnRemindAll.visibility = View.GONE
        }
    }

    /**
     * A boss gets four entries, including the new-team-member entry whose badge count starts at 0.
     * Other users get two. Both lists share ID_TEAM_GROUP, so the differently labelled entry opens
     * the same page.
     */
    private fun getMenuList(): List<AddressFunMenu> {
        return if (AccountHelper.getUser().isBoss) {
            arrayListOf(
                AddressFunMenu(
                    AddressFunMenu.ID_NEW_TEAM_MEMBER,
                    R.drawable.ic_new_member,
                    "新的组员",
                    0
                ),
                AddressFunMenu(
                    AddressFunMenu.ID_TEAM_GROUP,
                    R.drawable.ic_team_group,
                    "团队小组"
                ),
                AddressFunMenu(
                    AddressFunMenu.ID_TEAM_ACTIVITY,
                    R.drawable.ic_team_activity,
                    "团队活跃度"
                ),
                AddressFunMenu(
                    AddressFunMenu.ID_LABEL,
                    R.drawable.ic_label,
                    "标签"
                )
            )
        } else {
            arrayListOf(
                AddressFunMenu(
                    AddressFunMenu.ID_TEAM_GROUP,
                    R.drawable.ic_team_group,
                    "商户小组"
                ),
                AddressFunMenu(
                    AddressFunMenu.ID_LABEL,
                    R.drawable.ic_label,
                    "标签"
                )
            )
        }
    }



    /**
     * The checked radio id maps distributor to 0, shop to 2, and anything else, including staff,
     * to 1. Read it only while the view exists, because a null lookup fails the non-null cast.
     */
    @get:IntRange(from = 0, to = 2)
    private val roleType: Int
        get() = when ((view?.findViewById<RadioGroup>(R.id.rgFilter) as RadioGroup).checkedRadioButtonId) {
            R.id.rbFilterDistributor -> 0
            R.id.rbFilterShop -> 2
            else -> 1
        }

    /**
     * Items are dispatched by their menu id, not by position, so the boss and non-boss lists can
     * order their entries differently.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = adapter?.getItem(position)
        if (data is AddressFunMenu) {
            when (data.id) {
                AddressFunMenu.ID_NEW_TEAM_MEMBER -> {
                    DistributorVerifyFra::class.java.startCommon(requireActivity())
                }
                AddressFunMenu.ID_TEAM_GROUP -> {
                    WebActivity.start(requireActivity(), WebUrlHelper.getTeamGroupUrl(1, false), true)
                }
                AddressFunMenu.ID_TEAM_ACTIVITY -> {
                    // Team activity goes through the authority-check helper with a native jump,
                    // rather than opening a page directly.
                    CheckFunctionAuthorityHelper.startJump(Jump.createNativeJump("111"), requireActivity(), "")
                }
                AddressFunMenu.ID_LABEL -> {
                    WebActivity.start(requireActivity(), WebUrlHelper.getLabelUrl(), true)
                }
            }
        }
    }

    /**
     * Sends the remind request for the current roleType. On success it shows a toast, re-queries
     * the count so the button can hide, and reloads the member list.
     */
    internal fun warn() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.warnStaff(2, roleType, null), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(requireActivity(), true, true) {
                override fun onSucceed(data: JsonNode?) {
                    ViewUtils.showToast("提醒成功")
                    getWarnNum()
                    getMemberListFragment().loadData(1)

                }
            })
    }

    private var memberListFragment: MemberListFragment? = null

    /**
     * Cached after the first lookup. The cast and the !! both require that the child fragment is
     * already attached at R.id.fragmentMemberList.
     */
    internal fun getMemberListFragment(): MemberListFragment {
        if (memberListFragment == null) {
            memberListFragment = childFragmentManager.findFragmentById(R.id.fragmentMemberList) as MemberListFragment
        }
        return memberListFragment!!
    }

    /**
     * Boss only. The Long count is converted to Int, and null becomes 0. It is written into the
     * new-team-member entry in place, and only that row is redrawn. For non-boss users the entry
     * is absent, so nothing changes.
     */
    private fun loadVerifyStaffNum() {
        if (AccountHelper.getUser().isBoss) {
            HttpApiService.createLifecycleRequest(HttpApiService.api.verifyStaffNumber, lifecycle).subscribe(object : RequestObserver<Long>() {
                override fun onSucceed(data: Long?) {
                    binding.recyclerView.adapter?.let {
                        if (it is MAdapter) {
                            it.data.forEachIndexed { index, addressFunMenu ->
                                if (addressFunMenu.id == AddressFunMenu.ID_NEW_TEAM_MEMBER) {
                                    addressFunMenu.unReadMsgCount = data?.toInt() ?: 0
                                    it.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Binds each menu row: its icon, its title, a divider line and an unread badge.
     */
    class MAdapter(data: List<AddressFunMenu>) : com.briralia.handshop.adapter.BaseAdapter<AddressFunMenu>(R.layout.item_address_book_top_fun, data) {

        override fun convert(helper: com.briralia.handshop.holder.MViewHoder, item: AddressFunMenu?) {
            item?.let {
                // The line's flag is true for every row except the last. The badge's flag is true
                // only when the count is positive, and the badge text is always set to the count.
                helper.setImageResource(com.briralia.sswb.R.id.img, it.imgResId)
                    .setGone(
                        com.briralia.sswb.R.id.line,
                        helper.layoutPosition != itemCount - 1
                    )
                    .setText(com.briralia.sswb.R.id.tvTitle, it.text)
                    .setGone(R.id.btnUnReadMsgCount, it.unReadMsgCount > 0)
                    .setText(R.id.btnUnReadMsgCount, it.unReadMsgCount.toString())
            }

        }
    }


    /**
     * unReadMsgCount is a var so loadVerifyStaffNum can update an entry in place and then notify
     * the adapter.
     */
    data class AddressFunMenu(
        val id: Int = 0,
        val imgResId: Int = R.drawable.shape_type4,
        val text: String = "",
        var unReadMsgCount: Int = 0
    ) {
        /**
         * The ids that onItemClick and loadVerifyStaffNum compare against. Both menu lists must
         * use these values.
         */
        companion object {
            const val ID_NEW_TEAM_MEMBER = 1
            const val ID_TEAM_GROUP = 2
            const val ID_TEAM_ACTIVITY = 3
            const val ID_LABEL = 4

        }
    }

    /**
     * Writes the counts into the three radio labels and the merchant count label. For example, (5,
     * 3, 2) gives "员工(5)", "分销员(3)", "下游商户(2)" and "商户(2)".
     */
    fun showMemberNum(staffNum: Int, salesNum: Int, orgNum: Int) {
        binding.rbFilterStaff.text = "员工($staffNum)"
        binding.rbFilterDistributor.text = "分销员($salesNum)"
        binding.rbFilterShop.text = "下游商户($orgNum)"
        binding.tvMemberCount.text = "商户($orgNum)"
    }


    /**
     * Replaces the child list's request with one built from the current controls.
     */
    private fun startFilter() {
        getMemberListFragment().setReq(getReq())
    }

    /**
     * Fields that a branch does not set keep GetStaffListReq's defaults.
     */
    private fun getReq(): GetStaffListReq {
        val req = GetStaffListReq()
        if (AccountHelper.getUser().isHeadquarters || AccountHelper.getUser().isLargeAreaAdmin) {
            // If no sort menu is chosen, sortType and sort are left unset.
            binding.sortView.curSortMenu?.let {
                req.sortType = it.id
                req.sort = it.curValue
            }
            binding.filterViewLiveStatus.getFirstOnly()?.let {
                // liveStatus stays null when the selected menu is not a PopupMenuItem.
                req.liveStatus = (it.curMenu as? PopupMenu.PopupMenuItem)?.id
            }
        } else {
            // Non-admin requests carry only the role from the radio group.
            req.roleType = roleType
        }
        return req
    }


}
