/*
 * Shows a video's network-wide promotion panel inside a dialog: its stats, WeChat and Moments
 * share buttons and a grid of platforms to publish to. The companion's showDialog checks access
 * and fetches the platform list, then opens the fragment through CommonFragmentDialog with
 * arguments from obtainArgs. initView reads those arguments and wires the clicks. onResume calls
 * loadData, which fills the stats and then refreshPlantGrass, which fills funData for authAdapter.
 * Most actions end with closeFragment, which dismisses the parent dialog.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.R.id.btnDesc
import com.briralia.handshop.R.id.btnEdit
import com.briralia.handshop.R.id.btnInvite
import com.briralia.handshop.R.id.flowAllNum
import com.briralia.handshop.R.id.flowPyqPromote
import com.briralia.handshop.R.id.flowWechatPromote
import com.briralia.handshop.R.id.gridAllPlant
import com.briralia.handshop.R.id.imgClose
import com.briralia.handshop.R.id.imgContent
import com.briralia.handshop.R.id.imgFun
import com.briralia.handshop.R.id.tvAllPlayNum
import com.briralia.handshop.R.id.tvAllPromoteNum
import com.briralia.handshop.R.id.tvFun
import com.briralia.handshop.R.id.tvFunPromote
import com.briralia.handshop.R.id.tvJoinNum
import com.briralia.handshop.R.id.tvPlantGrass
import com.briralia.handshop.R.id.tvPromoteDetail
import com.briralia.handshop.R.id.tvPyqPromote
import com.briralia.handshop.R.id.tvTodayPromoteNum
import com.briralia.handshop.R.id.tvVideoName
import com.briralia.handshop.R.id.tvVideoTime
import com.briralia.handshop.R.id.tvWechatPromote
import com.briralia.handshop.R.id.txt_title
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.dialog.CommonFragmentDialog
import com.briralia.handshop.dialog.ManualShareDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.dialog.VideoShopAuthDialog
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.helper.ShareMomentHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.helper.ShareShopHelper
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.AllNetPromoteModel
import com.briralia.handshop.modle.AuthStatus
import com.briralia.handshop.modle.PlantFunModel
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.Status
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.share.SharePlatform
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.glideLoadOss
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.jsonObject
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.MFlow
import com.briralia.youshi.fragment.Release2PlatformFragment

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

/**
 *全网推广
 */
class AllNetPromoteFragment : BaseFragment<IPresenter<Any>>() {

    /**
     * Read from the arguments in initView; every share, report, detail query and stats request is
     * keyed by it.
     */
    var dynamicId = 0L
    /**
     * Owner org of the video; the edit button only shows when it equals the current user's org.
     */
    var orgId = 0L
    /**
     * Stays null until loadData gets at least two imgUrls; it then holds the second one, and
     * manual sharing in the grid does nothing before that.
     */
    var videoUrl: String? = null

    /**
     * Platforms passed in the arguments; when it is not empty, refreshPlantGrass uses it instead
     * of asking the server again.
     */
    var plantList: ArrayList<PlantFunModel> = java.util.ArrayList()


    //微信
    private fun shareVideoWechat() {
        // The share info is fetched first so the server is called before any app opens; if it
        // returns null, nothing is shared but the dialog still closes.
        ShareMomentHelper.shareMoment(dynamicId)
            .lifecycleNor(requireActivity().lifecycle)
            .subscribe(object : BaseObserver<ShareInfo>(requireContext(), true, true) {
                override fun fire(value: ShareInfo?) {
                    super.fire(value)
                    // The fetched ShareInfo itself is not passed on; shareAndReport builds its own
                    // ShareMoreHelper and sends the report only after a share succeeds.
                    if (value != null) shareAndReport(ShareMoreHelper.Type.APPLETS, PromoteType.WECHAT)
                    closeFragment()
                }
            })
    }

