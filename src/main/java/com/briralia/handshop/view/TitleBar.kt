/*
 * Builds a title bar in code: a back button at the left, a centred title, and optional text and
 * image buttons at the right, all children of one FrameLayout in a 44 dp row. Children are pinned
 * to the bottom, so top padding added for a transparent status bar sits above them. The setters
 * return the bar for chaining. The title and back-listener properties get Java names that keep
 * their setters from clashing with the chaining functions of the same name.
 */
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

    /**
     * Row height in px, also used as width and height of the back and image buttons.
     */
    private val barHeight = DesityUtil.dip2px(44f)

    private val btnBack = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setColorFilter(Color.parseColor("#222222"))
        scaleType = ImageView.ScaleType.CENTER
        contentDescription = "back"
        // Default back behaviour; replaced by any back listener set later.
        setOnClickListener { (context as? Activity)?.onBackPressed() }
    }

    private val tvTitle = TextView(context).apply {
        textSize = 17f
        setTextColor(Color.parseColor("#222222"))
        maxLines = 1
        gravity = Gravity.CENTER
    }

    /**
     * Initialisers and init blocks run in source order, so tvOperation, declared below, is added
     * by the second init block after the back button and title.
     */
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

    var title: CharSequence?
        get() = tvTitle.text
        /**
         * JvmName avoids a JVM signature clash with the chaining setTitle below, which takes the
         * same argument.
         */
        @JvmName("assignTitle") set(value) {
            tvTitle.text = value
        }

    var backBtnClickListener: OnClickListener? = null
        /**
         * Keeps the listener in the property too; setBackBtnClickListener below sets only the
         * button, so the property then still returns the earlier value.
         */
        @JvmName("assignBackBtnClickListener") set(value) {
            field = value
            btnBack.setOnClickListener(value)
        }

    fun setTvOperationVisibility(visibility: Int): TitleBar {
        tvOperation.visibility = visibility
        return this
    }

    /** Changes the text of the right button only. */
    fun setTvOperation(text: CharSequence?): TitleBar {
        tvOperation.text = text
        return this
    }

    /** Right text button whose taps reach [onClick] directly. */
    fun setTvOperationNoClickProxy(text: CharSequence?, onClick: (View) -> Unit): TitleBar =
        setTvOperation(text, null, onClick)

    fun setTitle(title: CharSequence?): TitleBar {
        tvTitle.text = title
        return this
    }

    /** Text button on the right; [onClick] runs on a tap. */
    @JvmOverloads
    fun setTvOperation(text: CharSequence?, color: Int? = null, onClick: (View) -> Unit): TitleBar {
        // A null colour keeps the current text colour.
        tvOperation.text = text
        color?.let { tvOperation.setTextColor(it) }
        // Setting an action always shows the button, even after setTvOperationVisibility hid it.
        tvOperation.visibility = VISIBLE
        tvOperation.setOnClickListener(onClick)
        return this
    }

    fun setBackBtnClickListener(listener: OnClickListener?) {
        btnBack.setOnClickListener(listener)
    }

    /** Extends the bar under a transparent status bar. */
    fun enableImmersiveStatusBar(): TitleBar {
        // Replaces the top padding with the status bar height, so a second call does not add it
        // again.
        setPadding(paddingLeft, ViewUtils.getStatusBarHeight(context), paddingRight, paddingBottom)
        return this
    }

    fun setAppBarElevationEnable(enable: Boolean): TitleBar {
        // 2 dp of elevation when enabled, none otherwise.
        elevation = if (enable) DesityUtil.dip2px(2f).toFloat() else 0f
        return this
    }

    fun setBackBtnVisibility(visibility: Int): TitleBar {
        btnBack.visibility = visibility
        return this
    }

    fun setTitleTextColor(color: Int): TitleBar {
        tvTitle.setTextColor(color)
        return this
    }

    fun setBackBtnImgRes(resId: Int): TitleBar {
        // Clears the default dark tint so the new image keeps its own colours.
        btnBack.clearColorFilter()
        btnBack.setImageResource(resId)
        return this
    }

    /** Image button on the right; [onClick] runs on a tap. */
    fun setIbOperation(resId: Int, onClick: (View) -> Unit): TitleBar {
        // Each call adds another view at the right end; they all share that spot, over each other
        // and over the text button if it is shown.
        addView(ImageView(context).apply {
            setImageResource(resId)
            scaleType = ImageView.ScaleType.CENTER
            setOnClickListener(onClick)
        }, LayoutParams(barHeight, barHeight, Gravity.END or Gravity.BOTTOM))
        return this
    }
}
