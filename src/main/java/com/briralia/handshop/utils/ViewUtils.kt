package com.briralia.handshop.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object ViewUtils {
    /** Lets the dialog's window reach under the status bar, across the whole screen height. */
    @JvmStatic
    fun setDialogFull(dialog: android.app.Dialog?) {
        dialog?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    /** Uri of a local file path, or of the web address for anything else. */
    @JvmStatic
    fun getUri(path: String?): android.net.Uri =
        if (!path.isNullOrEmpty() && java.io.File(path).exists()) android.net.Uri.fromFile(java.io.File(path))
        else android.net.Uri.parse(ImageProxy.makeHttpUrl(path))


    @JvmStatic
    fun showToast(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        // A toast shows from the main thread: a caller on a worker thread (a share's last step) is handed there.
        if (Looper.myLooper() != Looper.getMainLooper()) return run { Handler(Looper.getMainLooper()).post { showToast(text) } }
        Toast.makeText(MApplication.getInstance(), text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showLongToast(text: CharSequence?) {
        if (!text.isNullOrEmpty()) Toast.makeText(MApplication.getInstance(), text, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun setVisible(vararg views: View?) {
        views.forEach { it?.visibility = View.VISIBLE }
    }

    /** VISIBLE when [visible], else GONE. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisible(visible: Boolean, view: View?) = setVisible(view, visible)

    @JvmStatic
    fun setVisible(visible: Boolean, vararg views: View?) = views.forEach { setVisible(it, visible) }

    /** Starts [refreshLayout]'s refresh after a short delay, once the previous screen has closed. */
    @JvmStatic
    fun refreshDelayed(refreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout?) {
        refreshLayout?.postDelayed({ refreshLayout.autoRefresh() }, 500)
    }

    @JvmStatic
    fun setGone(vararg views: View?) {
        views.forEach { it?.visibility = View.GONE }
    }

    @JvmStatic
    fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

    /** Puts [text] on the clipboard. */
    @JvmStatic
    fun copyData(text: String?, context: Context?) {
        val cm = (context ?: MApplication.getInstance()).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }

    /** Focus and typing stay, but the soft keyboard does not open (a custom key pad is used). */
    @JvmStatic
    fun disableShowSoftInput(editText: EditText?) {
        editText?.showSoftInputOnFocus = false
    }

    @JvmStatic
    fun disableFocus(editText: EditText?) {
        editText ?: return
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.clearFocus()
    }

    @JvmStatic
    fun strikeThruText(textView: TextView?, text: String?) {
        textView?.strikeThruText(text)
    }

    @JvmStatic
    fun setTextDrawableLeft(context: Context, textView: TextView?, resId: Int) {
        textView?.setCompoundDrawablesWithIntrinsicBounds(getDrawable(context, resId), null, null, null)
    }

    @JvmStatic
    fun setTextDrawableRight(context: Context, textView: TextView?, resId: Int) {
        textView?.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(context, resId), null)
    }

    /** Height follows the width of [imageView] in the proportions of [drawable] (its own drawable by default). */
    @JvmStatic
    @JvmOverloads
    fun matchWidthAutoZoom(imageView: ImageView?, drawable: Drawable? = imageView?.drawable) {
        imageView ?: return
        if (drawable == null || drawable.intrinsicWidth <= 0) return
        val width = if (imageView.width > 0) imageView.width else imageView.resources.displayMetrics.widthPixels
        imageView.layoutParams = imageView.layoutParams.apply {
            height = width * drawable.intrinsicHeight / drawable.intrinsicWidth
        }
    }

    /** Full screen: the status bar is hidden. */
    @JvmStatic
    fun setAllFullOption(activity: Activity?) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @JvmStatic
    fun clearFullOption(activity: Activity?) {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** Draws a laid-out view into a bitmap. */
    @JvmStatic
    fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Lays [view] out at [width] x [height] px and draws it into a bitmap. */
    @JvmStatic
    fun getBitmapFromView(view: View?, width: Int, height: Int): Bitmap {
        view ?: return Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        return getBitmapFromView(view)
    }

    /** Draws the laid-out [view] (already measured at [width] x [height] px) into a bitmap. */
    @JvmStatic
    fun getBitmapFromLayoutView(view: View?, width: Int, height: Int): Bitmap = getBitmapFromViewNotLayout(view, width, height)

    /** Opens WeChat; [newTask] starts it in a new task. Shows a hint when it is not installed. */
    @JvmStatic
    fun openWeChat(context: Context?, newTask: Boolean) {
        val ctx = context ?: MApplication.getInstance()
        val intent = ctx.packageManager.getLaunchIntentForPackage("com.tencent.mm")
        if (intent == null) {
            showToast("请先安装微信")
            return
        }
        if (newTask || ctx !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /** Draws the view as it is laid out now into a [width] x [height] px bitmap (blank without a view). */
    @JvmStatic
    fun getBitmapFromViewNotLayout(view: View?, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view?.draw(Canvas(bitmap))
        return bitmap
    }

    /** [text], or [defText] when it is empty. */
    @JvmStatic
    @JvmOverloads
    fun setText(textView: TextView?, text: CharSequence?, defText: CharSequence = "") {
        textView?.text = if (text.isNullOrEmpty()) defText else text
    }

    /** Sets the text with the cursor at its end. */
    @JvmStatic
    fun setEditText(editText: EditText?, text: CharSequence?) {
        editText ?: return
        editText.setText(text ?: "")
        setEditTextLength(editText)
    }

    /** Loading view: a spinner [marginTop] dp from the top, placed by [gravity] (0 for centred). */
    @JvmStatic
    fun getLoadingView(marginTop: Float, gravity: Int): View {
        val context: Context = MApplication.getInstance().topAct ?: MApplication.getInstance()
        val layout = LinearLayout(context)
        layout.gravity = if (gravity == 0) Gravity.CENTER else gravity or Gravity.CENTER_HORIZONTAL
        layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        layout.addView(ProgressBar(context), LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .apply { topMargin = DesityUtil.dip2px(marginTop) })
        return layout
    }

    /** Opens WeChat mini program [userName] at [path]; [type] 0 release, 1 test, 2 preview. */
    @JvmStatic
    @JvmOverloads
    fun openMiniptogram(context: Context?, userName: String?, path: String?, type: Int = 0) {
        val api = WXAPIFactory.createWXAPI(context ?: MApplication.getInstance(), AppChannelConfig.getWehcatAppId(), false)
        if (!api.isWXAppInstalled) {
            showToast("请先安装微信")
            return
        }
        api.sendReq(WXLaunchMiniProgram.Req().apply {
            this.userName = userName
            this.path = path
            miniprogramType = type
        })
    }

    @JvmStatic
    fun showUnderLine(textView: TextView?) {
        textView ?: return
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        textView.paint.isAntiAlias = true
    }

    /** Width in px of the current text of [textView]. */
    @JvmStatic
    fun getTextWidth(textView: TextView?): Int =
        textView?.let { it.paint.measureText(it.text?.toString() ?: "").toInt() } ?: 0

    @JvmStatic
    fun removeTextDrawableLeft(context: Context?, textView: TextView?) {
        textView ?: return
        val d = textView.compoundDrawables
        textView.setCompoundDrawablesWithIntrinsicBounds(null, d[1], d[2], d[3])
    }

    @JvmStatic
    fun showSuccessToast(text: CharSequence?) = showToast(text)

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
    fun setOnClickProxyListener(listener: View.OnClickListener?, vararg views: View?) {
        setOnClickListener(listener, *views)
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
    fun getDrawable(context: Context?, resId: Int): Drawable = ContextCompat.getDrawable(context ?: MApplication.getInstance(), resId)!!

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

    /** Opens [clz] from the top activity (or the application). */
    @JvmStatic
    fun startActivity(clz: Class<out Activity>) {
        val ctx: Context = MApplication.getInstance().topAct ?: MApplication.getInstance()
        startActivity(Intent(ctx, clz), ctx)
    }

    /** Opens the dialer with [phone]. */
    @JvmStatic
    fun callPhoneNO(phone: String?, context: Context?) {
        if (phone.isNullOrEmpty()) return
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")), context)
    }

    /** Login password of 6-14 characters, typed the same twice; a toast tells what is wrong. */
    @JvmStatic
    fun checkLoginPassWord(password: String?, confirm: String?): Boolean {
        if (password.isNullOrEmpty() || password.length < 6 || password.length > 14) {
            showToast(MApplication.getInstance().getString(R.string.str_password_rule))
            return false
        }
        if (password != confirm) {
            showToast("两次输入的密码不一致")
            return false
        }
        return true
    }

    /** Cursor to the end of the text. */
    @JvmStatic
    fun setEditTextLength(editText: EditText?) {
        editText?.let { it.setSelection(it.text?.length ?: 0) }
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
    fun getDefaultView(imgRes: Int, text: CharSequence?, gravity: Int, marginTop: Int): View {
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

    @JvmStatic
    fun getDefaultView(parent: View?, imgRes: Int, text: CharSequence?, gravity: Int, marginTop: Int): View =
        getDefaultView(imgRes, text, gravity, marginTop)

    /** The default empty-state view with the views of [layoutRes] added below it. */
    @JvmStatic
    fun getDefaultView(layoutRes: Int, parent: android.view.ViewGroup?, imgRes: Int, text: CharSequence?, gravity: Int, marginTop: Int): View {
        val layout = getDefaultView(imgRes, text, gravity, marginTop) as LinearLayout
        android.view.LayoutInflater.from(layout.context).inflate(layoutRes, layout, true)
        return layout
    }

    /** Error-state view; a click on it calls [retry]. */
    @JvmStatic
    fun getErrorDefView(imgRes: Int, text: String?, gravity: Int, marginTop: Int, retry: View.OnClickListener?): View =
        getDefaultView(imgRes, text, gravity, marginTop).apply { setOnClickListener(retry) }

    /** Empty/error view with a button labelled [btnText] (style 3: filled) that calls [retry]. */
    @JvmStatic
    fun getErrorDefView(imgRes: Int, text: String?, gravity: Int, marginTop: Int, btnText: String?, btnStyle: Int,
                        retry: View.OnClickListener?): View =
        (getDefaultView(imgRes, text, gravity, marginTop) as LinearLayout).apply {
            addView(TextView(context).apply {
                this.text = btnText
                this.gravity = Gravity.CENTER
                val pad = DesityUtil.dip2px(12f)
                setPadding(pad * 2, pad / 2, pad * 2, pad / 2)
                if (btnStyle == 3) {
                    setTextColor(Color.WHITE)
                    setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                } else setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                setOnClickListener(retry)
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { topMargin = DesityUtil.dip2px(16f) })
        }
}
