package com.briralia.handshop.fragment

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.ChatAct
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.adapter.ConversationAdapter
import com.briralia.handshop.dao.ConversationDao
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.setStatusBarColorIfYCMainActivity
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.ext.startWebAct
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.ext.appendTitle
import com.briralia.handshop.fragment.address_book.AddressBookSearchFragment
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.helper.PageDiyHelper
import com.briralia.handshop.helper.PopupMenuHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Conversation
import com.briralia.handshop.modle.Message
import com.briralia.handshop.modle.SpreadShopInfo
import com.briralia.handshop.modle.Res.GetTeamMsgListResp
import com.briralia.handshop.modle.conversation.BaseConversation
import com.briralia.handshop.modle.conversation.SystemServiceConversation
import com.briralia.handshop.modle.conversation.isSysMsg
import com.briralia.handshop.modle.conversation.isSysMsgTopping
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.MessageUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.isMainActivity
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.view.TitleBar
import com.briralia.handshop.view.popwindow.PopupMenu
import com.briralia.url.TaskUrl
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Collections
import java.util.Comparator

class ConversationFragment: ListViewFragment<BaseConversation, IPresenter<*>>(), BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemLongClickListener{

    private val mAdapter by lazy {
        ConversationAdapter().apply{
            this.onItemClickListener=this@ConversationFragment
            this.onItemLongClickListener=this@ConversationFragment
        }
    }

