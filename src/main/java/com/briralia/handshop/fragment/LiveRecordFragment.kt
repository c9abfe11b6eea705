/*
 * Plays back the recorded videos of one live session in a fragment, with a seek bar, a time label
 * and the chat replay in step with playback. initView reads the ids from the host activity's
 * intent and sets up a LifecycleTXVodPlayer. It then loads the video list, whose summed durations
 * become the seek bar range, and loads the shop info that decides which anchor-only buttons are
 * shown. Each progress callback from the player moves the seek bar and label and appends the chat
 * messages for that position. Dragging the bar stops those updates until the thumb is released,
 * and then the player is seeked. The fragment registers on EventBus in initView and unregisters in
 * onDestroy.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.jakewharton.rxbinding2.view.RxView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveSettingFragment
import com.briralia.handshop.activity.PersonalDynamicActivity
import com.briralia.handshop.adapter.LiveChatAdapter
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.PageTrackerHelper
import com.briralia.handshop.helper.PlayTimeHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpApiService.api
import com.briralia.handshop.http.HttpApiService.createLifecycleRequest
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.modle.AppPageInfo
import com.briralia.handshop.modle.ShareItem
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.live.LiveRecordInfo
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.req.ReportData
import com.briralia.handshop.modle.req.ReqLiveProducts
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RoundButton
import com.briralia.handshop.view.live.LifecycleTXVodPlayer
import com.briralia.handshop.vm.LiveVM
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Also listens to its own seek bar. Subclasses can change what is shown and what happens on
 * playback through the open hooks, which do nothing here.
 */
open class LiveRecordFragment : BaseFragment<IPresenter<Any>?>(), SeekBar.OnSeekBarChangeListener {
    /**
     * Taken from the intent extra of the same name in initView; 0 when the extra is absent.
     */
    open var liveId: Long = 0
    /**
     * Starts as the intent value, then is overwritten with orgId from the shop info once it loads,
     * so follow and share calls made later use the server value.
     */
    private var anchorOrgId: Long = 0
    private var lessonId: Long = 0
    /**
     * Chosen once in initView from the intent's anchorOrgId and not recomputed when anchorOrgId is
     * replaced.
     */
    private var type: LiveHelper.Type? = null

    /**
     * Created in initView bound to this fragment's lifecycle; the pause, resume and destroy
     * callbacks below use it with !!, so they rely on initView having run.
     */
    protected var player: LifecycleTXVodPlayer? = null
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, player progress
     * callbacks are ignored so the thumb is not pulled back under the finger.
     */
    private var isDrag = false
    /**
     * The clips that make up the replay, in the order the server returned them; also the source of
     * the copied links.
     */
    private var liveRecordInfos: List<LiveRecordInfo> = ArrayList()
    /**
     * Formatted total length, built once in refresh and shown after the slash in the time label.
     */
    private var allTime: String = ""
    /**
     * Sum of all clip durations and the seek bar's max, so seek bar progress is a position across
     * the whole playlist rather than inside one clip.
     */
    var allDuration = 0
    /**
     * Set only by the play button, so onResume does not restart a video the user paused, while a
     * pause caused by onPause is undone.
     */
    private var isUserPause = false

    private val liveVM by activityViewModels<LiveVM>()
    /**
     * Reuses the LiveHelper held by the activity-scoped LiveVM when there is one, so state is
     * shared with other fragments of the same activity; otherwise a new one is made. isAtALL is
     * set to 1 in both cases.
     */
    private val liveHelper: LiveHelper by lazy {
        liveVM.liveHelper.value?.apply {
            isAtALL = 1
        } ?: LiveHelper().apply {
            isAtALL = 1
        }
    }

    /**
     * Chat replay list; rows are appended on progress ticks and cleared on seek and on play end.
     */
    val chatAdapter: LiveChatAdapter by lazy { LiveChatAdapter() }

    override fun layoutId(): Int {
        return R.layout.fragment_live_record
    }

    /**
     * Passes false, so the page is recorded only from the shop-info callback, when the live title
     * can be included.
     */
    override fun pageTracker() {
        openPageTracker(false)
    }

    /**
     * Does nothing for false; for true it stores liveId and the helper's liveName as the top page
     * info and then reports the page resume.
     */
    fun openPageTracker(isOpenPageTracker: Boolean) {
        if (isOpenPageTracker) {
            AppPageInfo.setTopPageInfo(
                this@LiveRecordFragment,
                hashMapOf(
                    "liveId" to liveId,
                    "title" to liveHelper.liveName
                )
            )
            PageTrackerHelper.onFragmentPageResume(this@LiveRecordFragment)
        }
    }

