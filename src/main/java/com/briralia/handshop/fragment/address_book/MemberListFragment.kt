/*
 * Shows a paged list of members fetched from the server. Each row shows an avatar, a name, a
 * label, a remind button and a live-room badge. initReq fills one shared request with defaults,
 * then setReq and startSearch change it and restart at page 1 through loadData, which cancels any
 * load in flight. A tap on btnFun asks for confirmation before warn sends the reminder, marks the
 * row as reminded and redraws the list. The nested search fragment builds a fresh list that
 * carries the same arguments.
 */
package com.briralia.handshop.fragment.address_book

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.adapter.BaseAdapter
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.setStyle
import com.briralia.handshop.ext.toIntColor
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.fragment.SearchFragment
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.GetStaffListResp
import com.briralia.handshop.modle.address_book.ContactInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.req.GetStaffListReq
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.CustomBgLinearLayout
import io.reactivex.disposables.Disposable

class MemberListFragment : ListViewFragment<ContactInfo, IPresenter<*>>(),
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The single request object that every load reads. initReq, setReq and startSearch change it
     * in place, so a field set once stays in effect for later pages and reloads until something
     * overwrites it.
     */
    private val req = GetStaffListReq()

    fun setReq(tempReq: GetStaffListReq) {
        // req is passed to coryFrom instead of being replaced, so loadData keeps reading the same
        // instance. The list is then put into the refreshing state and reloaded from page 1.
        req.coryFrom(tempReq)
        refreshing(null, RefreshState.Refreshing)
        loadData(1)
    }

    /**
     * Holds the subscription of the newest list request, so a later loadData can cancel it and a
     * slower, older response cannot overwrite newer results.
     */
    private var mDisposable: Disposable? = null

    override fun initView() {
        super.initView()
        initReq()
    }

    private fun initReq() {
        // loginType always comes from the logged-in user. roleType below depends on the fragment's
        // arguments.
        req.loginType = AccountHelper.getUser().roleType
        val arguments = arguments
        // Without a TYPE argument, non-admin clients fall back to role type 1
        req.roleType = arguments?.getInt("TYPE", -1).let {
            if (it == null || it == -1) {
                if (AccountHelper.getUser().isAdminClient)
                    null
                else
                    1
            } else {
                it
            }
        }
        // Page size is 20 rows per request. The sort and live-status defaults are fixed numbers
        // set on every initReq.
        req.pageSize = 20
        req.sortType = 1
        req.sort = 2
        req.liveStatus = 0
    }


    override fun startSearch(keyWord: String?, imgFingerprints: String?) {
        super.startSearch(keyWord, imgFingerprints)
        // The keyword, null included, is stored on req so it stays in effect for later pages.
        // imgFingerprints is only handed to super.
        req.searchWhere = keyWord
        loadData(1)
    }

    override fun loadData(pageIndex: Int) {
        // Disposes a request that is still running, so only the latest page or search delivers
        // results.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
        super.loadData(pageIndex)

        // The page number is written just before the call. loadData(1) therefore restarts paging
        // without resetting other filters.
        req.pageIndex = pageIndex
        HttpApiService.api.getContactList(req)
            .doOnSubscribe { mDisposable = it }
            .compose(HttpApiService.schedulersDataTransformer())
            .lifecycleNor(lifecycle)
            .subscribe(object : RequestObserver<GetStaffListResp>() {
                override fun onSucceed(data: GetStaffListResp?) {
                    // Counts are reported only for page 1 and only when the parent is
                    // AddressBookFragment. Later pages and null data leave the counts as they
                    // were.
                    if (data != null && pageIndex == 1 && parentFragment is AddressBookFragment) {
                        (parentFragment as AddressBookFragment).showMemberNum(
                            data.staffNum,
                            data.salesNum,
                            data.orgNum
                        )
                    }
                    // A null response or page passes null on to refreshing.
                    refreshing(data?.page?.data)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // Runs after the base observer's error handling so the list leaves its
                    // refreshing state.
                    refreshingFail()
                }
            })
    }

    override fun getAdapter(): MAdapter {
        return mAdapter
    }

    override fun loadDataOnResume(): Boolean {
        // Data reloads on resume everywhere except inside a SearchFragment.
        return parentFragment !is SearchFragment
    }

    /**
     * Built lazily on the first getAdapter call, so both listeners are attached once. The fragment
     * itself handles item and child clicks.
     */
    private val mAdapter by lazy {
        MAdapter(null).apply {
            onItemClickListener = this@MemberListFragment
            onItemChildClickListener = this@MemberListFragment
        }
    }
    /**
     * Read from req on every access, so a roleType copied in by setReq takes effect at once. It is
     * null for admin clients opened without TYPE.
     */
    private val roleType: Int?
        get() = this.req.roleType

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = adapter?.getItem(position)
        if (data is ContactInfo) {
            // The member id and title are chosen by roleType. A null roleType is passed as 0 in
            // the URL.
            WebActivity.start(
                requireActivity(),
                WebUrlHelper.getTeamMemberDetailUrl(
                    data.getMemberId(roleType),
                    data.MIsActive,
                    roleType ?: 0
                ),
                data.getNameByRoleType(roleType)
            )

        }
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = adapter?.getItem(position)
        // Only clicks on btnFun open the confirmation dialog. Other child views are ignored.
        if (data is ContactInfo && view != null && view.id == R.id.btnFun) {
            SimpleDialog.buildConfirmDialog(
                "提醒会自动给组员发送消息，提示组员进行日常推广。",
                "提醒",
                "取消",
                context
            ).rxShow(activity)
                .lifecycleNor(lifecycle)
                .subscribe(object : BaseObserver<Boolean>(requireActivity(), true, true) {
                    override fun fire(value: Boolean?) {
                        super.fire(value)
                        // Only an explicit confirm (true) sends the reminder. Cancel or null does
                        // nothing.
                        if (value == true) {
                            warn(data)
                        }
                    }
                })
        }
    }

    /**
     * Sends warnStaff with 1, roleType (or 0) and the member's staffOrgId. On success it sets
     * warnMsg to 3, so the next bind shows the disabled reminded state. It also redraws every row
     * and asks an AddressBookFragment parent to reload its warn count.
     */
    fun warn(item: ContactInfo) {
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.warnStaff(1, roleType ?: 0, item.staffOrgId),
            lifecycle
        ).subscribe(object : RequestObserver<JsonNode>(requireActivity(), true, true) {
                override fun onSucceed(data: JsonNode?) {
                    ViewUtils.showToast("提醒成功")
                    item.warnMsg = 3
                    adapter.notifyDataSetChanged()
                    if (parentFragment is AddressBookFragment) {
                        (parentFragment as AddressBookFragment).getWarnNum()
                    }
                }
            })


    }

    /**
     * Inner class so convert can read the fragment's current roleType.
     */
    inner class MAdapter(data: MutableList<ContactInfo>?) :
        BaseAdapter<ContactInfo>(R.layout.item_address_book_member_list, data) {

        override fun convert(helper: MViewHoder, item: ContactInfo?) {

            if (item != null) {
                ImageProxy.loadOssTumbnail(
                    item.getIconByRoleType(roleType),
                    helper.getView<ImageView>(com.briralia.sswb.R.id.imgHead),
                    45
                )
                // The divider is visible on every row except the last. With 5 items, position 4
                // hides it.
                helper
                    .setGone(
                        com.briralia.sswb.R.id.line,
                        helper.layoutPosition != itemCount - 1
                    )
                    .setText(
                        com.briralia.sswb.R.id.tvName,
                        item.getNameByRoleType(roleType) + if (TextUtils.isEmpty(item.remarks)) "" else "(${item.remarks})"
                    )
                    .setGone(
                        com.briralia.sswb.R.id.tvLabel,
                        AccountHelper.getUser()
                            .isBoss && !TextUtils.isEmpty(item.smartEitkeStr) || AccountHelper.getUser().isAdminClient
                    )
                    .setText(
                        com.briralia.sswb.R.id.tvLabel, if (AccountHelper.getUser().isAdminClient) {
                            "员工${item.staffNum}  |  分销员${item.staffChildNum}"
                        } else {
                            item.smartEitkeStr
                        }
                    )
                    .addOnClickListener(R.id.btnFun)

                val btnFun = helper.getView<CustomBgButton>(R.id.btnFun)
                // Reads the property once for the checks below.
                val roleType = roleType
                // Precedence order: inactive (unless roleType is 2), then warnMsg 2, then warnMsg
                // 3, else hidden. An inactive member with warnMsg 2 is disabled under roleType 1
                // but can be reminded under roleType 2. Each branch sets visibility and enabled
                // state because recycled rows keep their earlier values.
                if (isTrue(item.MIsActive).not() && roleType != 2) {
                    btnFun.setStyle {
                        setEnabled(false)
                        setText("未激活")
                        setTextColor(ColorUtil.getColor(R.color.theme_button_color))
                        setNormalColor(Color.WHITE)
                        setBorderColor(Color.TRANSPARENT)
                        setVisibility(View.VISIBLE)
                    }
                } else if (item.warnMsg == 2) {
                    btnFun.setStyle {
                        setEnabled(true)
                        setText("提醒Ta")
                        setNormalColor("#477BF5".toIntColor())
                        setBorderColor(Color.TRANSPARENT)
                        setTextColor(Color.WHITE)
                        setVisibility(View.VISIBLE)
                    }
                } else if (item.warnMsg == 3) {
                    btnFun.setStyle {
                        setEnabled(false)
                        setText("已提醒")
                        setNormalColor(Color.WHITE)
                        setTextColor(ColorUtil.getColor(R.color.gray_aaaaaa))
                        setBorderColor(ColorUtil.getColor(R.color.gray_aaaaaa))
                        setBorderWidth(
                            mContext.resources.getDimensionPixelOffset(R.dimen.dp_01)
                        )
                        setVisibility(View.VISIBLE)
                    }
                } else {
                    // INVISIBLE rather than GONE, so the row keeps the button's space.
                    btnFun.setVisibility(View.INVISIBLE)
                }

                val liveingLayout = helper.getView<CustomBgLinearLayout>(R.id.layoutLiveRoomStatus)
                // Status 1 and 2 show the same animated icon with different colour and text. Any
                // other value hides the badge, which clears state from a recycled row.
                when(item.liveRoomStatus){
                    1 -> {
                        helper.setGone(R.id.layoutLiveRoomStatus, true)
                        liveingLayout.setNormalColor("#B2CA2323".toIntColor())
                        helper.setText(R.id.tvLiveRoomStatus, "直播中")
                        Glide.with(mContext).load(R.drawable.ic_address_book_living).into(helper.getView<ImageView>(com.briralia.sswb.R.id.imgLiving))
                    }
                    2 -> {
                        helper.setGone(R.id.layoutLiveRoomStatus, true)
                        liveingLayout.setNormalColor("#B33268E5".toIntColor())
                        helper.setText(R.id.tvLiveRoomStatus, "转播中")
                        Glide.with(mContext).load(R.drawable.ic_address_book_living).into(helper.getView<ImageView>(com.briralia.sswb.R.id.imgLiving))
                    }
                    else -> {
                        helper.setGone(R.id.layoutLiveRoomStatus, false)
                    }
                }


            }

        }

    }

    /**
     * Copies its own arguments into the new list, so a TYPE given to the search applies to the
     * search results too.
     */
    class MSearchFragment : SearchFragment() {
        override fun getSearchTag(): String {
            return "MemberListFragment"
        }

        override fun getfragment(): ListViewFragment<*, *> {
            return MemberListFragment().apply {
                this.arguments = this@MSearchFragment.arguments
            }
        }
    }
}
