/*
 * Hosts one fragment chosen at launch: obtainIntent packs the fragment class, its argument bundle
 * and a title into the intent, and initView reads them back and puts that fragment in the content
 * layout. replaceFra can swap in another fragment later. Back presses go to the current fragment
 * first, and finishFun runs just before the activity finishes.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.briralia.handshop.R
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.holder.GhostHolder
import com.briralia.handshop.holder.GhostInterface
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.showToast

/**
 * 通用的Activity
 * 如果界面比较简单，可以不用新建Activity，新建布局和fragment做相应即可
 */
class CommonAct : BasicAct<IPresenter<*>>(), GhostInterface {

    override fun layoutId() = R.layout.activity_common

    /**
     * Set by callers; it is called on every finish() call, before the activity closes.
     */
    var finishFun: (() -> Unit)? = null

    private val ghostHolderInstance: GhostHolder by lazy { GhostHolder.init(supportFragmentManager) }

    override fun initView() {
        super.initView()
        // The as? cast turns a missing or non-Class extra into null, and that null ends the
        // activity below.
        val className: Class<out Fragment>? = intent.getSerializableExtra(FRAGMENT_CLASS) as? Class<out Fragment>
        val bundle = intent.getBundleExtra(FRAGMENT_BUNDLE)

        if (className == null) {
            "界面初始化失败".showToast()
            finish()
            return
        }
        // The fragment manager creates the class and gives it the bundle as its arguments; commit
        // is scheduled, not immediate, so getFragment may return null until it runs.
        supportFragmentManager.beginTransaction().replace(com.briralia.sswb.R.id.contentLayout, className, bundle).commit()
    }

    /**
     * The fragment is replaced without being added to the back stack, so pressing back does not
     * return to the previous fragment; the four animations cover enter, exit, pop enter and pop
     * exit.
     */
    fun replaceFra(clz: Class<out Fragment>, fragBundle: Bundle) {

        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in, R.anim.slide_right_out)
            replace(com.briralia.sswb.R.id.contentLayout, clz, fragBundle)
            commit()
        }
    }

    fun getFragment() = supportFragmentManager.findFragmentById(com.briralia.sswb.R.id.contentLayout)

    /**
     * If the current fragment is a BaseFragment whose interceptBackPressed returns true, the press
     * is consumed; in every other case the default handling runs.
     */
    override fun onBackPressed() {
        ((getFragment() as? BaseFragment<*>))?.takeIf { it.interceptBackPressed() } ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun ghostHolder() = ghostHolderInstance

    fun getContentLayout() :FrameLayout{
        return findViewById<FrameLayout>(R.id.contentLayout)
    }

    override fun finish() {
        finishFun?.invoke()
        super.finish()
    }

    companion object {

        /** 要展示的fragment */
        private const val FRAGMENT_CLASS = "FRAGMENT_CLASS"
        /** Fragment需要接受的参数， 前一个界面传进来的参数 */
        private const val FRAGMENT_BUNDLE = "FRAGMENT_BUNDLE"

        /**
         * 需要传入一些参数的时候使用
         * @param bundle fragment需要的参数， 传进来会直接传给fragment中的 getArguments()
         */
        @JvmStatic
        fun obtainIntent(intent: Intent, fragmentClass: Class<out Fragment>, bundle: Bundle, title: String = ""): Intent {
            // Writes into the caller's bundle, so the fragment can read the title from its
            // arguments under activity_title.
            bundle.putString("activity_title",title)
            return intent.putExtra(FRAGMENT_CLASS, fragmentClass)
                    .putExtra(FRAGMENT_BUNDLE, bundle)
                    .putExtra("title", title)
                    .also {
                        it.putCommTitle(title)
                    }
        }
    }
}
