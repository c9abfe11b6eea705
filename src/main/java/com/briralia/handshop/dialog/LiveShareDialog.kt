/*
 * Shows a bottom-anchored share sheet for one live broadcast, built on ShareMoreDialog. Callers
 * set it up through chained setters (live id, org, activity plan, task model, live shop info), and
 * obtainItemData and obtainWebItemData decide which buttons appear. A tap reaches onViewClicked,
 * which resets the ShareInfo singleton with a fresh share id, fills it with live-specific content,
 * hands it to ShareMoreHelper for the chosen platform and dismisses. Only the poster path fetches
 * and caches liveShopInfo when it is missing; the WeChat path and openBotFun need it set
 * beforehand or they throw.
 */
package com.briralia.handshop.dialog

import android.text.TextUtils
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.ActionStatisticsHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.MediaItem
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.ShareItem
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * 直播分享
 */
class LiveShareDialog : ShareMoreDialog() {

    private var sources: PublishSubject<Boolean>? = null
    private var orgId: Long? = null
    private var activityPlanDto: ActivityPlanDto? = null
    /**
     * Read only by obtainLiveShopInfo to fetch data when no liveShopInfo was supplied.
     */
    private var liveId: Long = 0
    private var taskModel: TaskCenterContentModel? = null
    fun getActivityPlanDto(): ActivityPlanDto? {
        return activityPlanDto
    }

    fun setActivityPlanDto(activityPlanDto: ActivityPlanDto?): LiveShareDialog {
        this.activityPlanDto = activityPlanDto
        return this
    }

    fun setOrgId(orgId: Long?): LiveShareDialog {
        this.orgId = orgId
        return this
    }

    fun setOrgInfo(orgInfo: OrgInfo?): LiveShareDialog {
        this.orgInfo = orgInfo
        return this
    }

    fun setLiveId(liveId: Long): LiveShareDialog {
        this.liveId = liveId
        return this
    }

    /**
     * Its logo replaces the live cover in WeChat shares, but only when an activity plan is also
     * set.
     */
    private var orgInfo: OrgInfo? = null

    override fun initView() {
        super.initView()
        ViewUtils.setVisible(btnBotFun, false)
        ViewUtils.setVisible(tvShareHint, AccountHelper.isFromStaff())
    }

    /**
     * Yields the WeChat applet and poster entries while isShowShare is true, and an empty list
     * otherwise.
     */
    override fun obtainItemData(): MutableList<ShareItem> {
        val list = mutableListOf<ShareItem>()
        if (isShowShare) {
            list.add(
                ShareItem(
                    ShareMoreHelper.Type.APPLETS.nor(), "微信",
                    R.drawable.share_wechat, ""
                )
            )
            list.add(
                ShareItem(
                    ShareMoreHelper.Type.POSTER.nor(), "分享海报",
                    R.drawable.share_poster, ""
                )
            )
        }
        return list
    }

    /**
     * A null liveShopInfo does not count as all-record type, so the delete entry still appears
     * alongside copy link.
     */
    override fun obtainWebItemData(): MutableList<ShareItem> {
        val list = mutableListOf<ShareItem>()
        if (isShowMore) {
            list.add(ShareItem(null, "复制链接", R.drawable.share_copy_link))
            if (liveShopInfo?.isAllRecordType() != true) {
                list.add(ShareItem(null, "删除", R.drawable.img_share_delete))
            }
        }

        return list
    }

    fun setNorTitle(norTitle: String): LiveShareDialog {
        norShareTitle = norTitle
        return this
    }

    /**
     * The getter returns an empty string whatever was assigned, while the setter still forwards
     * the value to the superclass.
     */
    override var webShareTitle: String
        get() = ""
        set(value) {
            super.webShareTitle = value
        }

    private var liveShopInfo: LiveShopInfo? = null

    fun setLiveShopInfo(liveShopInfo: LiveShopInfo?): LiveShareDialog {
        this.liveShopInfo = liveShopInfo
        return this
    }

    /**
     * The fetch branch caches the response inside map, so later calls emit the stored value
     * without a network request.
     */
    fun obtainLiveShopInfo() = if (liveShopInfo == null) {
        HttpApiService.api.getLiveShopInfo(liveId).map {
            liveShopInfo = it.data
            it.data
        }
    } else {
        Observable.just(liveShopInfo!!)
    }

    var isShowShare = true
    var isShowMore = false

    /**
     * Keeps its own backing field and mirrors every assignment to the superclass property so both
     * read the same title.
     */
    override var norShareTitle: String = "分享直播"
        set(value) {
            field = value
            super.norShareTitle = value
        }

    /**
     * curAct must not be null; each item emitted by rxShowItem is dispatched to onViewClicked and
     * reported as true.
     */
    fun rxShowShare(curAct: FragmentActivity?): Observable<Boolean> {
        return rxShowItem(curAct!!).map {
            onViewClicked(it)
            true
        }
    }

