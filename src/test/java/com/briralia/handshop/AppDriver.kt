package com.briralia.handshop

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.briralia.backend.BackendStub
import com.briralia.handshop.activity.LaunchAct
import com.briralia.handshop.activity.LoginActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.dialog.TencentCaptchaDialog
import com.briralia.handshop.helper.PushMessageHelper
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the app as its host would: the backend stand-in on 127.0.0.1 (its file store too), the local config pointing the
 * app at it (ENV -2 reads localConfig.json), and every activity the app starts is created in turn.
 */
class AppDriver : AutoCloseable {
    val backend = BackendStub().start()
    val app: MApplication = RuntimeEnvironment.getApplication() as MApplication
    private val activities = ArrayList<ActivityController<out Activity>>()

    init {
        // The app's statics outlive a test but Robolectric's clock (System.currentTimeMillis too) starts over: the share
        // panel's one-second guard would take a show for a second one of the last test's and swallow it.
        com.briralia.handshop.dialog.ShareMoreDialog.LAST_SHOW_TIME = 0
        // Native graphics look their NIO classes up once, at the first buffer they touch: done here, on the main thread,
        // that lookup never runs on a worker thread with an exception pending, where it fails and aborts the JVM.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
        val url = backend.baseUrl
        writeConfig("""{"dataBaseUrl":"$url","webSocketUrl":"${backend.liveRoom.socket.url}","ustuiUrl":"$url","h5RootUrl":"${url}h5/","h5ShareUrl":"${url}h5/","pushHand":"$url","sheQunDataBaseUrl":"$url","trackerUrl":"${url}tracker",
            "ossEndpoint":"$url","logOssEndpoint":"$url","ossBucket":"files","ossBaseUrl":"${url}files/","ossAccesskeyId":"standin","ossAccesskeySecret":"standin"}""")
    }

    fun writeConfig(json: String) = File(app.filesDir, "localConfig.json").writeText(json)

    fun <T : Activity> launch(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().also { activities.add(it) }.get()

    /** Draws the top window once, as a device draws each frame: what moves as the screen draws (a pager's slide, a drawer) goes on. */
    private fun drawFrame() {
        val screen = root() ?: return
        if (screen.width == 0 || screen.height == 0) return
        val bitmap = frame?.takeIf { it.width == screen.width && it.height == screen.height }
            ?: Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { frame = it }
        screen.draw(Canvas(bitmap))
    }

    /** The bitmap each frame is drawn into, kept while the window's size stays. */
    private var frame: Bitmap? = null

    /** Lets the main looper, the app's timers and the backend's threads run until [done] holds. */
    fun runUntil(what: String, seconds: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            followStarts()
            drawFrame()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; screen: ${describe()}")
            Thread.sleep(20)
        }
    }

    /**
     * Taps with [tap] every two seconds until [done] holds: a tap the screen takes before it is ready is lost. While a
     * loading dialog shows, the last tap's work is under way, and a user waits for it rather than tapping again.
     */
    fun tapUntil(what: String, tap: () -> Unit, done: () -> Boolean) {
        var tries = 0
        runUntil(what) { done() || (tries++ % 20 == 0 && loadingDialogs().isEmpty() && tap().let { false }) }
    }

    /** The app's loading dialogs (请稍候...) showing now. */
    fun loadingDialogs() = org.robolectric.shadows.ShadowDialog.getShownDialogs()
        .filterIsInstance<com.briralia.handshop.dialog.LoadingDialog>().filter { it.isShowing }

