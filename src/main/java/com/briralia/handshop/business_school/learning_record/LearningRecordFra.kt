/*
 * Shows a paged list of learning records and opens course details for a tapped record. The
 * ListViewFragment base calls loadData with a page index. LearningRecordVM then requests that page
 * and hands the result to the shared pageController rather than returning it. The view binding
 * comes lazily from content, so toInit runs only after super.initView.
 */
package com.briralia.handshop.business_school.learning_record

import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.business_school.course_details.CourseDetailsFragment
import com.briralia.handshop.databinding.FraLearningRecordBinding
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.mvp.IPresenter

class LearningRecordFra : ListViewFragment<LearningRecordData, IPresenter<Any>>() {

    val viewModel: LearningRecordVM by viewModels()

    /**
     * Built on first access from content. It must not be read before the base class has set
     * content up. If it is null, the whole toInit block is skipped.
     */
    val binding: FraLearningRecordBinding? by lazy { content.getBinder() }
    val mAdapter: LearningRecordAdapter by lazy { LearningRecordAdapter() }

    override fun initView() {
        super.initView()
        toInit()
    }

    private fun toInit() {
        binding?.apply {
            titleLayout.btnBack.setOnClickListener {
                requireActivity().onBackPressed()
            }
            titleLayout.txtTitle.text = "学习记录"

            mAdapter.setOnItemClickListener { adapter, view, position ->

                mAdapter.data.safeGet(position - mAdapter.headerLayoutCount)?.id?.also {
                    CourseDetailsFragment.start(requireActivity(), it)
                }
            }
        }
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // The fragment's lifecycle goes with the request, and results arrive through
        // pageController.
        viewModel.getData(pageIndex, pageController, lifecycle)
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return mAdapter;
    }

    override fun layoutId(): Int {
        return R.layout.fra_learning_record
    }
}
