package com.briralia.handshop.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.fragment.WebFragment
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import io.reactivex.Observable

/**
 * Screen around a WebFragment; the page and its title come from the intent extras.
 */
open class WebActivity : BasicAct<IPresenter<*>>() {
    lateinit var webFragment: WebFragment

    override fun layoutId() = R.layout.activity_web

    override fun initView() {
        webFragment = WebFragment.newInstance(
            intent.getStringExtra(EXTRA_URL).orEmpty(),
            intent.getStringExtra(EXTRA_TITLE).orEmpty(),
            intent.getBooleanExtra(EXTRA_SHARE, false),
            intent.getBooleanExtra(EXTRA_HAVE_TITLE, true)
        )
        addFragmentToActivity(supportFragmentManager, webFragment, R.id.contentFrame)
    }

    override fun onBackPressed() {
        if (this::webFragment.isInitialized && webFragment.isAdded && webFragment.onBackPressed()) return
        super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "loadUrl"
        const val EXTRA_TITLE = "title"
        const val EXTRA_SHARE = "isShare"
        const val EXTRA_HAVE_TITLE = "haveTitle"

        @JvmStatic
        fun obtainIntent(context: Context, url: String?, title: String?): Intent =
            Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)

        @JvmStatic
        @JvmOverloads
        fun start(activity: Activity?, url: String?, title: String? = "") {
            activity?.startActivity(obtainIntent(activity, url, title))
        }

        /**
         * Starts the page for a result, which the returned stream carries when it closes.
         */
        @JvmStatic
        fun start(activity: FragmentActivity?, url: String?, title: String?, isShare: Boolean): Observable<ActivityResultInfo> =
            if (activity == null) Observable.empty()
            else ActivityResultUtil(activity).startForResult(obtainIntent(activity, url, title).putExtra(EXTRA_SHARE, isShare))

        /** Starts the page for a result ([openProgressBar]: show the loading bar, the page's default). */
        @JvmStatic
        @JvmOverloads
        fun startForResult(activity: FragmentActivity?, url: String?, openProgressBar: Boolean = true, title: String? = ""): Observable<ActivityResultInfo> =
            if (activity == null) Observable.empty()
            else ActivityResultUtil(activity).startForResult(obtainIntent(activity, url, title).putExtra("openProgressBar", openProgressBar))

        /** Starts the page for a result from a fragment. */
        @JvmStatic
        fun start(fragment: Fragment, url: String?, title: String?): Observable<ActivityResultInfo> =
            start(fragment.activity, url, title, false)

        /**
         * A full-screen page draws its own title bar, so the native one is hidden.
         */
        @JvmStatic
        fun start(activity: Activity?, url: String?, fullScreen: Boolean) {
            activity?.startActivity(obtainIntent(activity, url, "").putExtra(EXTRA_HAVE_TITLE, !fullScreen))
        }
    }
}
