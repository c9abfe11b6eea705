/*
 * Lets the user edit up to three reward configs in a list, starting from the configs in the
 * parent's short video red packet info. If that list is empty, the fragment creates a first packet
 * sized from the fast recharge amount passed in its arguments. If it is not empty, the first
 * config is marked as the fixed cash packet. A footer button adds a packet only after the last one
 * passes validation, and the button hides at three. A row's delete button removes that row after
 * the user confirms. checkData validates every config and shows a toast naming the first invalid
 * one.
 */
package com.briralia.handshop.fragment

import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.Config
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor

class ShortVideoSetRewardFragment : ReleaseShortVideoRedPacketChildFragment<IPresenter<Any>>(),
    BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Holds the list handed to the adapter; checkData and the footer button text both read it.
     */
    private var configs: List<Config> = emptyList()
    private val mAdapter by lazy {
        ShortVideoRewardConfigAdapter().apply { setOnItemChildClickListener(this@ShortVideoSetRewardFragment) }
    }
    /**
     * Footer add button; stays null until initFoot runs.
     */
    private var btnAdd: Button? = null

    override fun initView() {
        // the adapter adds to this list, so it has to be mutable
        configs = getShortVideoRedPacketInfo().configs ?: arrayListOf()
        // Must be read before initFirstRedPacket below. A null amount stored by newInstance reads
        // back as 0 through getLong, which initFirstRedPacket treats the same as no amount.
        fastRechargeReleaseAmount = arguments?.getLong("fastRechargeReleaseAmount")
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = mAdapter
        mAdapter.setNewData(configs)
        // touching the list hides the keyboard and drops the focus of an edited field
        requireView().findViewById<RecyclerView>(R.id.recycleView).setOnTouchListener { v, _ ->
            KeyBoardUtils.closeKeybord(activity)
            val rootView = v.rootView
            val focus = rootView?.findFocus()
            if (focus is EditText) {
                focus.clearFocus()
            }
            // Returning false leaves the touch to the RecyclerView, so scrolling still works.
            false
        }
        // Only an empty list gets a generated first packet. Otherwise the first existing config
        // becomes the fixed cash one, and added packets get false.
        if (configs.isEmpty()) {
            initFirstRedPacket()
        } else {
            configs[0].fixCashRedPacket = true
        }
        initFoot()
    }

    override fun onResume() {
        super.onResume()
        setParentTitle("红包奖励设置")
        setBtnText("下一步")
    }

    override fun checkData(): Boolean {
        // Hides the keyboard raised from the focused field before validating.
        KeyBoardUtils.closeKeybord(
            requireView().findViewById<RecyclerView>(R.id.recycleView).findFocus(),
            context
        )
        // Checks packets in list order with 1-based numbers for the toasts, and stops at the first
        // failure.
        configs.forEachIndexed { index, config ->
            if (!checkConfigIsValid(config, index + 1)) {
                return false
            }
        }
        return true
    }

    /**
     * Set once in initView; used only when generating the first packet.
     */
    private var fastRechargeReleaseAmount: Long? = null

    private fun initFirstRedPacket() {
        var totalAmount: Long? = null
        var num: Int? = null
        var singleAmount: Long? = null
        // Integer math, for example: 5000 gives count 100, num 100 and single 50. An amount of 30
        // gives count 0, raised to 1, so single is 30. With no amount, num is 0 and the random
        // fields stay null, so validation later asks for a total.
        if (fastRechargeReleaseAmount != null && fastRechargeReleaseAmount != 0L) {
            // the number of packets is 2% of the amount, at least one
            val count = fastRechargeReleaseAmount!! * 2 / 100
            num = if (count < 1L) 1 else count.toInt()
            totalAmount = fastRechargeReleaseAmount!!
            singleAmount = totalAmount / num
        }
        // Uses random mode, filling both the fixed fields and the random fields from the same
        // derived values.
        mAdapter.data.add(
            element = Config(
                prizeType = 1,
                mode = 1,
                totalAmount = totalAmount ?: 0L,
                singleAmount = singleAmount,
                redEnvelopeNum = num ?: 0,
                fixCashRedPacket = true,
                randomTotalAmount = totalAmount,
                randomRedEnvelopeNum = num
            )
        )
    }



    private fun initFoot() {
        btnAdd = Button(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                DesityUtil.dip2px(55f)
            ).apply {
                topMargin = DesityUtil.dip2px(18f)
                bottomMargin = DesityUtil.dip2px(18f)
            }
            setBackgroundResource(R.drawable.selector_default_white)
            setTextColor(ColorUtil.getColor(R.color.theme_button_color))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // Shows the number the next packet would get.
            text = "+ 添加红包${configs.size + 1}"
            setOnClickListener {
                addRedPacket()
            }
        }
        mAdapter.setFooterView(btnAdd!!)
        // Keeps the footer shown even when the adapter has no data.
        mAdapter.setHeaderFooterEmpty(true, true)
        refreshBtnAdd()
    }

    private fun addRedPacket() {
        // Three is the cap; validation and the button both use it.
        if (mAdapter.data.size >= 3) {
            ViewUtils.showToast("最多添加3个红包")
            return
        }
        // The last packet's 1-based number equals the list size, so toasts name it correctly.
        val config = mAdapter.data.last()
        if (checkConfigIsValid(config, mAdapter.data.size)) {
            mAdapter.addData(Config(prizeType = 1, mode = 1, fixCashRedPacket = false))
        }
        refreshBtnAdd()
    }

    private fun refreshBtnAdd() {
        if (mAdapter.data.size >= 3) {
            // INVISIBLE keeps the footer's space in the list.
            btnAdd?.visibility = View.INVISIBLE
        } else {
            btnAdd?.text = "+ 添加红包${configs.size + 1}"
            btnAdd?.visibility = View.VISIBLE
        }
    }

    /**
     * prizeType 1 means amount fields are checked; any other type needs only a voucherId. The
     * limits 100000 and 30 match the 1000 and 0.3 yuan named in the toasts, so amounts are in
     * hundredths of a yuan.
     */
    private fun checkConfigIsValid(config: Config, position: Int): Boolean {
        if (config.prizeType == 1) {
            if (config.mode == 1) {
                if (DataUtil.isZero(config.randomTotalAmount)) {
                    ViewUtils.showToast("请设置红包${position}的总金额")
                    return false
                }
                if (DataUtil.isZero(config.randomRedEnvelopeNum)) {
                    ViewUtils.showToast("请设置红包${position}的红包个数")
                    return false
                }
                // Float division keeps the fractional average. For example, a total of 1000 over
                // 40 packets averages 25, which fails the 30 minimum below.
                if (config.randomTotalAmount!! / config.randomRedEnvelopeNum!!.toFloat() > 100000f) {
                    ViewUtils.showToast("红包${position}的单个平均金额不能超过1000元")
                    return false
                }
                if (config.randomTotalAmount!! / config.randomRedEnvelopeNum!!.toFloat() < 30f) {
                    ViewUtils.showToast("红包${position}的单个平均金额不能少于0.3元")
                    return false
                }
            } else {
                // In fixed mode the single amount's range is checked before the packet count.
                if (DataUtil.isZero(config.singleAmount)) {
                    ViewUtils.showToast("请设置红包${position}的单个金额")
                    return false
                }
                if (config.singleAmount!! > 100000L) {
                    ViewUtils.showToast("红包${position}的单个金额不能超过1000元")
                    return false
                }
                if (config.singleAmount!! < 30L) {
                    ViewUtils.showToast("红包${position}的单个金额不能少于0.3元")
                    return false
                }
                if (DataUtil.isZero(config.redEnvelopeNum)) {
                    ViewUtils.showToast("请设置红包${position}的红包个数")
                    return false
                }
            }
        } else {
            if (StringUtil.isEmpty(config.voucherId)) {
                ViewUtils.showToast("红包${position}中请至少选择一张优惠券")
                return false
            }
        }
        return true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            com.briralia.sswb.R.id.btnDel -> {
                SimpleDialog.buildConfirmDialog(
                    null,
                    "删除后，若有下一个红包将会顶替当前红包的位置，是否确定删除这个红包？",
                    "确定",
                    "取消",
                    activity
                ).setCanCancel(false).setCenterGravity().rxShow(activity).lifecycleNor(lifecycle).subscribe(object :
                    BaseObserver<Boolean>() {
                    override fun fire(value: Boolean?) {
                        super.fire(value)
                        if (value == true) {
                            // The position is the one captured at tap time. Later rows shift up,
                            // as the dialog warns, and the add button's visibility and number are
                            // refreshed.
                            mAdapter.remove(position)
                            refreshBtnAdd()
                        }
                    }
                })
            }
            else -> {}
        }
    }

    companion object {
        fun newInstance(fastRechargeReleaseAmount: Long?) = ShortVideoSetRewardFragment().apply {
            // Stores the amount, even when null, under the key initView reads.
            arguments = bundleOf("fastRechargeReleaseAmount" to fastRechargeReleaseAmount)
        }
    }

    override fun layoutId(): Int {
        return R.layout.layout_refresh
    }
}
