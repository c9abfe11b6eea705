package com.briralia.handshop.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils

/** Page title bar: a back button on the left and a centred title. Back finishes the activity unless set otherwise. */
class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val barHeight = DesityUtil.dip2px(44f)

    private val btnBack = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setColorFilter(Color.parseColor("#222222"))
        scaleType = ImageView.ScaleType.CENTER
        contentDescription = "back"
        setOnClickListener { (context as? Activity)?.onBackPressed() }
    }

    private val tvTitle = TextView(context).apply {
        textSize = 17f
        setTextColor(Color.parseColor("#222222"))
        maxLines = 1
        gravity = Gravity.CENTER
    }

    init {
        addView(btnBack, LayoutParams(barHeight, barHeight, Gravity.START or Gravity.BOTTOM))
        addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM))
        minimumHeight = barHeight
    }

    private val tvOperation = TextView(context).apply {
        textSize = 15f
        setTextColor(Color.parseColor("#222222"))
        gravity = Gravity.CENTER
        setPadding(DesityUtil.dip2px(15f), 0, DesityUtil.dip2px(15f), 0)
        visibility = GONE
    }

    init {
        addView(tvOperation, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END or Gravity.BOTTOM))
    }

    fun setTitle(title: CharSequence?): TitleBar {
        tvTitle.text = title
        return this
    }

    /** Text button on the right; [onClick] runs on a tap. */
    @JvmOverloads
    fun setTvOperation(text: CharSequence?, color: Int? = null, onClick: (View) -> Unit): TitleBar {
        tvOperation.text = text
        color?.let { tvOperation.setTextColor(it) }
        tvOperation.visibility = VISIBLE
        tvOperation.setOnClickListener(onClick)
        return this
    }

    fun setBackBtnClickListener(listener: OnClickListener?) {
        btnBack.setOnClickListener(listener)
    }

    /** Extends the bar under a transparent status bar. */
    fun enableImmersiveStatusBar() {
        setPadding(paddingLeft, ViewUtils.getStatusBarHeight(context), paddingRight, paddingBottom)
    }
}
