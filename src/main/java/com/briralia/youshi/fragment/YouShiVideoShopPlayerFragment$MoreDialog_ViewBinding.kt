/*
 * Connects the three views of MoreDialog's sheet to its onViewClicked, each through a debounced
 * click listener. unbind detaches those listeners and drops every reference. The class name copies
 * the nested class's binary name, so ButterKnife.bind in MoreDialog.initView can find this binding
 * by name.
 */
package com.briralia.youshi.fragment

import android.view.View

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.briralia.sswb.R

class `YouShiVideoShopPlayerFragment$MoreDialog_ViewBinding`(
  target: YouShiVideoShopPlayerFragment.MoreDialog, source: View
) : Unbinder {
  private var target: YouShiVideoShopPlayerFragment.MoreDialog? = target

  private var viewTvEdit: View? = null

  private var viewTvDelete: View? = null

  private var viewCencel: View? = null

  init {
    var view: View
    // findRequiredView throws if the layout lacks the id, so the dialog layout must contain
    // tvEdit, tvDelete and cencel.
    view = Utils.findRequiredView(source, R.id.tvEdit, "method 'onViewClicked'")
    viewTvEdit = view
    // DebouncingOnClickListener ignores further clicks until the main thread's next message, so a
    // double tap only runs onViewClicked once.
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.onViewClicked(v)
      }
    })
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'")
    viewTvDelete = view
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.onViewClicked(v)
      }
    })
    view = Utils.findRequiredView(source, R.id.cencel, "method 'onViewClicked'")
    viewCencel = view
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.onViewClicked(v)
      }
    })
  }

  override fun unbind() {
    // A second unbind call throws, because target is already null after the first.
    if (this.target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null

    viewTvEdit!!.setOnClickListener(null)
    viewTvEdit = null
    viewTvDelete!!.setOnClickListener(null)
    viewTvDelete = null
    viewCencel!!.setOnClickListener(null)
    viewCencel = null
  }
}