    //朋友圈
    private fun shareVideoPyq() {
        // Same flow as shareVideoWechat, but it shares to Moments and reports as CIRCLE_FRIENDS.
        ShareMomentHelper.shareMoment(dynamicId).lifecycleNor(requireActivity().lifecycle)
            .subscribe(object : BaseObserver<ShareInfo>(requireContext(), true, true) {
                override fun fire(value: ShareInfo?) {
                    super.fire(value)
                    if (value != null) shareAndReport(ShareMoreHelper.Type.CIRCLE_FRIENDS, PromoteType.CIRCLE_FRIENDS)
                    closeFragment()
                }
            })
    }

    /**
     * Starts the share to [to]. It is reported as [promote] only once it has gone out, at the end of the helper's chain
     * (its onShared): not when the app it shares to is missing, a permission is refused or the card cannot be made.
     */
    private fun shareAndReport(to: ShareMoreHelper.Type, promote: PromoteType) = requireActivity().let { activity ->
        object : ShareMoreHelper() {
            // The report is bound to the activity captured here, because closeFragment has usually
            // run before the share finishes.
            override fun onShared() = reportPromote(activity, promote)
        }.startShare(activity, to)
    }

    /**
     * Fire-and-forget report. The result is not observed. The dialog is closed by then, so the report lives as long as
     * [activity].
     */
    private fun reportPromote(activity: FragmentActivity, type: PromoteType) {
        // type.type is the number from PromoteType, so WECHAT sends 1 and CIRCLE_FRIENDS sends 2.
        HttpApiService.api.videoPromoteReport(dynamicId, type.type).lifecycleRequest(activity.lifecycle).subscribe()
    }

    /**
     * The numbers are the codes that reportPromote sends to videoPromoteReport; this class only
     * sends WECHAT and CIRCLE_FRIENDS.
     */
    enum class PromoteType(var type: Int) {
        WECHAT(1), CIRCLE_FRIENDS(2), DOUYIN(3), XIGUA(4), KUAISHOU(5)
    }

    override fun layoutId(): Int = R.layout.fragment_all_net

    fun obtainModel() {
    }

    override fun initView() {
        // Runs only when arguments exist; the keys must match the ones obtainArgs writes.
        arguments?.run {
            dynamicId = getLong("dynamicId")
            orgId = getLong("orgId")
            plantList = this.getParcelableArrayList("plantList")!!
        }

        // content is the fragment's inflated layout, so every lookup below happens once per view
        // creation.
        content.run {
            getView()?.findViewById<TextView>(txt_title)?.text = "全网推广"
            findViewById<ImageView>(imgClose).setOnClickListener {
                closeFragment()
            }
            // vipType is true when the user is not from staff; staff users lose the edit, invite
            // and plant-grass views.
            val vipType = AccountHelper.isFromStaff().not()
            // Both checks must pass: for example, a non-staff user whose orgId equals this video's
            // orgId sees the button, but that same user on another org's video does not.
            findViewById<QMUIRoundButton>(btnEdit).visibility = (orgId == AccountHelper.getUser().orgId && vipType).getVisible()
            findViewById<QMUIRoundButton>(btnInvite).visibility = vipType.getVisible()
            findViewById<TextView>(tvPlantGrass).visibility = vipType.getVisible()
            findViewById<QMUIRoundButton>(btnEdit).setOnClickListener {
                openEdit()
                // The dialog closes right away; openEdit's request is bound to the activity
                // lifecycle, so it goes on after the dismiss.
                closeFragment()
            }
            findViewById<LinearLayout>(flowWechatPromote).setOnClickListener {
                shareVideoWechat()
            }
            findViewById<LinearLayout>(flowPyqPromote).setOnClickListener {
                shareVideoPyq()
            }
            findViewById<QMUIRoundButton>(btnInvite).setOnClickListener {
                // VipHelper decides whether the success callback runs; the invite is only sent and
                // the dialog only closed from inside that callback.
                VipHelper.judgeVip(requireActivity(), onSuccess = {
                    shareStaffInvite()
                    closeFragment()
                    null
                })
            }

            // One listener is shared by the detail text and the totals row, so both open the same
            // salesman-promote web page for this video.
            val promoteClick: (View) -> Unit = {
                WebActivity.start(requireActivity(), WebUrlHelper.getSalesmanPromote(dynamicId), true)
            }
            findViewById<TextView>(tvPromoteDetail).setOnClickListener(promoteClick)
            findViewById<MFlow>(flowAllNum).setOnClickListener(promoteClick)

            findViewById<ImageView>(btnDesc).setOnClickListener {
                SimpleDialog.buildConfirmDialog("推广状态说明",
                    "未推广：视频未发布至该平台\n" + "已推广：已授权且已发布当前视频至该平台，可以同步和统计该视频在平台上的播放、评论等数据（视频删除或取消授权后则不统计）\n" + "可手动推广：可以保存当前视频至相册再在对应平台发布视频",
                    "我知道了", "", requireContext()).show(requireActivity())
            }
            // The adapter is attached before it has data; the rows appear when refreshPlantGrass
            // sets funData and notifies it.
            findViewById<RecyclerView>(gridAllPlant).adapter = authAdapter

        }
    }