    /**
     * Dereferences liveShopInfo without a null check, then shares a poster tagged with the WEB
     * source type and dismisses.
     */
    override fun openBotFun() {
        ShareMoreHelper
            .shareInfo()
            .setDesc(liveShopInfo!!.name)
            .setContentType(ShareMoreHelper.ContentType.LIVE)
            .setImgMediaOfStr(listOf(liveShopInfo!!.img))
            .update(obtainCommonShareData(ShareInfo.getInstance()))
            .helper()
            .share2Platform(activity, ShareMoreHelper.Type.POSTER.setSourceType(ShareMoreHelper.SourceType.WEB))
        this.dismiss()
    }

    override fun getBotTitle(): String {
        return "发展渠道商转播卖货>"
    }

    /**
     * Adds the fields every share path needs: a non-zero orgId from the caller wins over the
     * live's own orgId, sub_buz_type becomes "live" only with an activity plan, and the live name
     * becomes the report title. The id falls back to 0, but the orgId fallback and the title throw
     * when liveShopInfo is null.
     */
    private fun obtainCommonShareData(shareInfo: ShareInfo): ShareInfo {
        return shareInfo
            .setId(liveShopInfo?.id ?: 0)
            // 外部传入的 orgId 优先
            .setOrgId(if (!DataUtil.isZero(orgId)) orgId else liveShopInfo!!.orgId)
            .setLiveShopInfo(liveShopInfo)
            .setTaskModel(taskModel)
            .setActivityInfo(activityPlanDto)
            .setReportData(shareInfo.reportData.setSub_buz_type(if (activityPlanDto != null) "live" else null))
            .setReportData(
                ShareInfo.getInstance().reportData.setTitle(liveShopInfo!!.name)
            )
    }

    fun onViewClicked(item: ShareItem) {
        // Resetting before each click keeps fields from an earlier share from leaking into this
        // one, and every click gets a new share id.
        ShareInfo.getInstance().reset().setShareId(ActionStatisticsHelper.createShareId())
        when (item.type) {
            ShareMoreHelper.Type.APPLETS -> {

                // Example: with an activity plan and orgInfo both set, the org logo is used; if
                // either is null, the live cover is used and must not be null.
                val imgUrl = if (activityPlanDto != null && orgInfo != null) {
                    orgInfo!!.logo
                } else {
                    liveShopInfo!!.img!!
                }
                // NOR shares go out as LIVE_ROOM with the live name; any other source type shares
                // as LIVE with a fixed promotional sentence built from nickName.
                if (item.sourceType == ShareMoreHelper.SourceType.NOR) {
                    ShareInfo.getInstance()
                        .setContentType(ShareMoreHelper.ContentType.LIVE_ROOM)
                        .setImgMedia(listOf(MediaItem.from(imgUrl)))
                        .setDesc(liveShopInfo!!.name)
                        .update(obtainCommonShareData(ShareInfo.getInstance()))
                        .helper()
                        .share2Platform(activity, ShareMoreHelper.Type.APPLETS.nor())

                } else {
                    ShareInfo.getInstance()
                        .setContentType(ShareMoreHelper.ContentType.LIVE)
                        .setImgMedia(listOf(MediaItem.from(imgUrl)))
                        .setDesc("${liveShopInfo!!.nickName}正在直播，多款活动特惠商品热卖中，快来围观！")
                        .update(obtainCommonShareData(ShareInfo.getInstance()))
                        .helper()
                        .share2Platform(activity, ShareMoreHelper.Type.APPLETS.nor())

                }
                this.dismiss()
            }
            ShareMoreHelper.Type.POSTER -> {
                // The subscription is tied to the dialog lifecycle, so the share runs only if the
                // info arrives in time.
                obtainLiveShopInfo().compose(HttpApiService.schedulersTransformer())
                    .lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<LiveShopInfo>() {
                        override fun fire(value: LiveShopInfo) {
                            super.fire(value)
                            // Stores the emitted value, whether it came from the cache or from the
                            // request.
                            liveShopInfo = value
                            ShareMoreHelper
                                .shareInfo()
                                .setReportData(
                                    ShareInfo.getInstance().reportData
                                        .setSub_buz_type(if (activityPlanDto != null) "live" else null)
                                )
                                .setDesc(liveShopInfo!!.name)
                                .setContentType(ShareMoreHelper.ContentType.LIVE_ROOM)
                                .setImgMediaOfStr(obtainSharePosterImg())
                                .update(obtainCommonShareData(ShareInfo.getInstance()))
                                .helper()
                                .share2Platform(activity, ShareMoreHelper.Type.POSTER.nor())
                            // Needs the qualified this because the code runs inside the anonymous
                            // observer.
                            this@LiveShareDialog.dismiss()
                        }
                    })
            }
            else -> {}
        }

    }

    /**
     * Prefers a non-empty task poster image, otherwise the live cover, or an empty string when the
     * cover is null.
     */
    private fun obtainSharePosterImg(): List<String> {
        return if (taskModel != null && !TextUtils.isEmpty(taskModel!!.task.posterImg)) {
            listOf(taskModel!!.task.posterImg)
        } else {
            listOf(liveShopInfo!!.img ?: "")
        }
    }

    override fun click2Dismiss(): Boolean {
        return false
    }

    /**
     * Anchors the dialog to the bottom of the screen.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    fun setTaskModel(taskModel: TaskCenterContentModel?): LiveShareDialog {
        this.taskModel = taskModel
        return this
    }
}
