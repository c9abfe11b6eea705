/*
 * Hosts any Fragment class chosen at runtime under a TitleBar. The companion builders pack the
 * fragment class, an optional title and an optional argument Bundle into the intent under
 * "FRAGMENT_CLASS", "title" and "FRAGMENT_BUNDLE". initView reads these back, creates the class
 * through reflection, sets the title and arguments, and adds the fragment to the container. If
 * that fails at any step, a toast is shown and the activity finishes. A BaseFragment child then
 * gets retry clicks and can intercept back presses.
 */
package com.briralia.handshop.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.R
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.view.TitleBar

import io.reactivex.Observable

import java.io.Serializable

class SampleFragmentContainerActivity : BaseNoMvpActivity() {
    companion object {
        /**
         * This builds the intent without starting it, and here the title is required.
         */
        fun obtainIntent(context: Context,fragmentClass: Class<out Fragment>,title:String,bundle:Bundle?=null):Intent{
            val intent= Intent(context, SampleFragmentContainerActivity::class.java).
            putExtra("FRAGMENT_CLASS", fragmentClass).
            putExtra("title",title).
            putExtra("FRAGMENT_BUNDLE",bundle)

            return intent
        }
        fun start(
                activity: FragmentActivity,
                fragmentClass: Class<out Fragment>,
                title: String? =null,
                bundle:Bundle? =null)   {

            // Title is added only when non-null, so initView can fall back to the fragment's own
            // title.
            var intent=SampleFragmentContainerActivity::class.java.intent(activity).
                    putExtra("FRAGMENT_CLASS", fragmentClass).
                    putExtra("FRAGMENT_BUNDLE",bundle)
            if(title!=null){
                intent.putExtra("title",title)
            }
            intent.putCommTitle(null)
            ViewUtils.startActivity(intent, activity)
        }
        /**
         * Uses the same extras as obtainIntent, but launches for a result and returns an
         * Observable that emits when this screen finishes.
         */
        fun startForResult(activity: FragmentActivity, fragmentClass: Class<out Fragment>, title: String, bundle:Bundle?=null) :Observable<ActivityResultInfo>{
            val intent = SampleFragmentContainerActivity::class.java.intent(activity).
                    putExtra("FRAGMENT_CLASS", fragmentClass as Serializable).
                    putExtra("title",title).
                    putExtra("FRAGMENT_BUNDLE",bundle)
            return ActivityResultUtil(activity).startForResult(intent)
        }
    }
    /**
     * Set only when reflection gives a Fragment; while it stays null, initView takes the failure
     * path.
     */
    var childFragment: Fragment?=null
    override fun layoutId(): Int {
        return R.layout.activity_base_fragment_container
    }

    override fun initView() {
        super.initView()
        ViewUtils.initDrawerLayout(findViewById<DrawerLayout>(R.id.drawerLayout))
        findViewById<TitleBar>(R.id.titleBar).setBackBtnClickListener {
            finish()
        }

        if(intent==null){
            newFragmentInstanceFailed()
            return
        }
        val fragmentClass = intent.getSerializableExtra("FRAGMENT_CLASS")
        // Rejects a missing extra and any value that is not a Class.
        if (null==fragmentClass||fragmentClass!=null&&fragmentClass !is Class<*>) {
            newFragmentInstanceFailed()
            return
        }
        try {
            // Needs a public no-arg constructor; any exception, such as a ClassCastException for a
            // class that is not a Fragment, is caught and leaves childFragment null.
            val fragment = (fragmentClass as Class<*>).newInstance() as Fragment

            if (fragment != null) {
                childFragment = fragment
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var id: Int? =null
        if(childFragment!=null){
            var title=intent.getStringExtra("title")
            // A missing or empty title extra means the title is taken from the BaseFragment
            // instead.
            if(TextUtils.isEmpty(title)&&childFragment is BaseFragment<*>){
                title=(childFragment as BaseFragment<*>).setActivityTitle()
            }
            findViewById<TitleBar>(R.id.titleBar).setTitle(title)
            // Arguments must be set before the transaction attaches the fragment.
            childFragment!!.arguments = intent.getBundleExtra("FRAGMENT_BUNDLE")
            val transaction = supportFragmentManager.beginTransaction().
                    add(com.briralia.sswb.R.id.layoutContainer, (childFragment!!))
            // id gets a value only on this path, so a null id below means no fragment was created.
            id = transaction.commit()
        }

        if (id == null) {
            newFragmentInstanceFailed()
        }
    }
    private fun newFragmentInstanceFailed() {
        ViewUtils.showToast("实例化fragment失败，请检查参数")
        finish()
    }
    /**
     * Looks up whatever fragment the FragmentManager holds in the container, not the childFragment
     * field.
     */
    private fun getFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(com.briralia.sswb.R.id.layoutContainer)
    }


    override fun onClickRetryLoad() {
        super.onClickRetryLoad()
        // Only a BaseFragment child receives the retry click; other fragment types ignore it.
        if(childFragment is BaseFragment<*>){
            (childFragment as BaseFragment<*>).onClickRetryLoad()
        }
    }

    override fun onBackPressed() {
        val fragment = getFragment()
        // Back is consumed when the fragment returns true; otherwise the activity's default back
        // handling runs.
        if (fragment is BaseFragment<*> && fragment.interceptBackPressed()) {
            return
        }
        super.onBackPressed()
    }
    fun setImmersiveStatusBar(){
        findViewById<TitleBar>(R.id.titleBar).enableImmersiveStatusBar()
    }
    fun setTitle(title:String){
        findViewById<TitleBar>(R.id.titleBar).setTitle( title)
    }
}
