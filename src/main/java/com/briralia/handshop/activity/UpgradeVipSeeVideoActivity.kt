/*
 * Shows a screen offering a VIP upgrade before a video, with the title passed in through the
 * "data" extra. start launches it through ActivityResultUtil and returns an Observable of the
 * result. The reset button reports "resume" under "data" with RESULT_OK. The back button finishes
 * without setting a result. The upgrade button opens the VIP page while this screen stays open.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.view.CustomBgButton
import io.reactivex.Observable

/**
 * 查看视频-升级会员弹窗
 */
class UpgradeVipSeeVideoActivity : BasicAct<IPresenter<*>>() {

    companion object {

        @JvmStatic
        fun start(
            curAct: FragmentActivity,
            contentTile: String = ""
        ): Observable<ActivityResultInfo> {
            val intent = Intent(curAct, UpgradeVipSeeVideoActivity::class.java)
            // The same "data" key is read back in initView to fill the title text.
            intent.putExtra("data", contentTile)
            return ActivityResultUtil(curAct).startForResult(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_upgrade_vip_see_video
    }

    override fun getStatusBarColor(): Int {
        return ColorUtil.getColor(R.color.black_alpha85)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvContentTitle).text = intent.getStringExtra("data")
        findViewById<TextView>(R.id.btnBack).setOnClickListener {
            finish()
        }
        // Only this path sets RESULT_OK, so a caller can tell a resume apart from a plain back
        // press.
        findViewById<TextView>(R.id.btnReset).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra("data", "resume"))
            finish()
        }
        // No result is set and finish is not called here, so the screen stays open behind the VIP
        // page.
        findViewById<CustomBgButton>(R.id.btnUpgrade).setOnClickListener {
            VipHelper.toVipPage(AccountHelper.getOwnInfo().showType)
        }
    }
}
