/*
 * Shows a paged list of sign-up records for the logged-in user's organisation, plus a switch that
 * turns sign-up on or off on the server. initView wires the switch listener first, then fetches
 * the server config to set the switch's starting state without firing that listener. The
 * ListViewFragment base calls loadData with a page index; it requests 20 records per page and
 * hands the parsed list to refreshing. MyAdapter binds each record to one row. If a toggle request
 * fails, the switch is put back silently so it keeps matching the server.
 */
package com.briralia.handshop.fragment.drainage

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.kyleduo.switchbutton.SwitchButton
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.drainage.SignUpRecord
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.RadiusImageView
import java.util.ArrayList

class DrainageRegister: ListViewFragment<Any, IPresenter<*>>() {

    override fun initView() {
        super.initView()
        // Only user taps reach this listener, because every programmatic change in this class uses
        // setCheckedNoEvent and so sends no request.
        view?.findViewById<SwitchButton>(R.id.swOpenSignUp)!!.setOnCheckedChangeListener { buttonView, isChecked ->
            signUpSwitch(isChecked)
        }
        HttpApiService.api.getNewConfig().lifecycleRequest(lifecycle).subscribe(object :
            RequestObserver<JsonNode>(activity, true) {
            override fun onSucceed(data: JsonNode?) {
                data?.let {
                    // The switch shows as checked only when enableSignUp is 2, so a value of 1 or
                    // anything else leaves it off.
                    val enableSignUp = it.get("enableSignUp").asInt()
                    view?.findViewById<SwitchButton>(R.id.swOpenSignUp)!!.setCheckedNoEvent(enableSignUp == 2)
                }
            }
        })
    }

    private fun signUpSwitch(isChecked:Boolean){
        // 2 = sign-up open, 1 = sign-up closed
        HttpApiService.api.activitySignUpSwitch(if(isChecked) 2 else 1).lifecycleRequest(lifecycle).subscribe(object : RequestObserver<JsonNode>(activity,true){
            override fun onSucceed(data: JsonNode?) {
                if(isChecked){
                    ViewUtils.showToast("报名已开启")
                }else{
                    ViewUtils.showToast("报名已关闭")
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // This reverts the switch without raising an event. For example, if turning it on
                // gets an error, it goes back to off and no second request is sent.
                view?.findViewById<SwitchButton>(R.id.swOpenSignUp)!!.setCheckedNoEvent(!isChecked)
            }
        })
    }

     override fun loadData(pageIndex: Int) {
        // The page size is fixed at 20, and the org comes from the logged-in user.
        HttpApiService.api.signedUpList(AccountHelper.getUser().orgId,2,pageIndex,20)
            .lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    // The records sit under the "data" key of the response. When the body is null
                    // or lacks that key, refreshing receives null instead of a list.
                    val listData=  if(data != null && data.has("data")){
                            JacksonUtil.readCollectionValue(data.get("data").toString(), ArrayList::class.java, SignUpRecord::class.java)
                        }else null
                    refreshing(listData as List<SignUpRecord>?)
                }
            })
    }


    override fun getAdapter(): BaseQuickAdapter<*, *>? {
        return MyAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_drainage_register
    }


    class MyAdapter: BaseQuickAdapter<SignUpRecord,BaseViewHolder>(R.layout.item_drainage_register_join_user){
        /**
         * Each row shows the avatar via ImageProxy with a default drawable passed in, then the
         * nickname, the mobile number and createTime formatted by formatDateTime.
         */
        override fun convert(helper: BaseViewHolder, item: SignUpRecord) {
            ImageProxy.loadAsCircleCrop(item.avatarUrl,helper.itemView.findViewById<RadiusImageView>(R.id.ivHeadIcon),R.drawable.ic_default_color)
            helper.itemView.findViewById<TextView>(R.id.tvNickName).text=item.nickName
            helper.itemView.findViewById<TextView>(R.id.tvPhoneNumber).text=item.mobile
            helper.itemView.findViewById<TextView>(R.id.tvTime).text = item.createTime.formatDateTime()
        }
    }

}
