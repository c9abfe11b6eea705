/*
 * Bottom-anchored dialog that hosts a new instance of the given fragment class, with optional
 * arguments, in its contentLayout container. It uses the child fragment manager for this. showAni
 * decides whether the show animation runs and stays false unless the caller sets it.
 */
package com.briralia.handshop.dialog

import android.os.Bundle
import android.view.Gravity
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.mvp.IPresenter
import com.briralia.sswb.R

class CommonFragmentDialog(var fragmentClass: Class<out BaseFragment<IPresenter<Any>>>,
    var args: Bundle? = null) : SimpleDialog() {

  var showAni: Boolean = false

  override fun initView() {
    super.initView()
    if (fragmentClass.classLoader != null) {
      val ft = childFragmentManager.beginTransaction()
      ft.replace(R.id.contentLayout, fragmentClass, args)
      ft.commit()
    }
  }

  override fun getGravity() = Gravity.BOTTOM

  override fun getLayoutId() = com.briralia.handshop.R.layout.dialog_common_fragment

  override fun isShowAnimation(): Boolean {
    return showAni
  }

}
