/*
 * Builds the home-screen shop header: a gradient-backed block with the user's logo and name, a VIP
 * banner and up to three configurable shortcut buttons. Construction inflates the layout and runs
 * setUp, which applies the HeaderInfo styling, wires the click handlers and starts a chained
 * request for personal info and then the pro discount. The discount string from that request goes
 * to setPersonalInfo, which refreshes the avatar and name and picks the VIP banner text and an
 * integer tag. onClick later reads that tag to choose which VIP page to open.
 */
package com.briralia.handshop.view.home

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.ext.colorIsLight
import com.briralia.handshop.fragment.ShopManagerFragment
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.home.HeaderInfo
import com.briralia.handshop.modle.home.JumpMenuItem
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.getActivity
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.ViewUtils

class ShopInfoView(val activity: FragmentActivity, val headerInfo: HeaderInfo): DiyGradientColorLinearLayout(activity),View.OnClickListener  {
     init {
        // Only the start, end and top margins are zeroed on the default margin params, so the
        // header spans the full width and sits flush at the top.
        layoutParams = DiyViewControl.createDefMarginLayoutParams().apply {
            marginStart = 0
            marginEnd = 0
            topMargin = 0
        }
        // The layout is attached to this view, so its children become children of this view; setUp
        // has to run after this because it looks those children up by id.
        LayoutInflater.from(activity).inflate(R.layout.view_diy_shop_info, this, true)
        setUp()
    }



