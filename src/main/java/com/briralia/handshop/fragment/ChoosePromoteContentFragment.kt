/*
 * Shows a fragment with one vertical list, using the shared recycler-view layout and a default
 * BaseVM.
 */
package com.briralia.handshop.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.briralia.fdtx.base.BaseVM
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.LayoutRecyclerviewBinding

class ChoosePromoteContentFragment : BaseVMDBFragment<BaseVM, LayoutRecyclerviewBinding>() {
    override fun layoutId(): Int = R.layout.layout_recyclerview

    override fun initView() {
        super.initView()
        // Only the layout manager is set here; no adapter is attached.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }
}