    /**
     * Order matters: ids are read and copied into liveHelper before the shop info and chat are
     * requested through it, and the player is given its listener and view before refresh can start
     * it.
     */
    override fun initView() {
        activity?.run {
            liveId = intent.getLongExtra("liveId", 0)
            anchorOrgId = intent.getLongExtra("anchorOrgId", 0)
            lessonId = intent.getLongExtra("lessonId", 0)
            // Gives the play-time reporter the lesson and live ids, so the update calls on each
            // progress tick and the report in onDestroyView refer to this replay.
            PlayTimeHelper.instance.reportData = ReportData.obtainLiveLessonData(lessonId, liveId)
        }
        // Missing activity or extra both count as false.
        val fromHomeDiyLive = activity?.intent?.getBooleanExtra("fromHomeDiyLive", false) ?: false
        // The large VIP image is shown only when opened from the home DIY entry and the user has
        // no VIP; every check below that uses fromHomeDiyLive hides the anchor tools in that case.
        view?.findViewById<ImageView>(R.id.imgVipBig)!!.visibility = if (fromHomeDiyLive && !AccountHelper.getOwnInfo().isOpenVip) View.VISIBLE else View.GONE
        // The viewer is the anchor when the intent's anchorOrgId equals the logged-in user's
        // orgId; every other viewer is an audience member.
        type = if (DataUtil.equals(anchorOrgId, AccountHelper.getUser().orgId)) LiveHelper.Type.ANCHOR
        else LiveHelper.Type.AUDIENCE
        liveHelper.localType = type
        liveHelper.liveId = liveId
        liveHelper.anchorOrgId = anchorOrgId
        liveHelper.getLiveGoodsDialog()!!.setLiving(false)
        // setLifecycle returns the player, so the assignment holds the lifecycle-bound instance.
        player = LifecycleTXVodPlayer(context).setLifecycle(lifecycle)
        player?.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        player?.playListener = playListener
        player?.setPlayerView(view?.findViewById<TXCloudVideoView>(R.id.txLiveView))

        view?.findViewById<SeekBar>(R.id.seekProgress)?.setOnSeekBarChangeListener(this)
        view?.findViewById<SeekBar>(R.id.seekProgress)?.progress = 0 //需要首先设置进度为0

        // An empty list shows the not-exist hint and never starts the player; a non-empty one
        // hides the hint and calls refresh, which starts playback.
        createLifecycleRequest(api.queryLiveRecordVideoList(liveId), lifecycle).subscribe(
            object : BaseObserver<Data<List<LiveRecordInfo>>>(context, true, true) {
                override fun fire(value: Data<List<LiveRecordInfo>>) {
                    super.fire(value)
                    if (value.data.isNotEmpty()) {
                        liveRecordInfos = value.data
                        refresh()
                        view?.findViewById<View>(R.id.tvNotExistHint)
                            .let { ViewUtils.setVisible(it, false) }
                    } else {
                        view?.findViewById<View>(R.id.tvNotExistHint)
                            .let { ViewUtils.setVisible(it, true) }
                    }
                }
            }
        )
        // The shop info callback sets anchorOrgId and the header, records the page, and only then
        // loads the recorded chat, so chat loading waits for this response.
        liveHelper.obtainLiveShopInfo()
            .lifecycleRequest(lifecycle)
            .subscribe(
                object : BaseObserver<Data<LiveShopInfo>>() {
                    override fun fire(value: Data<LiveShopInfo>) {
                        super.fire(value)
                        val data = value.data
                        anchorOrgId = data.orgId
                        showAnchorInfo(data)
                        //拿到直播信息初始化
                        openPageTracker(true)
                        // The more button needs an all-anchor session and not the DIY entry.
                        content.findViewById<ImageView>(R.id.imgMore).visibility =
                            getVisible(data.isAllAnchor() && !fromHomeDiyLive)

                        // The data button also needs a record-type or record-replay session.
                        content.findViewById<QMUIRoundButton>(R.id.btnData).visibility =
                            getVisible((data.isAllRecordType() || data.isRecordReplay()) && data.isAllAnchor() && !fromHomeDiyLive)
                        // The share icon adds one more condition to the data button's rules: the
                        // org's openRecordingWhite flag must be true; a null org or flag keeps it
                        // hidden.
                        content.findViewById<CustomBgButton>(R.id.imgShareIcon).visibility =
                            getVisible(
                                (data.isAllRecordType() || data.isRecordReplay()) &&
                                    AccountHelper.getOrgInfo()?.openRecordingWhite?.isTrue() == true &&
                                    data.isAllAnchor() && !fromHomeDiyLive
                            )
                        onLoadLiveInfoSuccess(data)
                        liveHelper.obtainRecordChat(lifecycle = lifecycle)

                    }
                }
            )
        //点击播放暂停
        RxView.clicks(view?.findViewById<ImageView>(R.id.imgPlay)!!).throttleFirst(1, TimeUnit.SECONDS)
            .`as`(HttpApiService.autoDisposable(lifecycle)).subscribe(
                object : BaseObserver<Any>() {
                    // Clicks are throttled to one per second. The selected state of the button
                    // follows playing, and isUserPause records which way the user toggled it.
                    override fun fire(value: Any) {
                        super.fire(value)
                        if (player?.isPlaying == true) {
                            isUserPause = true
                            player?.pause()
                            view?.findViewById<ImageView>(R.id.imgPlay)!!.isSelected = false
                        } else {
                            isUserPause = false
                            player?.resume()
                            view?.findViewById<ImageView>(R.id.imgPlay)!!.isSelected = true
                        }
                    }
                }
            )
        // Paired with the unregister in onDestroy, not onDestroyView, so events can arrive after
        // the view is gone.
        EventBus.getDefault().register(this)
        content.findViewById<RecyclerView>(R.id.recyChat).adapter = chatAdapter
    }