    /** Creates the activities the app started since the last call. */
    fun followStarts() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val request = org.robolectric.util.ReflectionHelpers.getField<Map<android.content.Intent.FilterComparison, Any>>(
                shadowOf(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()), "intentRequestCodeMap")[android.content.Intent.FilterComparison(intent)]
            activities.add(Robolectric.buildActivity(cls, intent).setup().also { c -> request?.let { requests[c.get()] = it } })
        }
    }

    /** The target and request code each activity was started with: Robolectric keeps only the last of like intents. */
    private val requests = java.util.IdentityHashMap<Activity, Any>()

    /** Hands [finished]'s result to [caller], under the request it was started with. */
    fun handBack(finished: Activity, caller: Activity) {
        val request = requests[finished] ?: return shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        shadowOf(caller).internalCallDispatchActivityResult(org.robolectric.util.ReflectionHelpers.getField(request, "target"),
            org.robolectric.util.ReflectionHelpers.getField(request, "requestCode"), shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
    }

    fun top(): Activity? = activities.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    /** The top screen as the system restores it (after a rotation or in a new process): a new one created from its saved state. */
    fun restoreTop(): Activity = activities.last { it.get() === top() }.let { c ->
        val saved = android.os.Bundle().also { c.saveInstanceState(it) }
        Robolectric.buildActivity(c.get().javaClass, c.get().intent).also { activities.add(it) }.create(saved).get()
    }

    /** Ends the activities the app has finished, as the system does once the next screen shows: their timers and requests end with them. */
    fun endFinished() = activities.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }

    inline fun <reified T : Activity> topIs() = top() is T

    /** The visible dialog of the top activity, else its window. */
    fun root(): View? {
        val act = top() as? FragmentActivity ?: return top()?.window?.decorView
        val dialog = act.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }
        return dialog?.dialog?.window?.decorView ?: act.window.decorView
    }

    fun <T : View> view(id: Int): T = root()!!.findViewById<T>(id) ?: throw AssertionError("no view $id on ${describe()}")

    fun click(id: Int) {
        settle()
        view<View>(id).tap()
    }

    /**
     * A finger comes later than the io thread on which a screen subscribes to the result of the dialog it showed: waits
     * a second at most till the top dialog's result has its listener, so a tap is not lost before it.
     */
    fun settle() {
        val dialog = (top() as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<com.briralia.handshop.dialog.BaseDialogFragment<*>>()?.lastOrNull { it.dialog?.isShowing == true } ?: return
        var waits = 0
        while (org.robolectric.util.ReflectionHelpers.getField<io.reactivex.subjects.PublishSubject<*>?>(dialog, "publishSubject")
                ?.hasObservers() == false && waits++ < 100) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The visible text view showing [text] within its window, else null. */
    fun withText(text: String, v: View? = root()): View? = when {
        v is TextView && v.text?.toString() == text && v.isShown && v.getGlobalVisibleRect(android.graphics.Rect()) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { withText(text, v.getChildAt(it)) }
        else -> null
    }

    /** Taps the clickable view around the visible text [text], once it shows. */
    fun tapText(text: String) {
        runUntil("\"$text\"", 5) { withText(text) != null }
        settle()
        val t = shownAfterScroll("\"$text\"") { withText(text) } as TextView
        if (!readable(t.rootView, t)) throw AssertionError("\"$text\" can't be told from its background on ${screenOf(t)}")
        var v: View = t
        while (!v.isClickable && v.parent is View && v.parent !is android.widget.AdapterView<*>) v = v.parent as View
        v.tap()
    }

    /**
     * Reads the visible text [text] as a user does: scrolled into sight, and at each end of each of its lines within the
     * window, uncovered and readable, as a tap's finger check asks at a view's centre (a figure under a button is not read).
     */
    fun read(text: String) {
        val t = shownAfterScroll("\"$text\"") { withText(text) } as TextView
        readFault(t)?.let { throw AssertionError("\"$text\" $it on ${screenOf(t)}") }
    }

    /**
     * The view [find] gives, scrolled into sight and still shown: while the page runs on, a list may bind its rows anew
     * and drop the view found first, so it is looked up again (five seconds at most).
     */
    fun shownAfterScroll(what: String, find: () -> View?): View {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            runUntil(what, 5) { find() != null }
            val v = find()!!
            scrollIntoView(v)
            if (v.isShown || System.currentTimeMillis() > end) return v
        }
    }

    /** Robolectric hands no result back on finish: once [finished] closes, its result goes to [caller], which started it. */
    fun returnResult(finished: Activity, caller: Activity) {
        runUntil("the result of ${finished.javaClass.simpleName}") { finished.isFinishing }
        handBack(finished, caller)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun type(id: Int, text: String) = view<TextView>(id).fill(text)

    fun texts(v: View? = root()): List<String> = textsOf(v)

    fun consent(agree: Boolean) {
        runUntil("the privacy dialog") { root()?.findViewById<android.view.View>(R.id.btnOk) != null }
        click(if (agree) R.id.btnOk else R.id.btnCancel)
    }

    /** From LoginActivity: the phone login page, the captcha, the code the stand-in sent, log in. */
    fun logInByPhone(phone: String, code: (String) -> String) {
        runUntil("the login screen") { topIs<LoginActivity>() }
        click(R.id.ibPhoneNumLogin)
        runUntil("the phone login page") { root()?.findViewById<android.view.View>(R.id.etPhoneNum) != null }
        type(R.id.etPhoneNum, phone)
        click(R.id.tvGetVerificationCode)
        passCaptcha()
        runUntil("the SMS code") { backend.accounts.outbox[phone] != null }
        type(R.id.etVerificationCode, code(backend.accounts.outbox[phone]!!))
        view<CheckBox>(R.id.cbAgreement).run { if (!isChecked) tap() }
        click(R.id.btnLogin)
    }

    /** Answers the captcha the way the captcha page does, once the screen listens for it. */
    fun passCaptcha() {
        runUntil("the captcha") { captcha() != null }
        settle()
        captcha()!!.onCaptchaResult(0, "ticket", "rand")
    }

    private fun captcha() = (top() as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
        ?.fragments?.filterIsInstance<TencentCaptchaDialog>()?.firstOrNull()

    /** The start job up to the main screen: consent, phone login with the code the stand-in sent. */
    fun startLoggedIn(phone: String = "13812345678") {
        launch(LaunchAct::class.java)
        consent(true)
        logInByPhone(phone) { it }
        runUntil("the main screen") { topIs<YCMainActivity>() }
    }

    /**
     * The push service hands [message] to the app (no push SDK does here); the user taps the notification it posts, the
     * push's own (its tap carries YC_EXTRA_DATA), beside the app's foreground ones.
     */
    fun tapPush(message: String) {
        PushMessageHelper.dispatchPushMessage(app, message)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val push = { shadowOf(manager).allNotifications.lastOrNull { n -> n.contentIntent?.let { shadowOf(it).savedIntents.any { i -> i.hasExtra("YC_EXTRA_DATA") } } == true } }
        runUntil("the push's notification") { push() != null }
        val tap = shadowOf(push()!!.contentIntent).savedIntents.single()
        manager.cancelAll()
        app.startActivity(Intent(tap).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun describe() = "${top()?.javaClass?.simpleName} ${texts()}"

    /** Prints the screen (activity and visible texts) and saves a PNG of it. */
    fun printScreen(png: File) {
        println("SCREEN: " + describe())
        val v = root() ?: return
        val bitmap = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREEN PNG: $png")
    }

    /** Ends the activities still open, so that their requests end with the test, and the app's work as its process would, then the stand-in. */
    override fun close() {
        activities.asReversed().filter { !it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
        com.briralia.handshop.utils.MessageUtil.instance.stopReadMessages()
        awaitIdleWorkers()
        // Glide outlives the test as the JVM does, not as the app's process: its caches would hand a later test, whose stand-in
        // may get this one's port, what this one was served at the same address. It ends with its disk cache, as the process would.
        com.bumptech.glide.Glide.tearDown()
        backend.close()
        // FileProvider keeps each authority's roots in a static map for the whole process: this test's files folder goes with it.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // The process's memory goes with it: this test's pictures and canvases, whose native memory the heap does not see,
        // are collected now, while no worker draws, rather than those of some thirty tests at once later (4 GB by then).
        System.gc()
    }

    /**
     * The app's RxJava and Glide threads outlive a test, but Robolectric resets the test's environment as it ends: a worker
     * still querying or decoding then runs into that reset, which can abort the JVM. Waits, ten seconds at most, until each
     * of them is parked twice in a row.
     */
    fun awaitIdleWorkers() {
        val end = System.currentTimeMillis() + 10_000
        var idle = 0
        while (idle < 2 && System.currentTimeMillis() < end) {
            val busy = Thread.getAllStackTraces().keys.any { (it.name.startsWith("Rx") || it.name.startsWith("glide-")) &&
                it.state != Thread.State.WAITING && it.state != Thread.State.TIMED_WAITING }
            idle = if (busy) 0 else idle + 1
            Thread.sleep(50)
        }
    }
}

/**
 * Taps [this] as a finger would, once it can: the view is shown, enabled, has a width and a height, and shows a word or a
 * picture, itself or within it; its centre lies within its window, a touch there reaches it (no view or window above takes
 * the touch) and no other view draws over it there, and drawn on the screen it can be told from what lies around it (a
 * word from its own background). A tap that cannot be made names the view and its screen.
 */
fun View.tap() {
    scrollIntoView(this)
    val fault = when {
        !isShown -> "is not shown"
        !isEnabled -> "is disabled"
        width <= 0 || height <= 0 -> "has no size (${width}x$height)"
        !showsSomething(this) -> "shows no word or picture"
        else -> fingerFault(this)
    }
    if (fault != null) throw AssertionError("${nameOf(this)} $fault on ${screenOf(this)}")
    // a list row that takes no touch of its own is clicked by its list (AdapterView), as a finger's touch there does
    (parent as? android.widget.AdapterView<*>)?.takeIf { !isClickable }?.let { it.performItemClick(this, it.getPositionForView(this), it.getItemIdAtPosition(it.getPositionForView(this))) } ?: performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Scrolls the lists and scroll views around [v] till it shows, as a user does before touching it, and waits (five seconds
 * at most) while a finger can't reach or see it yet: a loading dialog or a page's loading view above it, a picture still
 * fading in, the page moving it off again as its content loads.
 */
internal fun scrollIntoView(v: View) {
    if (!v.isShown || v.width <= 0 || v.height <= 0) return
    v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end && v.isShown && fingerFault(v) != null) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
    }
}

/** Why a finger cannot reach [v] at its centre (or at ([px], [py]) of it), or can't see it there; null when it can. */
private fun fingerFault(v: View, px: Int = v.width / 2, py: Int = v.height / 2): String? {
    val root = v.rootView
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    val x = at[0] + px
    val y = at[1] + py
    if (x !in 0 until root.width || y !in 0 until root.height) return "lies outside its window (centre $x,$y of ${root.width}x${root.height})"
    val target = touchTarget(root, x.toFloat(), y.toFloat())
    if (target == null && v.isClickable) return "takes no touch at its centre (a parent cuts it off)"
    if (target != null && !generateSequence(target) { it.parent as? View }.any { it === v } && !(target is android.widget.AdapterView<*> && v.parent === target)) return "is covered by ${nameOf(target)}"
    windowAbove(root, x, y)?.let { return "is covered by the window ${(it.layoutParams as? android.view.WindowManager.LayoutParams)?.title} ${textsOf(it)}" }
    val drawn = drawTarget(root, x.toFloat(), y.toFloat())
    if (drawn != null && !generateSequence(drawn) { it.parent as? View }.any { it === v || it.id in ((v as? androidx.constraintlayout.widget.ConstraintHelper)?.referencedIds ?: IntArray(0)) } &&
        !generateSequence(v) { it.parent as? View }.any { it === drawn } && !markOn(drawn, v))
        return "is drawn over by ${nameOf(drawn)}"
    if (v is TextView && words(v) != null) return if (readable(root, v)) null else "shows words that can't be told from their background"
    return if (seen(root, at[0], at[1], v.width, v.height)) null else "can't be told from what lies around it"
}

/** Why [t]'s words can't all be read: the finger check's first fault at either end of one of its lines; null when none. */
private fun readFault(t: TextView): String? {
    val layout = t.layout ?: return "has no words laid out"
    return (0 until layout.lineCount).firstNotNullOfOrNull { line ->
        val y = t.extendedPaddingTop + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2 - t.scrollY
        listOf(layout.getLineLeft(line) + 1, layout.getLineRight(line) - 1)
            .firstNotNullOfOrNull { x -> fingerFault(t, t.compoundPaddingLeft + x.toInt() - t.scrollX, y) }
    }
}

/** Whether [mark] is a mark on [v] (a badge, a play sign): smaller than it and lying wholly within it on the screen. */
private fun markOn(mark: View, v: View): Boolean {
    val a = IntArray(2).also { mark.getLocationOnScreen(it) }
    val b = IntArray(2).also { v.getLocationOnScreen(it) }
    return mark.width * mark.height < v.width * v.height && a[0] >= b[0] && a[1] >= b[1] &&
        a[0] + mark.width <= b[0] + v.width && a[1] + mark.height <= b[1] + v.height
}

/**
 * The topmost view that draws something at ([x], [y]) of [v] (a background that is not transparent there, a word, a
 * picture); one in a see-through (alpha 0) view draws nothing.
 */
private fun drawTarget(v: View, x: Float, y: Float): View? = topmost(v, x, y) { it, px, py ->
    val words = it is TextView && (words(it) != null || it.compoundDrawables.any { d -> d != null })
    val picture = it is ImageView && it.drawable?.current.let { d -> d != null && paintsAt(d, it.width, it.height, it.width / 2, it.height / 2) }
    generateSequence(it) { p -> p.parent as? View }.none { p -> p.alpha == 0f } &&
        (words || picture || it.background?.let { d -> paintsAt(d, it.width, it.height, px.toInt(), py.toInt()) } == true)
}

/** Whether [d], drawn at [w]x[h], paints the pixel ([x], [y]). */
private fun paintsAt(d: android.graphics.drawable.Drawable, w: Int, h: Int, x: Int, y: Int): Boolean {
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val old = d.copyBounds()
    d.setBounds(0, 0, w, h)
    d.current.draw(Canvas(bitmap))
    d.bounds = old
    return (bitmap.getPixel(x.coerceIn(0, w - 1), y.coerceIn(0, h - 1)) ushr 24 != 0).also { bitmap.recycle() }
}

/** The words [v] shows: its text, or the hint of an empty input; null when it shows none. */
private fun words(v: TextView): CharSequence? = v.text?.takeIf { it.isNotBlank() } ?: v.hint?.takeIf { v.text.isNullOrEmpty() && it.isNotBlank() }

/**
 * Whether [v]'s words can be told from its own background on the screen: within its text area (inside its padding and
 * compound pictures, and 2 dp off its edges, where a frame lies), the pixels farthest from the commonest one reach a
 * contrast of 2:1.
 */
internal fun readable(root: View, v: TextView): Boolean {
    val screen = screenshot(root)
    val at = IntArray(2).also { v.getLocationOnScreen(it) }
    val edge = (2 * v.resources.displayMetrics.density).toInt()
    val xs = (at[0] + maxOf(v.compoundPaddingLeft, edge)).coerceAtLeast(0) until (at[0] + v.width - maxOf(v.compoundPaddingRight, edge)).coerceAtMost(screen.width)
    val ys = (at[1] + maxOf(v.extendedPaddingTop, edge)).coerceAtLeast(0) until (at[1] + v.height - maxOf(v.extendedPaddingBottom, edge)).coerceAtMost(screen.height)
    val pixels = ys.flatMap { y -> xs.map { x -> screen.getPixel(x, y) } }
    screen.recycle()
    if (pixels.isEmpty()) return false
    val ground = pixels.groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key
    return pixels.any { contrast(luminance(it), luminance(ground)) >= 2 }
}

/**
 * The screen as a user sees it with [root]'s window on top: the windows of the app from the lowest up to [root]'s, each at
 * its place, the ones that dim what lies behind them dimming it, over a black screen.
 */
private fun screenshot(root: View): Bitmap {
    val metrics = root.resources.displayMetrics
    val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap).also { it.drawColor(android.graphics.Color.BLACK) }
    val order = windows()
    for (w in order.take(order.indexOf(root) + 1).ifEmpty { listOf(root) }) {
        val params = w.layoutParams as? android.view.WindowManager.LayoutParams
        if (params != null && params.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
            canvas.drawColor(android.graphics.Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
        val on = IntArray(2).also { w.getLocationOnScreen(it) }
        canvas.save()
        canvas.translate(on[0].toFloat(), on[1].toFloat())
        w.draw(canvas)
        canvas.restore()
    }
    return bitmap
}

private fun channel(v: Int) = (v / 255.0).let { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
private fun luminance(c: Int) = 0.2126 * channel(c shr 16 and 255) + 0.7152 * channel(c shr 8 and 255) + 0.0722 * channel(c and 255)
private fun contrast(a: Double, b: Double) = (maxOf(a, b) + 0.05) / (minOf(a, b) + 0.05)

/** The view that takes a touch at ([x], [y]) of [v], as ViewGroup dispatches it. */
private fun touchTarget(v: View, x: Float, y: Float): View? = topmost(v, x, y) { it, _, _ -> takesTouch(it) }

/**
 * The topmost view at ([x], [y]) of [v] for which [hit] holds at its own point there: children before their parent, the
 * higher (z) and later child first, as ViewGroup dispatches a touch and as what is drawn last lies on top.
 */
private fun topmost(v: View, x: Float, y: Float, hit: (View, Float, Float) -> Boolean): View? {
    if (v.visibility != View.VISIBLE || x < 0 || y < 0 || x >= v.width || y >= v.height) return null
    if (v is ViewGroup) {
        val kids = (0 until v.childCount).map { v.getChildAt(it) }.withIndex().sortedWith(compareBy({ it.value.z }, { it.index }))
        for (kid in kids.asReversed().map { it.value }) {
            val p = floatArrayOf(x + v.scrollX - kid.left, y + v.scrollY - kid.top)
            if (!kid.matrix.isIdentity) android.graphics.Matrix().also { kid.matrix.invert(it) }.mapPoints(p)
            topmost(kid, p[0], p[1], hit)?.let { return it }
        }
    }
    return v.takeIf { hit(it, x, y) }
}

private fun takesTouch(v: View): Boolean = v.isClickable || v.isLongClickable || v.isContextClickable ||
    org.robolectric.util.ReflectionHelpers.getField<Any?>(v, "mListenerInfo")?.let {
        org.robolectric.util.ReflectionHelpers.getField<Any?>(it, "mOnTouchListener") } != null || when (v) {
        is androidx.recyclerview.widget.RecyclerView -> v.layoutManager != null
        is android.widget.ScrollView, is android.widget.HorizontalScrollView, is androidx.core.widget.NestedScrollView -> (v as ViewGroup).childCount > 0
        is android.widget.AbsListView, is android.webkit.WebView -> true
        is androidx.viewpager.widget.ViewPager -> (v.adapter?.count ?: 0) > 0
        else -> false
    }

/** The app's windows shown now, lowest first: each screen's own window, then its dialogs and popups, screen by screen. */
private fun windows(): List<View> {
    val global = android.view.WindowManagerGlobal.getInstance()
    val views = org.robolectric.util.ReflectionHelpers.getField<List<View>>(global, "mViews").toList()
    fun activity(w: View): Activity? {
        var c = if (w.javaClass.name == "com.android.internal.policy.DecorView")
            org.robolectric.util.ReflectionHelpers.getField<android.view.Window>(w, "mWindow").context else w.context
        while (c is android.content.ContextWrapper && c !is Activity) c = c.baseContext
        return c as? Activity
    }
    fun rank(w: View) = activity(w)?.let { a -> views.indexOfFirst { activity(it) === a } } ?: Int.MAX_VALUE
    return views.filter { it.isAttachedToWindow && it.visibility == View.VISIBLE && activity(it)?.let { a -> !a.isFinishing && !a.isDestroyed } != false }
        .withIndex().sortedWith(compareBy({ rank(it.value) }, { (it.value.layoutParams as? android.view.WindowManager.LayoutParams)?.type !=
            android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION }, { it.index })).map { it.value }
}

/** A window shown above [root]'s that takes a touch at ([x], [y]) of [root]: a dialog or a later screen (a screen's own window lies below its dialogs). */
private fun windowAbove(root: View, x: Int, y: Int): View? {
    val order = windows()
    val screen = IntArray(2).also { root.getLocationOnScreen(it) }
    return order.drop(order.indexOf(root) + 1).firstOrNull { w ->
        val flags = (w.layoutParams as? android.view.WindowManager.LayoutParams)?.flags ?: 0
        val on = IntArray(2).also { w.getLocationOnScreen(it) }
        val inside = screen[0] + x - on[0] in 0 until w.width && screen[1] + y - on[1] in 0 until w.height
        flags and android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 && (inside ||
            flags and (android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0)
    }.takeIf { order.contains(root) }
}

/**
 * Whether the area ([left], [top], [w], [h]) of [root], drawn, can be told apart: its pixels differ among themselves, or
 * its colour from the pixels just around it, by a contrast of at least 2:1 (a white word on white is not seen, nor a
 * dark word on black; a grey icon on white is).
 */
private fun seen(root: View, left: Int, top: Int, w: Int, h: Int): Boolean {
    val screen = screenshot(root)
    val on = IntArray(2).also { root.getLocationOnScreen(it) }
    val pixels = IntArray(screen.width * screen.height).also { screen.getPixels(it, 0, screen.width, 0, 0, screen.width, screen.height) }
    screen.recycle()
    fun lum(x: Int, y: Int) = luminance(pixels[(y + on[1]).coerceIn(0, screen.height - 1) * screen.width + (x + on[0]).coerceIn(0, screen.width - 1)])
    val xs = left.coerceAtLeast(0) until (left + w).coerceAtMost(root.width)
    val ys = top.coerceAtLeast(0) until (top + h).coerceAtMost(root.height)
    val inside = ys.flatMap { y -> xs.map { x -> lum(x, y) } }
    if (inside.isEmpty()) return false
    if (contrast(inside.max(), inside.min()) >= 2) return true
    val mean = inside.average()
    return (ys.first - 2..ys.last + 2).any { y -> (xs.first - 2..xs.last + 2).any { x ->
        (x !in xs || y !in ys) && x in 0 until root.width && y in 0 until root.height && contrast(lum(x, y), mean) >= 2 } }
}

/**
 * Fills the input [this] as a user would: it is shown, has a size, shows what it asks (its hint, or a label beside it), and
 * a finger reaches and sees it as [tap] asks.
 */
fun TextView.fill(text: CharSequence) {
    fillable()
    setText(text)
}

/**
 * Taps the input [this] past its text, which puts the cursor at its end, and types [keys] one at a time, as a keyboard
 * does: each goes in at the cursor, through the input's filters, a tenth of a second after the last (BaseLiveData's
 * observers drop a second value set within one millisecond).
 */
fun TextView.press(keys: String) {
    fillable()
    android.text.Selection.setSelection(editableText, length())
    keys.forEach { key ->
        fillable()
        editableText.replace(selectionStart.coerceAtLeast(0), selectionEnd.coerceAtLeast(0), key.toString())
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }
}

private fun TextView.fillable() {
    scrollIntoView(this)
    val asks = !hint.isNullOrBlank() || (parent as? ViewGroup)?.let { p ->
        (0 until p.childCount).map { p.getChildAt(it) }.any { it !== this && it.isShown && showsSomething(it) }
    } == true
    if (!isShown || !isEnabled || width <= 0 || height <= 0 || !asks) throw AssertionError("${nameOf(this)} is no input a user can fill on ${screenOf(this)}")
    fingerFault(this)?.let { throw AssertionError("${nameOf(this)} $it on ${screenOf(this)}") }
}

private fun showsSomething(v: View): Boolean = v.visibility == View.VISIBLE && v.width > 0 && v.height > 0 && (
    v.background?.current is BitmapDrawable || when (v) {
        is CompoundButton -> !v.text.isNullOrBlank() || (v is com.kyleduo.switchbutton.SwitchButton && !(if (v.isChecked) v.textOn else v.textOff).isNullOrBlank())
        is TextView -> words(v) != null || v.compoundDrawables.any { it != null }
        // the app's plain placeholder of a missing picture (ic_default_color, a colour drawable) stands for a picture
        is ImageView -> v.drawable?.current.let { it != null && (it !is android.graphics.drawable.ColorDrawable ||
            it.color == (v.context.getDrawable(R.drawable.ic_default_color) as android.graphics.drawable.ColorDrawable).color) }
        is androidx.constraintlayout.helper.widget.Flow -> v.referencedIds.any { id -> (v.parent as ViewGroup).findViewById<View>(id)?.let { showsSomething(it) } == true }
        is ViewGroup -> (0 until v.childCount).any { showsSomething(v.getChildAt(it)) }
        else -> false
    })

private fun nameOf(v: View): String = (if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null)
    .let { "${v.javaClass.simpleName}${if (it != null) " $it" else ""}" }

internal fun screenOf(v: View): String {
    var c = v.context
    while (c is android.content.ContextWrapper && c !is Activity) c = c.baseContext
    return "${(c as? Activity)?.javaClass?.simpleName ?: "a window"} ${(v.rootView as? ViewGroup)?.let { textsOf(it) } ?: ""}"
}

/** [v] and every view within it, shown or not. */
fun viewsIn(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsIn(g.getChildAt(it)) } } ?: emptyList())

/** The words shown in [v] that lie within its window. */
fun textsOf(v: View?): List<String> = when {
    v == null || v.visibility != View.VISIBLE || !v.getGlobalVisibleRect(android.graphics.Rect()) -> emptyList()
    v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
    v is ViewGroup -> (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) }
    else -> emptyList()
}
