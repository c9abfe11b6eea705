/*
 * Shows a settings form for a product's zero-price purchase activity and returns the result to the
 * host activity. initView reads the bundle built by obtainBundle to fill the product header and
 * any saved activity values. The date pickers write activityStartTime and activityEndTime, and the
 * fields write inventory and limitCount. checkData reads these, and save() uses them, when release
 * is tapped. Only after checkData passes does save() put a ZeroDollarActivityInfo under
 * EXTRA_ZERO_BUY and finish the activity.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.dialog.ExampleDescriptionDialog
import com.briralia.handshop.dialog.ExampleType
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.ZeroDollarActivityInfo
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.numberInputFilter
import com.briralia.handshop.utils.timeFormat
import com.briralia.handshop.view.DatePickerProxyView
import kotlinx.android.synthetic.main.activity_zero_buy_setting.*

class ZeroBuySettingFragment : BaseFragment<IPresenter<Any>>() {

    // Initial value is server time plus 600,000 ms (ten minutes); selectEndTime may move it and
    // uses it as the end picker's default time.
    var startTime = Config.serverTime() + 600 * 1000

    // End of the window: epoch milliseconds, with 0 meaning not chosen; checkData rejects 0.
    var endTime: Long = 0
    var inventory: Int = 0
    var limitCount: Int = 0

    // The chosen activity start in epoch milliseconds; 0 means not chosen, which blocks release
    // while the switch is on.
    var activityStartTime: Long = 0
    var activityEndTime: Long = 0


    override fun layoutId(): Int {
        return R.layout.activity_zero_buy_setting
    }

    override fun initView() {
        titleBar.setTitle("0元购设置")
        etInventory.numberInputFilter()
        etLimitCount.numberInputFilter()
        editInvitedFriendsNumber.numberInputFilter()
        // Off hides the whole form; checkData then skips every check and save() sends only isOpen
        // = 1.
        switchZeroBuy.setOnCheckedChangeListener { switchButton, isChecked ->
            contentLayout.visibility = isChecked.getVisible()
        }

        // 绑定数据
        arguments?.let {
            // The cast needs productInfo to be present; obtainBundle always puts it there.
            val onlineProductInfo = it.getSerializable("productInfo") as OnlineProductInfo
            // 绑定商品信息头部
            initTopProductInfo(onlineProductInfo)

            // This key is absent when obtainBundle got null, so the form keeps its defaults.
            if (it.containsKey("zeroDollarActivityInfo")) {
                val zeroDollarInfo = it.getSerializable("zeroDollarActivityInfo") as ZeroDollarActivityInfo
                switchZeroBuy.isChecked = DataUtil.isYes(zeroDollarInfo.isOpen)
                editInvitedFriendsNumber.setText("${zeroDollarInfo.needInviteNumber}")

                // A null start or end leaves the field at 0, and setTime then leaves the view's
                // text as it is.
                zeroDollarInfo.startTime?.let { time ->
                    activityStartTime = time
                }

                zeroDollarInfo.endTime?.let { time ->
                    activityEndTime = time
                }

                setTime(tvSelectStartTime, activityStartTime)
                setTime(tvSelectEndTime, activityEndTime)

                // Stock and limit go both into the fields and into the edit texts, so a later
                // empty edit text in checkData keeps these loaded values.
                zeroDollarInfo.stock?.let { stock ->
                    inventory = stock
                    etInventory.setText("$stock")
                }

                zeroDollarInfo.buyLimit?.let { limit ->
                    limitCount = limit
                    etLimitCount.setText("${limit}")
                }
            }
        }

    }

    // Only positive times are written; 0 leaves the placeholder text and its colour.
    private fun setTime(textView: TextView, time: Long) {
        if (time > 0) {
            textView.text = time.timeFormat("yyyy-MM-dd HH:mm")
            textView.setTextColor(ColorUtil.getColor(R.color.title_text_color))
        }
    }

    private fun initTopProductInfo(onlineProductInfo: OnlineProductInfo) {
        val mainImageUrl = DataUtil.getMainImageUrl(onlineProductInfo.mainImagesUrl)
        ImageProxy.loadOssTumbnail(mainImageUrl, ivCoverImage, intArrayOf(75, 75), R.drawable.ic_default_color)
        tvGoodsName.text = onlineProductInfo.name

        // run returns build(), so tvPrice receives the assembled span; the label is size 12 and
        // the price size 17.
        tvPrice.text = TextSpanHelper.newInstance().run {
            // tvPriceStatus is shown only when enablePrice is not true; if seckillActivity is null
            // its visibility is left unchanged.
            if (onlineProductInfo.isSeckillProduct()) {
                onlineProductInfo.seckillActivity?.let {
                    ViewUtils.setVisible(tvPriceStatus, !it.enablePrice.isTrue())
                }

                append("秒杀价 ", 12)
                append("¥${onlineProductInfo.seckillPrice.formatPrice()}", 17)
            } else {
                append(onlineProductInfo.getSellingPriceName(), 12)
                append(" ${onlineProductInfo.retailPrice}", 17)
            }
            build()
        }
    }

    @OnClick(R.id.btnRelease, R.id.btnSelectEndTime, R.id.btnSelectStartTime, R.id.btnLookDetails)
    fun onClick(v: View) {
        when (v.id) {
            // Release goes through checkData first, which also copies the inventory and limit edit
            // texts into their fields that save() reads.
            R.id.btnRelease -> if (checkData()) {
                save()
            }
            R.id.btnSelectStartTime -> selectStartTime()
            R.id.btnSelectEndTime -> selectEndTime()
            R.id.btnLookDetails -> ExampleDescriptionDialog(ExampleType.ZERO_BUY).show(activity)
            else -> {
            }
        }
    }

    private fun save() {
        // When the switch is on, the info carries isOpen = 2 and every form value; when it is off,
        // only isOpen = 1 is set.
        val zeroDollarActivityInfo = if (switchZeroBuy.isChecked) {
            ZeroDollarActivityInfo(isOpen = 2,
                needInviteNumber = editInvitedFriendsNumber.text.toString().toInt(),
                startTime = activityStartTime,
                endTime = activityEndTime,
                stock = inventory,
                buyLimit = limitCount)
        } else {
            ZeroDollarActivityInfo(isOpen = 1)
        }

        // The result and finish need the fragment to be attached; if activity is null, nothing is
        // returned.
        activity?.let {
            it.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ZERO_BUY, zeroDollarActivityInfo))
            it.finish()
        }
    }

    /**
     * 选择开始时间
     */
    private fun selectStartTime() {
        DatePickerProxyView(requireActivity()).run {
            title = "请选择开始日期"
            show(activityStartTime)
        }.lifecycleNor(lifecycle).subscribe {
            // The picker emits either that exact text, which means start at the current server
            // time, or a "yyyy-MM-dd HH:mm" string to parse.
            activityStartTime = if (it == "发布后立即开始") {
                Config.serverTime()
            } else {
                TimeUtil.formatToLong(it, "yyyy-MM-dd HH:mm")
            }
            tvSelectStartTime.text = it
            tvSelectStartTime.setTextColor(ColorUtil.getColor(R.color.title_text_color))
            // 如果开始时间 大于等于结束时间 应该清空结束时间到"请选择"
            if (activityStartTime >= activityEndTime) {
                // An end time that no longer follows the new start is reset to 0 and to grey
                // placeholder text, so checkData will ask for it again.
                tvSelectEndTime.text = "请选择"
                activityEndTime = 0
                tvSelectEndTime.setTextColor(ColorUtil.getColor(R.color.gray_aaaaaa))
            }
        }
    }

    /**
     * 选择结束时间
     */
    private fun selectEndTime() {
        DatePickerProxyView(requireActivity()).run {
            title = "请选择结束日期"
            // Example: server time T gives startTime T+600,000; a start chosen at T+3,600,000 is
            // later, so startTime becomes T+3,660,000, one minute after it.
            if (activityStartTime > startTime) {
                startTime = activityStartTime + 60 * 1000 // 结束时间的不能早于开始时间
            } else {
                // A start that is in the future but earlier than startTime moves startTime to that
                // start plus ten minutes.
                if (Config.serverTime() < activityStartTime && activityStartTime < startTime) {
                    startTime = activityStartTime + 600 * 1000
                }
            }
            isShowCheckBox = false
            // With no end chosen (0) or one earlier than startTime, the picker opens at startTime;
            // otherwise it opens at the end chosen before.
            val dateStr = if (activityEndTime < startTime) {
                startTime // 结束时间初始化为选择器的起始时间
            } else {
                activityEndTime // 这里是商家手动修改时间。初始化位 之前选择过的时间
            }
            show(dateStr)
        }.lifecycleNor(lifecycle).subscribe {
            activityEndTime = TimeUtil.formatToLong(it, "yyyy-MM-dd HH:mm")
            tvSelectEndTime.text = it
            tvSelectEndTime.setTextColor(ColorUtil.getColor(R.color.title_text_color))
        }
    }

    private fun checkData(): Boolean {
        // With the switch off, nothing is checked.
        if (!switchZeroBuy.isChecked) return true
        if (TextUtils.isEmpty(editInvitedFriendsNumber.text.toString())) {
            ViewUtils.showToast("请填写邀请好友数")
            return false
        }
        // Checks run in a fixed order, and each failure shows one toast and stops, so only the
        // first problem is reported.
        if (editInvitedFriendsNumber.text.toString().toInt() <= 0) {
            ViewUtils.showToast("邀请好友数不能为零")
            return false
        }
        if (activityStartTime == 0L) {
            ViewUtils.showToast("请选择开始日期")
            return false
        }
        if (activityEndTime == 0L) {
            ViewUtils.showToast("请选择结束日期")
            return false
        }
        // Only a start that is strictly later fails, so equal start and end times pass here.
        if (activityStartTime > activityEndTime) {
            ViewUtils.showToast("开始时间不能晚于结束时间")
            return false
        }
        // An empty field keeps the earlier inventory, which may be the value loaded from
        // arguments; 0 fails next.
        if (!TextUtils.isEmpty(etInventory.text.trim())) {
            inventory = etInventory.text.toString().toInt()
        }
        if (inventory == 0) {
            ViewUtils.showToast("请填写活动商品库存")
            return false
        }
        if (!TextUtils.isEmpty(etLimitCount.text.trim())) {
            limitCount = etLimitCount.text.toString().toInt()
        }
        if (limitCount == 0) {
            ViewUtils.showToast("限领数量不能为0")
            return false
        }
        return true
    }

    companion object {
        const val EXTRA_ZERO_BUY = "EXTRA_ZERO_BUY"

        /**
         * Keys must match those initView reads; a null zeroDollarActivityInfo is left out rather
         * than stored as null.
         */
        fun obtainBundle(productInfo: OnlineProductInfo,
                         zeroDollarActivityInfo: ZeroDollarActivityInfo?): Bundle {
            return Bundle().apply {
                putSerializable("productInfo", productInfo)
                zeroDollarActivityInfo?.let {
                    putSerializable("zeroDollarActivityInfo", it)
                }
            }
        }
    }

}
