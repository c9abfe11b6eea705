/*
 * Hosts a two-tab pager for video drainage whose first tab depends on a server lookup. initView
 * only sets the title and calls popularityActivityIndex. Pager setup through super.initView waits
 * for the first successful response, and later successes swap the fragments through
 * contentPagerAdapter. On failure a no-network panel with a reset button appears, and pressing it
 * repeats the request.
 */
package com.briralia.handshop.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.drainage.EnterWeChatGroupFragment
import com.briralia.handshop.fragment.drainage.GatherPopularityAddFragment
import com.briralia.handshop.fragment.drainage.GatherPopularityDetailFragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.drainage.PopularityActivity
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleRequest

class VideoDrainageTabActivity : ViewPagerAct() {
    /**
     * Becomes true after the first showView, so super.initView runs once and later reloads reuse
     * the existing adapter.
     */
    var isInit = false
    /**
     * Null means there is no current activity, so getFragments offers the add tab instead of the
     * detail tab.
     */
    var popularityActivity: PopularityActivity? = null

    override fun layoutId(): Int {
        return R.layout.activity_video_drainage_tab
    }

    override fun initView() {
        txtTitle.text = "视频引流"
        loadPopularityActivity()
    }

    private fun showView() {
        findViewById<LinearLayout>(R.id.layoutCenter).visibility = View.VISIBLE
        if (!isInit) {
            super.initView()
        } else {
            contentPagerAdapter.setFragments(getFragments())
        }
        isInit = true
    }

    /**
     * The order must match getTabNames: index 0 is the popularity tab and index 1 is the group
     * tab.
     */
    override fun getFragments(): List<Fragment> {
        val fragment: BaseFragment<*>
        if (popularityActivity != null) {
            fragment = GatherPopularityDetailFragment.newInstance(popularityActivity!!)
        } else {
            fragment = GatherPopularityAddFragment()
        }

        return arrayListOf(fragment, EnterWeChatGroupFragment())
    }

    override fun getTabNames(): List<String> {
        return arrayListOf("集人气", "加群")
    }

    @OnClick(R.id.btnReset)
    fun onClick(v: View) {
        loadPopularityActivity()
    }

    fun loadPopularityActivity() {
        // Cleared before each request, so a response without an "activity" node leads to the add
        // tab rather than a stale detail tab.
        popularityActivity = null
        val observable = HttpApiService.api.popularityActivityIndex()
        observable.lifecycleRequest(this.lifecycle).subscribe(object :
            RequestObserver<JsonNode?>(this, true) {
            override fun onSucceed(data: JsonNode?) {
                ViewUtils.setGone(
                    findViewById<LinearLayout>(R.id.layoutNoNetworkContainer), findViewById<View>(
                        R.id.btnReset
                    )
                )
                // For example, {"activity": {...}} yields a PopularityActivity parsed from that
                // node's JSON text, while {} or a null body leaves it null.
                if (data != null && data.has("activity")) {
                    popularityActivity = JacksonUtil.readValue(
                        data["activity"].toString(),
                        PopularityActivity::class.java
                    )
                }
                showView()
            }

            // super.onError runs first, then the error panel is shown; showView is skipped, so the
            // pager and its tabs are not changed.
            override fun onError(code: Int, msg: String) {
                super.onError(code, msg)
                loadingError()
            }
        })
    }

    private fun loadingError() {
        ViewUtils.setVisible(
            findViewById<LinearLayout>(R.id.layoutNoNetworkContainer),
            findViewById<View>(R.id.btnReset)
        )
        val textView: TextView = findViewById<TextView>(R.id.tvDefault) as TextView
        textView.text = "加载失败"
    }
}
