/*
 * Shows one tab of commission records for a single status, read from the "status" argument. It
 * uses the time range and commission type held by the parent fragment's InvitationRewardVM. It
 * reloads the first page on every resume and on refresh, and requests the next page on load more.
 * It maps the list view model's refreshState codes and contentData onto the refresh layout and the
 * adapter.
 */
package com.briralia.handshop.fragment.invitation_reward

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraInvitationRewardListBinding

class InvitationRewardListFra : BaseVMDBFragment<InvitationRewardListVM, FraInvitationRewardListBinding>() {

    /**
     * Scoped to the parent fragment, so every tab and the parent read the same filter instance.
     */
    val parentVM: InvitationRewardVM by viewModels({
        requireParentFragment()
    })
    val adapter by lazy {
        InvitationRewardListAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.fra_invitation_reward_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument gives 0, which the list view model sends as no status filter.
        viewModel.status = arguments?.getInt("status") ?: 0
        Log.e("InvitationRewardListFra","======onViewCreated / ${viewModel.status}")
        binding.firlRv.layoutManager = LinearLayoutManager(requireContext())
        binding.firlRv.adapter = adapter
        // With pull-to-refresh disabled, the listener below runs only if refresh is re-enabled or
        // triggered in code; the first page is loaded by onResume.
        binding.firlRefreshLayout.setEnableRefresh(false)

        binding.firlRefreshLayout.setOnRefreshListener {
            it.setNoMoreData(false)
            getContent()
        }
        binding.firlRefreshLayout.setOnLoadMoreListener { getContent(true) }
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        Log.e("InvitationRewardListFra","======onResume / ${viewModel.status}")
        // Runs on every resume, so coming back to the tab fetches page 1 again with the parent's
        // current filters.
        getContent()
    }

    fun getContent(loadMore: Boolean = false) {
        // Clearing the no-more-data flag before a first-page load lets load more work again after
        // an earlier page came back empty.
        if (!loadMore) binding.firlRefreshLayout.setNoMoreData(false)
        viewModel.getData(
            parentVM.startTime,
            parentVM.endTime,
            parentVM.commissionType,
            loadMore
        )
    }


    private fun initObserver() {

        // Code 0 ends a refresh, 1 ends a load more, and 2 ends it and blocks further load more.
        viewModel.refreshState.observe(viewLifecycleOwner) { refreshState ->
            when (refreshState) {
                0 -> binding.firlRefreshLayout.finishRefresh()
                1 -> binding.firlRefreshLayout.finishLoadMore()
                2 -> binding.firlRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        viewModel.contentData.observe(viewLifecycleOwner) { commissionRecordList ->
            binding.firlRefreshLayout.finishRefresh()
            adapter.setNewData(commissionRecordList)
        }
    }
}
