/*
 * Shows a static shop decoration info screen: a fixed title, a description naming the app's
 * merchant back office from AppChannelConfig, and that back office's address with the URL in bold.
 */
package com.briralia.handshop.activity

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.ViewUtils
import kotlin.jvm.JvmStatic

class ShopDecorationActivity : BasicAct<IPresenter<*>>() {
  companion object {
    /**
     * JvmStatic lets Java callers invoke start directly on the class.
     */
    @JvmStatic
    fun start(context: FragmentActivity) {
      ViewUtils.startActivity(
        ShopDecorationActivity::class
          .java
          .intent(context)
          .apply { putCommTitle(null) },
        context
      )
    }
  }

  override fun initView() {
    super.initView()
    findViewById<TextView>(R.id.txt_title).text = "店铺装修"

    findViewById<TextView>(R.id.tvTopDesc).text =
      "更多店铺装修内容，请使用电脑浏览器访问${AppChannelConfig.appName()}商户后台，登录后进入「店铺装修」菜单进行查看和管理。"

    // The app name and label stay plain while only the shop URL gets the bold span from
    // TextSpanHelper.
    findViewById<TextView>(R.id.tvAddress).run {
      text = TextSpanHelper
        .newInstance()
        .append(AppChannelConfig.appName())
        .append("商户后台地址：")
        .append(AppChannelConfig.shopUrl(), TextSpanHelper.createBlodTextSpan())
        .build()
    }
  }

  override fun layoutId(): Int {
    return R.layout.activity_shop_decoration
  }
}
