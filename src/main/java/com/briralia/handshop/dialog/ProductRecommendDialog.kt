/*
 * A bottom dialog with a switch for whether item `id` is recommended, plus a count shown against a
 * limit of 50. show stores `id` and the starting state, then returns the subject from rxShow.
 * initView sets the switch, loads the count and then attaches the listener. Each toggle sends an
 * add or remove request for `id`, reloads the count and emits true on the subject.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import butterknife.OnClick

import com.fasterxml.jackson.databind.JsonNode
import com.kyleduo.switchbutton.SwitchButton
import com.briralia.handshop.R
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver

import io.reactivex.subjects.PublishSubject

class ProductRecommendDialog : BaseDialogFragment<Boolean>() {
    var id: Long = 0
    var enable = false

    override fun initView() {
        // Blank until the count request answers.
        view?.findViewById<TextView>(R.id.tvRecommendCount)!!.text = ""
        // Set without firing an event and before the listener exists, so the starting state sends
        // no request.
        view?.findViewById<SwitchButton>(R.id.swOpenStatus)!!.setCheckedNoEvent(enable)
        updateRecommendCount()
        view?.findViewById<SwitchButton>(R.id.swOpenStatus)!!.setOnCheckedChangeListener { _, isChecked ->
            updateStatus(isChecked)
        }
    }

    fun updateStatus(enable: Boolean) {
        // The `enable` parameter shadows the property, which this method leaves unchanged.
        HttpApiService.createLifecycleRequest(
            if (enable) {
                HttpApiService.api.addRecommend(id)
            } else {
                HttpApiService.api.removeRecommend(id)
            }, activity?.lifecycle
        ).subscribe(object : RequestObserver<JsonNode>(
            activity, false, true
        ) {
            override fun onSucceed(data: JsonNode) {
            }

            // The count refresh and the emission happen here, not in the empty onSucceed.
            override fun fire(data: Data<JsonNode>?) {
                updateRecommendCount()
                publishSubject?.onNext(true)
            }
        })
    }

    fun updateRecommendCount() {
        // Tied to the dialog's own lifecycle, while updateStatus uses the activity's.
        HttpApiService.createLifecycleRequest(HttpApiService.api.recommendToalt(), lifecycle).subscribe(object : RequestObserver<JsonNode>() {
            override fun onSucceed(data: JsonNode) {
                // The JsonNode is interpolated as it is, so a numeric 12 shows "12/50".
                view?.findViewById<TextView>(R.id.tvRecommendCount)!!.text = "$data/50"
            }
        })
    }

    @OnClick(R.id.tvKnow)
    fun onClick(v: View) {
        dismiss()
    }

    override fun getLayoutId(): Int = R.layout.dialog_recommend

    fun show(curAct: FragmentActivity, id: Long, enable: Boolean): PublishSubject<Boolean> {
        this.id = id
        this.enable = enable
        return rxShow(curAct)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

}
