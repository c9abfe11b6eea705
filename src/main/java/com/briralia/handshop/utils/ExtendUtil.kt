/*
 * Holds app-wide Kotlin extensions for starting activities and fragments, getting ViewModels,
 * binding RxJava HTTP streams to lifecycles, data-binding adapters, LiveData wrappers, unit
 * conversion and visibility. Titles travel under one shared "activity_title" key: putCommTitle and
 * putTitle write it, and getCommTitle and getTitle read it back, falling back to a default when it
 * is missing or empty. Most helpers are thin calls into ViewUtils, HttpApiService, CommonAct and
 * similar classes. Many come as a pair: a Kotlin extension plus a top-level @JvmName wrapper for
 * Java callers.
 */
package com.briralia.handshop.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.rxjava.rxlife.ObservableLife
import com.rxjava.rxlife.Scope
import com.rxjava.rxlife.lifeOnMain
import com.uber.autodispose.ObservableSubscribeProxy
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.helper.MomentFilterHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.holder.GhostInterface
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.vm.base.BaseLiveData
import com.briralia.handshop.vm.base.BaseMapperLiveData

import io.reactivex.Observable
import io.reactivex.functions.Function

import kotlin.reflect.KMutableProperty0

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

//拓展方法抽公共类

fun Class<out Context>.intent(context: Context): Intent {
    return Intent(context, this)
}

/**
 * Reified form, so callers write context.intent<SomeActivity> { putExtra(...) } and the block runs
 * on the new Intent before it is returned.
 */
inline fun <reified T : Context> Context.intent(block: Intent.() -> Unit = {}): Intent = Intent(this, T::class.java).apply(block)

@JvmName("intentOf")
inline fun <reified T : Context> intent(context: Context, block: Intent.() -> Unit = {}): Intent = Intent(context, T::class.java).apply(block)

fun Class<out FragmentActivity>.startResultInfo(
    context: FragmentActivity,
    title: String? = null,
    intentFun: (Intent) -> Unit = {}
):Observable<ActivityResultInfo>{
    // intentFun runs before putCommTitle, so a non-null title overwrites any "activity_title"
    // extra that intentFun set.
    return ActivityResultUtil(context).startForResult(
        intent(context).apply {
            intentFun.invoke(this)
            putCommTitle(title)
        }
    )
}

@JvmOverloads
fun Class<out Context>.start(
    context: Context,
    title: String? = null,
    intentFun: (Intent) -> Unit = {}
) {
    // Same order as startResultInfo, but fire-and-forget with no result Observable.
    ViewUtils.startActivity(intent(context).apply {
        intentFun.invoke(this)
        putCommTitle(title)
    }, context)
}

@JvmName("putCommTitleOf")
fun putCommTitle(intent: Intent, title: String?): Intent = intent.putCommTitle(title)

fun Intent.putCommTitle(title: String? = null): Intent {
    // A null title leaves the intent untouched rather than storing a null extra.
    title?.let { putExtra("activity_title", title) }
    return this
}

fun Activity.getCommTitle(defaultTitle: String = ""): String {
    // An empty string counts as missing. An intent with title "" returns defaultTitle.
    intent?.let { it.getStringExtra("activity_title")?.let { title -> if (!TextUtils.isEmpty(title)) return title } }
    return defaultTitle
}

fun Fragment.getCommTitle(defaultTitle: String): String {
    // Returns defaultTitle while the fragment is not attached to an activity.
    return activity?.getCommTitle(defaultTitle) ?: defaultTitle
}

//==================================================ViewModel==================================================================
fun <T : ViewModel> Class<T>.viewModel(owner: ViewModelStoreOwner): T {
    // ViewModelProvider hands back the instance already kept in the owner's store for this class,
    // so repeated calls on one owner share one ViewModel.
    return ViewModelProvider(owner).get(this)
}

@JvmName("viewModelOf")
fun <T : ViewModel> viewModel(clazz: Class<T>, owner: ViewModelStoreOwner): T = clazz.viewModel(owner)

//按泛型类型获取 ViewModel
inline fun <reified T : ViewModel> ViewModelStoreOwner.viewModel() =
    T::class.java.viewModel(this)

