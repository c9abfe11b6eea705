/*
 * Hosts a tab strip above a ViewPager whose pages are the list fragments a subclass supplies, with
 * task counts in the tab labels. initView first has the subclass fill titles and fragmentList,
 * then backs the pager with fragmentList and keeps tab and pager on the same position through
 * currentIndex, whose setter moves both views. updateTabCount builds labels by position, so
 * titles, fragmentList and any count list must share one order.
 */
package com.briralia.handshop.task.content_task.fra

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FragmentTaskCenterBinding
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.fragment.NoPresenterFragment
import com.briralia.handshop.modle.TaskCenterAnnouncementModel
import com.briralia.handshop.modle.TaskCountDto
import com.briralia.handshop.task.MTabEntity
import io.reactivex.disposables.Disposable

abstract class BaseTaskCenterFra : NoPresenterFragment() {

    var dispose: Disposable? = null

    /**
     * 创建实例，参数中带上 processingType
     */
    companion object{
        /**
         * Builds the fragment by reflection through T's no-argument constructor, so every subclass
         * needs one, and stores processingType in the arguments under the key "processingType".
         */
        inline fun <reified T:BaseTaskCenterFra> newInstance(processingType:Int = 0): T {
            val f = T::class.java.newInstance()
            f.arguments = Bundle().apply {
                putInt("processingType", processingType)
            }
            return f
        }
    }

    protected var titles: ArrayList<String>? = null

    abstract fun initTitle()

    protected var fragmentList: ArrayList<ListViewFragment<*, *>> = arrayListOf()


    //tabLayout初始化变量
    private val tabList = ArrayList<MTabEntity>()

    override fun layoutId(): Int {
        return R.layout.fragment_task_center
    }

    /**
     * 初始化Fragment列表
     */
    abstract fun initFraList()


    /**
     * Both abstract hooks must fill titles and fragmentList before the adapter and tabs below read
     * them.
     */
    override fun initView() {
        initTitle()
        initFraList()

        FragmentTaskCenterBinding.bind(content).setLifecycleOwner(this)
        val processingType = arguments?.getInt("processingType")

        requireView().findViewById<QMUIViewPager>(R.id.contentVP).apply {
            offscreenPageLimit = 3
            adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getCount(): Int {
                    return fragmentList.size
                }
            }
        }
        // An empty TaskCountDto gives the tabs their first labels before real counts arrive, and
        // it becomes taskCount, so a later update equal to it is skipped.
        updateTabCount(TaskCountDto())
        requireView().findViewById<CommonTabLayout>(R.id.commonLayout).setIconVisible(false)
        requireView().findViewById<CommonTabLayout>(R.id.commonLayout)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    currentIndex = position
                    requireView().findViewById<QMUIViewPager>(R.id.contentVP).currentItem = position
                }

                override fun onTabReselect(position: Int) {}
            })

        requireView().findViewById<QMUIViewPager>(R.id.contentVP).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentIndex = position
                requireView().findViewById<CommonTabLayout>(R.id.commonLayout).currentTab = position
            }
        })
        // currentTitle is still null on a first build, and updateIndex maps an unmatched title to
        // index 0, so the first tab is selected.
        updateIndex(currentTitle)

    }

    //更新小喇叭
    fun updateAnnouncementTabCount(count:Long){
        // noticeNum is changed on a copy, not on taskCount itself, because updateTabCount returns
        // early when the new value equals the stored one, and the same object would always compare
        // equal.
        taskCount?.let {
            // 通过 Parcel 复制一份数据
            val parcel = Parcel.obtain().also { p ->
                it.writeToParcel(p, 0)
                p.setDataPosition(0)
            }
            // The copy is read back through a constructor taking a Parcel, or failing that through
            // the nested Creator class's createFromParcel.
            val copy = runCatching {
                it.javaClass.getConstructor(Parcel::class.java).newInstance(parcel) as Parcelable
            }.getOrNull() ?: run {
                val creator = Class.forName(it.javaClass.name + "\$Creator").newInstance()
                creator.javaClass.getMethod("createFromParcel", Parcel::class.java)
                    .invoke(creator, parcel) as TaskCountDto
            }
            parcel.recycle()
            updateTabCount((copy as TaskCountDto).apply {
                noticeNum = count
            })
        }
    }

    /**
     * 更新某个title的数据
     */
    fun updateForTitle(title: String) {
        // A null titles list or an unknown title gives -1, which fails the range check, so nothing
        // reloads.
        val index = titles?.indexOf(title) ?: -1
        if (index in 0..fragmentList.lastIndex) {
            fragmentList[index].loadData(1)
        }
    }

    /**
     * 更新数量角标
     */
    private var taskCount:TaskCountDto? = null
    /**
     * countList is read by tab position and needs at least as many entries as titles. With titles
     * 进行中, 未开始, 已结束 and counts 5, 0, 2, the tabs read 进行中(5), 未开始 and 已结束(2), because a zero count
     * leaves the plain title.
     */
    fun updateTabCount(count: TaskCountDto, countList: ArrayList<Long> = arrayListOf(count.start, count.notStart,count.end,count.noticeNum)) {
        //一样的数据，不更新
        if (taskCount == count) return
        taskCount = count
        titles?.let { titles ->
            if (tabList.size < titles.size) {
                tabList.clear()
                titles.forEach {
                    tabList.add(MTabEntity(it))
                }
            }

            // 没数据的时候也需要更新
            if (taskCount != null) {
                // taskCount was set just above, so this rebuild runs on every call that gets past
                // the equality check.
                tabList.clear()
                titles.forEachIndexed { index, s ->
                    val title = MTabEntity(s)
                    val format = if(countList[index]>0) countList[index].toString()else ""
                    if (format.isNotBlank()) {
                        title.title = "$s($format)"
                    }
                    tabList.add(title)
                }
            }

            requireView().findViewById<CommonTabLayout>(R.id.commonLayout).setTabData(tabList as? ArrayList<CustomTabEntity>)
        }
    }

    /**
     * 切换指定title
     */
    fun updateIndex(title: String?): Boolean {
        // indexOfFirst gives -1 for an unknown title, and a null titles list gives 0. Both end at
        // 0 after coerceAtLeast, so the result is false only when fragmentList is empty.
        val index = (titles?.indexOfFirst { it == title } ?: 0).coerceAtLeast(0)
        return if (index in 0..fragmentList.lastIndex) {

            currentTitle = title
            currentIndex = index
            fragmentList[currentIndex].apply {
                if (isAdded) {
                    loadData(1)
                }
            }
            true
        } else false

    }

    /**
     * 已经选中的index
     */
    private var currentIndex: Int = 0
        set(value) {
            // The views move only for an index inside titles and only while a view exists, but the
            // value is stored either way.
            if (value < (titles?.size ?: 0)) {
                view?.findViewById<CommonTabLayout>(R.id.commonLayout)?.currentTab = value
                view?.findViewById<QMUIViewPager>(R.id.contentVP)?.currentItem = value
            }
            field = value
        }

    /**
     * 已经选中的title
     */
    private var currentTitle: String? = null
    private var curAnnouncementModel: TaskCenterAnnouncementModel? = null
    private fun configNotice(isStaff: Boolean) {
    }

    /**
     * 重置Item状态
     */
    fun loadChildOfIndex(index: Int = 1) {
        // Every page reloads with the same index, 1 unless given.
        fragmentList.forEach {
            it.loadData(index)
        }
    }
}
