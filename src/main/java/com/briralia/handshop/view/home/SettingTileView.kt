/*
 * A single settings row that shows a menu item's title, optional subtitle and icon, and sends
 * every click to CheckFunctionAuthorityHelper.jump. For some jump url codes it starts an
 * asynchronous request bound to the activity lifecycle; the response fills the right-hand text or
 * a strip of platform icons, or removes the row from its parent. setUpSettingTile runs once from
 * the constructor and again on each loadData call, and each run rebinds the views and sends the
 * requests again. A row can only be removed while its parent is a SettingTileContainerView, which
 * then recomputes the bottom lines of the remaining rows.
 */
package com.briralia.handshop.view.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.EnterpriseInfo
import com.briralia.handshop.modle.OwnInfo
import com.briralia.handshop.modle.PlatformInfo
import com.briralia.handshop.modle.home.JumpMenuItem
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.PileLayout

/**
 * The type argument is stored but not read in this class; jumpMenuItem defaults to an empty
 * JumpMenuItem.
 */
class SettingTileView(activity: FragmentActivity, private val showBottomLine: Boolean, val type: Int, val jumpMenuItem: JumpMenuItem = JumpMenuItem())
  : RelativeLayout(activity), View.OnClickListener, IDiyView {

  val activity = activity

  init {
    // The width is MATCH_PARENT, and the height is fixed at 54dp.
    layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DesityUtil.dip2px(54f))
    LayoutInflater.from(activity).inflate(R.layout.view_user_center_diy_setting_tile, this, true)
    setUpSettingTile()
    setOnClickListener(this)
  }

  private fun setUpSettingTile() {
    // This only turns the line on, so a row built with false keeps the layout's default;
    // setBottomLineVisibility can change it either way later.
    if (showBottomLine) {
      findViewById<View>(R.id.lineBottom).visibility = View.VISIBLE
    }
    findViewById<TextView>(R.id.tvLeft).text = jumpMenuItem.title
    // TextUtils.isEmpty treats null like an empty string, so a missing subtitle leaves tvRight as
    // the layout or an earlier run left it.
    if (!TextUtils.isEmpty(jumpMenuItem.subTitle)) {
      findViewById<TextView>(R.id.tvRight).text = jumpMenuItem.subTitle
    }
    ImageProxy.loadOssTumbnail(jumpMenuItem.imgUrl,  findViewById<ImageView>(R.id.imgLeft), intArrayOf(24, 24), R.drawable.ic_default_color)

    // Any url not listed here gets only the static title, subtitle and icon binding above.
    when (jumpMenuItem.jump.url) {
      "143" -> {//独立小程序
        setUpSmallProgramInfo()
      }
      "185" -> {//在线收款
        setOnlinePayInfo()
      }
      "305" -> {//分公司版本管理
        // The row stays hidden until the response shows more than one entry, so it never appears
        // briefly before being removed.
        visibility = View.GONE
        getEnterpriseInfo()
      }
      "306" -> {//功能专区加入的平台
        getJoinPlatforms()
      }
      "101" -> {//邀请好友
        findViewById<TextView>(R.id.tvRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvRight).text = "邀请好友"
      }
    }
  }

  /**
   * Calling this again sends the requests again; a row that was already removed stays out, because
   * removeFromParent does nothing once parent is no longer the container.
   */
  override fun loadData() {
    setUpSettingTile()
  }

  fun setBottomLineVisibility(show: Boolean){
    findViewById<View>(R.id.lineBottom).visibility = if (show) View.VISIBLE else View.GONE

  }

  private fun setOnlinePayInfo() {
    AccountHelper.getOwnInfoIfCache()
            .lifecycleNor(activity.lifecycle)
            .subscribe(object : BaseObserver<OwnInfo>() {
              override fun fire(value: OwnInfo) {
                super.fire(value)
                findViewById<TextView>(R.id.tvRight).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvRight).text = OwnInfo.getPayStatus(value.openPayStatus)
              }
            })
  }

  private fun setUpSmallProgramInfo() {
    AccountHelper.getOwnInfoIfCache()
            .lifecycleNor(activity.lifecycle)
            .subscribe(object : BaseObserver<OwnInfo>() {
              override fun fire(value: OwnInfo) {
                super.fire(value)
                // Three outcomes: a non-VIP account shows the template badge; a VIP with
                // isPartition and isAppConfirm is renamed and loses the arrow; any other VIP has
                // the row removed.
                if (value.isWeChatAppVip) {
                  if (value.isPartition && value.isAppConfirm){
                    findViewById<TextView>(R.id.tvLeft).text = "小程序管理"
                    findViewById<ImageView>(R.id.imgAright).visibility = View.GONE
                  }else{
                    removeFromParent()
                  }
                } else {
                  findViewById<ImageView>(R.id.imgAright).setImageResource(R.drawable.ic_me_template_new)
                  findViewById<ImageView>(R.id.imgAright).visibility = View.VISIBLE
                  findViewById<TextView>(R.id.tvLeft).text = "独立小程序"
                }
              }
            })
  }

  private fun getEnterpriseInfo() {
    HttpApiService.createLifecycleRequest(HttpApiService.api.appVersionList, activity.lifecycle)
      .subscribe(object : RequestObserver<List<EnterpriseInfo>>() {
        override fun onSucceed(data: List<EnterpriseInfo>?) {
          // A null list or one with at most one entry removes the row. For example, with two
          // entries where only the second has a true status, the row becomes visible showing that
          // entry's brandName.
          if (data == null) {
            removeFromParent()
          } else {
            if (data.size > 1) {
              visibility = View.VISIBLE
              // If several entries have a true status, the last one wins; if none does, the row is
              // shown but tvRight keeps its earlier text.
              for (info in data) {
                if (info.status.isTrue()) {
                  findViewById<TextView>(R.id.tvRight).text = info.brandName
                  findViewById<TextView>(R.id.tvRight).visibility = View.VISIBLE
                }
              }
            } else {
              removeFromParent()
            }
          }
        }
      })
  }

  private fun getJoinPlatforms(){
    HttpApiService.createRequest(HttpApiService.api.joinPlatforms)
        .map { jsonNodeData ->
          JacksonUtil.readCollectionValue(jsonNodeData.data!!.toString(), ArrayList::class.java, PlatformInfo::class.java) as List<PlatformInfo>
        }.onErrorReturn { ArrayList() }
        .`as`(HttpApiService.autoDisposable<List<PlatformInfo>>(activity.lifecycle))
        .subscribe(object : BaseObserver<List<PlatformInfo>>() {
          override fun fire(value: List<PlatformInfo>) {
            if (!DataUtil.listIsNull(value)){
              val icons = arrayListOf<String>()
              for (platformInfo in value){
                icons.add(platformInfo.logo)
              }
              val showUrls = DataUtil.getAvailableUrls(icons, 10)
              findViewById<PileLayout>(R.id.layoutPlatformIcons).setNewData(showUrls)
              // The row is only made visible after the icon strip has been filled.
              visibility = View.VISIBLE
            }else{
              removeFromParent()
            }
          }
        })
  }

  private fun removeFromParent() {
    // If the parent is absent or of another type, nothing happens and the row keeps its current
    // visibility, which can still be GONE for code 305.
    val parent = parent as? SettingTileContainerView
    if (null != parent) {
      parent.removeView(this)
      parent.refreshBottomLineState()
    }
  }

  override fun onClick(v: View?) {
    CheckFunctionAuthorityHelper.jump(jumpMenuItem, activity)
  }

}
