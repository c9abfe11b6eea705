package com.briralia.handshop.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.ext.getFileTitle
import com.briralia.handshop.activity.DynamicMessageDetailsActivity
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.activity.ResellActivity
import com.briralia.handshop.activity.distribution.DistributorRecordDataActivity
import com.briralia.handshop.fragment.OrgImageMomentFragment
import com.briralia.handshop.fragment.OrgHomeFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.Dynamic
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.FileUtils
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import io.reactivex.Observable
import java.lang.ref.WeakReference

/**
 * Handles the clicks of a moment list (author, sync, download, detail) and the shared moment
 * loading and display helpers.
 */
open class DynamicListHelper(
    val adapter: BaseQuickAdapter<*, *>?,
    activity: FragmentActivity?,
    val refreshLayout: SmartRefreshLayout?
) {
    constructor(activity: FragmentActivity?) : this(null, activity, null)

    val activity: FragmentActivity = activity!!
    var isS2BModel = false
    private var isStaff = false

    @JvmField
    var reqData: AllMomentReqData? = null

    /** The list shows task moments; their detail opens as a task. */
    @JvmField
    var task = false

    init {
        helpers.add(WeakReference(this))
    }

    fun setIsStaff(isStaff: Boolean) {
        this.isStaff = isStaff
    }

    fun setReqData(reqData: AllMomentReqData?) {
        this.reqData = reqData
    }

    fun setTask(task: Boolean) {
        this.task = task
    }

    /** Reloads after a moment changed; lists refresh, single views override this. */
    open fun doUpdateDynamicInfo() {
        refreshLayout?.autoRefresh()
    }

    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int, dynamicInfo: DynamicInfo?) {
        dynamicInfo ?: return
        onViewClick(view, dynamicInfo, position)
    }

    fun onViewClick(view: View, dynamicInfo: DynamicInfo, position: Int) {
        // A live row (the followed anchors' lives): its card opens the room, its share the share panel.
        val live = dynamicInfo.liveInfo
        if (live != null && view.id == R.id.layoutLiveInfo) {
            LiveHelper.toLive(activity, live.id, live.orgId).lifecycleNor(activity.lifecycle)
                .subscribe(object : BaseObserver<FragmentActivity>(activity, true, true) {})
            return
        }
        if (live != null && view.id == R.id.btnShare) {
            // The LiveShopInfo form: its panel's items (微信, 分享海报) act; the liveId form only shows the panel.
            HttpApiService.api.getLiveShopInfo(live.id).compose(HttpApiService.schedulersDataTransformer())
                .flatMap { LiveHelper.platformShareDialogShow(activity, it.data, live.orgId) }
                .lifecycleNor(activity.lifecycle).subscribe(object : BaseObserver<Boolean>() {})
            return
        }
        // A staff member's video row: its 全网推 is the staff's all-net dialog for the moment's shop.
        if (view.id == R.id.btnAllNet && AccountHelper.isFromStaff()) {
            com.briralia.handshop.dialog.StaffAllNetPromoteDialog.showDialog(activity, dynamicInfo.momentId, dynamicInfo.orgId)
                .lifecycleNor(activity.lifecycle).subscribe(object : BaseObserver<Boolean>() {})
            return
        }
        when (view.id) {
            R.id.ivHeadIcon, R.id.tvNickName, R.id.tvName -> OrgHomeFragment.start(activity, dynamicInfo.orgId, 2)
                .lifecycleNor(activity.lifecycle).subscribe(object : BaseObserver<ActivityResultInfo>() {})
            R.id.btnSync -> editOrCreateDynamic(activity, dynamicInfo).lifecycleNor(activity.lifecycle)
                .subscribe(object : BaseObserver<ActivityResultInfo>() {
                    override fun fire(value: ActivityResultInfo?) {
                        super.fire(value)
                        if (value?.data != null) doUpdateDynamicInfo()
                    }
                })
            R.id.btnDownload -> downLoadDynamicData(dynamicInfo, activity)
            // A material center row's 创建任务 (its 分享 is below; its N人参与分销 with 推广详情).
            R.id.btnCreateTask -> com.briralia.handshop.activity.CreatePromotionTaskActivity.startDynamic(activity, dynamicInfo)
            // The video management row's 全网推, as btnAllNetDialog.
            R.id.btnAllNet -> com.briralia.handshop.fragment.AllNetPromoteFragment.showDialog(activity, dynamicInfo.momentId, dynamicInfo.orgId)
                .lifecycleNor(activity.lifecycle).subscribe(object : BaseObserver<Boolean>() {})
            // A video shop item's figures and its all-net promotion.
            R.id.btnDataParse -> com.briralia.youshi.fragment.VideoDataFragment.start(activity, dynamicInfo.momentId, dynamicInfo.orgId)
            com.briralia.sswb.R.id.btnAllNetDialog -> com.briralia.handshop.fragment.AllNetPromoteFragment.showDialog(activity, dynamicInfo.momentId, dynamicInfo.orgId)
                .lifecycleNor(activity.lifecycle).subscribe(object : BaseObserver<Boolean>() {})
            // A shop moment row's 推广详情 · N人参与 and a material center row's N人参与分销: what the shop's distributors promoted of the moment.
            com.briralia.sswb.R.id.btnPromotionDetails, R.id.tvPromoteCount -> DistributorRecordDataActivity.startMomentData(activity, dynamicInfo.momentId)
            // Its 复制 (friendCircleCopyButtonText): the moment's text and link to the clipboard, as the share panel's 复制链接.
            com.briralia.sswb.R.id.btnCopy -> ShareMomentHelper.shareMoment(dynamicInfo).helper().startShare(activity, ShareMoreHelper.Type.COPY)
            // 分享 (MyShareMomentsFragment, the material center's rows): the moment's share panel, as after a release (NewReleaseDynamicActivity.start). The rows
            // of OrgImageMomentFragment word their btnShare 转发 (MomentButtonHelper.updateMomentSyncBtn): it syncs, as btnSync.
            R.id.btnShare -> if (adapter is OrgImageMomentFragment.ItemsAdapter) onViewClick(View(activity).apply { id = R.id.btnSync }, dynamicInfo, position)
                else ShareMomentHelper.shareMoment(dynamicInfo.momentId).lifecycleNor(activity.lifecycle)
                    .subscribe(object : BaseObserver<com.briralia.handshop.modle.ShareInfo>(activity, true, true) {
                        override fun fire(value: com.briralia.handshop.modle.ShareInfo?) {
                            value?.helper()?.startShare(activity)
                        }
                    })
            // A goods' linked material's 编辑 (ProductDistriJoinMaterialActivity).
            com.briralia.sswb.R.id.btnEdit -> NewReleaseDynamicActivity.start(activity, dynamicInfo, NewReleaseDynamicActivity.TYPE_EDIT)
                .lifecycleNor(activity.lifecycle).subscribe(object : BaseObserver<ActivityResultInfo>() {
                    override fun fire(value: ActivityResultInfo?) {
                        super.fire(value)
                        if (value?.data != null) doUpdateDynamicInfo()
                    }
                })
            // The moment detail's 联系商家, as FileInfoFra's; its goods, their 转发商品 and 购买: the goods' page, as
            // VideoPlayerFragment's goods and 购买.
            R.id.btnContact -> OnlineProductListHelper.contactMerchant(activity, dynamicInfo.orgId, if (!dynamicInfo.isLive) 5 else null, dynamicInfo.momentId)
            R.id.layoutRelativeProduct, R.id.btnSynProduct, R.id.btnBuying -> OnlineProductListHelper.openProductDetails(
                activity, dynamicInfo.relateProducts?.firstOrNull()?.productId, ResellActivity.TYPE_NOR, null, isStaff)
            // 收藏 collects the moment or takes it back; the list reloads with its isCollected.
            R.id.btnCollect -> HttpApiService.createLifecycleRequest(HttpApiService.api.collect(dynamicInfo.momentType, dynamicInfo.momentId, dynamicInfo.materialTypeId), activity.lifecycle)
                .subscribe(object : RequestObserver<Int>() {
                    override fun onSucceed(data: Int?) = doUpdateDynamicInfo()
                })
            // N人发起活动>: the moment's zero-price buy, which ZeroDollarActivityDetailFragment reads by its "ID".
            R.id.zeroDollarActivityView, R.id.btnZeroDollarActivityInfo -> com.briralia.handshop.fragment.ZeroDollarActivityDetailFragment::class.java
                .startCommon(activity) { it.putLong("ID", dynamicInfo.momentId) }
            else -> DynamicMessageDetailsActivity.start(activity, dynamicInfo, isStaff, task, dynamicInfo.isSelf, isS2BModel)
                .lifecycleNor(activity.lifecycle).subscribe(object : BaseObserver<ActivityResultInfo>() {
                    override fun fire(value: ActivityResultInfo?) {
                        super.fire(value)
                        if (value?.data != null) doUpdateDynamicInfo()
                    }
                })
        }
    }

    /** Binds a plain moment row: author, text and images. */
    fun updateItemView(helper: com.chad.library.adapter.base.BaseViewHolder, dynamicInfo: DynamicInfo?) {
        dynamicInfo ?: return
        helper.getView<TextView>(R.id.tvName)?.text = dynamicInfo.nickName
        ImageProxy.loadOssTumbnailAsCircleCrop(dynamicInfo.avatarImg, helper.getView(R.id.ivHeadIcon), 40)
        helper.getView<TextView>(R.id.tvDesc)?.let { setDesc(it, helper.getView(R.id.btnExpand), dynamicInfo) }
        helper.getView<ViewGroup>(R.id.nineGrid)?.let { updateNineGridView(it, dynamicInfo, false, helper.adapterPosition, this) }
        helper.itemView.setOnClickListener { onViewClick(it, dynamicInfo, helper.adapterPosition) }
    }

    companion object {
        private const val DESC_MAX_LINES = 5
        private val helpers = mutableListOf<WeakReference<DynamicListHelper>>()

        /** Asks every live moment list to reload. */
        @JvmStatic
        fun notifyListDataChange() {
            helpers.removeAll { it.get() == null }
            helpers.forEach { it.get()?.doUpdateDynamicInfo() }
        }

        @JvmStatic
        fun queryDynamicDetails(id: Long?): Observable<DynamicInfo> =
            HttpApiService.createRequest(HttpApiService.api.getDynamic(id, null)).map { it.data }

        @JvmStatic
        fun getMomentList(reqData: AllMomentReqData, isStaff: Boolean): Observable<List<AllMomentInfo>> =
            HttpApiService.createRequest(
                if (isStaff) HttpApiService.api.getStaffMoments(reqData) else HttpApiService.api.getAllDynamicData(reqData)
            ).map { readMoments(it.data) }

        private fun readMoments(data: JsonNode?): List<AllMomentInfo> {
            val list = data?.get("data") ?: return emptyList()
            return JacksonUtil.readCollectionValue(list.toString(), ArrayList::class.java, AllMomentInfo::class.java)
                ?: emptyList()
        }

        /** The org's latest [size] video moments. */
        @JvmStatic
        fun queryVideoMoment(orgId: Long?, size: Int): Observable<MutableList<DynamicInfo>> {
            val reqData = AllMomentReqData().apply {
                pageSize = size
                informationType = Dynamic.MOMENT_TYPE_VIDEO
                orgIds = arrayOf(orgId ?: AccountHelper.getUser().orgId)
            }
            return getMomentList(reqData, false).map { list -> list.mapNotNull { it.dynamicInfo }.toMutableList() }
        }

        /** Own moments open for editing, others for syncing into the own moments. */
        @JvmStatic
        fun editOrCreateDynamic(activity: FragmentActivity?, dynamicInfo: DynamicInfo): Observable<ActivityResultInfo> =
            NewReleaseDynamicActivity.start(
                activity!!, dynamicInfo,
                if (dynamicInfo.isSelf) NewReleaseDynamicActivity.TYPE_EDIT else NewReleaseDynamicActivity.TYPE_SYNC
            )

        /** Opens the live room of [orgId] (0 for the own org). */
        @JvmStatic
        fun enterLiveRoom(activity: FragmentActivity?, orgId: Long?, liveId: Long?, isCreate: Boolean) {
            activity ?: return
            val anchorOrgId = if (DataUtil.isZero(orgId)) AccountHelper.getUser().orgId else orgId!!
            LiveHelper.toLive(activity, liveId, anchorOrgId, isCreate).lifecycleNor(activity.lifecycle)
                .subscribe(object : BaseObserver<FragmentActivity>(activity, true) {})
        }

        /** Saves the moment's pictures or video and copies its text, like the share sheet's save. */
        @JvmStatic
        fun downLoadDynamicData(dynamicInfo: DynamicInfo, activity: FragmentActivity?) {
            activity ?: return
            ShareMoreHelper.shareInfo()
                .setContentType(ShareMoreHelper.ContentType.DYNAMIC)
                .setDynamicInfo(dynamicInfo)
                .setDesc(dynamicInfo.content)
                .helper()
                .share2Platform(activity, ShareMoreHelper.Type.DOWN_LOAD)
        }

        /** Downloads a file moment's file through the system download manager. */
        @JvmStatic
        fun downloadFileData(dynamicInfo: DynamicInfo, context: Context) {
            // The file store keeps the bare key: the download manager needs its full address.
            FileUtils.download(context, ImageProxy.makeHttpUrl(dynamicInfo.fileAddress), dynamicInfo.getFileTitle().toString())
            ViewUtils.showToast("开始下载")
        }

        /** Shows the moment text folded to a few lines, with [btnExpand] to unfold it. */
        @JvmStatic
        fun setDesc(tvDesc: TextView?, btnExpand: TextView?, dynamicInfo: DynamicInfo) {
            tvDesc ?: return
            tvDesc.text = dynamicInfo.content
            tvDesc.maxLines = DESC_MAX_LINES
            btnExpand?.text = "全文"
            ViewUtils.setGone(btnExpand)
            tvDesc.post {
                val folded = (tvDesc.layout?.lineCount ?: 0) >= DESC_MAX_LINES &&
                        (tvDesc.layout?.getEllipsisCount(DESC_MAX_LINES - 1) ?: 0) > 0
                ViewUtils.setVisible(btnExpand, folded)
            }
            btnExpand?.setOnClickListener {
                val expanded = tvDesc.maxLines == Int.MAX_VALUE
                tvDesc.maxLines = if (expanded) DESC_MAX_LINES else Int.MAX_VALUE
                btnExpand.text = if (expanded) "全文" else "收起"
            }
        }

        /** Fills [nineGrid] with up to nine thumbnails; a tap opens the moment through [helper]. */
        @JvmStatic
        fun updateNineGridView(nineGrid: ViewGroup?, dynamicInfo: DynamicInfo, showAll: Boolean, position: Int, helper: DynamicListHelper?) {
            nineGrid ?: return
            nineGrid.removeAllViews()
            val urls = dynamicInfo.imgUrls.orEmpty().let { if (showAll) it else it.take(9) }
            (nineGrid as? GridLayout)?.columnCount = if (urls.size == 4) 2 else 3
            val size = DesityUtil.dip2px(90f)
            urls.forEach { url ->
                val imageView = ImageView(nineGrid.context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                nineGrid.addView(imageView, ViewGroup.MarginLayoutParams(size, size).apply { setMargins(2, 2, 2, 2) })
                ImageProxy.loadOssTumbnail(url, imageView, 90)
                imageView.setOnClickListener { helper?.onViewClick(it, dynamicInfo, position) }
            }
            ViewUtils.setVisible(nineGrid, urls.isNotEmpty())
        }
    }
}
