package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.modle.GoodsShareInfo
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The share targets of a goods share: chat (1), timeline (2) and community (3); a tap is emitted by observeShareEvent.
 */
class ShareLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val shareEvents = PublishSubject.create<Int>()
    private var shareInfo: GoodsShareInfo? = null
    private var showNewLabel = false

    init {
        orientation = HORIZONTAL
        listOf(1 to "微信好友", 2 to "朋友圈", 3 to "社群").forEach { (where, name) ->
            addView(TextView(context).apply {
                text = name
                gravity = Gravity.CENTER
                setOnClickListener { shareEvents.onNext(where) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setShareInfo(info: GoodsShareInfo?): ShareLayout {
        shareInfo = info
        return this
    }

    /** Whether the community target carries a "new" mark. */
    fun showNewLabel(show: Boolean): ShareLayout {
        showNewLabel = show
        (getChildAt(2) as? TextView)?.text = if (show) "社群(新)" else "社群"
        return this
    }

    /** Emits true when there is something to share (goods or a goods id), fails otherwise. */
    fun checkAndUpdate(): Observable<Boolean> {
        val info = shareInfo
        return if (info != null && (info.goods != null || info.goodsId != null)) Observable.just(true)
        else Observable.error(AppException("获取商品信息失败"))
    }

    fun observeShareEvent(): Observable<Int> = shareEvents
}
