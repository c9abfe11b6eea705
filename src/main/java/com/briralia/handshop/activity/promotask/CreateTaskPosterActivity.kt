/*
 * Shows a screen where the user sets the poster image for one of four poster types, then returns
 * the chosen URLs to the caller. start packs the type and two URLs into an intent and returns an
 * Observable for the result. initView reads the type, sets the title and description, then mounts
 * the fragment that getPosterFragment chooses. The fragment is kept in taskPosterFragment, and
 * finish reads its two URLs back into the result, so initView must run before finish.
 */
package com.briralia.handshop.activity.promotask

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.activity.BaseNoMvpActivity
import com.briralia.handshop.fragment.promotast.IntoGroupPosterFragment
import com.briralia.handshop.fragment.promotast.PublicizePosterFragment
import com.briralia.handshop.fragment.promotast.TaskPosterFragment
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.view.TitleBar
import io.reactivex.Observable

class CreateTaskPosterActivity: BaseNoMvpActivity() {

    companion object {
        const val EXTRA_POSTER_TYPE = "EXTRA_POSTER_TYPE"
        const val POSTER_TYPE_ACTIVITY = 1   //活动海报
        const val POSTER_TYPE_PUBLICIZE = 2  //宣传海报
        const val POSTER_TYPE_LIVE = 3    //直播间海报
        const val POSTER_TYPE_PROMOTION_INTO_GROUP_CODE = 4   //推广进群码海报

        fun start(
            activity: FragmentActivity,
            posterType: Int,
            posterUrl: String = "",
            customizePosterUrl: String = ""
        ): Observable<ActivityResultInfo> {
            val intent = CreateTaskPosterActivity::class.java.intent(activity)
            intent.putExtra(EXTRA_POSTER_TYPE, posterType)
            // The keys "poster_url" and "EXTRA_CUSTOMIZE_POSTER_URL" are also used by finish for
            // the result, so a caller reads its answer under the same keys it sent.
            intent.putExtra("poster_url", posterUrl)
            intent.putExtra("EXTRA_CUSTOMIZE_POSTER_URL", customizePosterUrl)
            return ActivityResultUtil(activity).startForResult(intent)
        }
    }

    /**
     * Assigned only in getPosterFragment; finish reads it, so calling finish before initView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var taskPosterFragment: TaskPosterFragment
    var posterType: Int = POSTER_TYPE_ACTIVITY



    override fun initView() {
        super.initView()

        posterType = intent?.getIntExtra(EXTRA_POSTER_TYPE, POSTER_TYPE_ACTIVITY) ?: POSTER_TYPE_ACTIVITY

        // Only types 1 and 4 overwrite the tvDesc text. An unknown value such as 7 gives an empty
        // title and, in getPosterFragment, the into-group fragment.
        val title: String = when(posterType) {
            POSTER_TYPE_ACTIVITY -> {
                ViewUtils.setHtmlText(findViewById<TextView>(R.id.tvDesc), "4、默认底图取自创建活动时在PC后台设置的“活动页海报图”字段，你也可以在PC后台进行修改")
                "设置活动页海报图"
            }
            POSTER_TYPE_PUBLICIZE -> {
                "设置宣传海报图"
            }
            POSTER_TYPE_LIVE -> {
                "设置直播间海报图"
            }
            POSTER_TYPE_PROMOTION_INTO_GROUP_CODE -> {
                ViewUtils.setHtmlText(findViewById<TextView>(R.id.tvDesc), "4、你也可以保存默认底图到本地，参考默认图片的位置重新设计")
                "设置推广进群码海报图"
            }
            else -> {
                ""
            }
        }
        findViewById<TitleBar>(R.id.titleBar).setTitle(title)
        // This must come after posterType is set, because getPosterFragment branches on it.
        addFragmentToActivity(supportFragmentManager, getPosterFragment(), com.briralia.sswb.R.id.layoutContent)
    }

    override fun layoutId(): Int {
        return R.layout.activity_task_poster
    }

    private fun getPosterFragment(): TaskPosterFragment {
        // Without an intent both URLs default to empty; with one, both extras are required
        val posterUrl = intent?.run { getStringExtra("poster_url")!! } ?: ""
        val customizePosterUrl = intent?.run { getStringExtra("EXTRA_CUSTOMIZE_POSTER_URL")!! } ?: ""
        // Types 1 to 3 get PublicizePosterFragment, which receives only posterUrl. Every other
        // value, including unknown ones, gets IntoGroupPosterFragment with both URLs.
        taskPosterFragment = if(posterType == POSTER_TYPE_ACTIVITY || posterType == POSTER_TYPE_PUBLICIZE ||
            posterType == POSTER_TYPE_LIVE){
            PublicizePosterFragment.newInstance(posterType, posterUrl)
        }else{
            IntoGroupPosterFragment.newInstance(posterUrl, customizePosterUrl)
        }

        return taskPosterFragment

    }

    override fun finish() {

        // The result is set before super.finish so that it is delivered. It is RESULT_OK on every
        // exit, including back, and carries whatever URLs the fragment currently holds.
        Intent().apply {
            putExtra("poster_url", taskPosterFragment.posterUrl)
            putExtra("EXTRA_CUSTOMIZE_POSTER_URL", taskPosterFragment.customizePosterUrl)
            setResult(RESULT_OK, this)
        }
        super.finish()
    }
}
