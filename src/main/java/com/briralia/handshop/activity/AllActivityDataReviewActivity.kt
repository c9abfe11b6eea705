/*
 * Shows a paged list of people who signed up, under a header line with the total count that the
 * caller passes in through start(). initView builds the header, inserts it into the layout and
 * requests page 1. loadData uses the id of the last loaded row as a cursor for later pages and
 * hands the result to the base class's refreshing or refreshingFail. MAdapter binds each
 * SignUpUserInfo row, and tapping a row opens that customer's detail page in WebActivity.
 */
package com.briralia.handshop.activity

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.SignUpUserInfo
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle

class AllActivityDataReviewActivity : BaseListNoMvpActivity() {
    private lateinit var tvHead: TextView
    override fun initView() {
        super.initView()
        titleBar.setTitle("报名收集")
        tvHead = TextView(this)
        tvHead.setPadding(DesityUtil.dip2px(15f), DesityUtil.dip2px(10f), 0, DesityUtil.dip2px(10f))
        tvHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tvHead.setTextColor(ColorUtil.getColor(R.color.gray_888888))
        // The count defaults to 0 when the extra is absent; with no intent at all the header keeps
        // no text.
        intent?.run {
            var signUpCount = getLongExtra(EXTRA_SING_UP_COUNT, 0)
            tvHead.text = "报名收集 共${signUpCount}人"
        }

        (findViewById<LinearLayout>(R.id.rootView) as LinearLayout).addView(tvHead, 1)
        // Keeps the header shown even while the adapter is displaying its empty view.
        adapter.setHeaderAndEmpty(true)
        loadData(1)
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        var lastId: Long? = null
        // Cursor paging: page 1 sends a null lastId, and later pages send the id of the last row
        // already shown. Example: with rows of ids 30, 29 and 28 loaded, page 2 requests after 28.
        // An empty list falls back to null, which is the same request as page 1.
        if (pageIndex > 1) {
            val list = adapter.data
            lastId = if (DataUtil.listIsNull(list)) {
                null
            } else {
                (list[list.size - 1] as SignUpUserInfo).id
            }
        }


        // The request is bound to this activity's lifecycle; a null response body is ignored, so
        // neither refreshing nor refreshingFail runs.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getStaffSignUpUsers(lastId), lifecycle)
            .subscribe(
                { data ->
                    data?.also {
                        refreshing(data.data)
                    }
                },
                { refreshingFail() }
            )
    }


    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return MAdapter(null).also {
            // The detail URL is built from the row's userId and activityOrgId, with null as the
            // third argument.
            it.setOnItemClickListener { adapter, view, position ->
                var info = adapter.data[position] as SignUpUserInfo
                WebActivity.start(this, WebUrlHelper.getCustomerDetailUrl(info.userId, info.activityOrgId, null), true)
            }
        }
    }

    inner class MAdapter constructor(data: ArrayList<SignUpUserInfo>?) :
        BaseQuickAdapter<SignUpUserInfo, BaseViewHolder>(R.layout.item_activity_data_review, data) {

        override fun convert(helper: BaseViewHolder, it: SignUpUserInfo?) {
            // Null rows are skipped so no view is bound from missing data.
            if (it == null) return
            ImageProxy.loadOssTumbnailAsCircleCrop(
                it.avatarUrl, helper.itemView.findViewById(R.id.img), intArrayOf(40, 40), R.drawable.def_head_icon_round
            )
            helper.setText(R.id.tvNickName, it.nickName)
                .setText(R.id.tvMobileNum, "手机号码：${it.mobile}")
                .setText(R.id.tvInvitation, "报名时间：${it.applyTime.formatDateTime("yyyy-MM-dd HH:mm:ss")}")
                .setText(R.id.tvAscription, "报名来源：${it.activityName}")
                .setGone(R.id.tvTime2, false)


        }
    }

    companion object {

        /**
         * The value is read back with getLongExtra, so callers must store a Long under this key.
         */
        const val EXTRA_SING_UP_COUNT="singUpCount"

        fun start(activity: FragmentActivity, signUpCount:Long) {
            AllActivityDataReviewActivity::class.java.intent(activity)
                .also {
                    it.putExtra(EXTRA_SING_UP_COUNT,signUpCount)
                    putCommTitle(it, null)
                    ViewUtils.startActivity(it, activity)
                }
        }
    }

}
