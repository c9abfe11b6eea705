/*
 * Edits one red packet's reward settings, which are held in a Config. A radio group switches
 * between a cash panel (prizeType 1) and a coupon panel (prizeType 2), a switch sets
 * isShareReceive, and a text row opens a coupon picker. setUpRedPacket stores the Config and the
 * parent list's adapter, and the listeners read and write both. Coupon changes from the picker or
 * from removing a row go through refreshCouponRecyclerView, which rebuilds voucherId, reloads the
 * list and updates the count text and the list's visibility.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kyleduo.switchbutton.SwitchButton
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.ChooseCouponFragment
import com.briralia.handshop.modle.Config
import com.briralia.handshop.modle.CouponInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.toInt
import com.briralia.handshop.utils.getActivity
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ShortVideoRedPacketSetView : ConstraintLayout, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * These are the settings being edited, and setUpRedPacket sets them; while this is null, the
     * listeners change only the views.
     */
    var config: Config? = null
    /**
     * Adapter of the parent list that holds every red packet's Config; the share switch scans its
     * data before it lets isShareReceive be turned on.
     */
    private var parentMAdapter: BaseQuickAdapter<Config, BaseViewHolder>? = null

    // Adapter for the chosen coupons; child clicks are handled by this view
    private val mAdapter by lazy {
        object : BaseQuickAdapter<CouponInfo, BaseViewHolder>(R.layout.item_short_video_reward_coupon) {
            override fun convert(helper: BaseViewHolder, item: CouponInfo?) {
            }
        }.apply {
            setOnItemChildClickListener(this@ShortVideoRedPacketSetView)
        }
    }

    /**
     * Each constructor inflates the same layout into this view before initView, because initView
     * looks up its children by id.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_short_video_set_reward, this, true)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_short_video_set_reward, this, true)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.item_short_video_set_reward, this, true)
        initView()
    }

    /**
     * Wires the listeners once; they act on whatever config is stored when they fire, and may fire
     * before setUpRedPacket has stored one.
     */
    private fun initView() {
        // The cash choice shows the cash panel, hides the coupon group and list, and sets
        // prizeType 1; any other choice shows the coupon group, reloads the list and sets
        // prizeType 2.
        findViewById<RadioGroup>(R.id.rgRewardContent)
            .setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == com.briralia.sswb.R.id.rbRewardCash) {
                    findViewById<CashRedPacketView>(R.id.cashRedPacketView).visibility =
                        View.VISIBLE
                    findViewById<Group>(R.id.groupCoupon).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.recyclerViewCoupon).visibility = View.GONE
                    config?.prizeType = 1
                } else {
                    findViewById<CashRedPacketView>(R.id.cashRedPacketView).visibility =
                        View.GONE
                    findViewById<Group>(R.id.groupCoupon).visibility = View.VISIBLE
                    refreshCouponRecyclerView()
                    config?.prizeType = 2
                }
            }
        findViewById<SwitchButton>(R.id.sbShareToGet)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // Turning the switch on is refused when any other Config in the parent list
                    // already has isShareReceive true: the switch is set back off, a dialog
                    // explains why, and the return skips storing the true value.
                    parentMAdapter?.data?.forEach {
                        if (it != config) {
                            if (isTrue(it.isShareReceive)) {
                                buttonView.isChecked = false
                                SimpleDialog.buildConfirmDialog(
                                    "分享可领互斥",
                                    "分享可领仅支持在拆红包2或拆红包3时其中一项设置，不能同时开启", "我知道了",
                                    null, getActivity
                                ).rxShow(getActivity).subscribe()
                                return@setOnCheckedChangeListener
                            }
                        }
                    }
                }
                // Reached when switching off or when no other Config has it on; the Boolean is
                // stored through toInt.
                config?.isShareReceive = isChecked.toInt()
            }
        findViewById<TextView>(R.id.tvAppointCoupon).setOnClickListener {
            // The cast requires this view to sit in a FragmentActivity context; the picker starts
            // with the current coupons, and its subscription is tied to that activity's lifecycle.
            val act = context as FragmentActivity
            ChooseCouponFragment.start(act, config?.coupons)
                .lifecycleNor(act.lifecycle)
                .subscribe(object : Observer<ArrayList<CouponInfo>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // Store the chosen coupons and show them
                    override fun onNext(t: ArrayList<CouponInfo>) {
                        config?.coupons = t
                        refreshCouponRecyclerView()
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
        }
    }


    fun setUpRedPacket(
        parentMAdapter: BaseQuickAdapter<Config, BaseViewHolder>,
        position: Int,
        config: Config
    ) {
        // Both references are stored before the widgets below are set, because setting the radio
        // button and the switch can fire listeners that read them.
        this.parentMAdapter = parentMAdapter
        this.config = config
        findViewById<CashRedPacketView>(R.id.cashRedPacketView).setUpCashRedPacket(
            position,
            config
        )
        // Checking a radio button lets the group listener show the matching panel and write
        // prizeType.
        if (config.prizeType == 1) {
            findViewById<RadioButton>(R.id.rbRewardCash).isChecked = true
        } else {
            findViewById<RadioButton>(R.id.rbAverageAmount).isChecked = true
        }
        // The title uses a one-based number: position 0 gives 红包1设置.
        findViewById<TextView>(R.id.tvRedPacketTitle).text =
            "红包${getRedPacketIndex(position)}设置"
        findViewById<SwitchButton>(R.id.sbShareToGet).isChecked = isTrue(config.isShareReceive)
        findViewById<RecyclerView>(R.id.recyclerViewCoupon).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerViewCoupon).adapter = mAdapter
        refreshCouponRecyclerView()
        // refreshCouponRecyclerView shows the list whenever coupons exist, so a cash packet hides
        // it again here.
        if (config.prizeType == 1) {
            findViewById<RecyclerView>(R.id.recyclerViewCoupon).visibility = View.GONE
        }
    }

    private fun getRedPacketIndex(position: Int) = position + 1

    /**
     * voucherId is rebuilt from config.coupons first, then the adapter gets that list, and the
     * count text and visibility follow its size; null or empty clears the text and hides the list,
     * while two coupons show 已选择2张.
     */
    internal fun refreshCouponRecyclerView() {
        setVoucherId()
        mAdapter.setNewData(config?.coupons)
        findViewById<RecyclerView>(R.id.recyclerViewCoupon).visibility = View.VISIBLE
        if (config?.coupons.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvAppointCoupon).text = ""
            findViewById<RecyclerView>(R.id.recyclerViewCoupon).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvAppointCoupon).text = "已选择${config?.coupons?.size}张"
            findViewById<RecyclerView>(R.id.recyclerViewCoupon).visibility = View.VISIBLE
        }
    }

    /**
     * Joins the coupon ids with commas into voucherId, so ids 3 and 7 give "3,7"; null or empty
     * coupons give an empty string, and a null config changes nothing.
     */
    private fun setVoucherId() {
        config?.apply {
            coupons?.apply {
                val ids = StringBuilder()
                forEach {
                    if (ids.isNotEmpty()) {
                        ids.append(",")
                    }
                    ids.append(it.id.toString())
                }
                config?.voucherId = ids.toString()
            } ?: let {
                config?.voucherId = ""
            }
        }
    }

    /**
     * A child click in a coupon row removes that row at its position, then refreshes the count,
     * visibility and voucherId.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        mAdapter.remove(position)
        refreshCouponRecyclerView()
        setVoucherId()
    }
}
