/*
 * A bottom-anchored menu dialog with three buttons, each of which runs an action supplied by the
 * caller and then dismisses the dialog. show stores the three actions, and initView attaches them
 * to the buttons.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.R

class ProductDistributionSettingDialog : SimpleDialog(), View.OnClickListener {

    /**
     * Every button goes through this helper, so each action runs first and the menu then closes.
     */
    private fun onClickCall(view: View, call: () -> Unit) {
        view.setOnClickListener {
            call()
            dismiss()
        }
    }

    override fun initView() {
        super.initView()
        // Each property is read when this line runs, so it must already be set, because reading an
        // unset lateinit property throws. A listener keeps the lambda it received here, and later
        // reassignment doesn't reach it. The `as View` cast throws if the button is missing.
        onClickCall(view?.findViewById<View>(R.id.btnJoinMaterial) as View,joinMaterial)
        onClickCall(view?.findViewById<View>(R.id.btnEdit) as View,edit)
        onClickCall(view?.findViewById<View>(R.id.btnExitDistri) as View,exitDistri)
    }

    lateinit var joinMaterial: () -> Unit
    lateinit var edit: () -> Unit
    lateinit var exitDistri: () -> Unit
    override fun getLayoutId(): Int = R.layout.dialog_distribution_goods_more

    override fun onClick(v: View) {}


    fun show(
        curAct: FragmentActivity,
        joinMaterial: () -> Unit,
        edit: () -> Unit,
        exitDistri: () -> Unit

    ) {
        super.show(curAct)
        setGravity(Gravity.BOTTOM)
        this.joinMaterial = joinMaterial
        this.edit = edit
        this.exitDistri = exitDistri
    }
}
