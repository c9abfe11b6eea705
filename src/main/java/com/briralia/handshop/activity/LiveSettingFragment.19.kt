package com.briralia.handshop.activity

import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.mvp.IPresenter

/**
 * One fragment serves as the Tencent live play and push listener and receives goods-list updates.
 */
class LiveSettingFragment : BaseFragment<IPresenter<Any>>(), LiveAddGoodsFragment.UpdateListListener, ITXLivePlayListener, ITXLivePushListener, CallBack {

}
