/*
 * Lists the WeChat chat rooms tied to the user's organisation, lets the user remove one after a
 * confirmation, and offers an add-group action. initView turns off load-more, so the whole list
 * comes from a single request, and wires the header add button. loadData fetches rooms from an
 * endpoint under Config.shequnServer, sets the header button's visibility from the result and
 * passes the list to refreshing. getEmptyView supplies a lazily built empty-state view that
 * carries its own add button. Tapping a row's delete button goes through the adapter's child-click
 * listener to removeChatRoom, which drops the row locally only after the server call succeeds.
 */
package com.briralia.handshop.fragment.drainage

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.helper.WeiZhiHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.drainage.ChatRoomDetails
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.CustomBgButton
import com.scwang.smartrefresh.layout.constant.RefreshState

class EnterWeChatGroupFragment: ListViewFragment<Any, IPresenter<*>>() {

    /**
     * The view is built lazily, so one instance is created on first use and reused by every
     * getEmptyView call.
     */
    private val emptyDataView by lazy { createEmptyDataView() }


    override fun initView() {
        super.initView()
        // Paging is off: loadData ignores pageIndex, and one request returns the full list.
        refreshLayout.setEnableLoadMore(false)
        view?.findViewById<TextView>(R.id.btnAddGroup)!!.setOnClickListener {
            WeiZhiHelper.weChatRoomAssistant(activity)
        }
    }

    override fun loadData(pageIndex: Int) {
        // The same orgId is sent in both argument positions, and pageIndex is not part of the
        // request.
        HttpApiService.api.getWeChatRooms(Config.shequnServer+"api/TbActivityPlan/GetActivityPlanList",AccountHelper.getUser().orgId,AccountHelper.getUser().orgId)
            .lifecycleRequest(lifecycle).subscribe(object : RequestObserver<List<ChatRoomDetails>>(activity,false){
                override fun onSucceed(data: List<ChatRoomDetails>) {
                    // The header add button is shown when DataUtil.listIsNull reports data
                    // present, and hidden otherwise.
                    if(!DataUtil.listIsNull(data)){
                        view?.findViewById<TextView>(R.id.btnAddGroup)!!.visibility=View.VISIBLE
                    }else{
                        view?.findViewById<TextView>(R.id.btnAddGroup)!!.visibility=View.GONE
                    }
                    refreshing(data, RefreshState.Refreshing)
                }

                override fun onError(code: Int, msg: String?) {
                    // Errors end the refresh through refreshingFail, and the header button's
                    // visibility stays as it was.
                    refreshingFail()
                }
            })
    }

    override fun getEmptyView(): View {
        val goButton = emptyDataView.findViewById<CustomBgButton>(com.briralia.sswb.R.id.btn_go)
        emptyDataView.findViewById<ImageView>(R.id.ivDefault).setImageResource(R.drawable.empty_group)
        // Each call resets the image, label, visibility and click listener on the same cached
        // view, so repeated calls leave it in the same state.
        goButton.text = "+添加社群"
        goButton.visibility =View.VISIBLE
        goButton.setOnClickListener {
            WeiZhiHelper.weChatRoomAssistant(activity)
        }
        return emptyDataView
    }

    private fun removeChatRoom(postion: Int){
        // The dialog emits a boolean. Only true (confirm) goes on to the server call, and
        // cancelling does nothing.
        SimpleDialog.buildConfirmDialog("确认移除吗？", "确认", "取消", activity).setCenterGravity().rxShow(activity).lifecycleNor(lifecycle).subscribe{
            if(it){
                // The room is looked up by the position captured when the delete button was
                // tapped, and that same position is removed from the adapter after success.
                val chatRoomDetails = adapter.getItem(postion) as ChatRoomDetails
                HttpApiService.api.removeChatRoom(Config.shequnServer+"api/TbActivityPlan/RemoveChatRoom",chatRoomDetails.chatRoom).lifecycleRequest(lifecycle).subscribe(object : RequestObserver<JsonNode>(activity,true){
                    override fun onSucceed(data: JsonNode?) {
                        adapter.remove(postion)
                    }
                })
            }

        }
    }


    override fun getAdapter(): BaseQuickAdapter<*, *>? {
        return MyAdapter().apply {
            // These clicks come from btnDel, registered in convert. The row's position is passed
            // on to removeChatRoom.
            onItemChildClickListener =BaseQuickAdapter.OnItemChildClickListener{ adapter, view, position ->
                removeChatRoom(position)
            }
        }

    }

    override fun layoutId(): Int {
        return R.layout.fragment_drainage_enter_wechat_group
    }



    class MyAdapter: BaseQuickAdapter<ChatRoomDetails,BaseViewHolder>(R.layout.item_wechat_group){
        override fun convert(helper: BaseViewHolder, item: ChatRoomDetails) {
            // A room with an empty or null headimgUrl falls back to a fixed default image. Both
            // paths pass 43 to loadOssTumbnail.
            if(TextUtils.isEmpty(item.headimgUrl)){
                ImageProxy.loadOssTumbnail("https://devoss.example/app/images/touxiang.png",helper.itemView.findViewById<QMUIRadiusImageView>(R.id.ivGroupIcon),43)
            }else{
                ImageProxy.loadOssTumbnail(item.headimgUrl,helper.itemView.findViewById<QMUIRadiusImageView>(R.id.ivGroupIcon),43)
            }
            helper.itemView.findViewById<TextView>(R.id.tvGroupName).text = item.chatRoomName
            helper.itemView.findViewById<TextView>(R.id.tvPeopleNumber).text = item.memberNum
            // Registering btnDel here is what lets taps on it reach the onItemChildClickListener
            // set in getAdapter.
            helper.addOnClickListener(com.briralia.sswb.R.id.btnDel)
        }
    }

}
