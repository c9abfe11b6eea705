package com.briralia.handshop.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import com.briralia.handshop.MApplication
import com.briralia.handshop.R

object ViewUtils {

    @JvmStatic
    fun showToast(text: CharSequence?) {
        if (!text.isNullOrEmpty()) Toast.makeText(MApplication.getInstance(), text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showLongToast(text: CharSequence?) {
        if (!text.isNullOrEmpty()) Toast.makeText(MApplication.getInstance(), text, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun setVisible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /** VISIBLE when [visible], else GONE. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisible(visible: Boolean, view: View?) = setVisible(view, visible)

    @JvmStatic
    fun setGone(view: View?) {
        view?.visibility = View.GONE
    }

    /** INVISIBLE when [invisible], else VISIBLE. */
    @JvmStatic
    fun setInvisible(view: View?, invisible: Boolean) {
        view?.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    fun setHtmlText(textView: TextView?, html: String?) {
        textView?.text = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
    }

    @JvmStatic
    fun setOnClickListener(listener: View.OnClickListener?, vararg views: View?) {
        views.forEach { it?.setOnClickListener(listener) }
    }

    @JvmStatic
    fun enableFocus(editText: EditText?) {
        editText ?: return
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
    }

    /** Compound drawables from resource ids (0 for none) with [paddingDp] between them and the text. */
    @JvmStatic
    fun setCompoundDrawables(textView: TextView?, paddingDp: Float, left: Int, top: Int, right: Int, bottom: Int) {
        textView ?: return
        textView.compoundDrawablePadding = DesityUtil.dip2px(paddingDp)
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable = ContextCompat.getDrawable(context, resId)!!

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Measured width of a view that may not be laid out yet. */
    @JvmStatic
    fun getViewWidth(view: View?): Int {
        view ?: return 0
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        return view.measuredWidth
    }

    /** Status bar in [color], with dark icons on light colours. */
    @JvmStatic
    fun setStatusBar(color: Int, activity: Activity?) {
        StatusBarUtil.setColor(activity, color)
        if (color == Color.TRANSPARENT || ColorUtils.calculateLuminance(color) > 0.5) StatusBarUtil.setLightMode(activity)
        else StatusBarUtil.setDarkMode(activity)
    }

    @JvmStatic
    fun startActivity(intent: Intent, context: Context?) {
        val ctx = context ?: MApplication.getInstance()
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun startActivityForResult(intent: Intent, activity: Activity, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }

    /** The drawer opens only from code, not by swiping. */
    @JvmStatic
    fun initDrawerLayout(drawerLayout: DrawerLayout?) {
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /** Empty-state view: an image above a text (id tvDefault). */
    @JvmStatic
    fun getDefaultView(imgRes: Int, text: String?, gravity: Int, marginTop: Int): View {
        val context: Context = MApplication.getInstance().topAct ?: MApplication.getInstance()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = gravity or Gravity.CENTER_HORIZONTAL
        layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        val image = ImageView(context)
        image.setImageResource(imgRes)
        layout.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .apply { topMargin = marginTop })
        val tv = TextView(context)
        tv.id = R.id.tvDefault
        tv.gravity = Gravity.CENTER
        tv.setTextColor(Color.parseColor("#999999"))
        tv.textSize = 14f
        tv.text = text
        layout.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .apply { topMargin = DesityUtil.dip2px(12f) })
        return layout
    }

    /** Error-state view; a click on it calls [retry]. */
    @JvmStatic
    fun getErrorDefView(imgRes: Int, text: String?, gravity: Int, marginTop: Int, retry: View.OnClickListener?): View =
        getDefaultView(imgRes, text, gravity, marginTop).apply { setOnClickListener(retry) }
}
