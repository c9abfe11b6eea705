/*
 * Hosts an activity plan list with a search entry: the page embeds a ContentListFragment in its
 * content area and opens MSearchFragment from the search button. MSearchFragment supplies its own
 * ContentListFragment as the result list. That instance sees its SearchFragment parent, skips the
 * automatic first load and waits for startSearch, which stores the keyword and reloads page 1 with
 * it. Outside a search page keyWord stays null, so activityPlanList is called without a keyword.
 * Both list fragments reset StaffActivityPlanView's shared request data before a refresh binds new
 * rows.
 */
package com.briralia.handshop.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.home.StaffActivityPlanView

class PromotePlanActivitysFragment : BaseFragment<IPresenter<Any>>() {
    var mFragment: ContentListFragment? = null
    override fun layoutId() = R.layout.layout_promote_moment

    override fun initView() {
        // The filter button is hidden, so search is the only entry wired up on this page.
        ViewUtils.setGone(view?.findViewById<View>(R.id.btnFilter))
        // Class.newInstance builds the list through its no-argument constructor, and mFragment
        // keeps that same instance after it is placed into layoutContent.
        mFragment = ContentListFragment::class.java.newInstance()
        // The listener is registered on btnSearch alone, and it opens the search page only when
        // the clicked view is that button.
        ViewUtils.setOnClickListener(View.OnClickListener { clicked ->
            if (clicked == view?.findViewById<View>(R.id.btnSearch)) {
                MSearchFragment::class.java.startCommon(requireActivity())
            }
        }, view?.findViewById<View>(R.id.btnSearch))
        // The container id comes from the com.briralia.sswb R class, not this module's R.
        replaceFragment(mFragment, com.briralia.sswb.R.id.layoutContent)
    }


    class ContentListFragment : ListViewFragment<ActivityPlanDto, IPresenter<Any>>() {
        var keyWord: String? = null
        override fun getAdapter() = ListAdapter(null)

        override fun refreshing(list: MutableList<ActivityPlanDto>?, state: RefreshState) {
            if (state == RefreshState.Refreshing) {
                StaffActivityPlanView.clearRequestData()
            }
            super.refreshing(list, state)
        }

        override fun loadData(pageIndex: Int) {
            super.loadData(pageIndex)
            HttpApiService.createLifecycleRequest(
                HttpApiService.api
                    .activityPlanList(3, pageIndex, AccountHelper.getUser().orgId, 2, keyWord), lifecycle
            )
                .subscribe(object : RequestObserver<List<ActivityPlanDto>>() {
                    override fun onSucceed(data: List<ActivityPlanDto>) {
                        refreshing(data)
                    }

                    override fun onError(e: Throwable) {
                        refreshingFail()
                    }
                })
        }

        /**
         * The keyword is kept in a field so that later page loads pass the same value as the last
         * argument of activityPlanList, and page 1 is requested at once.
         */
        override fun startSearch(keyWord: String?, imgFingerprints: String?) {
            this.keyWord = keyWord
            loadData(1)
        }

        override fun initView() {
            super.initView()
            if (parentFragment != null && parentFragment is SearchFragment) { //在搜索框加载时 不请求数据
                isInit = true
            } else {
                // Outside a search page the list loads right away, with keyWord still null.
                autoRefresh()
            }
            StaffActivityPlanView.clearRequestData()
            refreshLayout.setEnableAutoLoadMore(false)
        }

        /** In a search page it loads only for a search: a resume's load of all would replace the results. */
        override fun loadDataOnResume() = parentFragment !is SearchFragment
    }

    class MSearchFragment : SearchFragment() {
        /**
         * The tag is the class's simple name, which here is "MSearchFragment".
         */
        override fun getSearchTag(): String {
            return javaClass.simpleName
        }

        override fun getfragment(): ListViewFragment<*, *> {
            // Each call returns a new ContentListFragment, which finds this search page as its
            // parent and so makes no request until startSearch runs.
            return ContentListFragment::class.java.newInstance()
        }
    }

    class ListAdapter(data: List<ActivityPlanDto>?) :
            BaseQuickAdapter<ActivityPlanDto, BaseViewHolder>(R.layout.item_promote_activity, data) {
        override fun convert(helper: BaseViewHolder, item: ActivityPlanDto?) {
            helper.getView<StaffActivityPlanView>(R.id.staffActivityPlanView).initView(item, "")
        }
    }

    companion object {
        fun start(fragmentActivity: FragmentActivity) {
            PromotePlanActivitysFragment::class.java.startWithSampleAct(fragmentActivity, "推广活动")
        }
    }
}
