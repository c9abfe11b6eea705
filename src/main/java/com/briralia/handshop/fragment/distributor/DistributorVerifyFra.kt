/*
 * Shows the paged list of staff awaiting review, loaded through DistributorVM, and lets the user
 * approve or reject each one. Pull-to-refresh and load-more both call getEmployeeVerify. The view
 * model reports back through refreshState to end the refresh-layout animation, and employeeList
 * feeds the adapter. Approve and reject clicks send a status update, and on success they start a
 * new refresh so the list reloads from the server.
 */
package com.briralia.handshop.fragment.distributor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.activity.MyStaffActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.databinding.FraDistributorVerifyBinding
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.Res.StaffInfo
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.vm.NavVM

class DistributorVerifyFra : BaseVMDBFragment<DistributorVM, FraDistributorVerifyBinding>(),
    BaseQuickAdapter.OnItemChildClickListener {
    val navVM: NavVM by activityViewModels()
    val adapter: DistributorVerifyAdapter by lazy { DistributorVerifyAdapter() }
    override fun layoutId(): Int = R.layout.fra_distributor_verify
    override fun initView() {
        binding.run {
            titleLayout.txtTitle.text = "待审核的新员工"
            titleLayout.btnBack.setOnClickListener { requireActivity().onBackPressed() }
            fdvRvEmp.layoutManager = LinearLayoutManager(requireContext())
            fdvRvEmp.adapter = adapter
            adapter.onItemChildClickListener = this@DistributorVerifyFra
            // Clears the no-more-data flag before reloading; otherwise a list that once reached
            // its end could not load more pages after a refresh.
            refreshLayout.setOnRefreshListener {
                refreshLayout.setNoMoreData(false)
                viewModel.getEmployeeVerify()
            }
            // Load-more calls the same loader as a refresh, but passes true instead of using the
            // default.
            refreshLayout.setOnLoadMoreListener { viewModel.getEmployeeVerify(true) }
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        // autoRefresh fires the refresh listener set in initView, which starts the first load.
        binding.refreshLayout.autoRefresh()
    }

    private fun initObserver() {

        // 0 ends a pull refresh, 1 ends a page load, and 2 ends a page load and marks the list as
        // fully loaded. Any other value is ignored.
        viewModel.refreshState.observe(viewLifecycleOwner) { it ->
            when (it) {
                0 -> binding.refreshLayout.finishRefresh()
                1 -> binding.refreshLayout.finishLoadMore()
                2 -> binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        viewModel.employeeList.observe(viewLifecycleOwner) {
            // Each emitted list replaces the adapter's whole data set.
            adapter.setNewData(it)

        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val info = adapter?.getItem(position) as StaffInfo?
        when (view?.id) {
            // A content click opens the staff detail web page, built from staffOrgId and the item
            // id.
            com.briralia.sswb.R.id.layoutContent -> {
                if (info!!.status == 1)//审核通过的才能查看
                    WebActivity.start(
                        activity, WebUrlHelper.getStaffInfoUrl(info.staffOrgId, info.id), ""
                    )
            }
            R.id.idv_btn_agree, R.id.idv_btn_cancel -> {
                // Cancel sends status 2 and agree sends status 1. The middle argument is passed as
                // null.
                MyStaffActivity.MyStaffFragment.updateStaffStatus(info!!.id, null, if (view!!.id == R.id.idv_btn_cancel)2 else 1)
                    .lifeOnMain(this).subscribe(object :BaseObserver<Boolean>(requireContext(),true){
                        override fun onError(code: Int, msg: String?) {
                            // Shows the server's message, or a fixed retry prompt when the message
                            // is null.
                            ViewUtils.showToast(msg ?: "操作失败，请重试")
                        }

                        override fun fire(value: Boolean?) {
                            // Success reruns the pull refresh, so the reviewed entry's new state
                            // comes from the server rather than from a local edit.
                            binding.refreshLayout.autoRefresh()
                        }

                    })
            }
        }
    }

}
