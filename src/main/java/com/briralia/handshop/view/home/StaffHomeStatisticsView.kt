/*
 * Renders the staff home header with the user's avatar and name, which open the store info page,
 * and starts the commission and visit statistics requests on creation. The visit response fills
 * the visitor summary and builds a five-column grid of DataOverview items. Only after that grid's
 * adapter exists does updateSheQunCount chain an activity plan lookup into a member-count request,
 * write the result into the shared groupCountDataOverView, and refresh the adapter. Grid clicks
 * are dispatched by each item's display name.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.AllActivityDataReviewActivity
import com.briralia.handshop.activity.CommissionActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.fragment.CouponDataTabFragment
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.GetCommissionResp
import com.briralia.handshop.modle.SheQunInfo
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.home.DataOverview
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.getActivity
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startCommon
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.view_staff_home_statistics.view.*
import org.json.JSONObject

/**
 *@description: 导购首页数据统计信息
 */
class StaffHomeStatisticsView(context: Context,attrs: AttributeSet):ConstraintLayout(context,attrs) {
    /**
     * These strings serve both as JSON field names in the visit response and as DataOverview keys.
     */
    private val totalVisitCount = "totalVisitCount"
    private val orderNum = "orderNum"
    private val liveSignedUpCount = "liveSignedUpCount"
    private val receiveCouponCount = "receiveCouponCount"
    private val groupCount = "groupCount"
    /**
     * One instance is reused across refreshes, and its num stays 0 until updateSheQunCount
     * overwrites it.
     */
    val groupCountDataOverView = DataOverview("群成员", groupCount, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_staff_home_statistics,this,true)
        ImageProxy.loadAsCircleCrop(AccountHelper.getUser().logo, ivHeadIcon, R.drawable.def_head_icon_round)
        tvNickName.text = AccountHelper.getUserName()
        ivHeadIcon.setOnClickListener(userInfoOnClickListener())
        tvNickName.setOnClickListener(userInfoOnClickListener())
        // Requests start during inflation, so getActivity must already resolve to an activity here
        // or the !! calls below throw.
        finishLoadData()
    }

    /**
     * Each call issues both requests again, and a visit success rebuilds the grid adapter.
     */
    fun finishLoadData(){
        getCommisstion()
        visitStatistics()
    }

    /**
     * @return
     * 获取用户基本信息listener
     */
    private fun userInfoOnClickListener(): OnClickListener {
        return OnClickListener {
            // The user is read at click time, so the URL reflects the current account rather than
            // the one at construction.
            val isOnlyStaff = AccountHelper.getUser().isOnlyStaff
            WebActivity.start(
                getActivity!!,
                WebUrlHelper.getStoreInfoUrl(isOnlyStaff), true
            )
        }
    }

    /**
     * 获取我的佣金
     */
    private fun getCommisstion() {
        HttpApiService.api.findCommisstionByOrgId()
            .lifecycleRequest(getActivity!!.lifecycle)
            .subscribe(object : RequestObserver<GetCommissionResp?>() {
                override fun onSucceed(data: GetCommissionResp?) {
                    data?.let {
                        // A null body leaves the previous commission text untouched.
                        tvMyCommission.text = "我的佣金  ${it.totalIncome.formatPrice()} 元>"
                    }
                }
            })
        // The click target is set whether or not the request succeeds.
        tvMyCommission.setOnClickListener { CommissionActivity.start(getActivity!!) }
    }

    /**
     * 访问页面的统计数据
     */
    private fun visitStatistics(){
        HttpApiService.api.visitStatistics()
            .lifecycleRequest(getActivity!!.lifecycle)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    data?.apply {
                        // The Jackson tree is re-parsed as an org.json object, whose optInt and
                        // optLong return 0 for missing keys.
                        val jSONObject = JSONObject(this.toString())

                        // visitorLogoList arrives as a JSON string and is parsed into a list of
                        // image strings.
                        visitorInfoView.updateVisitorInfo(jSONObject.optInt(totalVisitCount),//总访客量
                                jSONObject.optInt("threeDaysVisitCount"),//三天获取到的总数
                                JacksonUtil.readCollectionValue<List<String>>(jSONObject.optString("visitorLogoList"),
                                        ArrayList::class.java, String::class.java))//图像列表
                        // Exactly five items are added, matching the grid's span of 5, so they
                        // fill one row in this order.
                        val lstDatas: MutableList<DataOverview> = ArrayList()
                        lstDatas.add(DataOverview("订单", orderNum, jSONObject.optLong(orderNum)))
                        lstDatas.add(DataOverview("访客", totalVisitCount, jSONObject.optLong(totalVisitCount)))
                        lstDatas.add(DataOverview("报名", liveSignedUpCount, jSONObject.optLong(liveSignedUpCount)))
                        lstDatas.add(DataOverview("领券", receiveCouponCount, jSONObject.optLong(receiveCouponCount)))
                        lstDatas.add(groupCountDataOverView)
                        val adapter = MenuAdapter(lstDatas)
                        adapter.setOnItemClickListener { adapter, view, position ->
                            val dataOverview = adapter.getItem(position) as DataOverview
                            val activity = getActivity!!
                            // Dispatch matches the displayed label text, so changing a label here
                            // also requires changing the matching branch. The 群成员 item does
                            // nothing, and 报名 passes its count along.
                            when (dataOverview.name) {
                                "订单" -> WebActivity.start(
                                        activity, WebUrlHelper.getStaffSaleOrderList(),
                                        "销售订单"
                                )
                                "访客" ->   WebActivity.start(activity, WebUrlHelper.getClueUrl(null, null, 1, true,1), true)
                                "领券" -> CouponDataTabFragment::class.java.startCommon(activity)
                                "报名" -> AllActivityDataReviewActivity.start(activity, dataOverview.num)
                                "群成员" -> {
                                }
                            }
                        }
                        rvStatistics.layoutManager = GridLayoutManager(context, 5)
                        rvStatistics.adapter = adapter
                        // This runs after the new adapter is attached, so its later
                        // notifyDataSetChanged refreshes this adapter and not a stale one.
                        updateSheQunCount()
                    }
                }
            })
    }

    private fun updateSheQunCount() {
        // Only the first returned plan is used.
        HttpApiService.api.activityPlanList(1, 1, AccountHelper.getUser().orgId,
            2, null)
            .compose(HttpApiService.schedulersDataTransformer(Schedulers.io()))
            .flatMap { it: Data<List<ActivityPlanDto>> ->
                return@flatMap if (DataUtil.listIsNull(it.data)) {
                    // An empty plan list completes without emitting, so fire never runs and the
                    // member count keeps its prior value.
                    Observable.empty()
                } else {
                    // Member count for the first plan's activity id is fetched from a separate
                    // server built from Config.shequnServer plus a fixed path.
                    HttpApiService.api.getSheQunMemberCount(
                            Config.shequnServer + "api/TbActivityPlan/GetActivityPlanCount",
                            it.data[0].activity.id)
                }
            }
            .compose(HttpApiService.schedulersTransformer())
            .subscribe(object : BaseObserver<String>() {
                override fun fire(value: String) {
                    if (!TextUtils.isEmpty(value)) {
                        // The body's "data" field is parsed into SheQunInfo, and totalMember is
                        // widened to Long for DataOverview.
                        val sheQunInfo = JacksonUtil.readValue(JSONObject(value).optString("data"), SheQunInfo::class.java)
                        groupCountDataOverView.num = sheQunInfo.totalMember.toLong()
                        rvStatistics.adapter?.notifyDataSetChanged()
                    }
                }

                // Failures are ignored, leaving the group count at its last value.
                override fun onError(e: Throwable) {}
            })
    }

    inner class MenuAdapter(data: List<DataOverview>) : BaseQuickAdapter<DataOverview, BaseViewHolder>(R.layout.item_home_top_statistics, data) {
        override fun convert(helper: BaseViewHolder, item: DataOverview) {
            // The count goes into tvTitle and the label into tvDesc, so num 12 with name 订单 shows
            // "12" and "订单".
            helper.setText(com.briralia.sswb.R.id.tvTitle, item.num.toString())
                    .setText(com.briralia.sswb.R.id.tvDesc, item.name)
        }

    }
}
