/*
 * Shows one activity plan as a home card for staff, with a live-status label, the plan name and
 * source, viewer avatars, and a list of share actions that open the matching share flows when
 * clicked. initView stores the plan and hands off to updateActivityInfo, which builds the action
 * list, attaches its adapter, tags the view, and then starts the statistics and group-member
 * fetches. Both fetches go through the companion requestList, which every instance shares and
 * which is keyed by a prefix plus the activity id. That map serves both as a result cache and as
 * an in-flight marker. Results are written into item labels through findItemPos and
 * updateAdapterItem, and a response reaches the UI only while this view still shows the activity
 * it was requested for.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.ActivityDataReviewActivity
import com.briralia.handshop.activity.PromoteActivityListActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.dialog.SellCardDialog
import com.briralia.handshop.fragment.StaffOldHomeFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.ShareActivityHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.ActivityInfo
import com.briralia.handshop.modle.MenuItem
import com.briralia.handshop.modle.SheQunInfo
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.PileLayout
import com.briralia.handshop.view.RoundButton
import org.json.JSONObject

class StaffActivityPlanView : LinearLayout {

    /**
     * The plan currently bound by initView. Most methods below dereference it with !!, so they may
     * only run after a non-null initView.
     */
    var activityInfo: ActivityPlanDto? = null

    /**
     * Optional receiver of the group member count, which updateSheQunData forwards after every
     * parse, including the zero-data render.
     */
    var staffMomentsFragment: StaffOldHomeFragment? = null

    /**
     * Key prefixes that keep statistics entries and group entries apart in the shared requestList,
     * for example "ACTIVITY_DATA_42" and "SHEQUN_DATA_42" for activity id 42.
     */
    val TAG_ACTIVITY_DATA = "ACTIVITY_DATA_"
    val TAG_SHEQUN_DATA = "SHEQUN_DATA_"

    companion object {
        /**
         * Shared by all instances. An absent key means never requested or failed. A key present
         * with null means a request is in flight. A key present with a value means a cached
         * result.
         */
        val requestList = HashMap<String, Any?>()
        /**
         * Empties both the cache and the in-flight markers, so the next bind of every activity
         * fetches again, even if an earlier request has not yet answered.
         */
        fun clearRequestData() {
            requestList.clear()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout is attached to this view itself, and the card stays hidden until initView
        // receives a non-null plan.
        LayoutInflater.from(getContext())
            .inflate(R.layout.view_home_staff_activity_plan_view, this, true)
        visibility = View.GONE
    }

    /**
     * A null plan changes nothing, so the card keeps its previous visibility and content.
     */
    fun initView(activityPlanDto: ActivityPlanDto?, title: String?) {
        activityPlanDto?.let { actInfo ->
            visibility = View.VISIBLE
            val activity = context as FragmentActivity
            ViewUtils.setVisible(findViewById<LinearLayout>(R.id.layoutTitle), false)
            ViewUtils.setVisible(findViewById<TextView>(R.id.tvHint), false)
            this.activityInfo = activityPlanDto

            findViewById<TextView>(R.id.tvTitle).text = title ?: ""

            //直播标签
            val tvLiveLabel = findViewById<TextView>(R.id.tvLiveLabel)
            setLabel(tvLiveLabel, actInfo)
            findViewById<TextView>(R.id.tvActivityPlanName).text = actInfo.activity.name
            findViewById<TextView>(R.id.btnMore).setOnClickListener {
                ViewUtils.startActivity(PromoteActivityListActivity::class.java)
            }
            findViewById<FrameLayout>(R.id.btnGoPromote).setOnClickListener {
                WebActivity.start(
                    context as FragmentActivity,
                    actInfo.jump.url + "&isFromStaff=true",
                    actInfo.activity.name
                )
            }

            // Tapping the avatar strip opens the data review screen for this activity id.
            findViewById<LinearLayout>(R.id.layoutUserIcons).setOnClickListener {
                ActivityDataReviewActivity.start(
                    context as FragmentActivity,
                    actInfo.activity.id,
                    true,
                    0
                )
            }

            // Click listeners capture actInfo, so each rebind replaces them with ones bound to the
            // new plan.
            updateActivityInfo()
        }

    }

    /**
     * The action list is rebuilt on every call. It holds the live-room entry only when the plan's
     * live record id is non-zero, followed always by the group entry and the lock-customer entry,
     * all with item type 2.
     */
    private fun updateActivityInfo() {
        val plist = arrayListOf<MenuItem>()
        if (!DataUtil.isZero(activityInfo!!.liveRecord.id)) {
            plist.add(
                ActivityInfo().setTitle("邀请进活动直播间")
                    .setActivityPlanDto(activityInfo)
                    .setDesc("推广活动直播间，主播讲解助力成交")
                    .setIcon(R.drawable.yqzbj)
                    .setItemType(2)
            )
        }

        plist.add(
            ActivityInfo().setTitle("邀请进福利群")
                .setDesc("邀请客户进福利群，助力成交")
                .setIcon(R.drawable.yaoqing)
                .setItemType(2)
        )


        plist.add(
            ActivityInfo().setTitle("活动锁客")
                .setDesc("推广活动页，提前锁定客户")
                .setIcon(R.drawable.huodong1)
                .setItemType(2)
        )


        // The avatar strip is shown only when watchHeaderUrls has entries, and the PileLayout is
        // filled only in that case.
        ViewUtils.setVisible(
            findViewById<LinearLayout>(R.id.layoutUserIcons),
            !DataUtil.listIsNull(activityInfo!!.activity.watchHeaderUrls)
        )
        if (ViewUtils.isVisible(findViewById<LinearLayout>(R.id.layoutUserIcons))) {
            findViewById<PileLayout>(R.id.iconsLayout).setNewData(activityInfo!!.activity.watchHeaderUrls)
        }
        findViewById<RoundButton>(R.id.tvFrom).text = "活动来源 ${activityInfo!!.activity.topOrgName}"

        // A new adapter is created each time, so labels written earlier are lost until the fetches
        // below render again.
        val adapter = StaffOldHomeFragment.MenuAdapter(plist)
        findViewById<RecyclerView>(R.id.rvActivityList).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rvActivityList).adapter = adapter

        // Branches match on the exact title text, so a title changed in the list above must be
        // changed here too, or its click does nothing.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            val item = baseQuickAdapter.getItem(i) as ActivityInfo?
            val activity = context as FragmentActivity
            if (view.id == com.briralia.sswb.R.id.btnShare) {
                when (item!!.getTitle().toString()) {
                    "邀请进活动直播间" -> {
                        LiveHelper.platformShareDialogShow(
                            activity,
                            activityInfo?.liveRecord!!.id,
                            activityInfo!!.activity.orgId,
                            activityInfo
                        )
                    }

                    "邀请进福利群" -> {
                        ShareMoreHelper.shareActPoster(
                            activity,
                            activityInfo!!.activity.activityPagePosterImg,
                            "2:3",
                            WebUrlHelper.getLivingShareUrl(
                                activityInfo!!.activity.orgId,
                                activityInfo!!.activity.id
                            ),
                            activityInfo,
                            activityInfo!!.activity.orgId,
                            "shequn"
                        )
                    }

                    "活动锁客" -> {
                        ShareActivityHelper.shareActivityPlan(
                            activity,
                            activityInfo,
                            AccountHelper.isFromStaff()
                        )
                    }

                    "活动商品抢售/售卡卖券" -> {
                        activityInfo?.let {
                            SellCardDialog(it).rxShowType(activity).lifecycleNor(activity.lifecycle)?.subscribe()
                        }
                    }
                }
            }
        }
        // The tag is set to the same object as activityInfo before the fetches start, so
        // isCurrentItem has a value to compare when responses arrive.
        setTag(activityInfo)
        // These must run after the adapter is attached, because both render at once, with zeros or
        // cached values, through findItemPos, which dereferences the adapter with !!.
        getActivityData(activityInfo!!)
        getSheQunMemberCount(activityInfo!!)
    }

    /**
     * 活动推广显示多少个商家正在活动
     */
    fun updateActivityOrgCount(count: Long) {
        // A positive count gives a red number followed by grey text, for example "3" plus
        // "个商家正在活动". Zero or a negative count clears the button text.
        findViewById<TextView>(R.id.btnMore).setText(
            if (count > 0) {
                TextSpanHelper.newInstance().append(count.toString(), TextSpanHelper.createForegroundColorSpan("#f0142d"))
                    .append("个商家正在活动", TextSpanHelper.createForegroundColorSpan("#555555")).build()
            } else ""
        )
    }

    /**
     * 这个Tag用于判断是否是同一个实例
     */
    fun isCurrentItem(): Boolean {
        // A missing tag counts as current. A tag of another type counts as not current. Otherwise
        // the result is true only when the tag's activity id equals activityInfo's.
        if (getTag() != null) {
            if (getTag() is ActivityPlanDto) {
                val item: ActivityPlanDto = getTag() as ActivityPlanDto
                if (item.activity.id == activityInfo!!.activity.id) {
                    return true
                }
            }
            return false
        }
        return true;//第一次调用时可以不用传Tag
    }

    /**
     * 判断是否存在对应的数据
     */
    fun haveData(key: String): Boolean {
        // Returns true only for a cached result. An in-flight entry holding null returns false.
        return requestList.containsKey(key) && requestList[key] != null
    }

    /**
     * 获取活动统计信息
     */
    fun getActivityData(activityPlanDto: ActivityPlanDto) {
        val tag = TAG_ACTIVITY_DATA + activityPlanDto.activity.id
        var data: JsonNode? = null
        if (haveData(tag)) {//说明之前请求过了
            data = requestList[tag] as JsonNode
            updateActivityData(data)
            return
        }

        // Resets the counters to zeros so a reused card does not keep another activity's numbers
        // while waiting.
        updateActivityData(data)
        if (requestList.containsKey(tag)) {
            return
        }

        requestList[tag] = data

        // This request is bound to the host activity's lifecycle.
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getActivityData(activityPlanDto.activity.id, 2),
            (context as FragmentActivity).lifecycle
        )
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    // The UI is updated only if activityInfo is still the activity this request was
                    // made for. The result is cached either way for the next bind.
                    if (isCurrentItem() && activityInfo?.activity?.id == activityPlanDto.activity.id) {
                        updateActivityData(data!!)
                    }
                    requestList[tag] = data
                }

                override fun onError(e: Throwable) {
                    // Removing the marker instead of leaving null lets the next bind retry.
                    requestList.remove(tag)
                }
            })
    }

    /**
     * Each counter defaults to "0" when there is no data, and the keys must match the response
     * field names exactly as written. For example, lockCusotomerNum "5" shows "已锁定5个意向客户" and
     * labels the lock item "已锁客5个".
     */
    fun updateActivityData(data: JsonNode?) {
        var allLockCustomerNum = "0"
        var lockCusotomerNum = "0"
        var sellProductNum = "0"
        var viewLiveNum = "0"

        if (data != null) {
            val jsonObject = JSONObject(data.toString())
            allLockCustomerNum = jsonObject.optString("allLockCustomerNum")
            lockCusotomerNum = jsonObject.optString("lockCusotomerNum")
            sellProductNum = jsonObject.optString("sellProductNum")
            viewLiveNum = jsonObject.optString("viewLiveNum")
        }
        findViewById<TextView>(R.id.tvJoinNum).text =
            TextSpanHelper.newInstance().append("已锁定")
                .append(lockCusotomerNum, TextSpanHelper.createForegroundColorSpan("#f0142d"))
                .append("个意向客户")
                .build()

        updateAdapterItem("已锁客${lockCusotomerNum}个", findItemPos("活动锁客"))
        updateAdapterItem("已售${sellProductNum}", findItemPos("活动商品抢售/售卡卖券"))
        updateAdapterItem("已邀请${viewLiveNum}个", findItemPos("邀请进活动直播间"))
        // updateAdapterItem only mutates items, so the list is redrawn once here.
        findViewById<RecyclerView>(R.id.rvActivityList).adapter?.notifyDataSetChanged()
    }

    /**
     * Stores value only when the key is absent or holds the in-flight null, so an existing cached
     * result is never overwritten.
     */
    fun addRequestTag(key: String, value: Any) {
        if (!requestList.containsKey(key) || requestList[key] == null) {
            requestList[key] = value
        }
    }

    /**
     * Follows the same cache and in-flight protocol as getActivityData. The difference is that it
     * calls a full URL on the group server and uses only the schedulers transformer, so it is not
     * tied to a lifecycle.
     */
    fun getSheQunMemberCount(activityInfo: ActivityPlanDto) {
        val activityId = activityInfo.activity.id
        var data: String? = null
        val tag = TAG_SHEQUN_DATA + activityId
        if (haveData(tag)) {//说明之前请求过了
            data = requestList[tag] as String
            updateSheQunData(data)
            return
        }
        updateSheQunData(data)
        if (requestList.containsKey(tag)) {
            return
        }

        requestList[tag] = data

        HttpApiService.api.getSheQunMemberCount(
            Config.shequnServer + "api/TbActivityPlan/GetActivityPlanCount",
            activityId
        ).compose(HttpApiService.schedulersTransformer())
            .subscribe(object : BaseObserver<String?>() {
                override fun fire(value: String?) {
                    // The outer activityInfo is qualified because the parameter of the same name
                    // holds the id this request was made for.
                    if (isCurrentItem() && this@StaffActivityPlanView.activityInfo?.activity?.id == activityId) {
                        updateSheQunData(value)
                    }
                    requestList[tag] = value
                }

                override fun onError(e: Throwable) {
                    requestList.remove(tag)
                }
            })

    }

    /**
     * The reply is parsed as JSON, and its "data" field is read into SheQunInfo. A null or empty
     * reply leaves a default SheQunInfo, whose totalMember is then shown.
     */
    fun updateSheQunData(value: String?) {
        var info = SheQunInfo()
        if (!TextUtils.isEmpty(value)) {
            val jsonObject = JSONObject(value!!)
            info = JacksonUtil.readValue<SheQunInfo>(
                jsonObject.optString("data"),
                SheQunInfo::class.java
            )!!
        }
        updateSheQunMenberInfo(info.totalMember)

        staffMomentsFragment?.updateStatisticsItem(info.totalMember, 3, true)
    }

    /**
     * Returns the first item whose title contains name as a substring, or -1 when none does.
     */
    fun findItemPos(name: String): Int {
        val adapter = findViewById<RecyclerView>(R.id.rvActivityList).adapter!!
        for (i in 0..(adapter as StaffOldHomeFragment.MenuAdapter).data.size - 1) {
            if ((adapter.data[i] as ActivityInfo).title.toString().indexOf(name) != -1) {
                return i
            }
        }
        return -1
    }

    /**
     * Negative or out-of-range positions are ignored, so a missing item is simply skipped. The
     * caller must notify the adapter afterwards.
     */
    fun updateAdapterItem(desc: String, pos: Int) {
        if (pos < 0) return
        (findViewById<RecyclerView>(R.id.rvActivityList).adapter as StaffOldHomeFragment.MenuAdapter).also { adapter ->
            if ((adapter.data.size - 1) >= pos) {
                (adapter.getItem(pos) as ActivityInfo).setLabelInfo(desc)
            }
        }
    }

    /**
     * Writes "群成员" plus the count on the group entry, for example "群成员12", and then redraws the
     * list.
     */
    fun updateSheQunMenberInfo(userCount: Int) {
        updateAdapterItem("群成员$userCount", findItemPos("邀请进福利群"))
        findViewById<RecyclerView>(R.id.rvActivityList).adapter?.notifyDataSetChanged()
    }

    /**
     * 根据直播状态设置标签：0隐藏,1开播时间,2直播中,3已暂停,4已结束
     *
     */
    private fun setLabel(tvLiveLabel: TextView, it: ActivityPlanDto) {
        // The label is made visible first, so any status outside 0 to 4 leaves it visible with
        // whatever text and background it last had.
        tvLiveLabel.visibility = View.VISIBLE
        when (it.liveRecord.status) {
            1 -> {
                // Status 1 shows the planned start time formatted as month.day and hour:minute,
                // followed by "开播".
                tvLiveLabel.text = TimeUtil.formatTime(
                    "MM.dd  HH:mm",
                    it.liveRecord.planStartTime
                ) + "开播"
                tvLiveLabel.setBackgroundResource(R.drawable.bg_home_live_blue)
            }
            2 -> {
                tvLiveLabel.text = "• 直播中"
                tvLiveLabel.setBackgroundResource(R.drawable.bg_home_live_red)
            }
            3 -> {
                tvLiveLabel.text = "直播已暂停"
                tvLiveLabel.setBackgroundResource(R.drawable.bg_home_live_red)
            }
            4 -> {
                tvLiveLabel.text = "直播已结束"
                tvLiveLabel.setBackgroundResource(R.drawable.bg_home_live_gray)
            }
            0 -> {
                findViewById<TextView>(R.id.tvLiveLabel).visibility = View.GONE
            }
        }
    }
}
