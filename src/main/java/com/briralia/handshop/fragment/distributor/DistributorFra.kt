/*
 * Shows a searchable, paged list of approved staff, a list of staff groups and a pending-review
 * count, and sends taps on them to web pages, other activities or another fragment. DistributorVM
 * supplies the data: refreshData starts three requests, and the observers set up in initObserver
 * push each LiveData result into the two adapters, the review label and the refresh layout's
 * finish state. Each resume schedules a refresh 500 ms later, and a search in the box runs the
 * same refresh, so the keyword is always read from etSearch when a request is made. The title
 * comes from the arguments, else from the activity-scoped NavVM, which is then cleared.
 */
package com.briralia.handshop.fragment.distributor

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.databinding.FraDistributorBinding
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.fragment.promotaion_analysis.PromotionAnalysisFra
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.SearchHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.vm.NavVM

/**
 * 分销员列表
 */
@Deprecated(message = "换成员工四期AddressBookFragment")
class DistributorFra : BaseVMDBFragment<DistributorVM, FraDistributorBinding>(), View.OnClickListener {
    /**
     * Scoped to the activity, so a title another screen put in navVM.title can reach this
     * fragment; initView reads it once.
     */
    val navVM by activityViewModels<NavVM>()
    var title: String = ""
    override fun layoutId() = R.layout.fra_distributor

