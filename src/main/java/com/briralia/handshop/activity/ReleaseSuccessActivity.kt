/*
 * Shows the screen after a seckill activity is released and lets the user share it. Callers open
 * it through start, which puts the activity id in the intent and returns an Observable of the
 * result from ActivityResultUtil. initView reads that id and gives one click handler to the three
 * share buttons. Each click fetches the activity detail, tied to this screen's lifecycle, and
 * passes it to ShareGoodsHelper with a target picked from the clicked button.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.R
import com.briralia.handshop.helper.ShareGoodsHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.SecKillActivityDetail
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ViewUtils

import io.reactivex.Observable

class ReleaseSuccessActivity : BaseNoMvpActivity() {
    companion object {
        const val EXTRA_ACTIVITY_ID="activityId"
        /**
         * The id goes into the intent under EXTRA_ACTIVITY_ID, and the returned Observable emits
         * an ActivityResultInfo when this screen finishes.
         */
        fun start(activity: FragmentActivity, id: Long) :Observable<ActivityResultInfo>{
            val intent = Intent()
            intent.putExtra(EXTRA_ACTIVITY_ID,id)
            intent.setClass(activity, ReleaseSuccessActivity::class.java)
            return ActivityResultUtil(activity).startForResult(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_release_success
    }

    override fun initView() {
        intent?.also {
            // If the extra is missing this gives 0, and 0 is still used as the id for the request.
            val activityId=it.getLongExtra(EXTRA_ACTIVITY_ID,0)
            ViewUtils.setOnClickListener({

                // The detail is requested again on every click and is not cached between clicks.
                HttpApiService.createLifecycleRequest(HttpApiService.api.getSecKillActivityDetail(activityId), lifecycle).subscribe(object : RequestObserver<SecKillActivityDetail>(this,true,true) {
                    override fun onSucceed(data: SecKillActivityDetail) {
                        // The clicked button decides where the goods are shared to
                        ShareGoodsHelper.doShareSecKillGoods(this@ReleaseSuccessActivity,data,when(it){
                            // The clicked view is compared with a fresh lookup of each button, so
                            // the friends-circle button falls through to else.
                            findViewById<TextView>(R.id.btnShareToWxFriend)->ShareMoreHelper.Type.MULTI_PIC.toWhere
                            findViewById<TextView>(R.id.btnShareQrCode)->ShareMoreHelper.Type.POSTER.toWhere
                            else->ShareMoreHelper.Type.CIRCLE_FRIENDS.toWhere
                        })
                    }
                })

            },findViewById<TextView>(R.id.btnShareToWxFriend),findViewById<TextView>(R.id.btnShareQrCode),findViewById<TextView>(R.id.btnShareToFriendsCircle))

        }

        // The back button only closes the screen, and none of the code here sets a result first.
        findViewById<Button>(R.id.btnBack).setOnClickListener {
           finish()
        }
    }

}
