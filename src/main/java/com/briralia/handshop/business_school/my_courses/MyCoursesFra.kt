/*
 * Shows the learner's courses as a tab pager with one tab per CourseCaSort entry. Each tab hosts a
 * MyCoursesContentFra whose arguments carry that entry's id, and the tab title is the entry's des.
 * The title bar's back button hands off to the activity's back handling.
 */
package com.briralia.handshop.business_school.my_courses

import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraMyCoursesBinding
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.modle.DiyTabItem

/**
 * 课程学习页面（我的课程-课程学习）
 */
class MyCoursesFra : BaseVMDBFragment<MyCoursesVM, FraMyCoursesBinding>() {

    /**
     * 分类数据枚举
     */
    enum class CourseCaSort(var id: Int, var des: String) {
        COURSE_ALL(0, "全部"),
        COURSE_VIP(1, "VIP专享课程"),
        COURSE_UNDER_LINE(2, "线下课程"),
        COURSE_SELF_PURCHASE(3, "自购课程")
    }

    /**
     * The declaration order of the enum sets the tab order, so "全部" is always the first tab.
     */
    val tabDatas = CourseCaSort.values()

    override fun layoutId(): Int = R.layout.fra_my_courses

    override fun initView() {
        binding.titleLayout.btnBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        //初始化数据
        binding.run {
            DiyTabHelper(vpContent, fmcTabLayout, childFragmentManager).updateTab(
                tabDatas.mapTo(mutableListOf()) {
                    // Each tab gets its own bundle from obtainBundle(id), so tabs that share the
                    // fragment class still load different categories.
                    DiyTabItem(
                        cls = MyCoursesContentFra::class.java,
                        args = MyCoursesContentFra.obtainBundle(it.id),
                        title = it.des
                    )
                },
                { }
            )
        }
    }
}