/**
 * The ViewModel is not resolved until the first access of the lazy value, so a property can be
 * declared before the owner is ready.
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.lazyViewModel() =
    lazy { T::class.java.viewModel(this) }


fun CharSequence.showToast() {
    ViewUtils.showToast(this)
}

@JvmName("showToastOf")
fun showToast(text: CharSequence?) = ViewUtils.showToast(text)

fun <T> Observable<T>.lifecycleNor(lifecycle: Lifecycle): ObservableSubscribeProxy<T> {
    // Uses HttpApiService's lifecycle binding and returns the AutoDispose proxy. Callers must
    // subscribe on the proxy, not on the raw Observable.
    return HttpApiService.createLifecycleNor(this, lifecycle)
}

@JvmName("lifecycleNorOf")
fun <T> lifecycleNor(observable: Observable<T>, lifecycle: Lifecycle): ObservableSubscribeProxy<T> = observable.lifecycleNor(lifecycle)

@JvmName("lifecycleRequestOf")
fun <T> lifecycleRequest(observable: Observable<HttpResult<T>>, lifecycle: Lifecycle): ObservableSubscribeProxy<Data<T>> = observable.lifecycleRequest(lifecycle)

//eg:http正反链式调用.lifecycle(lifecycle).subscribeNor
fun <T> Observable<T>.lifecycle(lifecycle: Lifecycle): ObservableSubscribeProxy<T> {
    // `as` is the RxJava 2 conversion operator. It is backquoted because `as` is a Kotlin keyword.
    return `as`(HttpApiService.autoDisposable(lifecycle))
}

fun <T> Observable<HttpResult<T>>.lifecycleRequest(lifecycle: Lifecycle): ObservableSubscribeProxy<Data<T>> {
    return HttpApiService.createLifecycleRequest(this, lifecycle)
}

fun <T> Observable<HttpResult<T>>.composeData(): Observable<Data<T>> {
    // Converts HttpResult<T> into Data<T> through HttpApiService's transformer. The
    // lifecycleRequest variants build on it.
    return compose(HttpApiService.schedulersDataTransformer())
}

fun <T> Observable<HttpResult<T>>.lifecycleRequest(scope: Scope): ObservableLife<Data<T>>{
    //在主线程订阅
   return composeData().lifeOnMain(scope)
}
fun <T> Observable<T>.composeNor(): Observable<T> {
    return compose(HttpApiService.schedulersTransformer())
}

//=================================View==================================================================
val @receiver:ColorRes Int.color: Int
    get() = ColorUtil.getColor(this)

/**
 * Parses the receiver's toString(). A receiver whose text is not a JSON object makes the
 * JSONObject constructor throw JSONException.
 */
val Any.jsonObject: JSONObject
    get() = JSONObject(toString())

val Any.jsonArray: JSONArray
    get() = JSONArray(toString())

val Any.jackJson: String
    get() = JacksonUtil.getJsonData(this)

@BindingAdapter(
    requireAll = false,
    value = ["glideLoadOssUrl", "glideLoadOssSize"]
)
/**
 * A null url skips loading and returns null. sizeDp is used as both width and height of the
 * thumbnail request.
 */
fun ImageView.glideLoadOss(url: String?, sizeDp: Int = 0): Unit? {
    return url?.let {
        ImageProxy.loadOssTumbnail(
            url,
            this,
            intArrayOf(sizeDp, sizeDp),
            R.drawable.ic_default_color
        )
    }
}

@BindingAdapter(
    requireAll = false,
    value = ["beforeText", "beforeTextSize", "centerContent"]
)
/**
 * A sizeSp of 0 or less falls back to 18. A null centerContent appends an empty string, so the
 * built text is content alone.
 */
fun TextView.beforeText(content: CharSequence?, sizeSp: Int = 18, centerContent: CharSequence? = "") {
    text = TextSpanHelper.newInstance()
        .append(
            content, TextSpanHelper.createTextSizeSpan(if (sizeSp > 0) sizeSp else 18)
        )
        .append(centerContent ?: "")
        .build()
}

@BindingAdapter(
    requireAll = true,
    value = ["strikeThruText"]
)
fun TextView.strikeThruText(content: String?) {
    // Assigns the flags rather than OR-ing them in, so any other paint flags the view had are
    // cleared.
    paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
    text = content ?: ""
}

val Int.dp: Float
    get() = toFloat().dp

/**
 * Uses the system display metrics, not the app's resources. At density 2.0, 16.dp gives 32f
 * pixels.
 */
val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

val Float.sp: Int
    get() = DesityUtil.sp2px(this)
//=========================================livedata=====================================================

val <T> Class<T>.liveData: BaseLiveData<T>
    get() = BaseLiveData()


/**
 * Wraps any value in a new BaseLiveData that already holds it.
 */
val <T> T.liveData: BaseLiveData<T>
    get() = BaseLiveData<T>().apply { setValue(this@liveData) }

val <T> Observable<HttpResult<T>>.liveData: MomentFilterHelper.MLiveData<T>
    get() = MomentFilterHelper.createLiveData(this)

