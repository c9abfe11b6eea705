/*
 * Lists organization roles page by page for a new user and sends the tapped role to the server,
 * after which it closes itself and opens YCMainActivity. loadData fetches pages of 20 from
 * getOrgRoleList and passes the result to ListViewFragment's refreshing or refreshingFail. The
 * lazily built adapter draws each row and routes taps through onItemClick to chooseRole.
 * interceptBackPressed returns true, and loadDataOnResume returns false, so returning to the
 * screen does not trigger a refetch.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.OrgRoleInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.view.SpaceItemDecoration

class NewUserChooseRoleFragment : ListViewFragment<OrgRoleInfo, IPresenter<*>>(), OnItemClickListener {
    override fun initView() {
        super.initView()
        // These calls run after super.initView(), so recycleView is already set up; they give it a
        // white background and a dp_15 gap between items.
        recycleView.setBackgroundColor(Color.WHITE)
        recycleView.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelOffset(R.dimen.dp_15)))
    }

    private fun chooseRole(orgRoleInfo: OrgRoleInfo) {
        // Sends the current user's orgId with the role id, and ties the request to this fragment's
        // lifecycle.
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.chooseRole(
                AccountHelper.getUser().orgId,
                orgRoleInfo.id
            ),
            lifecycle
        )
            .subscribe(object : RequestObserver<JsonNode>(requireActivity(), true, true) {
                override fun onSucceed(data: JsonNode) {
                    // The response body is ignored. Navigation happens only on success, so a
                    // failed request leaves the user on this list.
                    toNextPage()
                }
            })

    }

    fun toNextPage() {
        // The fragment closes first, and then the main activity is started from the host activity.
        close()
        YCMainActivity.start(this.activity)
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // The page size is fixed at 20, and pageIndex is forwarded unchanged from the base class.
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getOrgRoleList(
                AppChannelConfig.source,
                pageIndex,
                20
            ), lifecycle
        )
            .subscribe(object : RequestObserver<ArrayList<OrgRoleInfo>>() {
                override fun onSucceed(data: ArrayList<OrgRoleInfo>?) {
                    // The list is passed through as received, even when it is null.
                    refreshing(data)
                }

                override fun onError(code: Int, msg: String?) {
                    // Calling super first keeps the shared error handling before the list is
                    // marked as failed.
                    super.onError(code, msg)
                    refreshingFail()
                }
            })
    }

    override fun interceptBackPressed(): Boolean {
        // Returns true for every back press, whatever the list state.
        return true
    }

    override fun loadDataOnResume(): Boolean {
        // Returns false, so showing the fragment again does not reload the roles.
        return false
    }


    override fun layoutId(): Int {
        return R.layout.fragment_new_user_choose_role
    }

    override fun getAdapter(): BaseQuickAdapter<OrgRoleInfo, BaseViewHolder> = mAdapter


    private val mAdapter by lazy {
        object : BaseQuickAdapter<OrgRoleInfo, BaseViewHolder>(R.layout.item_new_user_choose_role, null) {
            /**
             * Five backgrounds that rows cycle through by their position.
             */
            val imgBgs = intArrayOf(
                R.drawable.ic_choose_role_1,
                R.drawable.ic_choose_role_2,
                R.drawable.ic_choose_role_3,
                R.drawable.ic_choose_role_4,
                R.drawable.ic_choose_role_5
            )

            /**
             * Binds the role name and a background chosen by position modulo 5; for example, the
             * row at position 7 gets index 2, which is ic_choose_role_3.
             */
            override fun convert(helper: BaseViewHolder, item: OrgRoleInfo?) {
                // Null items are left unbound.
                item ?: return
                helper.setText(R.id.tvRoleName, item.name)
                    .setImageResource(com.briralia.sswb.R.id.imgBg,imgBgs[helper.layoutPosition%5])
            }
        }.apply {
            // Because this runs inside lazy, the first access to mAdapter also wires up tap
            // handling.
            setOnItemClickListener(this@NewUserChooseRoleFragment)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Returns when the adapter or the item at the tapped position is null.
        val data = adapter?.getItem(position) ?: return
        // The adapter is star-projected, so the item has to be type-checked before it can be sent
        // as a role.
        if (data is OrgRoleInfo) {
            chooseRole(data)
        }

    }

}
