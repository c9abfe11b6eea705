/*
 * Shows a bottom sheet of actions on an activity plan and sends each button to a callback passed
 * to show. show opens the dialog and stores four callbacks. initView wires the five buttons to
 * this object, and onClick runs the matching callback and then closes the dialog.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.R

class ActivityPlanMoreDialog : SimpleDialog(), View.OnClickListener {

    /**
     * These four are read only in onClick, so all of them must be assigned before any button is
     * tapped; show assigns them right after super.show.
     */
    lateinit var setActivitySheQun:()->Unit
    lateinit var setDistribution:()->Unit
    lateinit var setPreview:()->Unit
    lateinit var delActivityPlan:()->Unit

    fun show(curAct: FragmentActivity,setActivitySheQun:()->Unit,setDistribution:()->Unit,setPreview:()->Unit,delActivityPlan:()->Unit) {
        super.show(curAct)
        setGravity(Gravity.BOTTOM)
        this.setActivitySheQun =setActivitySheQun
        this.setDistribution = setDistribution
        this.setPreview =setPreview
        this.delActivityPlan =delActivityPlan
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.btnCancle).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnActivitySheQun).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnDistribution).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnPreview).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnDel).setOnClickListener(this)

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnActivitySheQun -> {
                setActivitySheQun()
            }
            R.id.btnDistribution -> {
                setDistribution()
            }
            R.id.btnPreview -> {
                setPreview()
            }
            R.id.btnDel -> {
                delActivityPlan()
            }



        }
        // This runs for every tap, so btnCancle, which matches no branch, only closes the dialog.
        dismiss()
    }


    override fun getLayoutId(): Int =R.layout.dialog_activity_plan_more
}