    /**
     * Each view is looked up and checked for null first, so subclasses whose layout lacks the name
     * or head view do not crash; a null nickname shows as empty text.
     */
    open fun showAnchorInfo(liveInfo: LiveShopInfo) {
        if (view?.findViewById<TextView>(R.id.tvAnchorName) != null)
            view?.findViewById<TextView>(R.id.tvAnchorName)!!.text = liveInfo.nickName ?: ""
        if (view?.findViewById<ImageView>(R.id.imgHead) != null)
            ImageProxy.load(liveInfo.avatarImg, view?.findViewById<ImageView>(R.id.imgHead),
                R.drawable.ic_default_color)
    }

    /**
     * Delivered on the main thread, so the view can be changed directly; every event type other
     * than FANS_IS_FOLLOW is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeEvent(eventData: LiveHelper.EventData) {
        eventData.run {
            when (type) {
                // The event content is cast to Int here, so a FANS_IS_FOLLOW event whose content
                // is not an Int throws.
                LiveHelper.EventType.FANS_IS_FOLLOW -> changeAttentionStatus(content as Int)
                else -> {}
            }
        }
    }

    /**
     * A followed state makes the button selected and not clickable, so a second follow request
     * cannot be sent from it, and switches the label text.
     */
    private fun changeAttentionStatus(attentionValue: Int) {
        val isFollowed = DataUtil.isYes(attentionValue)
        view?.findViewById<TextView>(R.id.tvLiveAttention)!!.isSelected = isFollowed
        view?.findViewById<TextView>(R.id.tvLiveAttention)!!.isClickable = !isFollowed
        view?.findViewById<TextView>(R.id.tvLiveAttention)!!.text = if (isFollowed) "已关注" else "关注"
    }

    /**
     * Does nothing for an empty list. Otherwise it sets up the bar and label and hands the whole
     * list to the player as one playlist.
     */
    open fun refresh() {
        if (liveRecordInfos.isNotEmpty()) {
            liveRecordInfos.forEach {
                // Starting from 0, clips of 300 and 420 give allDuration 720, a seek bar max of
                // 720 and a total label of 12:00.
                allDuration += it.duration
            }
            view?.findViewById<SeekBar>(R.id.seekProgress)?.max = allDuration
            allTime = obtainTimeStr(allDuration.toLong())
            // Hook for subclasses, called after allDuration and allTime are set and before the
            // label is first drawn.
            mathAllDurationCompl()
            changeTimeTxt(0)
            player?.run {
                livePlayList = liveRecordInfos
                startPlay()
            }

        }
    }


