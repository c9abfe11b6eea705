package com.briralia.handshop

import android.app.Activity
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
        writeConfig("""{"dataBaseUrl":"$url","webSocketUrl":"${backend.liveRoom.socket.url}","ustuiUrl":"$url","h5RootUrl":"${url}h5/","h5ShareUrl":"${url}h5/","pushHand":"$url","trackerUrl":"${url}tracker",
            "ossEndpoint":"$url","logOssEndpoint":"$url","ossBucket":"files","ossBaseUrl":"${url}files/","ossAccesskeyId":"standin","ossAccesskeySecret":"standin"}""")
    }

    fun writeConfig(json: String) = File(app.filesDir, "localConfig.json").writeText(json)

    fun <T : Activity> launch(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().also { activities.add(it) }.get()

    /** Lets the main looper, the app's timers and the backend's threads run until [done] holds. */
    fun runUntil(what: String, seconds: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            followStarts()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; screen: ${describe()}")
            Thread.sleep(20)
        }
    }

    /** Taps with [tap] every two seconds until [done] holds: a tap the screen takes before it is ready is lost. */
    fun tapUntil(what: String, tap: () -> Unit, done: () -> Boolean) {
        var tries = 0
        runUntil(what) { done() || (tries++ % 20 == 0 && tap().let { false }) }
    }

    /** Creates the activities the app started since the last call. */
    fun followStarts() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activities.add(Robolectric.buildActivity(cls, intent).setup())
        }
    }

    fun top(): Activity? = activities.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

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

    /** The visible text view showing [text], else null. */
    fun withText(text: String, v: View? = root()): View? = when {
        v is TextView && v.text?.toString() == text && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { withText(text, v.getChildAt(it)) }
        else -> null
    }

    /** Taps the clickable view around the visible text [text], once it shows. */
    fun tapText(text: String) {
        runUntil("\"$text\"", 5) { withText(text) != null }
        settle()
        var v = withText(text)!!
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.tap()
    }

    /** Robolectric hands no result back on finish: once [finished] closes, its result goes to [caller], which started it. */
    fun returnResult(finished: Activity, caller: Activity) {
        runUntil("the result of ${finished.javaClass.simpleName}") { finished.isFinishing }
        shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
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
        view<CheckBox>(R.id.cbAgreement).isChecked = true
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
        backend.close()
    }

    /**
     * The app's RxJava and Glide threads outlive a test, but Robolectric resets the test's environment as it ends: a worker
     * still querying or decoding then runs into that reset, which can abort the JVM. Waits, ten seconds at most, until each
     * of them is parked twice in a row.
     */
    private fun awaitIdleWorkers() {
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
 * Taps [this] as a finger would, once it can: the view is shown, has a width and a height, and shows a word or a picture,
 * itself or within it. A tap that cannot be made names the view and its screen.
 */
fun View.tap() {
    val fault = when {
        !isShown -> "is not shown"
        width <= 0 || height <= 0 -> "has no size (${width}x$height)"
        !showsSomething(this) -> "shows no word or picture"
        else -> null
    }
    if (fault != null) throw AssertionError("${nameOf(this)} $fault on ${screenOf(this)}")
    performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Fills the input [this] as a user would: it is shown, has a size and shows what it asks (its hint, or a label beside it). */
fun TextView.fill(text: CharSequence) {
    val asks = !hint.isNullOrBlank() || (parent as? ViewGroup)?.let { p ->
        (0 until p.childCount).map { p.getChildAt(it) }.any { it !== this && it.isShown && showsSomething(it) }
    } == true
    if (!isShown || width <= 0 || height <= 0 || !asks) throw AssertionError("${nameOf(this)} is no input a user can fill on ${screenOf(this)}")
    setText(text)
}

private fun showsSomething(v: View): Boolean = v.visibility == View.VISIBLE && v.width > 0 && v.height > 0 && (
    v.background?.current is BitmapDrawable || when (v) {
        is TextView -> !v.text.isNullOrBlank() || v.compoundDrawables.any { it != null } ||
            (v is CompoundButton && (v.buttonDrawable != null || v.javaClass.name.startsWith("com.kyleduo")))
        is ImageView -> v.drawable != null
        is ViewGroup -> (0 until v.childCount).any { showsSomething(v.getChildAt(it)) }
        else -> false
    })

private fun nameOf(v: View): String = (if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null)
    .let { "${v.javaClass.simpleName}${if (it != null) " $it" else ""}" }

private fun screenOf(v: View): String {
    var c = v.context
    while (c is android.content.ContextWrapper && c !is Activity) c = c.baseContext
    return "${(c as? Activity)?.javaClass?.simpleName ?: "a window"} ${(v.rootView as? ViewGroup)?.let { textsOf(it) } ?: ""}"
}

fun textsOf(v: View?): List<String> = when {
    v == null || v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
    v is ViewGroup -> (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) }
    else -> emptyList()
}
