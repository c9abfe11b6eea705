/*
 * Serves two modes, chosen by the "type" extra. For 2 it hides the URL input and confirm button
 * and shows the room's OBS server and stream key fetched from the server. For any other type it
 * hides that text and, on confirm, sends the trimmed URL as a one-item import for liveId,
 * finishing with RESULT_OK once that succeeds. Both requests are tied to the activity lifecycle.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.live.LiveOBSData
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.live.ReqImportVideo
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleRequest

/** Adds material to a live room: type 2 shows the OBS push address, other types import a video address. */
class LiveSelectVideoAct : BasicAct<IPresenter<Any>>() {
    /**
     * Lazy, so it is read from the intent on first use; it is 0 when the extra is absent or start
     * got a null liveId.
     */
    private val liveId by lazy { intent.getLongExtra("liveId", 0) }

    override fun layoutId(): Int = R.layout.act_live_select_video

    override fun initView() {
        super.initView()
        val tvObs = findViewById<TextView>(R.id.tvOBS)
        val etVideoUrl = findViewById<EditText>(R.id.etVideoUrl)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        if (intent.getIntExtra("type", 0) == 2) {
            ViewUtils.setVisible(etVideoUrl, false)
            ViewUtils.setVisible(tvConfirm, false)
            HttpApiService.api.liveGetObsPush(liveId, 0).lifecycleRequest(lifecycle)
                .subscribe(object : BaseObserver<Data<LiveOBSData>>(this, true, true) {
                    override fun fire(value: Data<LiveOBSData>) {
                        // Null server or key values print as empty text rather than "null", as two
                        // lines: server, then stream key.
                        tvObs.text = "服务器：${value.data.server ?: ""}\n串流密钥：${value.data.steamName ?: ""}"
                    }
                })
        } else {
            ViewUtils.setVisible(tvObs, false)
            tvConfirm.setOnClickListener {
                val url = etVideoUrl.text.toString().trim()
                // Trimming makes a spaces-only entry count as empty, so no request goes out.
                if (url.isEmpty()) {
                    ViewUtils.showToast("请输入视频地址")
                    return@setOnClickListener
                }
                HttpApiService.api.importVideoUrl(ReqImportVideo(liveId, listOf(ReqImportVideo.ImportInfo(url))))
                    .lifecycleRequest(lifecycle)
                    .subscribe(object : BaseObserver<Data<JsonNode>>(this, true, true) {
                        override fun fire(value: Data<JsonNode>) {
                            // RESULT_OK is set before finishing; on failure the page stays open
                            // with the entered URL.
                            setResult(RESULT_OK)
                            finish()
                        }
                    })
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity?, liveId: Long?, liveShopInfo: LiveShopInfo?, type: Int) {
            // A null activity starts nothing.
            activity ?: return
            activity.startActivity(
                Intent(activity, LiveSelectVideoAct::class.java)
                    .putExtra("liveId", liveId ?: 0L)
                    .putExtra("liveType", liveShopInfo?.liveType ?: 0)
                    .putExtra("type", type)
            )
        }
    }
}
