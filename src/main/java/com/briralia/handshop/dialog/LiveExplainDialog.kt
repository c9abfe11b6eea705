/*
 * A PopupWindow that shows a product's name and main image near an anchor view and reports taps
 * through a PublishSubject. The setters only store values, and rxShow reads info when it runs, so
 * setOnlineProductInfo has to come first. Each rxShow makes a new subject; a tap pushes true and
 * dismissal completes whichever subject is current.
 */
package com.briralia.handshop.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.utils.ImageProxy
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The product being explained in a live room, shown above the goods entry; tapping it emits true. */
class LiveExplainDialog(private val activity: FragmentActivity) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.popup_live_explain, null),
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {
    private var type: LiveHelper.Type? = null
    private var liveId = 0L
    private var info: OnlineProductInfo? = null
    private var subject: PublishSubject<Boolean>? = null

    init {
        // Both listeners read the field when the event happens, so they follow the subject from
        // the latest rxShow. Before any rxShow they do nothing.
        setOnDismissListener { subject?.onComplete() }
        contentView.setOnClickListener { subject?.onNext(true) }
    }

    fun setType(type: LiveHelper.Type?): LiveExplainDialog {
        this.type = type
        return this
    }

    fun setLiveId(liveId: Long): LiveExplainDialog {
        this.liveId = liveId
        return this
    }

    fun setOnlineProductInfo(info: OnlineProductInfo?): LiveExplainDialog {
        this.info = info
        return this
    }

    fun rxShow(anchor: View?): Observable<Boolean> {
        subject = PublishSubject.create()
        contentView.findViewById<TextView>(R.id.tvTitle).text = info?.name
        ImageProxy.load(info?.mainImageUrl, contentView.findViewById<ImageView>(R.id.imgGood), R.drawable.ic_default_color)
        // The popup drops below the anchor and is then lifted by three anchor heights, so a 40 px
        // anchor moves it 120 px up. With a null anchor or a finishing activity nothing is shown,
        // and the returned subject never emits.
        if (anchor != null && !activity.isFinishing) showAsDropDown(anchor, 0, -anchor.height * 3)
        return subject!!
    }
}
