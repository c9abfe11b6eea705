/*
 * Shows a paged list of activity plans for the current user's organisation and routes each row's
 * buttons to review, share, community, distribution, web and more-options screens. loadData
 * fetches one page through HttpApiService and passes the result to the inherited refreshing or
 * refreshingFail. The nested adapter binds each ActivityPlanDto into a row and registers the child
 * view ids that the listener set in initView switches on. A floating release button added in code
 * checks the organisation before opening the publish guide. The user's orgId from AccountHelper is
 * read by both requests and when labelling each row's source.
 */
package com.briralia.handshop.activity.liveplan

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.activity.ActivityDataReviewActivity
import com.briralia.handshop.activity.BaseListActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.distribution.DistributorRecordDataActivity
import com.briralia.handshop.dialog.ActivityPlanMoreDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.ActivityPlanHelper
import com.briralia.handshop.helper.ShareActivityHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.helper.WeiZhiHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.getCommTitle
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.PileLayout
import com.briralia.handshop.view.RoundButton
import com.briralia.handshop.view.SpaceItemDecoration
import com.briralia.sswb.R

/**
 * The item type ActivityPlanDto links the base list, the adapter returned by getAdapter and the
 * cast in the child-click listener, so changing it means changing all three together.
 */
class ActivityPlanManagerActivity : BaseListActivity<ActivityPlanDto, IPresenter<Any>>() {


