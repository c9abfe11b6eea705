/*
 * Shows a paged list of the user's organisation announcements. loadData fetches a page, unwraps
 * the list and the total count from a nested JSON object, feeds the list to the base list
 * fragment, and reports the count to a parent TaskCenterFragment. Tapping a row opens its detail
 * page in WebActivity. The edit button opens ReleaseNoticeActivity for a result and patches that
 * row in place.
 */
package com.briralia.handshop.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.activity.ReleaseNoticeActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.databinding.ItemListAnnouncementBinding
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.TaskCenterAnnouncementModel
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.task.TaskCenterFragment
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.sswb.R

/**
 * 公告列表
 */
class AnnouncementListFragment : ListViewFragment<TaskCenterAnnouncementModel, IPresenter<*>>(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    companion object {
        /**
         * With no title given, the hosting activity shows "公告".
         */
        fun start(activity: FragmentActivity, title: String = "公告") {
            AnnouncementListFragment::class.java.startWithSampleAct(activity, title)
        }
    }

    /**
     * AnnouncementAdapter casts every holder to this type, so its onCreateDefViewHolder must keep
     * returning MVH.
     */
    class MVH(var binding: ItemListAnnouncementBinding?) : BaseViewHolder(binding?.root)

    /**
     * Built lazily on first use. The fragment registers itself as both the row click and the child
     * click listener.
     */
    private val listAdapter by lazy {
        AnnouncementAdapter().apply {
            setOnItemClickListener(this@AnnouncementListFragment)
            setOnItemChildClickListener(this@AnnouncementListFragment)
        }
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return listAdapter
    }

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.btnRelease).onClick {
            ReleaseNoticeActivity.start(requireActivity())
        }
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Page 1 is treated as a fresh load, so the list is scrolled back to the top.
        if (pageIndex == 1) {
            recycleView?.scrollToPosition(0)
        }
        // The organisation id comes from the logged-in user, and 5 is passed with the page index
        // on every request.
        HttpApiService.api.brandNoticeList(AccountHelper.getUser().orgId, pageIndex, 5)
                .lifecycleRequest(lifecycle)
                .subscribe({ data ->
                    data?.data?.let {
                        // The payload is turned into a string and parsed again: "data" holds the
                        // announcement array and "allRecord" holds the total count. When
                        // data?.data is null, neither refreshing nor refreshingFail runs.
                        val jsonObject = it.toString().getJsonObject()
                        val list = JacksonUtil.readCollectionValue<List<TaskCenterAnnouncementModel>>(jsonObject.optString("data"), ArrayList::class.java, TaskCenterAnnouncementModel::class.java)
                        refreshing(list)
                        (parentFragment as? TaskCenterFragment)?.updateAnnouncementTabCount(jsonObject.optInt("allRecord"))
                    }
                }, {
                    // Any request error is passed to the base class through refreshingFail.
                    refreshingFail()
                })
    }

    override fun layoutId(): Int {
        return com.briralia.handshop.R.layout.layout_announcement_list
    }

    /**
     * Returning false stops the list from reloading each time the fragment resumes.
     */
    override fun loadDataOnResume(): Boolean {
        return false
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Position indexes the adapter's data directly, and the detail URL is built from the
        // item's id.
        val data = listAdapter.data[position] as TaskCenterAnnouncementModel
        WebActivity.start(activity, WebUrlHelper.getBossAnnouncementDetailUrl(data.id), true)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val data = listAdapter.data[position] as TaskCenterAnnouncementModel
        when (view.id) {
            R.id.btnEdit -> {
                activity?.run {
                    // The result is bound to the fragment's lifecycle. If the result carries a
                    // TaskCenterAnnouncementModel under "noticeModel", only content, title and
                    // level are copied onto the existing item, so its id is kept.
                    // notifyItemChanged then runs convert again for that one row.
                    ReleaseNoticeActivity.startForResult(this, data.id)
                            .lifecycleNor(this@AnnouncementListFragment.lifecycle).subscribe {
                                it?.data?.getSerializableExtra("noticeModel")?.let {
                                    (it as? TaskCenterAnnouncementModel)?.let {
                                        data.content = it.content
                                        data.title = it.title
                                        data.level = it.level
                                        adapter?.notifyItemChanged(position)
                                    }
                                }
                            }
                }

            }
        }
    }
}
