/*
 * A home-page card for a DiyModule whose data must be a StaffDataStatisticsInfo: it draws a
 * rounded gradient background, fills a statistics grid through HomeDataStatisticsControl and, if
 * enabled, shows a visitor summary loaded from the shop statistics endpoint. The background colour
 * is tested once for lightness. That result chooses the grid item layout and decides whether the
 * visitor texts turn white. All setup, including both network loads, starts from the constructor.
 */
package com.briralia.handshop.view.home

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.ext.colorIsLight
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.modle.home.StaffDataStatisticsInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.JacksonUtil
import org.json.JSONObject

class ShopDataStatisticsView(activity: FragmentActivity, val diyModule: DiyModule) : DiyGradientColorLinearLayout(activity) {

  val activity: FragmentActivity

  init {
    this.activity = activity
    orientation = VERTICAL
    layoutParams = DiyViewControl.createDefMarginLayoutParams()
    setUp()
  }

  private fun setUp() {
    LayoutInflater.from(activity).inflate(R.layout.view_diy_shop_data, this, true)
    findViewById<LinearLayout>(R.id.layoutVisitorContainer).setBackgroundColor(Color.TRANSPARENT)
    findViewById<TextView>(R.id.tvVisitorCount).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    // The cast throws ClassCastException if the module carries any other data type.
    val data = diyModule.data as StaffDataStatisticsInfo
    setRadius(DesityUtil.dip2px(10f))
    setGradientStyle(data.dataBanColor, data.dataBanColorType)
    // A light background uses item_view_diy_shop_data and any other uses
    // item_view_diy_shop_data_light; the same flag is passed to loadVisitorInfo.
    val isColorIsLight = colorIsLight(data.dataBanColor)
    val control = HomeDataStatisticsControl(activity,
            findViewById(R.id.recyclerViewShopData), 2, data.rowIconCount, if (isColorIsLight) R.layout.item_view_diy_shop_data else R.layout.item_view_diy_shop_data_light, data.dataShowSetUp)
    control.setUp()
    control.loadStatisticsData()

    // When the flag is not true, no visitor request is made and the divider and visitor view keep
    // their layout visibility.
    if (data.headImgAndShopInfo.isTrue()) {
      findViewById<View>(R.id.line).visibility = View.VISIBLE
      findViewById<VisitorCountInfoView>(R.id.visitorInfoView).visibility = View.VISIBLE
      loadVisitorInfo(isColorIsLight)
    }

  }

  private fun loadVisitorInfo(isLight: Boolean) {
    HttpApiService.createLifecycleRequest(HttpApiService.api.shopStatistics, activity.lifecycle)
      .subscribe(object : RequestObserver<JsonNode>() {
        override fun onSucceed(data: JsonNode) {
          // The Jackson node is re-parsed as an org.json JSONObject so that optInt returns 0 for
          // missing count keys instead of failing.
          val jsonObject = JSONObject(data.toString())
          val visitNum = jsonObject.optInt("visitNum")
          // Only dark backgrounds switch the count text and numbers to white; light ones keep the
          // layout colours.
          if (!isLight) {
            findViewById<TextView>(R.id.tvVisitorCount).setTextColor(Color.WHITE)
            findViewById<VisitorCountInfoView>(R.id.visitorInfoView).numberColor = Color.WHITE
          }
          findViewById<VisitorCountInfoView>(R.id.visitorInfoView)
            .updateVisitorInfo(visitNum, jsonObject.optInt("threeDaysVisitCount"), (JacksonUtil.readCollectionValue(jsonObject.optString("visitorLogoList"), ArrayList::class.java, String::class.java))as List<String>)

        }
      })
  }


}
