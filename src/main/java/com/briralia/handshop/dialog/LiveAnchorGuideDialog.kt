/*
 * Full-screen, non-cancelable guide for live anchors that steps through layout1, layout2 and
 * layout3 as the next buttons are tapped. The close button dismisses it and emits true on source.
 * rxShow returns source, so callers learn when the guide was closed. The companion's needShow
 * reads a stored user setting and either runs LiveAnchorNewGuideDialog's guide, clearing that
 * setting once the guide emits, or returns an Observable of true.
 */
package com.briralia.handshop.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import butterknife.ButterKnife
import butterknife.OnClick
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveSettingFragment
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.ob
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.judge
import com.briralia.handshop.vm.LiveVM
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.JvmStatic

/**
 * 主播引导弹窗
 */
class LiveAnchorGuideDialog : SimpleDialog() {

    /**
     * A PublishSubject only delivers to subscribers present at emission, so callers must subscribe
     * to rxShow's result before the close button is tapped.
     */
    val source: PublishSubject<Boolean> by lazy {
        PublishSubject.create<Boolean>()
    }

    private val liveVM by actViewModels<LiveVM>()

    override fun getLayoutId(): Int {
        return R.layout.dialog_live_anchor_guide
    }

    override fun initView() {
        super.initView()
        ButterKnife.bind(this, contentView)
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // layout3's bottom padding follows showRecordLiveData: 75dp plus an offset chosen by judge
        // from 100dp or 0dp. If liveHelper holds no value, nothing is observed.
        liveVM.liveHelper.value?.showRecordLiveData?.observe(this, Observer {
            contentView.findViewById<RelativeLayout>(R.id.layout3).setPadding(
                0, 0, 0,
                (it.judge(getDp(100), getDp(0)) + getDp(75)).toInt()
            )
        })

        // Both the dialog and the fragment are made non-cancelable, so back presses and outside
        // taps do not dismiss it and tvClose is the way out.
        if (dialog != null) {
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
            isCancelable = false
        }
    }

    /**
     * The parent call displays the dialog; its returned subject is discarded in favour of source.
     */
    override fun rxShow(curAct: FragmentActivity): PublishSubject<Boolean> {
        super.rxShow(curAct)
        return source
    }

    @OnClick(R.id.tvClose, R.id.tvNext, R.id.tvNext2)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tvClose -> {
                // Dismissal happens before the emission, so subscribers react after the dialog is
                // gone.
                dismiss()
                source.onNext(true)
            }
            R.id.tvNext -> {
                // Each next button hides the current step and reveals the following one; layout3
                // has no next button.
                ViewUtils.setVisible(this.view?.findViewById<View>(R.id.layout1), false)
                ViewUtils.setVisible(this.view?.findViewById<View>(R.id.layout2), true)
            }
            R.id.tvNext2 -> {
                ViewUtils.setVisible(this.view?.findViewById<View>(R.id.layout2), false)
                ViewUtils.setVisible(this.view?.findViewById<View>(R.id.layout3), true)
            }
        }
    }

    companion object {
        @JvmStatic
        fun needShow(activity: FragmentActivity): Observable<Boolean> {
            // getUserAppSetting defaults to true, and judge picks between the guide flow and an
            // immediate Observable of true.
            return PreferUtil.getInstance()
                .getUserAppSetting(LiveSettingFragment.SP_ANCHOR_SHOW_GUIDE, true)
                .judge(
                    true.ob.flatMap {
                        // The flatMap body runs only when the upstream emits, not when needShow
                        // builds the chain. The setting is cleared only once the guide observable
                        // emits.
                        LiveAnchorNewGuideDialog.showLiveGuide(activity).doOnNext {
                            PreferUtil.getInstance()
                                .putUserAppSetting(LiveSettingFragment.SP_ANCHOR_SHOW_GUIDE, false)
                        }
                    }, Observable.just(true)
                )
        }
    }
}