    override fun initView() {
        super.initView()

        isInit=true
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        requireView().findViewById<TitleBar>(R.id.titleBar).apply {
            setAppBarElevationEnable(false)
            if(isMainActivity(activity))
                enableImmersiveStatusBar().setBackBtnVisibility(View.GONE)
        }
        recycleView.setBackgroundColor(Color.WHITE)
        refreshLayout.setEnableLoadMore(false)
        PopupMenuHelper.setMoreMenuVisibility(requireActivity(), requireView().findViewById(R.id.ibMore))

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //收到新消息时刷新会话列表
    @Subscribe()
    fun receiveMsg(msg: Message) {
        refreshConversion()
    }

    override fun onResume() {
        super.onResume()

        PageDiyHelper.getPageDiySetupDetail(true)
            .lifecycleNor(lifecycle)
            .subscribe {
                PopupMenuHelper.setMoreMenuVisibility(requireActivity(), requireView().findViewById(R.id.ibMore))
            }

        refreshConversion()
        setStatusBarColorIfYCMainActivity(this,true)

    }

    override fun getAdapter(): ConversationAdapter {
        return mAdapter
    }

    override fun layoutId(): Int {
        return R.layout.fragment_conversion
    }

    /**
     * 是否要在resume那个时候去请求数据
     */
    override fun loadDataOnResume(): Boolean {
        return false
    }

    /**
     * 列表项单击事件
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 判断是哪个子项被点击了
        val conversation = adapter?.getItem(position)
        when (conversation) {
            is Conversation -> {
                ChatAct.startFromConver(requireContext(),conversation as Conversation)
            }
            is SystemServiceConversation -> {

                when(conversation.convType){
                    1 -> {
                        val job = Jump()
                        job.url =
                            "{\"materialTypeId\":\"2\",\"layoutStyles\":\"1\"}"
                        job.relationType = 7
                        CheckFunctionAuthorityHelper.jump(
                            job,
                            requireActivity(),
                            "上游供应链"
                        )
                    }
                    3 -> {
                        WebActivity.start(requireActivity(), WebUrlHelper.getTeamNotice(), true)
                    }
                    2 -> {
                        WebActivity.start(requireActivity(), WebUrlHelper.getSaleOrderList(0), "订单通知")
                    }

                    8 -> {
                        AccountHelper.getBoosList().lifecycleNor(
                            requireActivity().lifecycle
                        ).baseSub(
                            object : BaseObserver<List<SpreadShopInfo>>(requireActivity(), true, true) {
                                override fun fire(value: List<SpreadShopInfo>) {
                                    super.fire(value)
                                    if (value.size <= 0) showToast("没有关注的老板")
                                    else
                                        value.safeGet(0)?.apply {
                                            orgInfo?.apply {
                                                requireActivity().startWebAct(
                                                    TaskUrl.getTaskDataCenterUrl(
                                                        orgInfo?.id,
                                                        null
                                                    ).appendTitle((conversation as SystemServiceConversation).title),
                                                    conversation.title
                                                )
                                            }
                                        }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * 列表项长按，弹出置顶/删除菜单
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        view ?: return true
        val conv = adapter?.getItem(position)
        if (conv !is BaseConversation) {
            return true
        }

        val touchX = view.getTag(R.id.touch_event_x) as Float
        val touchY = view.getTag(R.id.touch_event_y) as Float

        val popupMenuWid = DesityUtil.dip2px(101f)

        val topStr = if (conv.isTopping) "取消置顶" else "置顶　　"
        val menuList = arrayListOf(PopupMenu.PopupMenuItem(1, topStr, false, 0))
        if (conv is Conversation || AccountHelper.getUser().isAdminClient() || AccountHelper.getUser().isStaff ||
            (conv is SystemServiceConversation && conv.isCanRemove.isTrue())) {
            menuList.add(PopupMenu.PopupMenuItem(2, "删除聊天", false, 0))
        }

        if (menuList.isNullOrEmpty()) return true

        PopupMenu(requireContext(), menuList, false, false)
            .setPopupMenuWidth(popupMenuWid)
            .setItemConvertFun {
                it.itemView.layoutParams.height = DesityUtil.dip2px(45f)
                val tv = it.getView<TextView>(R.id.tvMenu)
                tv.gravity = Gravity.CENTER
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            .run {
                if (touchX < popupMenuWid * 1.5) {
                    rxShowAlignRight(
                        view,
                        touchX.toInt(),
                        (touchY - view.measuredHeight).toInt()
                    )

                } else {
                    rxShowAlignLeft(
                        view,
                        touchX.toInt(),
                        (touchY - view.measuredHeight).toInt()
                    )
                }
            }
            .lifecycleNor(lifecycle)
            .subscribe {
                when (it.id) {
                    1 -> {
                        topConversation(position, conv)
                    }
                    2 -> {
                        SimpleDialog.buildConfirmDialog(
                            "删除后，将清空该聊天的消息记录",
                            "删除",
                            "取消",
                            context
                        )
                            .rxShow(activity)
                            .flatMap {
                                if (it) deleteConversation(position, conv)
                                else Observable.empty()
                            }
                            .lifecycleNor(lifecycle)
                            .subscribe(object : BaseObserver<Boolean>(requireActivity(), true, true) {
                                override fun fire(value: Boolean) {
                                    super.fire(value)
                                    adapter?.remove(position)
                                }

                            })
                    }
                }
            }
        return true
    }

    /**
     * 置顶会话
     */
    private fun topConversation(position: Int, conv: BaseConversation) {
        if (conv is Conversation) {
            if (conv.isTopping) {
                conv.setIsTop(1)
                conv.toppingTime = 0
            } else {
                conv.setIsTop(2)
                conv.toppingTime = Config.serverTime()
            }
            conv.save()
            move(position, conv)

        } else if (conv is SystemServiceConversation) {
            val opType = if (conv.isTopping) 3 else 2
            teamMsgSetting(opType, conv.convType).lifecycleNor(lifecycle).subscribe(
                object : BaseObserver<Boolean>(
                    requireActivity(),
                    true,
                    true
                ) {
                    override fun fire(value: Boolean) {
                        super.fire(value)
                        conv.isTop=conv.isTopping.not().getIntValue()
                        move(position, conv)
                    }
                }
            )
        }
    }

    /**
     * 置顶后，移动会话
     */
    fun move(oldPosition: Int, conv: BaseConversation) {
        val convList = adapter.data as ArrayList<BaseConversation>
        var convValidPosition = 0
        //置顶区域有两个区域组成.一个是会话。一个是系统置顶的会话.普通会话总是在置顶区域后面。所以先判断在哪两遍。
        if (convList[0].isTopping || convList[0]==conv) {
            //取消了置顶
            if (!conv.isTopping) {
                //按最新消息时间放回普通区域
                convValidPosition = convList.indexOfFirst {
                    !it.isTopping && it.newestMsgTime < conv.newestMsgTime
                }
                convValidPosition=if(convValidPosition==-1) convList.size-1 else convValidPosition-1

            } else {
                //置顶了
                if (conv is Conversation) {
                    //是会话,排在系统置顶会话的后面
                    val lastToppedIndex = convList.withIndex().findLast {
                        //系统类型
                        ((it.value is SystemServiceConversation) && (it.value as SystemServiceConversation).isTopping) ||
                            //置顶的会话，按照置顶时间，倒序排列
                            ((it.value is Conversation && (it.value as Conversation).isTopping) && (
                                (it.value.toppingTime > conv.toppingTime && it.value.toppingTime > conv.newestMsgTime) ||
                                    (it.value.newestMsgTime > conv.toppingTime && it.value.newestMsgTime > conv.newestMsgTime))
                                )
                    }?.index ?: -1
                    if (lastToppedIndex != -1) convValidPosition = lastToppedIndex + 1
                } else if (conv is SystemServiceConversation) {
                    //如果置顶的是系统会话，放在第一个非系统会话或置顶时间更早的系统会话的位置
                    convValidPosition = convList.indexOfFirst {
                        it !is SystemServiceConversation || it.toppingTime < conv.toppingTime
                    }
                } else {
                    convValidPosition = -1
                }
            }
        }

        if(convValidPosition<0||convValidPosition>=convList.size){
            //位置无效时整体重新排序
            Collections.sort(convList,CComparator())
            adapter.notifyDataSetChanged()
        }else{
            val item=adapter.data[oldPosition]
            adapter.remove(oldPosition)
            adapter.addData(convValidPosition,item)
            recycleView.scrollToPosition(convValidPosition)
        }

    }

    /**
     * 删除会话
     */
    private fun deleteConversation(position: Int, conv: BaseConversation): Observable<Boolean>{
        return  when (conv) {
            is Conversation -> {
                ConversationDao.deleteConversaton(conv)
            }
            is SystemServiceConversation -> {
                teamMsgSetting(1, conv.convType)
            }
            else -> {
                Observable.empty()
            }
        }
    }

    private fun teamMsgSetting(optType: Int, type: Int): Observable<Boolean> {
        return HttpApiService.api.teamMsgSetting(optType,type)
            .compose(HttpApiService.schedulersDataTransformer())
            .flatMap {
                Observable.just(true)
            }
    }

    class CComparator : Comparator<BaseConversation> {
        override fun compare(o1: BaseConversation, o2: BaseConversation): Int {
            /**
             * 置顶的系统会话始终排在最前
             */
            if(o1.isSysMsgTopping().and(!o2.isSysMsg())) return -1
            if((!o1.isSysMsg()).and(o2.isSysMsgTopping())) return 2
            if(o1.isSysMsgTopping().and(o2.isSysMsgTopping())) return 0
            if(o1.isTopping.and(o2.isTopping)) return if(o2.toppingTime>o1.toppingTime && o2.toppingTime>o1.newestMsgTime
                ||o2.newestMsgTime>o1.toppingTime && o2.newestMsgTime>o1.newestMsgTime) 2
                else if(o1.toppingTime>o2.toppingTime && o1.toppingTime>o2.newestMsgTime
                ||o1.newestMsgTime>o2.toppingTime && o1.newestMsgTime>o2.newestMsgTime) -1 else 0
            if(o1.isTopping) return -1
            if(o2.isTopping) return 2
            return if(o1.newestMsgTime<o2.newestMsgTime) 1 else if(o1.newestMsgTime==o2.newestMsgTime) 0 else  -2
        }
    }


    override fun getEmptyView() = ViewUtils.getDefaultView(R.drawable.empty_message, emptyViewStr, Gravity.CENTER, 0)

    /**
     * 加载数据
     */
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        refreshConversion()
    }

