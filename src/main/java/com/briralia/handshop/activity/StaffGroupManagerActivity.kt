/*
 * Hosts a group-settings screen: initView titles the bar, wires its back button and adds a
 * GroupSettingFragment into the container layout. Both nested fragments extend ListViewFragment,
 * supply their adapter and, on each loadData call, fetch a list tied to the fragment's lifecycle.
 * A success goes to refreshing and a failure's message to refreshingFail. GroupSettingFragment
 * sends no page index, while SelectMembersFragment sends the page index with the current user's
 * organisation and status 1.
 */
package com.briralia.handshop.activity

import com.briralia.handshop.R
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.fragment.distributor.GroupAdapter
import com.briralia.handshop.fragment.distributor.StaffAdapter
import com.briralia.handshop.fragment.distributor.StaffGroup
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.StaffInfo
import com.briralia.handshop.modle.req.StaffListReqData
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.view.TitleBar

class StaffGroupManagerActivity : BaseNoMvpActivity() {

    override fun layoutId(): Int = R.layout.activity_base_fragment_container

    override fun initView() {
        super.initView()
        findViewById<TitleBar>(R.id.titleBar).setTitle("分组设置").setBackBtnClickListener { onBackPressed() }
        supportFragmentManager.beginTransaction().add(com.briralia.sswb.R.id.layoutContainer, GroupSettingFragment()).commit()
    }

    class GroupSettingFragment : ListViewFragment<StaffGroup, IPresenter<*>?>() {
        override fun getAdapter() = GroupAdapter()

        override fun loadData(pageIndex: Int) {
            super.loadData(pageIndex)
            // getGroupList takes no page argument, so every loadData call asks for the same list,
            // whatever pageIndex is.
            HttpApiService.createLifecycleRequest(HttpApiService.api.getGroupList(), lifecycle)
                .subscribe(object : RequestObserver<List<StaffGroup>>() {
                    override fun onSucceed(data: List<StaffGroup>?) = refreshing(data)
                    override fun onError(code: Int, message: String?) = refreshingFail(message)
                })
        }
    }

    class SelectMembersFragment : ListViewFragment<StaffInfo, IPresenter<*>?>() {
        override fun getAdapter() = StaffAdapter()

        override fun loadData(pageIndex: Int) {
            super.loadData(pageIndex)
            // Each page request carries the signed-in user's organisation id and status 1;
            // pageIndex comes from the list's own paging.
            val req = StaffListReqData(orgId = AccountHelper.getUser().orgId, status = 1, pageIndex = pageIndex)
            HttpApiService.createLifecycleRequest(HttpApiService.api.getStaffList(req), lifecycle)
                .subscribe(object : RequestObserver<List<StaffInfo>>() {
                    override fun onSucceed(data: List<StaffInfo>?) = refreshing(data)
                    override fun onError(code: Int, message: String?) = refreshingFail(message)
                })
        }
    }
}
