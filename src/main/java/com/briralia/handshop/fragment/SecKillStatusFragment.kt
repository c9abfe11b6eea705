/*
 * Lists flash-sale activities for one status tab and handles the actions on each row. The status
 * code comes from the fragment arguments in initView and is copied to the presenter, which loads
 * the pages. After each refresh and each time the tab becomes visible, the fragment tells a
 * hosting SecKillTabActivity whether to show its add tip. A row button stores the clicked position
 * in operationPosition, asks for confirmation and then calls the presenter. The presenter's
 * success callbacks, closeActivitySuc and togglePriceSuc, use that stored position to update the
 * row in place, while MAdapter decides which parts of each row appear.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.ReleaseSeckillActivity
import com.briralia.handshop.activity.SecKillActivityDetailActivity
import com.briralia.handshop.activity.SecKillGoodsSearchActivity
import com.briralia.handshop.activity.SecKillTabActivity
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.ShareGoodsHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.SecKillActivityDetail
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.contract.SecKillStatusContract
import com.briralia.handshop.mvp.presenter.SecKillStatusPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.SpaceItemDecoration

/**
 *秒杀活动状态
 */
class SecKillStatusFragment :
    ListViewFragment<SecKillActivityDetail, SecKillStatusPresenter>(),
    SecKillStatusContract.View<SecKillActivityDetail>, BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * The status code this tab lists, from 0 to 3 as documented on newInstance; it also picks the
     * empty-view text.
     */
    private var status = 0
    /**
     * The adapter position of the last row whose child button was clicked, or -1 before any click.
     * The success callbacks read it after the request returns and do nothing when it is outside
     * the current item range.
     */
    private var operationPosition = -1

    override fun initView() {
        super.initView()
        // Converts 10 dp to pixels for the row spacing.
        val space = DesityUtil.dip2px(10f)
        recycleView.addItemDecoration(
            SpaceItemDecoration(0, 0, space, space)
        )
        arguments?.let {
            // Falls back to 0 when the key is missing, and gives the presenter the same value so
            // that its requests use it.
            status = it.getInt(SEC_KILL_STATUS, 0)
            mPresenter.status = status
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Rechecks the add tip each time this tab becomes visible, so the host shows the tip for
        // this tab's current list.
        refreshAddTips()
    }

    override fun getPresenter(): SecKillStatusPresenter {
        return SecKillStatusPresenter()
    }

    override fun getEmptyView(): View {
        // For example, status 2 shows the text for ended activities, and any value outside 0 to 3
        // shows the generic no-data text.
        return ViewUtils.getDefaultView(
            R.drawable.ic_empty_data_sec_kill,
            when (status) {
                0 -> "暂无即将开始的秒杀活动"
                1 -> "暂无进行中的秒杀活动"
                2 -> "暂无已结束的秒杀活动"
                3 -> "暂无已关闭的秒杀活动"
                else -> "暂无数据"
            },
            Gravity.CENTER, 0
        )
    }

    override fun refreshing(list: MutableList<SecKillActivityDetail>?) {
        super.refreshing(list)
        // Rechecks the add tip against the list the base class just set; closeActivitySuc also
        // reaches this with null when its last row is removed.
        refreshAddTips()
    }

    override fun startSearch(keyWord: String?, imgFingerprints: String?) {
        super.startSearch(keyWord, imgFingerprints)
        // Only the keyword is stored on the presenter; imgFingerprints goes only to the base
        // class, and the reload starts from page 1.
        mPresenter.searchKey = keyWord
        mPresenter.loadData(1)
    }

    private fun refreshAddTips() {
        (activity as? SecKillTabActivity)?.let {
            // Acts only when the host is a SecKillTabActivity and isInit is set. A null or empty
            // adapter list gives View.VISIBLE, and the status tells the host which tab the value
            // belongs to.
            if (isInit) {
                it.setAddTipsVisibility(
                    if (DataUtil.listIsNull(adapter?.data)) View.VISIBLE else View.GONE,
                    status
                )
            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<*, *>? {
        // Starts with no data and sends both row clicks and child-button clicks to this fragment.
        val mAdapter = MAdapter(null)
        mAdapter.onItemChildClickListener = this
        mAdapter.onItemClickListener = this
        return mAdapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Rows that are not a SecKillActivityDetail are ignored; the others open the detail screen
        // by their id.
        val item: SecKillActivityDetail = adapter.getItem(position) as? SecKillActivityDetail ?: return
        SecKillActivityDetailActivity.start(activity!!, item.id)
        ClickEventTrackerHelper.onEvent("seckill_item_detail")
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        // Stored before the type check, so the success callbacks can find this row after the
        // request returns.
        operationPosition = position
        if (item !is SecKillActivityDetail) return
        when (view.id) {
            R.id.btnCloseActivity -> {
                ClickEventTrackerHelper.onEvent("seckill_item_close")
                // The dialog emits a Boolean, and only a confirmation calls closeActivity, whose
                // success comes back through closeActivitySuc; the subscription is disposed with
                // the fragment lifecycle.
                SimpleDialog.buildConfirmDialog("", "关闭活动后需要重新发布，是否确定关闭该活动？", "确定", "取消", activity)
                    .setCenterGravity().rxShow(activity)
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<Any>() {
                        override fun fire(o: Any?) {
                            // Casts the emission to Boolean and passes it to the typed overload
                            // below.
                            fire(o as Boolean)
                        }

                        protected fun fire(isOk: Boolean) {
                            if (isOk) {
                                mPresenter.closeActivity(item.id)
                            }
                        }
                    })
            }

            R.id.btnVisibilityPrice -> {
                ClickEventTrackerHelper.onEvent("seckill_item_hide_price")
                // The prompt verb and the value sent to togglePrice both follow the current flag:
                // a shown price asks to hide and sends 1, while a hidden price asks to show and
                // sends 2.
                val verb = if (isTrue(item.enablePrice)) "隐藏" else "展示"
                SimpleDialog.buildConfirmDialog(
                    "", "确定${verb}秒杀价￥${formatPrice(item.sellPrice)}？", "确定", "取消", activity
                ).setCenterGravity().rxShow(activity)
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<Any>() {
                        override fun fire(o: Any?) {
                            fire(o as Boolean)
                        }

                        protected fun fire(isOk: Boolean) {
                            if (isOk) {
                                mPresenter.togglePrice(item.id, if (isTrue(item.enablePrice)) 1 else 2)
                            }
                        }
                    })
            }

            R.id.btnLive -> {
                // Opens the row's live room for the current user's orgId, switches schedulers
                // through HttpApiService and disposes with the lifecycle.
                LiveHelper.toLive(requireActivity(), item.liveId, AccountHelper.getUser().orgId)
                    .compose(HttpApiService.schedulersTransformer())
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<Activity>(activity, true, true) {})
            }

            R.id.btnShare -> {
                ShareGoodsHelper.showShareSecKillGoodsDialog(activity, item)
                ClickEventTrackerHelper.onEvent("seckill_item_share")
            }
            R.id.btnEdit -> {
                ClickEventTrackerHelper.onEvent("seckill_item_modify")
                // Fetches the activity detail by id and opens the edit screen with the returned
                // object; a null result opens nothing.
                HttpApiService.api.getSecKillActivityDetail(item.id).lifecycleRequest(lifecycle)
                    .subscribe(object : RequestObserver<SecKillActivityDetail>(activity, true, true) {
                        override fun onSucceed(data: SecKillActivityDetail?) {
                            data?.let {
                                ReleaseSeckillActivity.start(this@SecKillStatusFragment.activity!!, it)
                                    .`as`(HttpApiService.autoDisposable(this@SecKillStatusFragment.lifecycle))
                                    .subscribe(object : BaseObserver<ActivityResultInfo>() {
                                        override fun fire(resultInfo: ActivityResultInfo?) {
                                            super.fire(resultInfo)
                                            // With no result data the tab stays as it is.
                                            // Otherwise the host maps the SEC_KILL_STATUS extra
                                            // (default -1) to a tab position, and only positions 0
                                            // to 3 change the tab.
                                            val intent = resultInfo?.data ?: return
                                            val act = this@SecKillStatusFragment.activity
                                            // This local shadows the field, so the field of this
                                            // tab is not changed.
                                            var status = intent.getIntExtra("SEC_KILL_STATUS", -1)
                                            if (act is SecKillTabActivity) {
                                                status = act.getPositionByStatus(status)
                                                if (status in 0..3) {
                                                    act.setCurrentTab(status)
                                                }
                                            }
                                        }
                                    })

                            }

                        }
                    })
            }
        }
    }

    override fun closeActivitySuc() {
        // Ignores a stored position that no longer fits the current list.
        if (operationPosition < 0 || operationPosition >= adapter.itemCount) {
            return
        }
        // In search results the row stays, is marked closed with status 3 and is redrawn. In a
        // status tab the row is removed, and an emptied list goes through refreshing(null) to
        // update the empty state and the tip.
        if (activity is SecKillGoodsSearchActivity) {
            (adapter.getItem(operationPosition) as SecKillActivityDetail).status = 3
            adapter.notifyDataSetChanged()
        } else {
            adapter.remove(operationPosition)
            if (adapter.itemCount == 0) {
                refreshing(null)
            }
        }

    }

    override fun togglePriceSuc(enablePrice: Int) {
        if (operationPosition < 0 || operationPosition >= adapter.itemCount) {
            return
        }
        // Writes the flag value returned by the presenter into the row and redraws only that row,
        // so the button text and the hidden-price label change.
        val item = adapter.getItem(operationPosition) as? SecKillActivityDetail ?: return
        item.enablePrice = enablePrice
        adapter.notifyItemChanged(operationPosition)
    }

    /**
     * Binds one activity row, with its texts and visibility taken from the item's status, flags,
     * liveId and the current user.
     */
    class MAdapter(data: MutableList<SecKillActivityDetail>?) :
        BaseQuickAdapter<SecKillActivityDetail, BaseViewHolder>(R.layout.item_sec_kill_status, data) {
        override fun convert(helper: BaseViewHolder, item: SecKillActivityDetail?) {
            item?.let {
                ImageProxy.loadOssTumbnail(
                    it.mainImages,
                    helper.getView(R.id.img),
                    90,
                    5f
                )
                // setGone(id, true) makes a view visible, so the operation bar, its line, the
                // share button and the header appear only for status 0 or 1.
                val underway = item.status == 1 || item.status == 0
                // A negative stock is shown as 0.
                val stock = item.stock
                // Puts a deposit prefix before the retail price only when deposits are enabled.
                val deposit = if (isTrue(item.enableDeposit)) {
                    "定金￥${formatPrice(item.deposit)}  |  "
                } else {
                    ""
                }
                // The sync info block and its line appear only for staff users on items that have
                // a sourceId.
                val isSyncData = AccountHelper.getUser().isStaff && item.sourceId != null
                helper.setText(
                    R.id.tvActivityStartTime,
                    "活动开始时间：${formatDateTime(item.seckillStartTime, "yyyy-MM-dd HH:mm")}"
                )
                    .setText(R.id.tvStock, "剩余库存：${if (stock < 0) "0" else stock}")
                    .setText(R.id.tvTitle, item.name)
                    .setText(R.id.tvPrice, "￥${formatPrice(item.sellPrice)}")
                    .setText(
                        R.id.tvRetailPrice,
                        "${deposit}${AccountHelper.retailPriceName()} ￥${formatPrice(item.price)}"
                    )
                    .setText(
                        R.id.tvInfo,
                        "活动浏览：${item.viewNum}  |  活动销量：${item.saleTotal}  |  购买人数：${item.buyerCount}"
                    )
                    .setText(
                        R.id.btnVisibilityPrice,
                        if (isTrue(item.enablePrice)) "隐藏价格" else "展示价格"
                    )
                    .setGone(R.id.tvAlreadyGone, isTrue(item.enablePrice).not())
                    .setGone(R.id.layoutOperation, underway)
                    .setGone(R.id.lineAboveLayoutOperation, underway)
                    .setGone(R.id.btnShare, underway)
                    .setGone(R.id.layoutHead, underway)
                    .setGone(R.id.layoutSyncInfo, isSyncData)
                    .setGone(R.id.line, isSyncData)
                    .addOnClickListener(
                        R.id.btnCloseActivity,
                        R.id.btnVisibilityPrice,
                        R.id.btnShare,
                        R.id.btnLive,
                        R.id.btnEdit
                    )
                // The live badge and live button appear only for running activities (status 1)
                // with a positive liveId; the badge image is loaded through Glide.
                if (item.status == 1 && item.liveId > 0L) {
                    helper.setVisible(R.id.layoutLiving, true).setVisible(R.id.btnLive, true)
                    Glide.with(mContext).load(R.drawable.living).into(helper.getView<ImageView>(R.id.imgLiving))
                } else {
                    helper.setGone(R.id.layoutLiving, false).setGone(R.id.btnLive, false)
                }
            }
        }
    }

    companion object {
        private const val SEC_KILL_STATUS = "secKillStatus"

        /**
         * @param status 0 未开始 1进行中 2已结束 3已关闭
         */
        fun newInstance(status: Int): SecKillStatusFragment {
            // Passes the status through the arguments bundle, so initView can read it back.
            val fragment = SecKillStatusFragment()
            val bundle = Bundle()
            bundle.putInt(SEC_KILL_STATUS, status)
            fragment.arguments = bundle
            return fragment
        }
    }
}