    fun shareStaffInvite() {
        // Invites staff into the current user's own org, not into orgId.
        ShareShopHelper.inviteStaff(requireActivity(), AccountHelper.getUser().orgId)
    }

    var funMasureHeight: Int = 0

    /**
     * Binds funData into the platform grid; each row opens an action chosen from the platform's
     * promote status and auth status.
     */
    var authAdapter: RecyclerView.Adapter<BaseViewHolder> = object : RecyclerView.Adapter<BaseViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return object : BaseViewHolder(
                R.layout.item_all_net_plant_fun.inflate(
                    parent, false
                )
            ) {}
        }

        // Reads funData every time, so the count follows each reassignment made in
        // refreshPlantGrass.
        override fun getItemCount(): Int = funData.size
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            var model = funData[position]
            // Rows with an icon are real platforms. The MORE_AUTH entry that refreshPlantGrass
            // appends is drawn as 更多 when its icon is empty. A row that matches neither keeps
            // whatever the recycled view last showed.
            if (model.icon.isNotEmpty()) {
                holder.itemView.findViewById<ImageView>(imgFun).glideLoadOss(model.icon)
                holder.itemView.findViewById<AppCompatTextView>(tvFun).text = model.platformName
                // The un-promoted label shows only for users who are neither VIP nor staff; for
                // everyone else the text is cleared.
                holder.itemView.findViewById<TextView>(tvFunPromote).text = if (AccountHelper.getOwnInfo().isVipType || AccountHelper.isFromStaff()) "" else Status.UN_PROMOTE.des
            } else if (model.authStatus == AuthStatus.MORE_AUTH.authStatus) {
                holder.itemView.findViewById<ImageView>(imgFun).setImageResource(R.drawable.img_all_net_more)
                holder.itemView.findViewById<AppCompatTextView>(tvFun).text = "更多"
            }
            // Built again on every bind, so it captures this row's model and can later change its
            // authStatus in place.
            val function: () -> Unit? = {
                when {
                    model.status == Status.MANUAL_PROMOTE.status -> {
                        when (model.enName) {
                            SharePlatform.Platform.WEIBO.enName -> {
                                ShareMomentHelper.shareMoment(dynamicId).lifecycleNor(requireActivity().lifecycle).subscribe(object : BaseObserver<ShareInfo>(requireContext(), true, true) {
                                    override fun fire(value: ShareInfo?) {
                                        super.fire(value)
                                        // Weibo uses the share helper from the fetched ShareInfo
                                        // directly, with no promote report.
                                        value?.helper()?.startShare(requireActivity(), ShareMoreHelper.Type.WEIBO)
                                        closeFragment()
                                    }
                                })
                            }
                            SharePlatform.Platform.XIAOHONGSHU.enName -> {
                                ShareMomentHelper.shareMoment(dynamicId).lifecycleNor(requireActivity().lifecycle).subscribe(object : BaseObserver<ShareInfo>(requireContext(), true, true) {
                                    override fun fire(value: ShareInfo?) {
                                        super.fire(value)
                                        // Xiaohongshu takes the generic MORE share target, not a
                                        // dedicated one.
                                        value?.helper()?.startShare(requireActivity(), ShareMoreHelper.Type.MORE)
                                        closeFragment()
                                    }
                                })
                            }
                            else -> {
                                // The manual-share dialog needs the video file URL from loadData;
                                // if stats have not loaded yet, only the close happens.
                                videoUrl?.run {
                                    ManualShareDialog.ofAuth(model, this).show(requireActivity())
                                }
                                closeFragment()
                            }
                        }
                    }
                    model.status == Status.ALREADY_PROMOTE.status -> {
                        // This only informs the user; the dialog is not closed, so they can pick
                        // another platform.
                        SimpleDialog.buildConfirmDialog(
                            "该视频已推广到对应平台，请在视频平台中查看，数据同步可能存在延迟",
                            "我知道了", requireContext()
                        ).setCenterGravity().show(requireActivity())
                    }
                    model.authStatus == AuthStatus.UN_AUTH.authStatus || model.authStatus == AuthStatus.EXPIRE_AUTH.authStatus -> {
                        if (model.authStatus == AuthStatus.EXPIRE_AUTH.authStatus) {
                            showToast("授权已过期，请重新授权")
                        }
                        // The callback runs after authorization: it loads the video details, marks
                        // this model authorized and opens the release page.
                        VideoShopAuthDialog(model, "授权成功，请继续发布短视频", {
                            DynamicListHelper.queryDynamicDetails(dynamicId).lifecycleNor(requireActivity().lifecycle).subscribe(object : BaseObserver<DynamicInfo>(requireContext(), true, true) {
                                override fun fire(value: DynamicInfo) {
                                    super.fire(value)
                                    // Updating the model in place means a tap on the same row
                                    // before the refresh goes straight to the ALREADY_AUTH branch.
                                    model.authStatus = AuthStatus.ALREADY_AUTH.authStatus
                                    Release2PlatformFragment.start(requireActivity(), value, model)
                                }
                            })

                            // Reloads the grid five seconds after authorization, tied to the
                            // activity lifecycle so it still fires after the fragment is gone.
                            Observable.just(true).delay(5, TimeUnit.SECONDS).lifecycleNor(requireActivity().lifecycle).subscribe {
                                refreshPlantGrass(dynamicId)
                            }
                        }).show(requireActivity())
                    }
                    model.authStatus == AuthStatus.MORE_AUTH.authStatus -> {
                        // The MORE row shares through the generic system share target.
                        ShareMomentHelper.shareMoment(dynamicId).lifecycleNor(requireActivity().lifecycle).subscribe(object : BaseObserver<ShareInfo>(requireContext(), true, true) {
                            override fun fire(value: ShareInfo?) {
                                super.fire(value)
                                value?.helper()?.startShare(requireActivity(), ShareMoreHelper.Type.MORE)
                                closeFragment()
                            }
                        })
                    }
                    model.authStatus == AuthStatus.ALREADY_AUTH.authStatus -> {
                        // An authorized platform goes straight to publishing: it loads the full
                        // DynamicInfo that Release2PlatformFragment needs, then closes.
                        DynamicListHelper.queryDynamicDetails(dynamicId).lifecycleNor(requireActivity().lifecycle)
                            .subscribe(object : BaseObserver<DynamicInfo>(requireContext(), true, true) {
                                override fun fire(value: DynamicInfo) {
                                    super.fire(value)
                                    Release2PlatformFragment.start(requireActivity(), value, model)
                                    closeFragment()
                                }
                            })
                    }
                }
                null
            }
            holder.itemView.setOnClickListener {
                // Staff skip the VIP gate. Other users go through judgeVip, given a page-URL
                // builder and the action as its success callback.
                if (AccountHelper.isFromStaff()) {
                    function()
                } else {
                    VipHelper.judgeVip(requireActivity(), {
                        // An entry with an empty enName, such as the MORE entry, gets the overview
                        // page; the others get their own platform page.
                        if (model.enName.isEmpty()) {
                            WebUrlHelper.getVipAllNetworkGroundAll()
                        } else {
                            WebUrlHelper.getAllNetPlatform(model.enName)
                        }
                    }, {
                        function()
                        null
                    })

                }
            }
        }
    }

    /**
     * Replaced as a whole by refreshPlantGrass; the adapter never changes it.
     */
    var funData: List<PlantFunModel> = listOf()

    private fun loadData() {
        // Run again on every onResume, so the stats refresh when the user comes back from sharing
        // or editing.
        HttpApiService.api.wholeNetworkStatistics(dynamicId).composeData().map { it.data }.lifecycleNor(lifecycle).subscribe(object : BaseObserver<AllNetPromoteModel>(requireContext(), false, true) {
            override fun fire(value: AllNetPromoteModel) {
                super.fire(value)
                // imgUrls is read as cover then video: for [cover, video] the cover goes to
                // imgContent and the video URL goes to videoUrl. With fewer than two entries, both
                // are skipped.
                if (value.imgUrls.size >= 2)
                    videoUrl = value.imgUrls[1]
                content.run {
                    if (value.imgUrls.size >= 2)
                        findViewById<QMUIRadiusImageView>(imgContent).glideLoadOss(value.imgUrls[0])
                    findViewById<TextView>(tvVideoName).text = value.videoName
                    findViewById<QMUIRoundButton>(tvVideoTime).text = TimeUtil.getVideoTime(value.duration)
                    findViewById<TextView>(tvAllPlayNum).text = value.playCount.toString()
                    findViewById<TextView>(tvJoinNum).text = value.distCount.toString()
                    findViewById<TextView>(tvAllPromoteNum).text = value.distTimes.toString()
                    findViewById<TextView>(tvTodayPromoteNum).text = value.todayDistTimes.toString()
                    //微信推广量
                    findViewById<TextView>(tvWechatPromote).text = "${value.wechatPromoteCount}次"
                    //朋友圈推广量
                    findViewById<TextView>(tvPyqPromote).text = "${value.friendPromoteCount}次"
                    // Runs on every successful load, handing the video name to ViewUtils.copyData.
                    ViewUtils.copyData(value.videoName, context)
                }
            }
        })
        // Started next to the stats request, not after it, so the two load in parallel.
        refreshPlantGrass(dynamicId)
    }

    fun refreshPlantGrass(dynamicId: Long) {
        // Uses a non-empty plantList, or else falls back to the server request; an empty list and
        // a server list lead to the same handling below.
        val plantObservable = if (plantList.isEmpty()) {
            null
        } else {
            Observable.just(plantList)
        } ?: HttpApiService.api.wholeNetworkPlantGrass(dynamicId).composeData().map { it.data }
        // Bound to the fragment's lifecycle, unlike the activity-bound share calls.
        plantObservable.lifecycleNor(lifecycle).subscribe {
            val webModel = PlantFunModel(authStatus = AuthStatus.MORE_AUTH.authStatus)
            // The contains check keeps repeated refreshes from adding the MORE entry twice. This
            // matters because a non-empty plantList is the same list object each time: three
            // platforms become four rows once and stay four.
            if (!it.contains(webModel)) {
                it.add(webModel)
            }
            funData = it

            // A full rebind, because the whole list may have changed.
            authAdapter.notifyDataSetChanged()
        }

    }

    private fun openEdit() {
        // Edit needs the full dynamic, so the details are fetched first and then handed to the
        // edit flow.
        DynamicListHelper.queryDynamicDetails(dynamicId)
            .flatMap {
                DynamicListHelper.editOrCreateDynamic(
                    MApplication.getInstance().topAct as FragmentActivity,
                    it
                )
            }.lifecycleNor(requireActivity().lifecycle).subscribe(object : BaseObserver<ActivityResultInfo?>(requireContext(), true, true) {})
    }

    override fun onResume() {
        super.onResume()
        // Both loads are started here rather than in initView, so they run on the first show and
        // again on each return to the screen.
        loadData()
    }

    /**
     * Does nothing unless the parent fragment is a DialogFragment, the way showDialog hosts it
     * through CommonFragmentDialog.
     */
    fun closeFragment() {
        (parentFragment as? DialogFragment)?.dismiss()
    }

    class WebAuthModel(var name: String, var webUrl: String = "") {
        override fun equals(other: Any?): Boolean {
            return (other is WebAuthModel).judge((other as? WebAuthModel)?.name == name, super.equals(other))
        }
    }

    companion object {
        @JvmStatic
        fun obtainArgs(dynamicId: Long, orgId: Long, list: ArrayList<PlantFunModel>): Bundle {
            // Keys must match the ones initView reads: dynamicId, orgId and plantList.
            return Bundle().apply {
                putLong("dynamicId", dynamicId)
                putLong("orgId", orgId)
                putSerializable(("plantList"), list)
            }
        }

        private fun obtainPromoteData(activity: FragmentActivity, dynamicId: Long, orgId: Long): Observable<Boolean> {
            val subject = PublishSubject.create<Boolean>()
            // The dialog is shown from the success callback with the fetched platform list, so the
            // fragment starts with a non-empty plantList whenever the server returns platforms.
            HttpApiService.api.wholeNetworkPlantGrass(dynamicId).lifecycleRequest(activity.lifecycle).subscribe(object : BaseObserver<Data<ArrayList<PlantFunModel>>>(activity, true, true) {
                override fun fire(value: Data<ArrayList<PlantFunModel>>) {
                    super.fire(value)
                    val args = obtainArgs(dynamicId, orgId, value.data)
                    CommonFragmentDialog(AllNetPromoteFragment::class.java, args).apply { showAni = true }.show(activity)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed request is passed on to the returned subject, so callers of
                    // showDialog see the error.
                    subject.onError(e)
                }
            })
            return subject
        }

        @JvmStatic
        fun showDialog(activity: FragmentActivity, dynamicId: Long, orgId: Long): Observable<Boolean> {
            // Staff can only promote when the content's top org is VIP. Other users go straight to
            // loading the platforms.
            return if (AccountHelper.isFromStaff()) {
                HttpApiService.api.staffTopOrgVipStatus(orgId).composeData().map {
                    // The response data is parsed as JSON, and a non-true isVip value takes the
                    // refusal path below.
                    it.data.jsonObject.optInt("isVip").isTrue()
                }.flatMap {
                    if (it) {
                        obtainPromoteData(activity, dynamicId, orgId)
                    } else {
                        // Shows the not-enabled notice, then completes without a value once the
                        // dialog emits, so the caller gets no result.
                        SimpleDialog.buildConfirmDialog("由于内容所属商户暂未开通全网推功能，因此该内容暂不支持全网推。请提醒商家开通后再使用该功能。", "知道了", activity).rxShow(activity)
                            .flatMap {
                                Observable.empty<Boolean>()
                            }
                    }
                }
            } else obtainPromoteData(activity, dynamicId, orgId)
        }
    }

    private val unSupportPlatform: ArrayList<String> = arrayListOf("pdd", "weishi")
}
