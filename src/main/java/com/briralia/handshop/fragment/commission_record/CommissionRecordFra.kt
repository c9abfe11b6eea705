/*
 * Shows commission records as a tab pager of list pages, with three commission-type buttons, a
 * time-range dropdown and pull-to-refresh. Each filter change writes commissionType, startTime or
 * endTime into this fragment's viewModel, then reloads page 1 of the visible list page only.
 * Pulling to refresh also requests statistics, and the invitationData observer fills the three
 * totals. The starting type comes from the activity-scoped parentVM. Every onResume triggers an
 * automatic refresh.
 */
package com.briralia.handshop.fragment.commission_record

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraCommissionRecordBinding
import com.briralia.handshop.fragment.CommissionRecordListFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.DateUtil
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.view.date.CommissionDatePicker
import com.briralia.handshop.view.popwindow.DropdownSpinnerPopup
import com.briralia.handshop.vm.CommissionRecordVM
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class CommissionRecordFra : BaseVMDBFragment<CommissionRecordVM, FraCommissionRecordBinding>() {
    /**
     * Shared with the host activity; only its commissionType is read, as the initial selection.
     */
    val parentVM: CommissionRecordVM by activityViewModels()
    /**
     * The size sets the page count, and each index is the position passed to the list page and
     * used for its tab label.
     */
    val tabData = arrayListOf("全部", "已解冻", "冻结中", "已失效")
    /**
     * fire() matches entries by typeName, not by the number, so a renamed label needs its when
     * branch renamed too.
     */
    val list = arrayListOf(
        SortItem("所有时间", 1, true), SortItem("今日", 2), SortItem("本周", 3), SortItem("本月", 4), SortItem("自定义", 5)
    )
    /**
     * Remembers the selected type button so the next click can deselect it.
     */
    var commissionTab: View? = null
    private val tabAdapter by lazy {
        object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = tabData.size

            override fun createFragment(position: Int): Fragment =
                CommissionRecordListFragment.newInstance(position)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fra_commission_record
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 equals ViewPager2's default limit, so no extra offscreen pages are requested.
        binding.fcrViewPager.offscreenPageLimit = -1
        binding.fcrViewPager.adapter = tabAdapter
        TabLayoutMediator(binding.fcrTabLayout, binding.fcrViewPager) { tab, position ->
            tab.text = tabData[position]
        }.attach()
        binding.fcrTvFilter.setOnClickListener { selectTime() }
        binding.fcrRefreshLayout.setOnRefreshListener {
            binding.fcrRefreshLayout.setEnableLoadMore(false)
            getCommissionStatistics()
            // Only the visible tab reloads; the other pages keep their current data.
            getCurrentFragment()?.loadData(1)
        }
        // One handler serves all three buttons. It deselects the old button, selects the clicked
        // one, maps it to type 0, 1 or 2, then reloads.
        ViewUtils.setOnClickListener({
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
            getCurrentFragment()?.loadData(1)
        }, binding.bntTotalCommission, binding.btnDirectCommission, binding.btnIndirectCommission)

        // The indirect button is visible only when the user's twoDistrSwitch is true.
        binding.btnIndirectCommission.visibility = getVisible(AccountHelper.getUser().twoDistrSwitch.isTrue())
        // This only selects a button and copies the type. Data loads later through the autoRefresh
        // in onResume.
        defCommissionTab(parentVM.commissionType)
        viewModel.refreshState.observe(viewLifecycleOwner) {
            // Only state 0 ends the refresh animation; other values leave it running.
            if (it == 0) {
                binding.fcrRefreshLayout.finishRefresh()
            }
        }
        viewModel.invitationData.observe(viewLifecycleOwner) {
            binding.fcrTvAll.text = StringUtil.getPriceRMB(it?.totalCommission)
            binding.fcrTvDirect.text = StringUtil.getPriceRMB(it?.directCommission)
            binding.fcrTvIndirect.text = StringUtil.getPriceRMB(it?.indirectCommission)
        }
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the refresh listener above, so each resume refetches the statistics
        // and page 1.
        binding.fcrRefreshLayout.autoRefresh()
    }

    private fun getCommissionStatistics() {
        viewModel.commissionStatistics()
    }

    fun getCurrentFragment(): CommissionRecordListFragment? {
        Log.e(
            "CommissionRecordFra",
            "========currentItem: ${binding.fcrViewPager.currentItem}"
        )
        // FragmentStateAdapter tags pages "f" plus the item id, and the default id is the
        // position, so this finds the visible page. It returns null if that page is not created
        // yet.
        return childFragmentManager.findFragmentByTag("f${binding.fcrViewPager.currentItem}") as? CommissionRecordListFragment
    }

    private fun defCommissionTab(commissionType: Int) {
        // 1 means direct and 2 means indirect; any other value falls back to total.
        commissionTab = when (commissionType) {
            1 -> {
                binding.btnDirectCommission
            }

            2 -> {
                binding.btnIndirectCommission
            }

            else -> {
                binding.bntTotalCommission
            }
        }
        commissionTab?.isSelected = true
        viewModel.commissionType = parentVM.commissionType
    }

    //选择分佣时间
    private fun selectTime() {
        DropdownSpinnerPopup<SortItem>(activity).apply {
            updateData(list)
        }.show(binding.fcrTvFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<SortItem>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The filter label stays highlighted while the popup subscription lives.
                    // onComplete clears the highlight.
                    binding.fcrTvFilter.isSelected = true
                }

                override fun fire(value: SortItem) {
                    binding.fcrTvFilter.text = value.typeName
                    when (value.typeName) {
                        "所有时间" -> setFilterTime(null, null)
                        "自定义" -> {
                            // The start defaults to earliestTime when no start is set. The end is
                            // kept only if it is not after server time; for example, a null or
                            // future endTime becomes Config.serverTime().
                            CommissionDatePicker.datePicker(
                                requireActivity(),
                                viewModel.startTime ?: viewModel.earliestTime,
                                viewModel.endTime?.takeIf { time ->
                                    time <= Config.serverTime()
                                } ?: Config.serverTime()
                            )
                                .`as`(HttpApiService.autoDisposable(lifecycle))
                                .subscribe {
                                    // Index 0 is the chosen start and index 1 the chosen end.
                                    setFilterTime(it[0], it[1])
                                }
                        }

                        "今日" -> setFilterTime(DateUtil.getTimesmorning().time, Config.serverTime())
                        "本周" -> setFilterTime(DateUtil.getTimesWeekmorning().time, Config.serverTime())
                        "本月" -> setFilterTime(DateUtil.getTimesMonthmorning().time, Config.serverTime())
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    view!!.findViewById<TextView>(R.id.fcrTvFilter).isSelected = false
                }
            })
    }

    /**
     * A null pair removes both bounds. Like the other filters, this reloads only the visible page
     * from page 1.
     */
    private fun setFilterTime(startTime: Long?, endTime: Long?) {
        viewModel.startTime = startTime
        viewModel.endTime = endTime
        val fragment = getCurrentFragment()
        fragment?.loadData(1)
    }

    companion object {
        const val KEY_COMMISSIONRECORDREQ = "commissionRecordReq"
    }
}