    override fun initView() {
        super.initView()
        titleBar.setTitle(getCommTitle("活动计划"))
        recycleView.addItemDecoration(
            SpaceItemDecoration(
                0,
                0,
                DesityUtil.dip2px(10f),
                DesityUtil.dip2px(10f)
            )
        )
        autoRefresh()
        addReleasebtn()
        // Only child ids registered with addOnClickListener in the adapter's convert reach this
        // listener. btnPreview, layoutJoinUser and the dialog's third action all open the same
        // review screen for the row's activity id.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val activityPlanDto = adapter.getItem(position) as ActivityPlanDto
            when (view.id) {
                R.id.btnPreview -> {
                    ActivityDataReviewActivity.start(
                        this, activityPlanDto.activity.id, false
                    )
                }
                R.id.btnShare -> {
                    ShareActivityHelper.shareActivityPlan(this, activityPlanDto, false)
                }
                R.id.btnActivitySheQun -> {
                   WeiZhiHelper.toActivityPlan(activityPlanDto, false, this)
                }
                R.id.btnMore -> {
                    // The dialog gets four lambdas. The first opens the same community page as
                    // btnActivitySheQun. The second deletes the row's activity. The third opens
                    // the review screen. The fourth does nothing.
                    ActivityPlanMoreDialog().show(this,
                        goToSetActivitySheQun(activityPlanDto)
                        , { deleteActivity(activityPlanDto.activity.id) }
                        , { ActivityDataReviewActivity.start(this, activityPlanDto.activity.id, false) }
                        , {})
                }
                R.id.btnDistribution -> {
                    DistributorRecordDataActivity.startActivityPlanData(this, activityPlanDto.activity.id)
                }
                com.briralia.handshop.R.id.layoutJoinUser -> {
                    ActivityDataReviewActivity.start(
                        this, activityPlanDto.activity.id, false
                    )
                }
                R.id.viewContent -> {
                    // The flag is appended with '&', so jump.url is expected to already contain a
                    // query string.
                    WebActivity.start(
                        this,
                        "${activityPlanDto.jump.url}&isFromStaff=false",
                        activityPlanDto.activity.name
                    )
                }
            }
        }
    }

    /**
     * Returns the action as a lambda so it runs only when the dialog invokes it, not when the
     * dialog is built.
     */
    private fun goToSetActivitySheQun(activityPlanDto: ActivityPlanDto): () -> Unit {
        return {
           WeiZhiHelper.toActivityPlan(activityPlanDto, false, this)
        }
    }


    /**
     * Creates the release button in code and places it over layoutContent instead of declaring it
     * in the layout file.
     */
    private fun addReleasebtn() {
        var ivRelease = ImageView(this)
        ivRelease.setImageDrawable(getDrawable(com.briralia.handshop.R.drawable.ic_release_activity))
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The button sits at the bottom-end corner, 90dp above the bottom edge.
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        layoutParams.setMargins(0, 0, 0, DesityUtil.getDpValue(90f).toInt())
        // marginEnd is set after setMargins so the end gap is 5dp. This value is resolved relative
        // to layout direction.
        layoutParams.marginEnd = DesityUtil.getDpValue(5f).toInt()
        findViewById<FrameLayout>(com.briralia.handshop.R.id.layoutContent)
            .addView(ivRelease, layoutParams)
        ivRelease.setOnClickListener {
            // Organisation info is fetched again on every click. A null result ends the handler
            // and shows nothing.
            AccountHelper.getOrgInfo(AccountHelper.getUser().orgId)
                .lifecycleNor(lifecycle)
                ?.subscribe {
                    it ?: return@subscribe
                    // Only orgBusinessType 4 opens the publish guide page. Every other value shows
                    // an informational dialog with a single confirm button instead.
                    if (it.orgBusinessType == 4)
                         WebActivity.start(
                            this,
                            WebUrlHelper.getWebGuideUrl(2),
                            "发布活动"
                        )
                    else {
                        SimpleDialog.buildConfirmDialog("温馨提示",
                            "当前权限暂不支持创建活动。目前仅支持自动同步企业总部活动，若你所属的企业总部有创建活动，活动将自动同步到你的店铺。",
                            "知道了", "", context)
                            .setGravity(Gravity.CENTER)
                            .show(this)
                    }
                }
        }
    }

    /**
     * Subscribes without callbacks, so nothing in this class reacts to whether the deletion
     * succeeds or fails.
     */
    fun deleteActivity(id: Long) {
        HttpApiService.api.deleteActivity(id).lifecycleRequest(lifecycle)
            .subscribe()
    }


    override fun getAdapter(): BaseQuickAdapter<ActivityPlanDto, BaseViewHolder> {
        return ActivityPlanManagerAdapter()
    }

    /**
     * pageIndex is stored before the request is sent, so the base class sees the requested page
     * when refreshing or refreshingFail runs.
     */
    override fun loadData(pageIndex: Int) {
        this.pageIndex = pageIndex
        // The values 20, 1 and null are fixed and sent with every page request. Only pageIndex and
        // the user's orgId change.
        HttpApiService.api.activityPlanList(
            20, pageIndex, AccountHelper.getUser().orgId, 1, null
        ).lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<List<ActivityPlanDto>>() {
                // The list is passed on exactly as received, including when it is null.
                override fun onSucceed(list: List<ActivityPlanDto>?) {
                    refreshing(list)
                }

                override fun onError(code: Int, msg: String?) {
                    refreshingFail()
                }
            })
    }

    override fun layoutId(): Int {
        return com.briralia.handshop.R.layout.activity_plan_manager
    }

    class ActivityPlanManagerAdapter :
        BaseQuickAdapter<ActivityPlanDto, BaseViewHolder>(com.briralia.handshop.R.layout.item_activity_plan_manager) {
        /**
         * Runs for every row bind. It loads an 85x85 thumbnail of the poster, with
         * ic_default_color as the fallback, then fills status, avatars, texts and counters from
         * item.activity.
         */
        override fun convert(helper: BaseViewHolder, item: ActivityPlanDto) {
            ImageProxy.loadOssTumbnail(
                item.activity.activityPagePosterImg,
                helper.itemView.findViewById<ImageView>(com.briralia.handshop.R.id.ivIcon), intArrayOf(85, 85),
                com.briralia.handshop.R.drawable.ic_default_color
            )
            val tvLiveStatus = helper.itemView.findViewById<TextView>(com.briralia.handshop.R.id.tvLiveStatus)
            ActivityPlanHelper.setLiveStatus(tvLiveStatus, item)
            helper.itemView.findViewById<PileLayout>(com.briralia.handshop.R.id.layoutUserIcons)
                .setNewData(item.activity.watchHeaderUrls)
            helper.itemView.findViewById<TextView>(com.briralia.handshop.R.id.tvTitle).text = item.activity.name
            // The text is the creation time in MM/dd format, then the source. It shows "自己" when
            // the activity's orgId matches the user's orgId, and topOrgName otherwise.
            helper.itemView.findViewById<TextView>(com.briralia.handshop.R.id.tvSynStatus).text =
                "${TimeUtil.formatTime("MM/dd", item.activity.createTime)} 来源  ${
                    if (item.activity.orgId == AccountHelper.getUser().orgId)
                        "自己" else {
                        item.activity.topOrgName
                    }
                }"
            // For example, watchNum 12 and signedUpNum 3 produce "浏览12 | 报名3".
            helper.itemView.findViewById<TextView>(com.briralia.handshop.R.id.tvTotal).text =
                "浏览" + item.activity.watchNum + " | 报名" + item.activity.signedUpNum
            // Rendered as HTML so that only the watch count is drawn in #f0142d, between the plain
            // "累计" and "人浏览".
            ViewUtils.setHtmlText(
                helper.itemView.findViewById<TextView>(com.briralia.handshop.R.id.tvJoinNum),
                "累计"
                    + "<font color='#f0142d'>"
                    + item.activity.watchNum + "</font>"
                    + "人浏览"
            )
            helper.itemView.findViewById<RoundButton>(com.briralia.handshop.R.id.btnDistribution).text =
                "${item.activity.distrCount}人参与分销"
            // These registrations must be repeated on every bind so that the listener in initView
            // receives clicks on these child views.
            helper.addOnClickListener(R.id.btnShare)
            helper.addOnClickListener(R.id.btnMore)
            helper.addOnClickListener(R.id.btnPreview)
            helper.addOnClickListener(R.id.btnActivitySheQun)
            helper.addOnClickListener(R.id.btnShareActivity)
            helper.addOnClickListener(R.id.viewContent)
            helper.addOnClickListener(com.briralia.handshop.R.id.layoutJoinUser)
            helper.addOnClickListener(R.id.btnDistribution)
        }

    }
}
