/*
 * Confirms a submitted demand. start packs the order number, record id, remaining video count and
 * purchase flag into the arguments. initView reads them back into fields, shows the order number,
 * and lets refreshTimes choose the text and visible hints from isBuy and times. A two-second timer
 * bound to the lifecycle then hides the tips image. Clicks close the screen, open the package
 * purchase, open the submission record web page for id, or open after-sale customer service.
 */
package com.briralia.youshi.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.sswb.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_youshi_demand_submit_success.*
import org.json.JSONObject

class DemandSubmitSuccessFragment : BaseFragment<IPresenter<*>>() {

    companion object {
        /**
         * orderNum is stored under the key data and id under ID, and initView reads these same
         * keys, so renaming a key on one side breaks the other.
         */
        fun start(activity:FragmentActivity, id:Long, orderNum:String, times:Int, isBuy:Int) {
            DemandSubmitSuccessFragment::class.java.startCommon(activity, bundleOf("data" to orderNum, "ID" to id, "times" to times, "isBuy" to isBuy))
        }

    }

    /**
     * These stay at zero when arguments are null, because initView then skips the whole read
     * block.
     */
    private var id:Long = 0
    private var times:Int = 0
    private var isBuy:Int = 0

    override fun initView() {
        arguments?.run {
            id = getLong("ID")
            val data = getString("data")
            times = getInt("times")
            isBuy = getInt("isBuy")
            tvCustomerNum.text = "服务单号：$data"
        }
        // Must run after the arguments are read, since it branches on isBuy and times.
        refreshTimes()
        // hide the tips bubble after two seconds
        Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).lifecycleNor(lifecycle).subscribe({
            imgTips.run {
                if (visibility == View.VISIBLE)
                    imgTips.visibility = View.GONE
            }
        }, Throwable::printStackTrace)
    }

    @OnClick(R.id.btnCancel, R.id.btnOk, R.id.btnSeeCustomerOrder, R.id.imgCustomer)
    fun onClick(v:View) {
        when (v.id) {
            R.id.btnCancel -> close()
            R.id.btnOk ->{
                // The purchase screen is started before close, while requireActivity still has an
                // activity to return.
                YouShiPackageBuyFragment::class.java.startWithSampleAct(requireActivity())
                close()
            }
            R.id.btnSeeCustomerOrder -> WebActivity.start(requireActivity(), WebUrlHelper.getSubmitRecordsInfo(id),true)
            // Opens after-sale service with from set to 8, using the same title that
            // CustomerPreSaleFragment.start uses by default.
            R.id.imgCustomer -> CustomerAfterSaleFragment::class.java.startWithSampleAct(requireActivity(), "咨询客服", bundleOf("from" to 8))
        }
    }

    /**
     * Example: with isBuy true and times 3, it shows the count 3, relabels btnOk to renew now,
     * shows tvMakeVideoCountDes2 and hides tvMakeVideoCountDes. With times 0, the button label is
     * kept and tvMakeVideoCountDes shows the package-insufficient text. When nothing has been
     * bought, the shown count is fixed at 0 whatever times holds.
     */
    private fun refreshTimes() {
        val has = isBuy.isTrue()
        if (has){
            tvMakeVideoCount.text = "您当前剩余可制作视频数量：$times"
            if (times >0){
                btnOk.text = "立即续购"
                tvMakeVideoCountDes2.visibility = View.VISIBLE
                tvMakeVideoCountDes.visibility = View.GONE
            }else{
                tvMakeVideoCountDes.visibility = View.VISIBLE
                tvMakeVideoCountDes.text="剩余短视频制作套餐不足，现在去购买新的套餐吗？"
            }
        }else{
            tvMakeVideoCountDes.visibility = View.VISIBLE
            tvMakeVideoCount.text = "您当前剩余可制作视频数量：0"
            tvMakeVideoCountDes.text = "你还没有购买短视频制作套餐，现在去看看吗？"
        }
    }

    private fun getVideoRemainingTimes() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getVideoRemainingTimes(), lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        if (data == null) return
                        JSONObject(data.toString()).run {
                            this@DemandSubmitSuccessFragment.isBuy = optInt("isBuy")
                            this@DemandSubmitSuccessFragment.times = optInt("times")
                            refreshTimes()
                        }
                    }
                })
    }




    override fun layoutId() = R.layout.fragment_youshi_demand_submit_success
}
