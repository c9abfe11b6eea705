/*
 * Shows a data-bound fragment for the fragment_my_collection_course layout, and initView adds
 * nothing beyond the base class call.
 */
package com.briralia.handshop.fragment.my_collection

import com.briralia.fdtx.base.BaseDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FragmentMyCollectionCourseBinding

class MyCollectionCourseFragment : BaseDBFragment<FragmentMyCollectionCourseBinding>(){
    override fun layoutId() = R.layout.fragment_my_collection_course

    override fun initView() {
        super.initView()
    }
}
