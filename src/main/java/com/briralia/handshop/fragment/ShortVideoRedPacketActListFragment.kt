/*
 * Shows a paged list of short-video red-packet activities together with a quick-recharge strip and
 * the account balance. The fragment feeds ListViewFragment through getAdapter and loadData. It
 * loads the recharge options separately into a horizontal list, keeps the chosen entry in
 * selectRechargePackage, and reads that entry when the recharge button is pressed. Rows whose
 * activity has not yet started register a countdown with the shared TimeCountdownUIHelper while
 * attached and remove it on detach. EventBus messages received between initView and onDestroy
 * reload the list and the balance; cancelling an activity calls autoRefresh, and loading the first
 * page re-reads the balance.
 */
package com.briralia.handshop.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.eventbus.EventMessage
import com.briralia.handshop.ext.retainTwoDecimal
import com.briralia.handshop.helper.TimeCountdownUIHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.FastRechargeConfig
import com.briralia.handshop.modle.OwnInfo
import com.briralia.handshop.modle.ShortVideoRedPacketInfo
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.toLongCentPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.SpaceItemDecoration
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the item-click listener for the recharge strip and the item-child-click listener for
 * the activity list; the casts in those two callbacks depend on this pairing.
 */
class ShortVideoRedPacketActListFragment : ListViewFragment<ShortVideoRedPacketInfo, IPresenter<*>>(),
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The recharge option now chosen. It is set to the first option when the options load,
     * replaced on a row click or when the custom field gains focus, and stays null until options
     * arrive, in which case the recharge button does nothing.
     */
    private var selectRechargePackage: FastRechargeConfig? = null
    private val mAdapter by lazy {
        object :
            BaseQuickAdapter<ShortVideoRedPacketInfo, BaseViewHolder>(R.layout.item_short_video_red_packet, null) {
            /**
             * Width of one of three columns after 60dp of margins, e.g. a 1080px-wide screen at
             * density 3 gives (1080 - 180) / 3 = 300px; computed once when the adapter is first
             * created.
             */
            private val width =
                (resources.displayMetrics.widthPixels - DesityUtil.dip2px(60f)) / 3

            /**
             * Each holder gets a single attach listener for its lifetime, so the countdown follows
             * whether the row is on screen rather than each bind.
             */
            override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val holder = super.onCreateDefViewHolder(parent, viewType)
                holder.itemView.addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View?) {
                        try {
                            // adapterPosition is -1 when the holder has no adapter position and
                            // may exceed the data size after a change, so both bounds are checked
                            // before the item is read.
                            if (holder.adapterPosition < data.size && holder.adapterPosition >= 0) {
                                // Only the activityBeginSoon branch is supplied, so rows in any
                                // other status register no countdown.
                                data.get(holder.adapterPosition)?.let { info ->
                                    info.doOnStatus(
                                        activityBeginSoon = {
                                            //活动即将开始，开启倒计时
                                            val item =
                                                object : TimeCountdownUIHelper.TimeCutDownView {
                                                    override fun onTimeChange(remainingTime: Long) {
                                                        // At zero the item is marked in progress locally and
                                                        // the row is rebound, which switches it to the
                                                        // in-progress layout and clears the countdown text;
                                                        // no request is made.
                                                        if (remainingTime <= 0) {
                                                            info.status =
                                                                ShortVideoRedPacketInfo.ACTIVITY_STATUS_ING
                                                            convert(holder, info)
                                                        } else {
                                                            holder.setText(
                                                                R.id.tvStartCountDown,
                                                                info.getDistanceStartTimeStr()
                                                            )
                                                        }
                                                    }

                                                    override fun getRemainingTime(): Long {
                                                        return info.getDistanceStartTime()
                                                    }
                                                }
                                            holder.setTag(R.id.tvStartCountDown, item)
                                            TimeCountdownUIHelper.getInstance()
                                                .addTimeCutDownItem(item)
                                        }
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View?) {
                        try {
                            // Removing the countdown on detach stops the shared helper from
                            // writing into rows that are off screen or recycled for other items.
                            val item =
                                holder.getView<View>(R.id.tvStartCountDown)?.tag as? TimeCountdownUIHelper.TimeCutDownView
                            if (item != null) {
                                TimeCountdownUIHelper.getInstance().removeTimeCutDownItem(item)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                return holder
            }

            /**
             * Rebuilds the whole row from the item. In the status callbacks below, setGone(id,
             * true) shows a view and false hides it: rows about to start or in progress show line2
             * and all three buttons, ended rows keep line2 and only the reward-rule button, and
             * cancelled rows hide all of them.
             */
            override fun convert(helper: BaseViewHolder, item: ShortVideoRedPacketInfo?) {
                item ?: return
                helper.setText(R.id.tvTitle, item.mainTitle)
                    .setGone(
                        R.id.btnLabel,
                        item.isTopOrg.isTrue() //总部同步的活动显示总部同步标识
                    )
                    .setText(
                        R.id.tvActivityDate,
                        "活动开始时间：${item.startTime.formatDateTime("yyyy-MM-dd HH:mm")}"
                    )
                    .setText(R.id.tvJoinNum, "参与人数：${item.headCount}")
                    .setText(R.id.tvFissionNum, "裂变新客：${item.fissionUserCount}")
                    .setText(R.id.tvGetCouponNum, "领券人数：${item.receiveVoucherPeopleCount}")
                    .setText(
                        R.id.tvAlreadyGetCouponNum,
                        "已领红包：￥${item.receiveRedEnvelopeAmount.retainTwoDecimal()}"
                    )
                    .setText(
                        R.id.tvNotGetCouponNum,
                        "未领红包：￥${item.unReceiveRedEnvelopeAmount.retainTwoDecimal()}"
                    )
                    .addOnClickListener(R.id.btnEditActivity, R.id.btnCancelActivity,R.id.btnRewardRule)

                // The four callbacks follow the order marked by their comments, with the last one
                // setting the cancelled text. The about-to-start branch leaves tvStartCountDown
                // alone because the countdown writes it; every other branch clears it so a
                // recycled row shows no stale countdown.
                item.doOnStatus(
                    {
                        //即将开始
                        helper.setText(R.id.tvActivityStatus, "即将开始")
                            .setGone(R.id.line2, true)
                            .setGone(R.id.btnEditActivity, true)
                            .setGone(R.id.btnCancelActivity, true)
                            .setGone(R.id.btnRewardRule, true)
                    },
                    {
                        //正在进行中
                        helper.setText(R.id.tvActivityStatus, "正在进行中")
                            .setText(R.id.tvStartCountDown, "")
                            .setGone(R.id.line2, true)
                            .setGone(R.id.btnEditActivity, true)
                            .setGone(R.id.btnCancelActivity, true)
                            .setGone(R.id.btnRewardRule, true)
                    },
                    {
                        //已结束，清空倒计时文本
                        helper.setText(R.id.tvActivityStatus, "已结束")
                            .setText(R.id.tvStartCountDown, "")
                            .setGone(R.id.line2, true)
                            .setGone(R.id.btnEditActivity, false)
                            .setGone(R.id.btnCancelActivity, false)
                            .setGone(R.id.btnRewardRule, true)
                    },
                    {
                        helper.setText(R.id.tvActivityStatus, "已取消")
                            .setText(R.id.tvStartCountDown, "")
                            .setGone(R.id.line2, false)
                            .setGone(R.id.btnEditActivity, false)
                            .setGone(R.id.btnCancelActivity, false)
                            .setGone(R.id.btnRewardRule, false)
                    }
                )
                setUpTextViewUI(helper)
            }

            //设置统计文本的最小宽度和内边距
            private fun setUpTextViewUI(helper: BaseViewHolder) {
                // Any exception from the view lookups or text measuring is printed, and the row
                // keeps whatever sizing it already had.
                try {
                    val tvAlreadyGetCouponNum = helper.getView<TextView>(R.id.tvAlreadyGetCouponNum)
                    val tvNotGetCouponNum = helper.getView<TextView>(R.id.tvNotGetCouponNum)
                    val tvFissionNum = helper.getView<TextView>(R.id.tvFissionNum)
                    //设置控件的最小宽度
                    if (width > 0) {
                        tvAlreadyGetCouponNum.minWidth = width
                        // The left padding of the not-received text comes from the width of the
                        // fission text. With a 300px column and a 200px fission text the padding
                        // is (300 - 200) / 2 = 50px; if the text is as wide as the column or
                        // wider, the padding is left unchanged.
                        ViewUtils.getTextWidth(tvFissionNum).let { fissionTextWidth ->
                            if (fissionTextWidth > 0) {
                                //手动居中文本 (容器宽度（减去文本宽度后）/2)
                                ((width - fissionTextWidth) / 2).let { space ->
                                    if (space > 0) {
                                        tvNotGetCouponNum.setPadding(space.toInt(), 0, 0, 0)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.apply {
            // Only child clicks are handled on this list; whole-row clicks are not registered
            // here.
            setOnItemChildClickListener(this@ShortVideoRedPacketActListFragment)
        }
    }

    private val quickRechargeAdapter by lazy {
        object :
            BaseQuickAdapter<FastRechargeConfig, BaseViewHolder>(R.layout.item_short_video_red_packet_recharge_amount, null) {
                /**
                 * A custom option shows the editable field and hides the fixed amount, while a
                 * fixed option shows its formatted amount. In both cases the description comes
                 * from mContext, and the row is marked selected when the item equals
                 * selectRechargePackage by ==.
                 */
                override fun convert(helper: BaseViewHolder, item: FastRechargeConfig?) {
                    item?.let {
                        if (it.isCustom.isTrue()) {
                            setEditListener(helper, it)
                            helper.setGone(R.id.tvAmount, false)
                                .setGone(R.id.tvMoneySymbol, false)
                                .setGone(R.id.etCustomAmount, true)
                                .setGone(R.id.line, true)
                                .setText(R.id.tvDes, it.mContext)
                        } else {
                            helper.setGone(R.id.tvAmount, true)
                                .setGone(R.id.tvMoneySymbol, true)
                                .setGone(R.id.etCustomAmount, false)
                                .setGone(R.id.line, false)
                                .setText(R.id.tvAmount, (it.amount).formatPrice())
                                .setText(R.id.tvDes, it.mContext)
                        }
                        helper.itemView.isSelected = selectRechargePackage == item
                    }
                }

                /**
                 * Rebinding can give this EditText a different item, so the previous watcher kept
                 * in the view's tag is removed first; otherwise edits would keep writing into the
                 * item bound before.
                 */
                fun setEditListener(helper: BaseViewHolder, it: FastRechargeConfig) {
                    val etCustomAmount = helper.itemView.findViewById<EditText>(R.id.etCustomAmount)
                    (etCustomAmount.getTag(R.id.etCustomAmount) as? TextWatcher)?.let { old ->
                        etCustomAmount.removeTextChangedListener(old)
                    }
                    // The text is set before the new watcher is attached, so restoring the field
                    // does not run the watcher. An amount of 0 shows an empty field.
                    etCustomAmount.setText(if (it.amount == 0L) null else it.amount.formatPrice())
                    //限制输入为金额格式
                    etCustomAmount.filters = arrayOf(MoneyInputFilter(4, 2))
                    val watcher = object: TextWatcher{
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            // Blank or null text gives 0. The value is compared with 3000 * 100,
                            // which is the 3000 yuan limit from the toast expressed in the same
                            // unit.
                            val amount = s?.toString()?.toLongCentPrice() ?: 0L
                            // Typing 3500 goes over 300000, so the field is reset to "3000". That
                            // setText runs this watcher again with 300000, which is within the
                            // limit and is stored as the amount, and the cursor is then moved to
                            // the end.
                            if(amount > 3000* 100){
                                ViewUtils.showToast("单次充值上限3000元")
                                etCustomAmount.setText("3000")
                                etCustomAmount.setSelection(etCustomAmount.text.length)
                            }else {
                                it.amount = amount
                            }
                        }

                        override fun afterTextChanged(s: Editable?) {

                        }
                    }
                    etCustomAmount.addTextChangedListener(watcher)
                    etCustomAmount.setTag(R.id.etCustomAmount, watcher)
                    // Focusing the custom field selects it as the recharge package. Every other row is
                    // refreshed; its own row, whose field has the focus, is not rebound but marked
                    // selected directly.
                    etCustomAmount.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            selectRechargePackage = it
                            //更新选择状态
                            notifyItemRangeChanged(0, helper.adapterPosition)
                            // With four options and the custom one at position 3, the calls
                            // refresh the range (0, 3) and then (4, 0), which is empty.
                            notifyItemRangeChanged(helper.adapterPosition + 1, mData.size - helper.adapterPosition - 1)
                            helper.itemView.isSelected = true
                        } else {
                            // Losing focus only closes the keyboard; the selection is kept.
                            KeyBoardUtils.closeKeybord(etCustomAmount, mContext)
                        }
                    }
                }
            }.apply {
                setOnItemClickListener(this@ShortVideoRedPacketActListFragment)
            }
    }

    override fun initView() {
        super.initView()
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // Shows the cached account balance until refreshOwnInfoBalance rewrites it.
        requireView().findViewById<TextView>(R.id.tvAccountBalance)
            .text = AccountHelper.getOwnInfo().balance.formatPrice()

        // The recharge options scroll horizontally with 10dp item spacing.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewAmount)
            .layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewAmount)
            .addItemDecoration(
                SpaceItemDecoration(
                    0, DesityUtil.dip2px(10f), 0, 0
                )
            )
        requireView().findViewById<RecyclerView>(R.id.recyclerViewAmount).adapter = quickRechargeAdapter

        recycleView.addItemDecoration(
            SpaceItemDecoration(
                0, 0, DesityUtil.dip2px(10f), DesityUtil.dip2px(10f)
            )
        )

        // The recharge options are requested once per view; the activity list itself is loaded
        // through loadData.
        getFastRechargeConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: EventMessage<Int>) {
        // Code 1002 reloads the activity list and the balance, 1003 reloads only the balance, and
        // other codes are ignored.
        when (event.code) {
            1002 -> {
                autoRefresh()
                refreshOwnInfoBalance()
            }

            1003 -> {
                refreshOwnInfoBalance()
            }
        }
    }

    private fun refreshOwnInfoBalance(){
        AccountHelper.getPersonalInfo().lifecycleNor(lifecycle).subscribe(object :
            BaseObserver<OwnInfo>() {
            // On success the balance label is rewritten from AccountHelper.getOwnInfo().
            override fun fire(value: OwnInfo) {
                super.fire(value)
                requireView().findViewById<TextView>(R.id.tvAccountBalance)
                    .text = AccountHelper.getOwnInfo().balance.formatPrice()
            }
        })
    }

    @OnClick(R.id.btnRechargeNow)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnRechargeNow -> {
                // Nothing happens until an option is chosen. A custom option with amount 0 asks
                // for an amount, any amount above 300000 (3000 yuan) is refused, and otherwise the
                // keyboard is closed and the chosen option is handed to
                // FastRechargeReleaseFragment.
                if(selectRechargePackage != null){
                    selectRechargePackage?.let {
                        if(it.isCustom.isTrue() && it.amount == 0L){
                            ViewUtils.showToast("请输入自定义金额")
                        }else if(it.amount > 3000* 100){
                            ViewUtils.showToast("单次充值上限3000元")
                        }else {
                            KeyBoardUtils.closeKeybord(activity)
                            FastRechargeReleaseFragment.start(requireActivity(), it)
                        }
                    }
                }
            }
        }
    }

    private fun getFastRechargeConfig() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getFastRechargeConfig(), lifecycle)
            .subscribe(object : RequestObserver<ArrayList<FastRechargeConfig>>() {
                // The first option becomes the default before the adapter receives the data, so
                // the first bind already marks it selected. An empty or null result leaves the
                // previous selection as it was.
                override fun onSucceed(data: ArrayList<FastRechargeConfig>?) {
                    data?.let {
                        if (it.isNotEmpty()) {
                            selectRechargePackage = it[0]
                        }
                    }
                    quickRechargeAdapter.setNewData(data)
                }
            })
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Only the first page refreshes the balance, so loading further pages does not request it
        // again.
        if(pageIndex == 1){
            refreshOwnInfoBalance()
        }
        // Pages hold 20 items. The observer's second argument is true only for the first page
        // while the refresh layout is idle. Results go to refreshing, and failures go to
        // refreshingFail after the base error handling.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getRedPacketList(pageIndex, 20), lifecycle)
            .subscribe(object :
                RequestObserver<List<ShortVideoRedPacketInfo>>(activity, pageIndex == 1 && refreshLayout.state == RefreshState.None, true) {
                override fun onSucceed(data: List<ShortVideoRedPacketInfo>?) {
                    refreshing(data)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    refreshingFail()
                }
            })
    }

    override fun getAdapter(): BaseQuickAdapter<ShortVideoRedPacketInfo, BaseViewHolder> {
        return mAdapter
    }

    override fun loadDataOnResume(): Boolean {
        return false
    }

    override fun layoutId(): Int {
        return R.layout.fragment_short_video_red_packet
    }

    /**
     * Only the recharge strip registers this listener, which is why the item is cast to
     * FastRechargeConfig. Clicking the option that is already chosen does nothing. A new choice
     * rebinds every row so the selected flag moves. For the custom option, the field is focused
     * 300 ms later, after that rebind; this also fires its focus listener, then the cursor moves
     * to the end and the keyboard opens.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val rechargePackage = adapter?.getItem(position) as FastRechargeConfig
        if (rechargePackage != selectRechargePackage) {
            selectRechargePackage = rechargePackage
            adapter.notifyDataSetChanged()
            //唤起键盘
            if (selectRechargePackage?.isCustom?.isTrue() == true) {
                view?.findViewById<EditText>(R.id.etCustomAmount)?.let {editText ->
                    editText.postDelayed({
                        editText.requestFocus()
                        editText.setSelection(editText.text.length)
                        KeyBoardUtils.openKeybord(editText, context)
                    }, 300)
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Only the activity list registers this listener. Activities with isTopOrg set, shown with
        // the headquarters-sync label, can be neither edited nor cancelled, and a toast says so.
        val packetInfo = adapter.getItem(position) as ShortVideoRedPacketInfo
        when (view?.id) {
            R.id.btnEditActivity -> {
                if (packetInfo.isTopOrg.isTrue()) {
                    ViewUtils.showToast("总部同步的活动无法修改")
                } else {
                    ReleaseShortVideoRedPacketFragment.editActivity(requireActivity(), packetInfo)
                }
            }

            R.id.btnCancelActivity -> {
                if (packetInfo.isTopOrg.isTrue()) {
                    ViewUtils.showToast("总部同步的活动无法取消")
                } else {
                    // When status equals 2, the confirmation text also includes headCount.
                    SimpleDialog.buildConfirmDialog(
                        null,
                        if(packetInfo.status == 2){"该活动已有${packetInfo.headCount}人已参与，取消后活动入口将会隐藏，已领取奖励的用户不受影响，剩余红包预算将会返还至余额账户，是否确定取消该活动？"}
                        else{"活动取消后，红包预算将会返还到余额账户，是否确定取消该活动？"}, "确定", "取消", activity
                    ).setCenterGravity().setCanCancel(false).rxShow(activity)
                        .flatMap {
                            // A declined dialog maps to Observable.empty, so no request is sent
                            // and fire is not called. Only a confirmed, successful cancel shows
                            // the toast and reloads the list.
                            if (it) {
                                HttpApiService.createRequest(HttpApiService.api.cancelRedPacketAct(packetInfo.id))
                            } else Observable.empty()
                        }
                        .lifecycleNor(lifecycle).subscribe(object : BaseObserver<Data<JsonNode>>(activity, true, true) {
                            override fun fire(value: Data<JsonNode>) {
                                super.fire(value)
                                ViewUtils.showToast("活动已取消")
                                autoRefresh()
                            }
                        })
                }
            }

            R.id.btnRewardRule -> {
                // Opens the reward-rule page with the activity id passed under the key "id".
                ShortVideoRedPacketRuleFragment::class.java.startWithSampleAct(requireActivity(),"活动奖励规则"
                    ,bundleOf("id" to packetInfo.id)
                    )
            }

        }
    }
}
