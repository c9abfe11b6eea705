/*
 * Modal, non-cancelable dialog that shows the live-streaming agreement in an embedded WebFragment
 * with cancel and confirm buttons. The buttons push false or true into the subject that rxShow
 * returns. needShow wraps the dialog: while the per-user flag SP_ANCHOR_SHOW_PROTOCOL is true (its
 * default), the dialog is shown and its answer emitted. Accepting stores false, so later calls
 * emit true without the dialog. Refusing runs onRefuse and keeps the flag.
 */
package com.briralia.handshop.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import butterknife.ButterKnife
import butterknife.OnClick
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveSettingFragment
import com.briralia.handshop.ext.ob
import com.briralia.handshop.fragment.WebFragment
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.judge
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LiveProtocolDialog constructor(private val loadUrl: String, private val title: String)
    : SimpleDialog(), View.OnClickListener {
    companion object {

        @JvmStatic
        @JvmOverloads
        fun needShow(activity: FragmentActivity, onRefuse: (() -> Unit)? = null): Observable<Boolean> {
            // The stored flag picks one of the two observables: the first shows the dialog, and
            // the second emits true with no UI.
            return PreferUtil.getInstance().getUserAppSetting(LiveSettingFragment.SP_ANCHOR_SHOW_PROTOCOL, true).judge(
                // created inside flatMap so the dialog only shows once subscribed
                true.ob.flatMap {
                    // The answer passes downstream unchanged after the side effects below.
                    LiveProtocolDialog(AppChannelConfig.liveAgreement(), "特别提醒").rxShow(activity).doOnNext {
                        if (it) {
                            PreferUtil.getInstance().putUserAppSetting(LiveSettingFragment.SP_ANCHOR_SHOW_PROTOCOL, false)
                        } else {
                            onRefuse?.invoke()
                        }
                    }
                },
                true.ob
            )
        }
    }

    init {
        // Fixed 280 by 400 dp size, converted to pixels for the current screen density.
        setSize(DesityUtil.dip2px(280f), DesityUtil.dip2px(400f))
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_live_protocol
    }

    override fun isShowAnimation(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        // Binding connects the @OnClick handler below to tvCancel and tvSure.
        ButterKnife.bind(this, contentView)
        (view?.findViewById<View>(R.id.tvTitle) as TextView).text = title
        // The agreement page is a child fragment in layoutContent, so its lifetime follows this
        // dialog.
        childFragmentManager.beginTransaction().replace(com.briralia.sswb.R.id.layoutContent,
                WebFragment.newInstance(loadUrl, "", false, false)).commit()
        // Back presses and outside taps are disabled, so only the two buttons can close the dialog
        // and each close emits an answer.
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            isCancelable = false
        }
    }

    override fun rxShow(curAct: FragmentActivity): PublishSubject<Boolean> {
        return super.rxShow(curAct)
    }

    @OnClick(com.briralia.sswb.R.id.tvCancel, com.briralia.sswb.R.id.tvSure)
    override fun onClick(v: View) {
        when (v.id) {
            com.briralia.sswb.R.id.tvSure -> {
                publishSubject.onNext(true)
                dismiss()
            }
            com.briralia.sswb.R.id.tvCancel -> {
                publishSubject.onNext(false)
                dismiss()
            }
        }
    }
}
