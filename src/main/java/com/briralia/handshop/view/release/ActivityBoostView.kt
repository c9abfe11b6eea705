/*
 * Inflates a boost form made of a switch and three numeric fields, shows the fields only while the
 * switch is on, and reports switch changes to an optional listener. showBoostDetail fills the form
 * from a Goods. verifyData checks the three fields only when the switch is on. bundleReqGoods
 * copies the form into a ReqGoodsAdd through an intermediate GoodsBoost, parsing the text into
 * numbers. Nothing in bundleReqGoods runs verifyData, so the caller has to invoke both itself.
 */
package com.briralia.handshop.view.release

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.modle.Goods
import com.briralia.handshop.modle.goods.GoodsBoost
import com.briralia.handshop.modle.req.ReqGoodsAdd
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.numberInputFilter
import io.reactivex.Observable
import io.reactivex.Observable.error
import io.reactivex.Observable.just
import kotlinx.android.synthetic.main.view_activity_boost_view.view.*

class ActivityBoostView : LinearLayout {

    // Lets the host react when the boost switch changes, whether the user toggles it or
    // showBoostDetail sets it.
    interface OnBoostCheckedChangeListener{
        fun onCheckedChanged(isChecked: Boolean)
    }

    var onBoostCheckedChangeListener: OnBoostCheckedChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView(){
        LayoutInflater.from(context).inflate(R.layout.view_activity_boost_view, this, true)

        // editHelpTime keeps the filter's default decimal setting, while stock and people count
        // are limited to whole numbers through decimalDigits = 0.
        editHelpTime.numberInputFilter()
        editHelpStock.numberInputFilter(decimalDigits = 0)
        editPeopleNumber.numberInputFilter(decimalDigits = 0)

        // The listener is told first, then the content is shown or hidden; setting isChecked in
        // showBoostDetail also runs this block when the state actually changes.
        switchPayCoupon.setOnCheckedChangeListener { buttonView, isChecked ->
            onBoostCheckedChangeListener?.onCheckedChanged(isChecked)
            layoutBoostContent.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    fun showBoostDetail(goods: Goods?){
        goods?.run {
            // DataUtil.isYes decides the switch state from helpSwitch; a null goods leaves the
            // whole form unchanged.
            switchPayCoupon.isChecked = DataUtil.isYes(helpSwitch)
            editPeopleNumber.setText(helpPeople)
            editHelpTime.setText(helpTime)
            editHelpStock.setText(helpStock)
        }
    }

    // Checks the fields in the order people count, time, stock, and returns an error Observable
    // carrying a prompt for the first one that is empty after trimming; with the switch off no
    // field is checked and true is emitted.
    fun verifyData(): Observable<Boolean>{
        if (switchPayCoupon.isChecked) {
            val peopleNum = editPeopleNumber.text.toString()
            if (TextUtils.isEmpty(peopleNum.trim())) {
                return error<Boolean>(AppException("请输入助力人数"))
            }
            val helpTime = editHelpTime.text.toString()
            if (TextUtils.isEmpty(helpTime.trim())) {
                return error<Boolean>(AppException("请输入完成助力时间"))
            }
            val activityStock = editHelpStock.text.toString()
            if (TextUtils.isEmpty(activityStock.trim())) {
                return error<Boolean>(AppException("请输入活动库存"))
            }
        }
        return just(true)
    }


    private fun getGoodsBoost(): GoodsBoost{
        val goodsBoost = GoodsBoost()
        val helpPeople = editPeopleNumber.text.toString().trim()
        val helpTime = editHelpTime.text.toString().trim()
        val helpStock = editHelpStock.text.toString().trim()
        // On is encoded as 2 and off as 1.
        goodsBoost.helpSwitch = if (switchPayCoupon.isChecked) 2 else 1
        goodsBoost.helpPeople = helpPeople
        goodsBoost.helpTime = helpTime
        goodsBoost.helpStock = helpStock
        return goodsBoost
    }

    fun bundleReqGoods(reqGoods:ReqGoodsAdd?){
        reqGoods?.run {
            val goodsBoost = getGoodsBoost()
            helpSwitch = goodsBoost.helpSwitch
            // Text that does not parse becomes null instead of throwing, for example "12.5" or an
            // empty field; time is parsed as Long, the two counts as Int.
            helpPeople = goodsBoost.helpPeople?.toIntOrNull()
            helpTime = goodsBoost.helpTime?.toLongOrNull()
            helpStock = goodsBoost.helpStock?.toIntOrNull()
        }
    }
}