    private fun setUp(){
        //背景
       setGradientStyle(headerInfo.backGroundColor,headerInfo.backColorType)
        //头像
        ImageProxy.loadAsCircleCrop(AccountHelper.getUser().logo, findViewById(com.briralia.sswb.R.id.ivHeadIcon),
            R.drawable.def_head_icon_round)

        //店铺名称
        val tvShopName = findViewById<TextView>(com.briralia.sswb.R.id.tvShopName)
        tvShopName.text = AccountHelper.getUserName()

        //vip
        findViewById<TextView>(R.id.tvVipTips).setOnClickListener(this)
        //点击店铺管理
        findViewById<ConstraintLayout>(R.id.containerView).setOnClickListener(this)
        //是否隐藏Vip
        findViewById<LinearLayout>(R.id.layoutVipInfo).visibility = if(headerInfo.vipHide.isTrue())View.GONE else View.VISIBLE
        //初始化App 按钮
        initButton(headerInfo.appButton)

        //获取个人身份和尊享数据
        AccountHelper.getPersonalInfo().flatMap {
            // The personal-info result is dropped here and only the discount string reaches fire;
            // setPersonalInfo reads the owner info back through AccountHelper.getOwnInfo instead.
            AccountHelper.getProDiscount()
        }.lifecycleNor(activity.lifecycle).subscribe(object : BaseObserver<String>() {
            override fun fire(value: String) {
                super.fire(value)
                setPersonalInfo(value)
            }
        })


        // Text turns white only on a dark background; on a light background the layout's own text
        // colors stay.
        if(!colorIsLight(headerInfo.backGroundColor)) {
            tvShopName.setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.tvVipTips).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.btnText1).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.btnText2).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.btnText3).setTextColor(Color.WHITE)
        }


    }

    /**
     * 初始化头部按钮数据
     */
   private fun initButton(appButton: List<JumpMenuItem>){
       // An empty list returns before any button is touched, so all three slots keep their layout
       // state.
       if(DataUtil.listIsNull(appButton))return
       //按钮1
      var jumpMenuItem:JumpMenuItem  =  appButton[0]
       val btn1=findViewById<LinearLayout>(R.id.btn1)
       val btnIcon1 =  findViewById<ImageView>(R.id.btnIv1)
       val btnTxt1 =  findViewById<TextView>(R.id.btnText1)
       setButtonValue(jumpMenuItem,btn1,btnIcon1,btnTxt1)

       //按钮2
       if(appButton.size>=2){
           jumpMenuItem=  appButton[1]
           val btn2=findViewById<LinearLayout>(R.id.btn2)
           val btnIcon2 =  findViewById<ImageView>(R.id.btnIv2)
           val btnTxt2 =  findViewById<TextView>(R.id.btnText2)
           setButtonValue(jumpMenuItem,btn2,btnIcon2,btnTxt2)
       }
       //按钮3
       if(appButton.size>=3){
           jumpMenuItem=  appButton[2]
           val btn3=findViewById<LinearLayout>(R.id.btn3)
           val btnIcon3 =  findViewById<ImageView>(R.id.btnIv3)
           val btnTxt3 =  findViewById<TextView>(R.id.btnText3)
           setButtonValue(jumpMenuItem,btn3,btnIcon3,btnTxt3)
           }
    }

   private fun setButtonValue(jumpMenuItem:JumpMenuItem,btn:View,btnIcon:ImageView,btnTxt:TextView){
        // A hidden button is still given its icon, title and click handler below.
        btn.visibility=(!DataUtil.isYes(jumpMenuItem.isHide)).getVisible()
       //按钮图标
       ImageProxy.with(getActivity)
           .prepareLoad(jumpMenuItem.imgUrl,R.drawable.ic_default_color)
           .override(btnIcon.width,btnIcon.height)
           .into(btnIcon)
       //主文字
       btnTxt.text = jumpMenuItem.title
       btn.setOnClickListener {
           // If no activity can be resolved from this view, the tap does nothing.
           getActivity?.let {
               CheckFunctionAuthorityHelper.jump(jumpMenuItem,it)
           }
       }
    }

    /**
     * 设置用户信息
     */
     fun setPersonalInfo(proDiscount: String) {
        val ownInfo = AccountHelper.getOwnInfo()
        ImageProxy.loadAsCircleCrop(AccountHelper.getUser().logo, findViewById(com.briralia.sswb.R.id.ivHeadIcon),
            R.drawable.def_head_icon_round)
        //店铺名称
        findViewById<TextView>(com.briralia.sswb.R.id.tvShopName).text = AccountHelper.getUserName()

        val tvVipTips  =findViewById<ImageView>(R.id.ivVipType)
        VipHelper.loadVipImage(tvVipTips, AccountHelper.getOwnInfo().vipType)
        ViewUtils.setVisible(tvVipTips, ownInfo.isOpenVip())
        // The final visibility of this text is decided again near the end of this method, by
        // whether a message was chosen.
        ViewUtils.setVisible(findViewById<TextView>(R.id.tvVipTips),!ownInfo.isOpenVip()||ownInfo.isBasicVip()||ownInfo.isAboutToExpire)

        /*组装VIP*/
        var str = ""
        // This sets a default tag of 2 before any branch runs. As a result, onClick finds a tag
        // even when no branch below sets one.
        findViewById<TextView>(R.id.tvVipTips).tag =  2
        // The tag goes straight to VipHelper.toVipPage. Renewal prompts use 3 for a basic VIP and
        // 2 otherwise, the upgrade prompt for an active basic VIP uses 4, and the discount offer
        // uses 1. For example, a basic VIP who is not over time but about to expire gets tag 3 and
        // the "VIP即将到期" text.
        if (ownInfo.isVipType()) {
            if (ownInfo.isOverTime()) {
                findViewById<TextView>(R.id.tvVipTips).tag =  if(ownInfo.isBasicVip()) 3 else 2
                str = "VIP已过期，续费享福利"
            } else if (ownInfo.isAboutToExpire) {
                findViewById<TextView>(R.id.tvVipTips).tag =  if(ownInfo.isBasicVip()) 3 else 2
                str = "VIP即将到期，马上续费"
            } else if (ownInfo.isBasicVip()) {
                findViewById<TextView>(R.id.tvVipTips).tag =   4
                str = "升级VIP专业版，开启直播带货"
            }
        } else if (!ownInfo.is4HourExperience()) {
            str = "升级VIP，尊享超级权益"
            findViewById<TextView>(R.id.tvVipTips).tag =   2
        } else if (!TextUtils.isEmpty(proDiscount)) {
            str = "VIP限时特惠，仅需$proDiscount，立即体验"
            findViewById<TextView>(R.id.tvVipTips).tag =   1
        }
        ViewUtils.setVisible(findViewById<TextView>(R.id.tvVipTips), !TextUtils.isEmpty(str))
        // The " >" suffix is added even to an empty message, but in that case the view was just
        // hidden.
        findViewById<TextView>(R.id.tvVipTips).text = "$str >"
    }

    override fun onClick(v: View?) {
        when(v?.id){
            //VIP提示
            com.briralia.sswb.R.id.tvVipTips->{
                // The tag is the integer that setPersonalInfo chose for the current VIP state.
                VipHelper.toVipPage(v.tag as Int)
            }
            //店铺管理信息
            com.briralia.sswb.R.id.containerView->{
                ShopManagerFragment::class.java.startCommon(activity)
            }
        }
    }
}