val <T> KMutableProperty0<T>.propertyLiveData: BaseLiveData<T>
    get() {
        val liveData = get().liveData
        // Writes every new value back into the property. Each access of propertyLiveData creates a
        // fresh LiveData with its own forever observer.
        liveData.observeForever {
            set(it)
        }
        return liveData
    }

fun <T, R : T> T.mapperLiveData(mapper: Function<T, R>? = null): BaseMapperLiveData<T, R> {
    // The receiver becomes the initial value. The optional mapper is passed on to
    // BaseMapperLiveData.
    return BaseMapperLiveData<T, R>(mapper).apply { setValue(this@mapperLiveData) }
}

val Long?.ifNullValue: CharSequence
    get() = StringUtil.LongStr(this)

/**
 * Widens to Long so both types share DataUtil.num2TenThousand with the "w" suffix.
 */
val Int.tenThousand: CharSequence
    get() = this.toLong().tenThousand

val Long.tenThousand: CharSequence
    get() = DataUtil.num2TenThousand(this, "w")

fun View.visible(
    isVisible: Boolean,
    doIfIsVisibleFun: (View) -> Unit = {}
) {
    // The callback runs before the view is shown, and only when it becomes visible.
    if (isVisible) {
        doIfIsVisibleFun.invoke(this)
    }
    ViewUtils.setVisible(this, isVisible)
}

fun View.visible(
    isVisible: Int,
    doIfIsVisibleFun: (View) -> Unit = {}
) {
    // The Int flag is mapped to a Boolean by DataUtil.isYes, then handled like the Boolean
    // overload.
    val visible = DataUtil.isYes(isVisible)
    if (visible) {
        doIfIsVisibleFun.invoke(this)
    }
    ViewUtils.setVisible(this, visible)
}

@JvmOverloads
fun Class<out Fragment>.startCommon(
    context: Context,
    bundle: Bundle = Bundle(),
    title: String = "",
    intentFun: (Intent) -> Unit = {},
    bundleFun: (Bundle) -> Unit = {}
) {
    // bundleFun fills the bundle before CommonAct.obtainIntent receives it. intentFun also runs
    // first, so obtainIntent's extras are written after it.
    ViewUtils.startActivity(CommonAct::class.java.intent(context).apply {
        bundleFun.invoke(bundle)
        intentFun.invoke(this)
        CommonAct.obtainIntent(this, this@startCommon, bundle, title)
        putCommTitle(null)
    }, context)
}

@JvmOverloads
fun Class<out Fragment>.commonIntent(
    context: Context,
    bundle: Bundle = Bundle(),
    title: String = ""
): Intent {
    // Builds the same CommonAct intent as startCommon without launching it, for callers that start
    // it themselves.
    return CommonAct.obtainIntent(CommonAct::class.java.intent(context), this, bundle, title)
}

@JvmOverloads
fun Class<out Fragment>.startCommonResult(
    context: FragmentActivity,
    bundle: Bundle = Bundle(),
    title: String = "",
    intentFun: (Intent) -> Unit = {},
    bundleFun: (Bundle) -> Unit = {}
):Observable<ActivityResultInfo> {
    // Same intent as startCommon, launched through ActivityResultUtil so the caller gets the
    // result as an Observable.
    return ActivityResultUtil(
        context
    ).startForResult(CommonAct::class.java.intent(context).apply {
        bundleFun.invoke(bundle)
        intentFun.invoke(this)
        CommonAct.obtainIntent(this, this@startCommonResult, bundle, title)
        putCommTitle(null)
    })
}

