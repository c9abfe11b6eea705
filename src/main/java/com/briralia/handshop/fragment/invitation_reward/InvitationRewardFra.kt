/*
 * Shows the invitation-reward commission totals above three paged record lists, which are filtered
 * by commission type and time range. The view model supplies the totals, the refresh state and
 * whether the indirect button shows. The fragment writes commissionType, startTime and endTime
 * into that view model. Every filter change asks only the visible list page to reload, through
 * currentFragment. A pull-to-refresh also refetches the totals, and onResume starts one
 * automatically.
 */
package com.briralia.handshop.fragment.invitation_reward

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraInvitationRewardBinding
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.utils.DateUtil
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.date.CommissionDatePicker
import com.briralia.handshop.view.popwindow.DropdownSpinnerPopup
import com.briralia.handshop.vm.CommissionRecordVM
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * @Description 邀好友tab佣金记录
 * */

class InvitationRewardFra :
    BaseVMDBFragment<InvitationRewardVM, FraInvitationRewardBinding>() {

    val parentVM: CommissionRecordVM by activityViewModels()

    /**
     * Observers are registered before the total-commission button is preselected, so the first
     * click on another button has a previous selection to clear.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        defCommissionTab(0)
    }

    /**
     * The tab labels are indexed by pager position, and their count sets the page count in
     * TabAdapter.
     */
    val tabData = arrayListOf("全部", "已解冻", "冻结中")
    /**
     * Ids run 1 to 5, but selectTime matches items by typeName, so each name here must equal one
     * of its when branches.
     */
    val list = arrayListOf(
        SortItem("所有时间", 1, true),
        SortItem("今日", 2),
        SortItem("本周", 3),
        SortItem("本月", 4),
        SortItem("自定义", 5)
    )

    private val tabAdapter by lazy { TabAdapter(childFragmentManager, lifecycle) }

    override fun layoutId(): Int {
        return R.layout.fra_invitation_reward
    }

    /**
     * autoRefresh invokes the refresh listener set in initView, so each return to this screen
     * reloads the totals and the visible page.
     */
    override fun onResume() {
        super.onResume()
        binding.firRefreshLayout.autoRefresh()
    }

    override fun initView() {
        // A limit of 2 keeps all three pages alive beside the current one, so their fragments stay
        // findable by tag.
        binding.firViewPager.offscreenPageLimit = 2
        binding.firViewPager.adapter = tabAdapter
        binding.firViewPager.registerOnPageChangeCallback(PageChangeCallback())
        TabLayoutMediator(binding.firTabLayout, binding.firViewPager) { tab, position ->
            tab.text = tabData[position]
        }.attach()
        binding.firTvFilter.setOnClickListener {
            selectTime()
        }

        binding.firRefreshLayout.setEnableLoadMore(false)
        // The spinner stops only when refreshState emits 0 (see initObserver), not when this
        // listener returns.
        binding.firRefreshLayout.setOnRefreshListener {
            viewModel.getInvitationData_2()
            currentFragment?.getContent()
        }

        // One handler serves all three buttons: it deselects the previous button, selects the
        // clicked one, maps it to commissionType 0, 1 or 2 and reloads the visible page.
        ViewUtils.setOnClickListener(
            {
                commissionTab?.isSelected = false
                it.isSelected = true

                when (it) {
                    binding.bntTotalCommission -> {
                        viewModel.commissionType = 0
                    }

                    binding.btnDirectCommission -> {
                        viewModel.commissionType = 1
                    }

                    binding.btnIndirectCommission -> {
                        viewModel.commissionType = 2
                    }
                }
                commissionTab = it

                currentFragment?.getContent()
            },
            binding.bntTotalCommission,
            binding.btnDirectCommission,
            binding.btnIndirectCommission
        )
    }

    /**
     * Remembers the selected commission button so that the next click can clear its selected
     * state; defCommissionTab sets it first.
     */
    var commissionTab: View? = null

    private inner class TabAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(manager, lifecycle) {
        override fun getItemCount(): Int = tabData.size

        /**
         * Position does not equal status: position 1 gets UNFREEZE (2) and position 2 gets FREEZE
         * (1). Any position from 2 upward falls to FREEZE.
         */
        override fun createFragment(position: Int): Fragment {
            return InvitationRewardListFra().also {
                it.arguments = Bundle().apply {
                    putInt(
                        "status", when (position) {
                            0 -> ALL
                            1 -> UNFREEZE
                            else -> FREEZE
                        }
                    )
                }
            }
        }
    }

    /**
     * Only logs pager events; page switches trigger no reload here.
     */
    private class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            Log.i("CommissionRecordFra", "onPageScrolled: $position")
        }

        override fun onPageScrollStateChanged(state: Int) {
            Log.i("CommissionRecordFra", "onPageScrollStateChanged: $state")
        }

        override fun onPageSelected(position: Int) {
            Log.i("CommissionRecordFra", "onPageSelected: $position")
        }
    }

    /**
     * FragmentStateAdapter tags each page fragment "f" plus its item id, and the default id is the
     * position. It returns null when that page has not been created yet, so every caller uses a
     * safe call.
     */
    val currentFragment
        get() = run {
            Log.e(
                "CommissionRecordFra",
                "========currentItem: " + binding.firViewPager.currentItem
            )
            childFragmentManager
                .findFragmentByTag("f" + binding.firViewPager.currentItem)
                    as? InvitationRewardListFra
        }

    private fun initObserver() {
        viewModel.refreshState.observe(viewLifecycleOwner) {
            // Only the value 0 ends the refresh animation; null or other values leave it running.
            if (it != null && it == 0) {
                binding.firRefreshLayout.finishRefresh()
            }
        }
        viewModel.invitationData.observe(viewLifecycleOwner) {
            binding.firTvAll.text = StringUtil.getPriceRMB(it?.totalCommission)
            binding.firTvDirect.text = StringUtil.getPriceRMB(it?.directCommission)
            binding.firTvIndirect.text = StringUtil.getPriceRMB(it?.indirectCommission)
        }

        // The indirect-commission button is shown or hidden as the view model decides.
        viewModel.showIndirect.observe(viewLifecycleOwner) {
            binding.btnIndirectCommission.setVisible(it)
        }
    }

    /**
     * Any value other than 1 or 2 selects the total-commission button. This only marks the button
     * selected and does not change viewModel.commissionType.
     */
    private fun defCommissionTab(commissionType: Int) {
        commissionTab = when (commissionType) {
            1 -> binding.btnDirectCommission
            2 -> binding.btnIndirectCommission
            else -> binding.bntTotalCommission
        }

        commissionTab?.isSelected = true
    }

    /**
     * The popup emits the chosen SortItem. The filter label stays selected from subscription until
     * the stream completes. The subscription is disposed with the fragment lifecycle.
     */
    private fun selectTime() {
        val dropdownSpinnerPopup = DropdownSpinnerPopup<SortItem>(activity)
        dropdownSpinnerPopup.updateData(list)
        dropdownSpinnerPopup.show(binding.firTvFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<SortItem>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    binding.firTvFilter.isSelected = true
                }

                override fun fire(value: SortItem) {
                    binding.firTvFilter.text = value.typeName
                    when (value.typeName) {
                        "所有时间" -> {
                            setFilterTime(null, null)
                        }

                        "今日" -> {
                            // Each preset runs from the start of its period to the current server
                            // time, for example from the start of today to now.
                            setFilterTime(DateUtil.getTimesmorning().time, Config.serverTime())
                        }

                        "本周" -> {
                            setFilterTime(
                                DateUtil.getTimesWeekmorning().time,
                                Config.serverTime()
                            )
                        }

                        "本月" -> {
                            setFilterTime(
                                DateUtil.getTimesMonthmorning().time,
                                Config.serverTime()
                            )
                        }

                        "自定义" -> {
                            // The picker opens at the stored start, or at earliestTime when no
                            // start is set. Its end is the stored end, capped at server time. A
                            // null end or one later than server time becomes server time.
                            CommissionDatePicker.datePicker(
                                requireActivity(),
                                viewModel.startTime ?: viewModel.earliestTime,
                                viewModel.endTime.let {
                                    if (it == null || it > Config.serverTime()) {
                                        Config.serverTime()
                                    } else {
                                        it
                                    }
                                }
                            ).`as`(HttpApiService.autoDisposable(lifecycle)).subscribe {
                                // The picker result holds the start time at index 0 and the end
                                // time at index 1.
                                setFilterTime(it[0], it[1])
                            }

                        }

                        else -> {}
                    }

                }

                override fun onComplete() {
                    super.onComplete()
                    // Clears the selected look on the filter label once the popup stream finishes.
                    view!!.findViewById<TextView>(R.id.firTvFilter).isSelected = false

                }
            })
    }

    /**
     * Only the visible page reloads at once. The totals are refetched only on the next refresh.
     */
    private fun setFilterTime(startTime: Long?, endTime: Long?) {
        viewModel.startTime = startTime
        viewModel.endTime = endTime
        currentFragment?.getContent()
    }

    companion object {
        /**
         * The status values sent to each list page, matched by position in
         * TabAdapter.createFragment.
         */
        const val ALL = 0
        const val FREEZE = 1
        const val UNFREEZE = 2
    }
}