    /**
     * Passes true to the player's stopPlay, as onDestroyView does.
     */
    open fun stopPlay() {
        player?.stopPlay(true)
    }

    /**
     * Takes a position on the same scale as the seek bar, which onStopTrackingTouch also passes to
     * seek2PlayList.
     */
    open fun seekTo(position: Int) {
        player?.seek2PlayList(position)
    }

    /**
     * 播放进度
     */
    private val playListener = object : LifecycleTXVodPlayer.MPlayListener {
        override fun onPlayBegin() {
            view?.findViewById<ImageView>(R.id.imgPlay)?.isSelected = true
        }

        // Clears the video view's foreground once loading ends, so the first frame can be seen.
        override fun onLoadingEnd() {
            view?.findViewById<TXCloudVideoView>(R.id.txLiveView)?.foreground = null;
        }

        // Runs the subclass hook and then empties both the helper's chat record and the visible
        // list.
        override fun onPlayEnd() {
            this@LiveRecordFragment.onPlayEnd()
            liveHelper.clearRecord()
            chatAdapter.clearData()
            chatAdapter.notifyDataSetChanged()
        }

        override fun onProgressChange(progress: Int) {
            // While dragging, the whole tick is skipped, including chat and play-time reporting.
            if (!isDrag) {
                // The bar is set from the player's curDuration, while the label and chat use the
                // progress argument.
                changeProgress()
                onProgressChanged(progress)
                if (player != null) {
                    changeTimeTxt(progress)
                }
                // The messages for this position are appended rather than replacing the list, and
                // the list is scrolled to its first row after each tick.
                val chatShowListToChat =
                    liveHelper.getChatShowListToChat(progress, lifecycle)
                chatAdapter.addData(chatShowListToChat)
                chatAdapter.notifyDataSetChanged()
                content.findViewById<RecyclerView>(R.id.recyChat)?.scrollToPosition(0)
                //定时上报一下播放信息
                PlayTimeHelper.instance.update()
            }
        }
    }

    /**
     * Hook for subclasses, called when the playlist finishes before the chat is cleared.
     */
    open fun onPlayEnd() {}

    /**
     * Formats seconds as mm:ss with two-digit padding and no hour field, so minutes can go past
     * 59.
     */
    private fun obtainTimeStr(duration: Long): String {
        val minute = (duration / 60).toInt()
        var minuteStr = minute.toString()
        if (minute < 10) minuteStr = "0$minuteStr"
        // minute*60 is at most duration, so this keeps the leftover seconds: 125 gives 2 and 125 %
        // 120 = 5, i.e. 02:05; 45 gives 0 minutes, the 1 avoids a zero divisor and 45 % 60 = 45,
        // i.e. 00:45; 0 gives 00:00.
        val second = if (duration < 1) 0 else (duration % ((if (minute > 0) minute else 1) * 60)).toInt()
        var secondStr = second.toString()
        if (second < 10) secondStr = "0$secondStr"
        return "$minuteStr:$secondStr"
    }