    /**
     * 刷新会话内容
     */
    private fun refreshConversion() {
        Observable
            .zip(
                MessageUtil.getConversionList(),
                getSystemConversion(),
                BiFunction<List<Conversation>, ArrayList<SystemServiceConversation>, ArrayList<BaseConversation>> { t1, t2 ->
                    val ret = arrayListOf<BaseConversation>()
                    ret.addAll(t2)
                    ret.addAll(t1)
                    Collections.sort(ret, CComparator())
                    ret
                }
            )
            .compose(HttpApiService.schedulersTransformer())
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<List<BaseConversation>>() {
                override fun fire(value: List<BaseConversation>) {
                    super.fire(value)
                    refreshing(value, RefreshState.Refreshing)
                    refreshBottomNavUnReadMsg()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if(DataUtil.listIsNull(mAdapter.data)) refreshingFail()
                }
            })
    }

    /**
     * 刷新底部导航消息未读数
     */
    private fun refreshBottomNavUnReadMsg() {
        val activity = requireActivity()
        if (activity is YCMainActivity) {
            var unreadCount =0
            adapter?.data?.forEach {
                when (it) {
                    is Conversation -> {
                        unreadCount += it.unreadMsgCount
                    }
                    is SystemServiceConversation -> {
                        unreadCount += it.unreadNum
                    }
                }
            }
            activity.showNewMsgCount(activity.indexOfMessageTab(), unreadCount)
        }
    }

    /**
     * 获取系统会话列表
     */
    private fun getSystemConversion(): Observable<ArrayList<SystemServiceConversation>> {
        return HttpApiService.api.getTeamMsgList(AccountHelper.getUser().roleType)
            .compose(HttpApiService.schedulersParseDataTransformer(GetTeamMsgListResp()))
            .flatMap {
                Observable.just(it.data?.list ?: arrayListOf())
            }
            .onErrorReturn {
                arrayListOf<SystemServiceConversation>()
            }
    }


    /**
     * 按钮事件
     */
    @OnClick(R.id.ibSearch, R.id.ibMore)
    fun onClick(v: View) {
        when (v.id) {
            com.briralia.sswb.R.id.ibSearch -> {
                AddressBookSearchFragment::class.java.startCommon(requireActivity())
            }
            com.briralia.sswb.R.id.ibMore -> {
                PopupMenuHelper.showAddressBookMoreMenu(requireActivity(),requireView().findViewById(R.id.ibMore))
            }
        }
    }
}