    val groupAdapter by lazy { GroupAdapter() }
    val staffAdapter by lazy { StaffAdapter() }
    /**
     * Any search reruns the full refresh; the keyword passed in is not used because refreshData
     * reads etSearch itself.
     */
    val searchHelper: SearchHelper by lazy {
        object : SearchHelper() {
            override fun search(keyWord: String) {
                refreshData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        // Posted on the refresh layout so the reload starts 500 ms after every resume, including
        // the return from any page opened here.
        binding.refreshLayout.postDelayed({
            refreshData()
        }, 500)
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard when the fragment leaves the foreground, for example when one
        // of the pages below is opened.
        KeyBoardUtils.closeKeybord(requireActivity())
    }

    override fun initView() {
        // A non-empty "activity_title" argument wins; otherwise navVM.title is used, and if that
        // is also empty the title is "分销员".
        title = arguments?.getString("activity_title")?.takeIf { it.isNotEmpty() } ?: navVM.title.run {
            this.ifEmpty { "分销员" }
        }
        // After this, navVM.title is "" until something sets it again, so a title passed that way
        // is used only once.
        navVM.title = ""
        searchHelper.init(binding.etSearch, null, null, binding.btnClear, requireActivity())
        binding.titleLayout.run {
            btnRightTxt.visibility = View.VISIBLE
            btnRightTxt.text = "角色管理"
            txtTitle.text = title
            btnBack.setOnClickListener {
                requireActivity().onBackPressed()
            }
            btnRightTxt.setOnClickListener(this@DistributorFra)
        }
        binding.btnInviteStaff.setOnClickListener(this)

        binding.fdFlNew.setOnClickListener(this)
        binding.fdGroupSetting.setOnClickListener(this)
        binding.fdTaskSending.setOnClickListener(this)
        binding.fdPromotionMaterials.setOnClickListener(this)
        binding.fdPromotionAnalysis.setOnClickListener(this)

        binding.fdRvEmp.layoutManager = LinearLayoutManager(requireContext())
        binding.fdRvEmp.adapter = staffAdapter
        staffAdapter.setOnItemClickListener { _, _, position ->
            val info = staffAdapter.getItem(position) ?: return@setOnItemClickListener
            // 只打开审核通过的员工详情
            if (info.status == 1) {
                // Taps on staff with any other status do nothing.
                val url = WebUrlHelper.getEmployeeDetailUrl(info.staffOrgId)
                WebActivity.start(requireActivity(), url, "")
            }
        }

        binding.fdRvGroup.layoutManager = LinearLayoutManager(requireContext())
        binding.fdRvGroup.adapter = groupAdapter
        groupAdapter.setOnItemClickListener { _, _, position ->
            val item = groupAdapter.getItem(position) ?: return@setOnItemClickListener
            val url = WebUrlHelper.getStaffGroupListDetail(AccountHelper.getUser().orgId, item.id)
            // The page title is built from the group's name and headcount, for example
            // "Sales(12)".
            WebActivity.start(requireActivity(), url, "${item.name}(${item.peopleNum})")

        }

        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Only the staff list pages; groups and the review count are not reloaded.
            // loadMore=true keeps the ViewModel's page counter and appends the results.
            viewModel.getEmployee(binding.etSearch.text.toString(), true)
        }

    }

    private fun refreshData() {
        // Clears a no-more-data state left by an earlier state 2, so load-more works again after a
        // refresh.
        binding.refreshLayout.setNoMoreData(false)
        viewModel.getEmployee(binding.etSearch.text.toString(), false)
        viewModel.requestVerifyStaffNumber()
        viewModel.getGroup()
    }

    private fun initObserver() {
        // 0 ends a pull refresh, 1 ends a load-more, and 2 ends a load-more and turns off further
        // loading.
        viewModel.refreshState.observe(viewLifecycleOwner) {
            when (it) {
                0 -> binding.refreshLayout.finishRefresh()
                1 -> binding.refreshLayout.finishLoadMore()
                2 -> binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        viewModel.employeeList.observe(viewLifecycleOwner) { list ->
            val isSearchMode = binding.etSearch.text.toString().isNotEmpty()
            // While the search box has text, the group list and pending entry are hidden, so only
            // the matching staff show.
            binding.fdRvGroup.setVisible(!isSearchMode) //分组
            binding.fdFlNew.setVisible(!isSearchMode) //待审核
            staffAdapter.setNewData(list)
        }

        viewModel.verifyStaffNumber.observe(viewLifecycleOwner) {
            // The label is hidden only when the count is exactly 0; the ViewModel turns a null
            // response into 0.
            binding.fdTvReviewed.visibility = if (it != null && it == 0L) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.fdTvReviewed.text = "${it}个待审核"
        }

        viewModel.groupList.observe(viewLifecycleOwner) {
            groupAdapter.setNewData(it)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // This is the title bar's right button set up in initView; its id is in the
            // com.briralia.sswb R class.
            com.briralia.sswb.R.id.btn_right_txt -> {
                val user = AccountHelper.getUser()
                WebActivity.start(requireActivity(), WebUrlHelper.getRoleManagementUrl(user.orgId), "角色管理")
            }

            R.id.fd_fl_new -> {
                val context: Context = requireActivity()
                val intent = CommonAct::class.java.intent(context)
                // Hosts DistributorVerifyFra inside CommonAct with an empty argument bundle.
                CommonAct.obtainIntent(intent, DistributorVerifyFra::class.java, Bundle(), "")
                intent.putCommTitle(null)
                ViewUtils.startActivity(intent, context)
            }

            R.id.btnInviteStaff -> {
                WebActivity.start(requireActivity(), WebUrlHelper.getTeamInviteMemberUrl(), "我的分销码")
            }


            R.id.fd_group_setting -> {
                WebActivity.start(requireActivity(), WebUrlHelper.getStaffGroupList(AccountHelper.getUser().orgId), "分组设置")
            }

            R.id.fd_task_sending -> {
                val context: Context = requireActivity()
                val intent = TaskCenterActivity::class.java.intent(context)
                intent.putCommTitle(null)
                ViewUtils.startActivity(intent, context)
                // The click event is logged after the activity has been started.
                ClickEventTrackerHelper.onEvent("employee_mass_task")
            }

            R.id.fd_promotion_materials -> {
                MomentCenterActivity.start()
            }

            R.id.fd_promotion_analysis -> {
                // This only does something when the host is CommonAct; in any other activity the
                // tap is ignored. replaceFra swaps in PromotionAnalysisFra with its own title.
                if (requireActivity() is CommonAct) {
                    (requireActivity() as CommonAct).replaceFra(PromotionAnalysisFra::class.java, Bundle().apply {
                        putString("activity_title", "分销推广数据分析")
                    })
                }
            }
        }
    }

}
