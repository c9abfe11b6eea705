/*
 * Shows a staff course screen with a titled header, a back button that forwards to the activity's
 * back handling, and a search box, and fills its content area with a paged course list. The nested
 * list fragment fetches ten courses per page from the staff course endpoint, optionally filtered
 * by a keyword. It hands the results to the base list fragment through refreshing or
 * refreshingFail. The search box opens a search screen that receives the same list fragment class
 * and an empty Bundle.
 */
package com.briralia.handshop.business_school.staff_course

import android.os.Bundle
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.business_school.course_details.CourseDetailsFragment
import com.briralia.handshop.business_school.course_details.CourseListData
import com.briralia.handshop.databinding.FraStaffCourseBinding
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.fragment.MSearchFragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.mvp.IPresenter

class StaffCourseFra : BaseDBFragment<FraStaffCourseBinding>() {
    /**
     * Created lazily on first access, so initView places this single instance into content_view.
     */
    val contentFra by lazy { ContentListFra() }
    override fun initView() {
        binding.apply {
            titleLayout.run {
                txtTitle.text = "商学院"
                btnBack.setOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
            flSearch.setOnClickListener {
                MSearchFragment.start(
                    requireContext(),
                    ContentListFra::class.java,
                    Bundle()
                )
            }
        }
        replaceFragment(contentFra, R.id.content_view)
    }

    override fun layoutId(): Int = R.layout.fra_staff_course

    class ContentListFra :
        ListViewFragment<CourseListData, IPresenter<*>>() {
        private var keyWord: String? = null
        override fun initView() {
            super.initView()
            // Marks the list as initialised and loads page 1 immediately, since loadDataOnResume
            // answers false.
            isInit = true
            loadData(1)
        }

        override fun getAdapter(): StaffCourseAdapter {
            return StaffCourseAdapter().apply {
                // Tapping a row opens course details for that row's id, and a null item opens
                // nothing.
                setOnItemClickListener { adapter, view, position ->
                    getItem(position)?.apply {
                        CourseDetailsFragment.start(requireActivity(), id)
                    }
                }
            }
        }

        /**
         * Each call requests page pageIndex with a page size of 10 and the current keyword;
         * lifeOnMain ties the request to this fragment's lifecycle and delivers results on the
         * main thread.
         */
        override fun loadData(pageIndex: Int) {
            super.loadData(pageIndex)
            HttpApiService.createRequest(
                HttpApiService.api.getStaffCourse(
                    keyWord, pageIndex, 10
                )
            ).lifeOnMain(this)
                .subscribe(object : RequestObserver<List<CourseListData>>() {
                    override fun onSucceed(data: List<CourseListData>?) {
                        refreshing(data)
                    }

                    override fun onError(code: Int, msg: String?) {
                        refreshingFail()
                    }
                })
        }
        override fun startSearch(keyWord: String?, imgFingerprints: String?) {
            // A null or empty keyword is sent as null, so clearing the search reloads the
            // unfiltered list from page 1.
            this.keyWord = if (keyWord.isNullOrEmpty()) null else keyWord
            loadData(1)
        }
        override fun loadDataOnResume(): Boolean = false
    }
}