//宿主实现 GhostInterface 时在当前页面的幽灵容器中打开，否则走 CommonAct
@JvmOverloads
fun Class<out Fragment>.startGhostResult(
    context: FragmentActivity,
    bundle: Bundle = Bundle(),
    title: String = "",
    intentFun: (Intent) -> Unit = {},
    bundleFun: (Bundle) -> Unit = {}
):Observable<ActivityResultInfo> {
    // The ghost path needs the host to be a GhostInterface and the content root to be a
    // FrameLayout. If either check fails, startCommonResult is used.
    if (context is GhostInterface) {
        val fl = context.window.decorView.findViewById<View>(android.R.id.content)
        if (fl is FrameLayout) {
            // The container is looked up by id first, so repeated calls reuse one overlay instead
            // of stacking new ones.
            var ghostView = fl.findViewById<FrameLayout>(R.id.comm_act_ghost)
            if (ghostView == null) {
                ghostView = FrameLayout(context).apply { id = R.id.comm_act_ghost }
                // Adding it last puts it above the page's existing content.
                fl.addView(ghostView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            }
            // In this path only the bundle reaches the fragment. The title and both callbacks are
            // used only by the fallback.
            return context.ghostHolder().replaceFragment(newInstance(bundle), ghostView)
        }
    }
    return startCommonResult(context, bundle, title, intentFun, bundleFun)
}

@JvmName("newInstanceOf")
fun <T : Fragment> newInstance(clazz: Class<T>, bundle: Bundle = Bundle(), intentFun: (Bundle) -> Unit = {}): T =
    clazz.newInstance(bundle, intentFun)

fun <T : Fragment> Class<T>.newInstance(
    bundle: Bundle = Bundle(),
    intentFun: (Bundle) -> Unit = {}
): T {
    // Class.newInstance needs a public no-argument constructor. The bundle is changed by intentFun
    // before it is set as arguments.
    return newInstance().apply {
        intentFun.invoke(bundle)
        arguments = bundle
    }
}

@JvmOverloads
fun Class<out Fragment>.obtainIntentWithSampleAct(
    context: Context, title: String, bundle: Bundle? = null
): Intent {
    return SampleFragmentContainerActivity.obtainIntent(context, this, title, bundle)
}

@JvmOverloads
fun Class<out Fragment>.startWithSampleAct(
    context: FragmentActivity, title: String? = null, bundle: Bundle? = null
) {
    SampleFragmentContainerActivity.start(context, this, title, bundle)
}

@JvmOverloads
fun Class<out Fragment>.startWithSampleActResult(
    context: FragmentActivity, title: String, bundle: Bundle? = null
): Observable<ActivityResultInfo> {
    return SampleFragmentContainerActivity.startForResult(context, this, title, bundle)
}

@JvmName("numberInputFilterOf")
fun numberInputFilter(editText: EditText, integerDigits: Int, decimalDigits: Int) = editText.numberInputFilter(integerDigits, decimalDigits)

fun EditText.numberInputFilter(integerDigits: Int = 6, decimalDigits: Int = 2) {
    // Replaces all existing filters with this one. Default limits are 6 integer digits and 2
    // decimal digits.
    val moneyInputFilter = MoneyInputFilter(integerDigits, decimalDigits)
    moneyInputFilter.et = this
    filters = arrayOf(moneyInputFilter)
}

fun EditText.stringFilter(textLength: Int = 60) {
    // Replaces any earlier filters. Input passes StringFilter first, then a cap of textLength
    // characters (60 by default).
    filters = arrayOf(StringFilter(), InputFilter.LengthFilter(textLength))
}

fun EventBus.registerLifecycle(subscriber: Any, lifecycle: Lifecycle) {
    // EventBus throws if the subscriber is already registered or has no @Subscribe methods.
    register(subscriber)
    lifecycle.addObserver(
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Unregisters at ON_DESTROY, so the subscriber stops receiving events when its
                // lifecycle ends.
                unregister(subscriber)
            }
        }
    )
}


fun Bundle.putTitle(title: String) {
    // Uses the same key as putCommTitle, so getCommTitle-style lookups work on bundles too.
    putString("activity_title", title)
}

@JvmName("getTitleOf")
fun getTitle(bundle: Bundle?, defaultTitle: String): String = bundle.getTitle(defaultTitle)

fun Bundle?.getTitle(defaultTitle: String = ""): String {
    // A null bundle, a missing key or an empty string all return defaultTitle.
    this ?: return defaultTitle
    return getString("activity_title", defaultTitle)?.let {
        if (!TextUtils.isEmpty(it)) {
            it
        } else {
            defaultTitle
        }
    } ?: defaultTitle
}

fun Any.toMap(): Map<String, Any> {
    return JacksonUtil.objectToMap(this)
}
//====================================http=================================================================================================
//快速返回data的http请求
fun <T> Observable<HttpResult<T>>.request(): Observable<T> {
    // RxJava 2's map rejects null, so a response whose data is null reaches the subscriber as an
    // error.
    return HttpApiService.createRequest(this).map { it.data }
}

fun FragmentActivity?.isMainActivity(): Boolean {
    // A null receiver is not an instance, so it returns false.
    return this is YCMainActivity
}

val @receiver:StringRes Int.value: String
    get() = MApplication.getAppString(this)



/**
 * Note the inversion: true gives GONE and false gives VISIBLE.
 */
val Boolean.gone get() = if (this) View.GONE else View.VISIBLE
/**
 * true gives INVISIBLE and false gives VISIBLE, so the view keeps its layout space.
 */
val Boolean.inVisible get() = if (this) View.INVISIBLE else View.VISIBLE
/**
 * Opposite sense to gone: true gives VISIBLE and false gives GONE.
 */
val Boolean.visible get() = if (this) View.VISIBLE else View.GONE
/**
 * Works like a ternary. Both arguments are evaluated before the choice is made.
 */
fun <T> Boolean.judge(positiveValue: T, negativeValue: T) = if (this) positiveValue else negativeValue
