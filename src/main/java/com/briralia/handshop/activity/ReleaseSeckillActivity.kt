/*
 * Builds the screen that creates a new seckill activity for one product, or edits an existing one.
 * The two companion `start` functions put either a product or an activity detail into the intent
 * and return an Observable of the activity result. `initView` reads the mode, fills the header and
 * the price view, and wires the two time pickers and the release button. The pickers write
 * `seckillStartTime` and `seckillEndTime`, and `verifyData` checks these before `release` builds a
 * `ReleaseSeckillReq` for the view model. When the server returns an id, the screen opens
 * `ReleaseSuccessActivity`; once that returns, this screen sets RESULT_OK with a SEC_KILL_STATUS
 * extra and finishes.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.dialog.CommonConfirmDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.SecKillActivityDetail
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.req.ReleaseSeckillReq
import com.briralia.handshop.modle.toYuanPrice
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.date.CustomDatePicker
import com.briralia.handshop.view.seckill.SeckillPriceView
import com.briralia.handshop.vm.ReleaseSeckillModel
import com.briralia.handshop.vm.base.AppLiveData
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_release_seckill.*
import java.math.BigDecimal
import java.util.Calendar

class ReleaseSeckillActivity : BasiVmActivity<ReleaseSeckillModel>() {

    companion object {
        /**
         * 商品信息
         */
        const val EXTRA_PRODUCT_INFO = "product_info"

        /**
         * 发布类型
         */
        const val EXTRA_RELEASE_TYPE = "release_type"

        //新增秒杀活动
        const val RELEASE_TYPE_ADD = 1

        /**
         * 秒杀信息
         */
        const val EXTRA_SECKILL_INFO = "seckill_info"

        // 编辑秒杀活动
        const val RELEASE_TYPE_EDIT = 2

        /**
         * @param productInfo 商品信息
         */
        fun start(
            activity: FragmentActivity,
            productInfo: OnlineProductInfo
        ): Observable<ActivityResultInfo> {
            // Add mode: only the product goes into the intent, so `activityId` stays null and the
            // request is sent without an id.
            val intent = Intent(activity, ReleaseSeckillActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_INFO, productInfo)
            intent.putExtra(EXTRA_RELEASE_TYPE, RELEASE_TYPE_ADD)
            return ActivityResultUtil(activity).startForResult(intent)
        }

        fun start(
            activity: FragmentActivity,
            secKillActivityDetail: SecKillActivityDetail
        ): Observable<ActivityResultInfo> {
            // Edit mode: the existing activity detail supplies the product id, activity id,
            // prices, times, stock and limit that prefill the form.
            val intent = Intent(activity, ReleaseSeckillActivity::class.java)
            intent.putExtra(EXTRA_SECKILL_INFO, secKillActivityDetail)
            intent.putExtra(EXTRA_RELEASE_TYPE, RELEASE_TYPE_EDIT)
            return ActivityResultUtil(activity).startForResult(intent)
        }
    }

    /**
     * 99 × 24 × 60 × 60 × 1000 = 8,553,600,000 ms. The `99L` makes the product a Long, because as
     * an Int it would overflow past 2,147,483,647.
     */
    var maxTime = 99L * 24 * 60 * 60 * 1000   //活动时长最多99天
    /**
     * 0 means no start has been chosen, -1 means start immediately after release, and any positive
     * value is epoch millis. `_getSeckillStartTime` turns both non-positive values into server
     * time.
     */
    var seckillStartTime: Long = 0L
    /**
     * 0 means no end has been chosen. The end is reset to 0 whenever a new start lands on or after
     * it.
     */
    var seckillEndTime: Long = 0L
    var productId: Long = 0L
    /**
     * Non-null only in edit mode. It is sent as the request id.
     */
    var activityId: Long? = null

    /**
     * Stays 0 until `initView` reads it. It picks the titles, the start-time lock, the view-model
     * call and the back-dialog text.
     */
    var releaseType: Int = 0

    override fun getViewModelClass(): Class<out ReleaseSeckillModel> {
        return ReleaseSeckillModel::class.java
    }

    override fun layoutId(): Int {
        return R.layout.activity_release_seckill
    }

    override fun initView() {
        intent?.apply {
            tvRetailPrice.text = AccountHelper.retailPriceName()
            // A missing extra falls back to add mode.
            releaseType = getIntExtra(EXTRA_RELEASE_TYPE, RELEASE_TYPE_ADD)
            if (releaseType == RELEASE_TYPE_ADD) {
                titleBar.setTitle("发布秒杀活动")
                tvInventoryTitle.text = "秒杀库存"
                val productInfoDTO =
                    getSerializableExtra(EXTRA_PRODUCT_INFO) as OnlineProductInfo

                // `!!` throws if the product has no id, so add mode needs a product with an id.
                productId = productInfoDTO.id!!
                val mainImageUrl = DataUtil.getMainImageUrl(productInfoDTO.mainImagesUrl)
                val name = productInfoDTO.name
                initTopProductInfo(
                    mainImageUrl,
                    name,
                    productInfoDTO.retailPrice.toString(),
                    productInfoDTO.linePrice.toString()
                )
                // An empty buying-price string shows the placeholder text beside the purchase
                // price label.
                val buyingPrice = productInfoDTO.getBuyingPrice(false).toString()
                tvPurchasePrice.text =
                    AccountHelper.purchasePriceName() + " " + (if (!TextUtils.isEmpty(
                            buyingPrice
                        )
                    ) buyingPrice else "未设置")
                // The price view gets yuan values; the line price may be null when the supply has
                // none.
                seckillPriceView.retailPrice = productInfoDTO.goodsSupply.retailPrice.toYuanPrice()
                seckillPriceView.linePrice = productInfoDTO.goodsSupply.linePrice?.toYuanPrice()

            } else if (releaseType == RELEASE_TYPE_EDIT) {
                titleBar.setTitle("修改秒杀活动")
                tvInventoryTitle.text = "当前秒杀库存"
                btnRelease.text = "确定修改"
                tvInventoryDesc.text = "当前秒杀库存为当前活动剩余的库存数，即为上次设置库存减去已售数量。"

                val secKillActivityDetail =
                    getSerializableExtra(EXTRA_SECKILL_INFO) as SecKillActivityDetail
                productId = secKillActivityDetail.productId
                editInitSeckillActivity(secKillActivityDetail)
            }

            // Mirrors every price-view change into the header: a null retail price shows ¥0, and a
            // null, zero or negative line price clears the struck-through price.
            seckillPriceView.onPriceChanagerListener = (object :
                SeckillPriceView.OnPriceChanagerListener {
                override fun onPriceChanager(bigDecimalRetailPrice: BigDecimal?, bigDecimalLinePrice: BigDecimal?) {
                    tvPrice.text = "¥${bigDecimalRetailPrice ?: "0"}"
                    if (bigDecimalLinePrice != null) {
                        // A non-null line price of zero or less clears the struck-through text, as
                        // a null price does.
                        if (bigDecimalLinePrice.compareTo(BigDecimal.ZERO) > 0) {
                            ViewUtils.strikeThruText(tvOrgPrice, "¥${bigDecimalLinePrice.toString()}")
                        } else {
                            tvOrgPrice.text = ""
                        }
                    } else {
                        tvOrgPrice.text = ""
                    }
                }
            })
        }

        // Both fields are later parsed with `toInt()` in `verifyData` and sent as strings in
        // `release`.
        etInventory.filters = arrayOf(MoneyInputFilter(5, 0))
        etLimitCount.filters = arrayOf(MoneyInputFilter(5, 0))

        // The click listeners are installed once here; the pickers they open read the current time
        // fields on each tap.
        setStartTime()
        setEndTime()

        btnRelease.setOnClickListener {
            ClickEventTrackerHelper.onEvent("seckill_release_confirm")
            release()
        }

    }

    /**
     * 编辑初始化秒杀活动
     */
    private fun editInitSeckillActivity(secKillActivityDetail: SecKillActivityDetail) {
        activityId = secKillActivityDetail.id

        // `linePriceStr` is used to decide whether the header shows a prefixed line price or an
        // empty string.
        val linePriceStr = secKillActivityDetail.linePrice.formatPrice()
        val mainImagesUrl = ImageProxy.makeHttpUrl(secKillActivityDetail.mainImages)
        initTopProductInfo(
            mainImagesUrl,
            secKillActivityDetail.name,
            "￥${secKillActivityDetail.price.formatPrice()}",
            if (linePriceStr.isNotEmpty()) "￥${linePriceStr}" else linePriceStr
        )

        // The price view is seeded from the activity's sell price, price and line price, converted
        // to yuan; the line price may be null.
        seckillPriceView.seckillPrice(
            secKillActivityDetail.sellPrice.toYuanPrice(),
            secKillActivityDetail.price.toYuanPrice(),
            secKillActivityDetail.linePrice?.toYuanPrice()
        )
        // The stored times are copied as they are, so an activity that has already started keeps
        // its original start and triggers the lock in `setStartTime`.
        seckillStartTime = secKillActivityDetail.seckillStartTime
        seckillEndTime = secKillActivityDetail.seckillEndTime


        tvSelectStartTime.setTvTime(TimeUtil.formatTime("yyyy-MM-dd HH:mm", seckillStartTime))
        tvSelectEndTime.setTvTime(TimeUtil.formatTime("yyyy-MM-dd HH:mm", seckillEndTime))

        etInventory.setText(secKillActivityDetail.stock.toString())

        // A limit of 0 or less leaves the field empty, and `release` turns an empty field back
        // into "0".
        if (secKillActivityDetail.buyLimit > 0) {
            etLimitCount.setText(secKillActivityDetail.buyLimit.toString())
        }
        seckillPriceView.setDepositMoney(
            secKillActivityDetail.deposit,
            secKillActivityDetail.enableDeposit
        )
        seckillPriceView.setGonePrice(secKillActivityDetail.enablePrice)

    }


    private fun setStartTime() {
        btnSelectStartTime.setOnClickListener {
            // In edit mode, once server time has passed the start, the start cannot change. A
            // dialog is shown and no picker opens.
            if (releaseType == RELEASE_TYPE_EDIT && Config.serverTime() > seckillStartTime) {
                CommonConfirmDialog.buildKnow(this, true)
                    .setAlertStr("秒杀活动已经开始，开始时间无法修改")
                    .show()
                return@setOnClickListener
            }
            // The earliest pickable start is now plus 600,000 ms (10 minutes), based on the device
            // clock. The subscription is disposed with the lifecycle.
            datePicker(seckillStartTime, System.currentTimeMillis() + 10 * 60 * 1000, true)
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe {
                    // The picker result is compared with this label, and a match is stored as -1
                    // rather than parsed as a date.
                    if (it == "发布后立即开始") {
                        seckillStartTime = -1
                        tvSelectStartTime.setTvTime("发布后立即开始")
                    } else {
                        seckillStartTime = TimeUtil.formatToLong(it, "yyyy-MM-dd HH:mm")
                        tvSelectStartTime.setTvTime(it)
                        // This keeps start before end. With end at 09:30 and a new start of 10:00,
                        // end goes back to 0 and its label to the grey placeholder. When end is
                        // already 0, any positive start also clears it, with no visible change.
                        if (seckillStartTime >= seckillEndTime) {
                            seckillEndTime = 0L
                            tvSelectEndTime.text = "请选择"
                            tvSelectEndTime.setTextColor(ColorUtil.getColor(R.color.gray_aaaaaa))
                        }
                    }
                }
        }
    }

    private fun setEndTime() {
        btnSelectEndTime.setOnClickListener {
            var min: Long = 0L
            // With a real start, the end must be at least one minute later (10:00 gives 10:01).
            // With start at 0 or -1, the minimum is now plus 10 minutes.
            if (seckillStartTime > 0) {
                min = seckillStartTime + 60 * 1000
            } else {
                min = System.currentTimeMillis() + 10 * 60 * 1000
            }

            // The picker opens on the later of the current end and the minimum, so a stale end is
            // never preselected.
            datePicker(
                if (seckillEndTime < min) min else seckillEndTime,
                min,
                false
            )
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe {
                    val endTimeTemp = TimeUtil.formatToLong(it, "yyyy-MM-dd HH:mm")
                    // The comparison is strict, so an end exactly 99 days after the start is
                    // rejected. An immediate or unset start is measured from server time.
                    if (endTimeTemp < _getSeckillStartTime() + maxTime) {
                        seckillEndTime = endTimeTemp
                        tvSelectEndTime.setTvTime(it)
                    } else {
                        ViewUtils.showToast("限时时长最多为99天，请重新选择")
                    }
                }

        }
    }

    /**
     * Both 0 and -1 resolve to `Config.serverTime()`; this is used for the 99-day check and for
     * the start time sent by `release`.
     */
    private fun _getSeckillStartTime(): Long {
        val beginTime = if (seckillStartTime > 0) {
            seckillStartTime
        } else Config.serverTime()
        return beginTime
    }

    private fun TextView.setTvTime(str: String) {
        // Replaces the grey placeholder colour once a real time is shown.
        setTextColor(Color.parseColor("#555555"))
        text = str
    }

    private fun initTopProductInfo(imgUrl: String, name: String, price: String, linePrice: String) {
        // Loads a 75×75 thumbnail, with the default drawable as placeholder.
        ImageProxy.loadOssTumbnail(
            imgUrl,
            ivGoodsIcon,
            intArrayOf(75, 75),
            R.drawable.ic_default_color
        )
        tvGoodsName.text = name
        tvPrice.text = price
        ViewUtils.strikeThruText(tvOrgPrice, linePrice)
    }

    /**
     * 选择时间，isAtOnce 为 true 时可勾选“发布后立即开始”
     */
    private fun datePicker(selectTime: Long, startTime: Long, isAtOnce: Boolean): Observable<String> {
        // The subject turns the picker callback into an Observable. It emits at most one non-empty
        // time and then completes, so an empty result only completes and the subscribers do
        // nothing.
        val publishSubject = PublishSubject.create<String>()
        val startDate = TimeUtil.formatOrderTime(startTime)
        // The upper bound is 31 December 23:59 of the next calendar year, taken from the device
        // calendar.
        val endDate = "${Calendar.getInstance().get(Calendar.YEAR) + 1}-12-31 23:59"
        val customDatePicker = CustomDatePicker(this, { time ->
            if (!TextUtils.isEmpty(time)) {
                publishSubject.onNext(time)
            }
            publishSubject.onComplete()
        }, startDate, endDate)
        customDatePicker.showSpecificTime(true)
        customDatePicker.setIsLoop(false)
        customDatePicker.isShowCheckbox(isAtOnce)
        // A non-positive `selectTime` (0 or -1) opens on the earliest allowed time.
        customDatePicker.show(if (selectTime > 0) TimeUtil.formatOrderTime(selectTime) else startDate)
        if (isAtOnce) {
            customDatePicker.setTitle("请选择开始时间")
            // The immediate-start box is pre-ticked only when the stored start is -1.
            customDatePicker.setCheckbox(selectTime < 0)
        } else {
            customDatePicker.setTitle("请选择结束时间")
            customDatePicker.setCheckbox(false)
        }
        return publishSubject
    }

    /**
     * 数据校验
     */
    fun verifyData(): Boolean {
        // The checks run in order; the first failure shows a toast and returns false, so only one
        // message appears per tap.
        if (seckillPriceView.seckillPrice == null) {
            ViewUtils.showToast("请设置商品秒杀价格")
            return false
        }
        val depositMoney = seckillPriceView.getDepositMoney()
        // The deposit is checked only when its switch is on: it must be present, above zero, and
        // not above the seckill price (a deposit equal to the price passes).
        if (switchFrontMoney.isChecked) {
            if (depositMoney == null) {
                ViewUtils.showToast("你已开启定金支付，请填写定金金额")
                return false
            }
            if (depositMoney <= BigDecimal.ZERO) {
                ViewUtils.showToast("定金不能为0")
                return false
            }
            if (depositMoney > seckillPriceView.seckillPrice!!) {
                ViewUtils.showToast("定金不能高于秒杀价，请修改定金金额")
                return false
            }
        }

        // Only 0 counts as missing, so the immediate-start value -1 passes this check.
        if (seckillStartTime == 0L) {
            ViewUtils.showToast("请设置活动开始时间")
            return false
        }
        if (seckillEndTime <= 0L) {
            ViewUtils.showToast("请设置活动结束时间")
            return false
        }

        // Equal start and end pass here. With a start of -1 this check never fails.
        if (seckillStartTime > seckillEndTime) {
            ViewUtils.showToast("开始时间不能晚于结束时间")
            return false
        }

        if (etInventory.text.toString().isEmpty()) {
            ViewUtils.showToast("请设置秒杀库存")
            return false
        }
        // The input filter limits the text, so `toInt()` sees only digits here.
        if (etInventory.text.toString().toInt() <= 0) {
            ViewUtils.showToast("秒杀库存不能为0")
            return false
        }
        // The purchase limit is optional: empty means no limit, and only an entered value must be
        // positive.
        if (!etLimitCount.text.toString().isEmpty()) {
            if (etLimitCount.text.toString().toInt() <= 0) {
                ViewUtils.showToast("限购数量不能为0")
                return false
            }
        }
        return true
    }

    /**
     * 发布
     */
    fun release() {
        if (!verifyData()) {
            return
        }
        val depositMoney = seckillPriceView.getDepositMoney()
        val inventoryString = etInventory.text.toString()


        val releaseSeckillReq = ReleaseSeckillReq()
        releaseSeckillReq.id = activityId
        // An empty limit is sent as "0", the same value `editInitSeckillActivity` treats as no
        // limit.
        releaseSeckillReq.buyLimit = etLimitCount.text.toString().let {
            if (TextUtils.isEmpty(it)) {
                "0"
            } else it
        }
        // The deposit is converted even when its switch is off; the separate `enableDeposit` flag
        // carries the switch state.
        releaseSeckillReq.deposit = StringUtil.changeY2F(depositMoney)
        // These two flags use opposite codes: the deposit flag is 2 when its switch is on, while
        // the price flag is 1 when its switch is on.
        releaseSeckillReq.enableDeposit = if (switchFrontMoney.isChecked) 2 else 1
        releaseSeckillReq.enablePrice = if (switchGonePrice.isChecked) 1 else 2
        releaseSeckillReq.price = StringUtil.changeY2F(seckillPriceView.seckillPrice)
        releaseSeckillReq.productId = productId
        releaseSeckillReq.seckillEndTime = seckillEndTime
        // An immediate start (-1) is sent as the server time at the moment of release, not as -1.
        releaseSeckillReq.seckillStartTime = _getSeckillStartTime()
        releaseSeckillReq.stock = inventoryString
        // A null retail or line price stays null in the request instead of being converted.
        releaseSeckillReq.sellPrice = seckillPriceView.retailPrice?.let {
            StringUtil.changeY2F(it)
        }
        val mLinePriceStr: String? = seckillPriceView.linePrice.let {
            if (it != null) {
                StringUtil.changeY2F(it)
            } else null
        }
        releaseSeckillReq.linePrice = mLinePriceStr

        // `releaseType` lets the view model tell add from edit; the observer is tied to this
        // activity.
        mViewModel.releaseSeckillActivity(releaseSeckillReq, releaseType)
            .appObserve(this, object : AppLiveData.AppObserver<Long?>() {
                override fun fire(t: Long?) {
                    // A null id is ignored, so the form stays open for another try.
                    if (t != null) {
                        // After the success screen returns, SEC_KILL_STATUS is 1 if the sent start
                        // is at or before server time (already running), else 0.
                        ReleaseSuccessActivity.start(
                            this@ReleaseSeckillActivity,
                            t
                        )
                            .subscribe { _ ->
                                val secKillSt =
                                    if (releaseSeckillReq.seckillStartTime <= Config.serverTime()) 1 else 0
                                var intent = Intent()
                                intent.putExtra("SEC_KILL_STATUS", secKillSt)
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                    }
                }
            })
    }


    /**
     * Back asks for confirmation first. Only a confirmed dialog calls `super.onBackPressed()`, and
     * the dialog result is bound to the lifecycle.
     */
    override fun onBackPressed() {
        SimpleDialog.buildConfirmDialog(
            null, if (releaseType == RELEASE_TYPE_ADD) "秒杀活动还未发布，返回后需要重新发布，是否确定返回？" else "修改后的秒杀活动尚未保存，是否确定返回？"
            , "确定", "取消", this@ReleaseSeckillActivity
        )
            .setCenterGravity()
            .rxShow(this)
            .lifecycleNor(lifecycle)
            .subscribe { isOk: Boolean ->
                if (isOk)
                    super.onBackPressed()
            }
    }

}
