/*
 * Puts either a SimulateLivingFragment, when the simulate extra is true, or a LiveRecordFragment
 * into the content frame, and sends back presses to the simulating fragment when there is one. The
 * companion builds an intent with anchorOrgId and liveId and adds extras for each entry point. The
 * start variants go through ActivityResultUtil.startAct and the startResult variants through
 * startForResult. Each variant that accepts a null activity then returns an empty Observable.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.fragment.LiveRecordFragment
import com.briralia.handshop.fragment.SimulateLivingFragment
import com.briralia.handshop.modle.home.LiveInfo
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import io.reactivex.Observable

/** Plays a room's recording (LiveRecordFragment), or a recorded room as if live (SimulateLivingFragment). */
class LiveRecordActivity : BasicAct<IPresenter<Any>>() {
    /**
     * Set only while the simulating fragment is shown and null for recording playback;
     * onBackPressed relies on it.
     */
    private var simulate: SimulateLivingFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager has already restored the fragment, so only the
        // reference is fetched again; building a new one here would stack a second fragment.
        if (savedInstanceState != null) {
            simulate = supportFragmentManager.findFragmentById(android.R.id.content) as? SimulateLivingFragment
            return
        }
        // The liveInfo extra is copied into the fragment's arguments; the liveId-only simulate
        // entry sends none, so that fragment gets a null liveInfo.
        val fragment = if (intent.getBooleanExtra(SIMULATE, false)) SimulateLivingFragment.newInstance().apply {
            arguments = Bundle().apply { putParcelable("liveInfo", intent.getParcelableExtra<LiveInfo>("liveInfo")) }
            simulate = this
        } else LiveRecordFragment.newInstance()
        // commitNow attaches the fragment synchronously, before onCreate returns.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
    }

    override fun onBackPressed() {
        // super runs only when the left side gives null, as when simulate is null; any non-null
        // result from the fragment keeps the activity from handling the press itself.
        simulate?.onBackPressed() ?: super.onBackPressed()
    }

    companion object {
        private const val SIMULATE = "simulate"

        private fun intent(activity: FragmentActivity, anchorOrgId: Long, liveId: Long) =
            Intent(activity, LiveRecordActivity::class.java)
                .putExtra("anchorOrgId", anchorOrgId)
                .putExtra("liveId", liveId)

        @JvmStatic
        @JvmOverloads
        fun start(activity: FragmentActivity?, anchorOrgId: Long, liveId: Long, lessonId: Long = 0L): Observable<FragmentActivity> =
            activity?.let {
                ActivityResultUtil.startAct(it, LiveRecordActivity::class.java, intent(it, anchorOrgId, liveId).putExtra("lessonId", lessonId))
            } ?: Observable.empty()

        @JvmStatic
        fun start(activity: FragmentActivity?, anchorOrgId: Long, liveId: Long, fromHomeDiyLive: Boolean): Observable<FragmentActivity> =
            activity?.let {
                ActivityResultUtil.startAct(it, LiveRecordActivity::class.java,
                    intent(it, anchorOrgId, liveId).putExtra("fromHomeDiyLive", fromHomeDiyLive))
            } ?: Observable.empty()

        /**
         * Unlike start, this one adds no lessonId or other extras to the base intent.
         */
        @JvmStatic
        fun startResult(activity: FragmentActivity?, anchorOrgId: Long, liveId: Long): Observable<ActivityResultInfo> =
            activity?.let { ActivityResultUtil(it).startForResult(intent(it, anchorOrgId, liveId)) } ?: Observable.empty()

        /**
         * Opens [liveInfo] as a live room; [callBack] learns first whether the room is still on
         * (false once it has closed).
         */
        @JvmStatic
        @JvmOverloads
        fun startResultSimulateLive(activity: FragmentActivity?, liveInfo: LiveInfo, lessonId: Long = 0L,
                                    callBack: (Boolean) -> Unit = {}): Observable<ActivityResultInfo> {
            if (activity == null) return Observable.empty()
            // callBack runs synchronously, before the launch, with the negation of isLiveClose; a
            // status that isLiveClose reports as closed yields false. It is skipped when activity
            // is null.
            callBack(!LiveShopInfo.isLiveClose(liveInfo.status))
            return ActivityResultUtil(activity).startForResult(intent(activity, liveInfo.orgId, liveInfo.id)
                .putExtra(SIMULATE, true)
                .putExtra("lessonId", lessonId)
                .putExtra("liveInfo", liveInfo))
        }

        /**
         * anchorOrgId goes out as 0 and no liveInfo is put, so the fragment receives a null
         * liveInfo argument.
         */
        @JvmStatic
        fun startResultSimulateLive(activity: FragmentActivity, liveId: Long): Observable<ActivityResultInfo> =
            ActivityResultUtil(activity).startForResult(intent(activity, 0L, liveId).putExtra(SIMULATE, true))
    }
}