    /**
     * One handler bound by ButterKnife to all listed views, dispatched on the view id.
     */
    @OnClick(
        R.id.imgHead, R.id.tvLiveAttention, R.id.imgClose, R.id.tvLiveShop, R.id.imgLiveShare,
        R.id.imgShareIcon, R.id.btnData, R.id.imgMore, R.id.imgVipBig
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btnData -> LiveDataStatisticsFragment.start(liveId)
            R.id.imgLiveShare -> LiveHelper.platformShareDialogShow(
                requireActivity(),
                liveId, anchorOrgId
            )

            // Tapping the anchor's head opens their personal page only when the viewer is not that
            // anchor; the returned stream is disposed with the lifecycle.
            R.id.imgHead -> if (!DataUtil.equals(AccountHelper.getUser().orgId, anchorOrgId)) PersonalDynamicActivity.start(
                activity,
                anchorOrgId,
                3
            )
                .`as`(HttpApiService.autoDisposable(lifecycle)).subscribe(object : BaseObserver<Any?>() {})

            // Sends the close event, sets RESULT_OK and closes.
            R.id.imgClose -> {
                ClickEventTrackerHelper.onEvent("live_close")
                setResult(Activity.RESULT_OK)
                close()
            }

            // Gets the anchor org id, moves to the main thread before building and showing the
            // goods dialog, and disposes the chain with the lifecycle.
            R.id.tvLiveShop -> {
                liveHelper.obtainAnchorOrgId().observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        liveHelper.getLiveGoodsDialog()!!.setAnchorOrgId(it!!)
                            .rxShow(activity)
                    }
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<Any?>() {})
            }

            //-- 关注
            R.id.tvLiveAttention -> createLifecycleRequest(
                api.fansFollow(anchorOrgId.toString()),
                lifecycle
            )
                .subscribe(
                    object : BaseObserver<Data<JsonNode>>() {
                        // On success, only a parent of type LiveSettingFragment is updated; any
                        // other parent gets no change.
                        override fun fire(value: Data<JsonNode>) {
                            super.fire(value)
                            (parentFragment as? LiveSettingFragment)?.changeAttentionStatus(2)
                        }
                    }
                )

            // Fetches the shop info again rather than using the cached copy; a failed result shows
            // the server message instead of opening the create page.
            R.id.imgShareIcon ->
                liveHelper.obtainLiveShopInfo()
                    .lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<HttpResult<LiveShopInfo>>() {
                        override fun fire(value: HttpResult<LiveShopInfo>?) {
                            super.fire(value)
                            value?.run {
                                if (isSuccess) CreateNewLiveFragment.start(
                                    requireActivity(),
                                    data
                                )
                                else {
                                    ViewUtils.showToast(msg)
                                }
                            }
                        }
                    })

            R.id.imgVipBig -> VipHelper.buyVip()
            // Uses the cached shop info unless the helper reports it empty, in which case it is
            // fetched first. The share dialog always shows the extra items, but shows the share
            // row only for the nor or timing session types.
            R.id.imgMore ->
                liveHelper
                    .let {
                        (if (it.liveShopInfoIsEmpty())
                            it.obtainLiveShopInfo().composeData()
                                .map { it.data } else Observable.just(it.liveShopInfo))
                            .flatMap { info ->
                                val dialog =
                                    LiveHelper.platformShareDialog(requireActivity(), info)
                                // A tapped item is passed to moreClickListener and then the dialog
                                // is dismissed, so a replaced listener runs before dismissal.
                                dialog.customItemClickListener = {
                                    moreClickListener(it)
                                    dialog.dismiss()
                                }
                                dialog.isShowMore = true
                                dialog.isShowShare = info.isNorType() || info.isTimingType()
                                dialog.rxShowShare(requireActivity())
                            }
                    }
                    .lifecycleNor(lifecycle).subscribe()
        }
    }

    /**
     * Public and replaceable; handles the extra items of the more dialog, matched on their display
     * name, and any other name does nothing.
     */
    var moreClickListener: (ShareItem) -> Unit = {
        when (it.name) {
            "复制链接" -> {
                // Copies the URLs of all clips, each followed by a newline, in list order.
                val tsh = TextSpanHelper.newInstance()
                liveRecordInfos
                    .forEach {
                        tsh.append(it.videoUrl).append("\n")
                    }
                ViewUtils.copyData(tsh.build().toString(), requireContext())
                "回放视频链接已复制".showToast()
            }
            "删除" -> {
                // Deletion runs only after the user confirms; the request uses liveHelper.liveId,
                // which initView set from the intent.
                SimpleDialog.buildConfirmDialog(
                    "删除后将不可恢复，后续将无法看到这场直播回放视频，是否确认删除？",
                    "确定",
                    "取消",
                    requireContext()
                )
                    .rxShow(requireActivity())
                    .lifecycleNor(lifecycle).subscribe { confirmed ->
                        if (confirmed) {
                            api.liveDelVideoRecord(liveHelper.liveId)
                                .lifecycleRequest(lifecycle)
                                .subscribe(object :
                                    BaseObserver<Data<JsonNode>>(context) {
                                        override fun fire(value: Data<JsonNode>?) {
                                            super.fire(value)
                                            "成功删除".showToast()
                                            // The host is finished once the deletion succeeds.
                                            finish()
                                        }
                                    }
                                )
                        }
                    }

            }
        }
    }

    /**
     * Resumes unless the user paused it, then refreshes the product count badge.
     */
    override fun onResume() {
        super.onResume()
        if (!isUserPause) player!!.resume()
        // The product request starts one second after resume and is disposed on ON_PAUSE, so a
        // pause within that second cancels it.
        Observable.just(true)
            .delay(1, TimeUnit.SECONDS)
            .flatMap {
                api.liveProducts(
                    ReqLiveProducts(liveId, 20, 1, 1, 2, null)
                )
            }
            .compose(HttpApiService.schedulersDataTransformer())
            .`as`<ObservableSubscribeProxy<Data<JsonNode>>>(
                AutoDispose.autoDisposable<Data<JsonNode>>(
                    AndroidLifecycleScopeProvider.from(
                        this.lifecycle,
                        Lifecycle.Event.ON_PAUSE
                    )
                )
            )
            .subscribe(object : BaseObserver<Data<JsonNode>>() {
                override fun fire(value: Data<JsonNode>) {
                    super.fire(value)
                    // The JsonNode is turned back into text and parsed as a JSONObject to read
                    // total, which is 0 when the field is missing.
                    val jsonObject = JSONObject(value.data.toString())
                    val total = jsonObject.optInt("total", 0)
                    // Counts above 99 show as 99+, for example 150 shows 99+ and 42 shows 42.
                    view?.findViewById<RoundButton>(R.id.btnBottomShopNum)!!
                        .setText(if (total > 99) "99+" else total.toString())
                    // The badge is hidden when the total is 0.
                    ViewUtils.setVisible(
                        view?.findViewById(R.id.btnBottomShopNum),
                        total > 0
                    )
                }
            })
    }

    /**
     * Pauses without touching isUserPause, so onResume will resume playback unless the user paused
     * it.
     */
    override fun onPause() {
        super.onPause()
        player!!.pause()
    }

    /**
     * Mirrors the player position on the bar; with fromUser false, onProgressChanged below leaves
     * the label to the progress tick.
     */
    private fun changeProgress() {
        val seek = view?.findViewById<SeekBar>(R.id.seekProgress)
        seek?.progress = player!!.curDuration
    }

    /**
     * Shows the current position against the total, for example 01:05/12:00; does nothing when the
     * layout has no time view.
     */
    private fun changeTimeTxt(progress: Int) {
        val textView = view?.findViewById<TextView>(R.id.tvTime)
        if (textView != null) textView.text = "${obtainTimeStr(progress.toLong())}/$allTime"
    }

    /**
     * Subclass hook that receives each player progress value while not dragging.
     */
    open fun onProgressChanged(progress: Int) {}
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set from code only mirrors the player. While the user drags, only
        // the time label follows the thumb, and the real seek waits for onStopTrackingTouch.
        if (fromUser) changeTimeTxt(progress)
    }

    /**
     * 开始拖动
     * @param seekBar
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Stops player ticks from moving the bar while the finger is on it.
        isDrag = true
    }

    /**
     * 已拖动
     * @param seekBar
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Ticks resume first, then the chat collected for the old position is discarded, so later
        // ticks refill it from the new position.
        isDrag = false
        liveHelper.clearRecord()
        chatAdapter.clearData()
        chatAdapter.notifyDataSetChanged()
        // The released thumb position is a point on the whole playlist's summed time, passed
        // straight to the player.
        player?.seek2PlayList(seekBar.progress)
    }

    /**
     * Stops the player while the view still exists, then reports that the video closed.
     */
    override fun onDestroyView() {
        player!!.stopPlay(true)
        super.onDestroyView()
        PlayTimeHelper.reportOnVideoClose()
    }

    /**
     * Checks the lowercased format for flv, hls, mp4 and aac in that order, and the first match
     * wins; for example "video/MP4" gives the MP4 type. The aac case returns the literal 5, and a
     * format with none of these returns 0.
     */
    private fun obtainPlayType(fileFormat: String): Int {
        var playType = 0
        val s = fileFormat.lowercase(Locale.getDefault())
        if (s.contains("flv")) playType = TXLivePlayer.PLAY_TYPE_VOD_FLV
        else if (s.contains("hls")) playType = TXLivePlayer.PLAY_TYPE_VOD_HLS
        else if (s.contains("mp4")) playType = TXLivePlayer.PLAY_TYPE_VOD_MP4
        else if (s.contains("aac")) playType = 5
        return playType
    }

    /**
     * Undoes the EventBus registration from initView.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    open fun onLoadLiveInfoSuccess(liveInfo: LiveShopInfo) {}
    open fun mathAllDurationCompl() {}

    companion object {
        @JvmStatic
        fun newInstance() = LiveRecordFragment()

        /**
         * The class's simple name with TAG appended.
         */
        private val TAG = LiveRecordFragment::class.simpleName + "TAG"
    }
}
