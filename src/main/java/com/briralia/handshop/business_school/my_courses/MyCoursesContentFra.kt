/*
 * Shows one paged list of the user's courses for the sortId given in its arguments. loadData
 * forwards sortId, pageController, page index and lifecycle to MyCoursesVM. The companion builds
 * instances whose bundle stores sortId under the "sortId" key, which initView reads back.
 */
package com.briralia.handshop.business_school.my_courses

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.business_school.course_details.CourseDetailData
import com.briralia.handshop.business_school.course_details.CourseDetailsFragment
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.mvp.IPresenter

class MyCoursesContentFra : ListViewFragment<Any, IPresenter<Any>>() {

    /**
     * Stays 0 when no arguments or key are present.
     */
    private var sortId: Int = 0

    val mAdapter: MyCoursesContentAdapter by lazy { MyCoursesContentAdapter() }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return mAdapter
    }

    val vm: MyCoursesVM by viewModels()

    override fun initView() {
        super.initView()
        // The key must match the one written by obtainBundle.
        arguments?.also { sortId = it.getInt("sortId", 0) }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter.data[position] as? CourseDetailData)?.also {
                CourseDetailsFragment.start(requireActivity(), it.id)
            }

        }
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // The argument order differs from LearningRecordVM: sortId comes first and pageIndex
        // third.
        vm.getData(sortId, pageController, pageIndex, lifecycle)
    }


    override fun layoutId(): Int {
        return R.layout.fra_my_course_content
    }

    companion object {
        fun newInstance(sortId: Int): MyCoursesContentFra {
            return MyCoursesContentFra().apply { arguments = obtainBundle(sortId) }
        }

        /**
         * The bundle is used as given. Without a "sortId" entry, sortId falls back to 0.
         */
        fun newInstance(bundle: Bundle): MyCoursesContentFra {
            return MyCoursesContentFra().apply { arguments = bundle }
        }

        fun obtainBundle(sortId: Int): Bundle {
            return Bundle().apply {
                putInt("sortId", sortId)
            }
        }
    }
}
