/*
 * Shows a platform authorisation prompt bound to a PlantFunModel. Tapping its auth text starts
 * PlatformAuthHelper.toAuth for the model's enName and then closes the dialog.
 */
package com.briralia.handshop.dialog

import android.view.ViewGroup
import android.widget.TextView

import com.briralia.handshop.R
import com.briralia.handshop.databinding.DialogAuthVideoShopBinding
import com.briralia.handshop.helper.PlatformAuthHelper
import com.briralia.handshop.modle.PlantFunModel

class VideoShopAuthDialog(var authModel: PlantFunModel, var successMsg: String? = null, var successCallBack: (() -> Unit)? = null) :
    SimpleDialog() {
    override fun getLayoutId(): Int = R.layout.dialog_auth_video_shop

    override fun initView() {
        super.initView()
        setSize(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        // Hands the model to the data-binding layout, which fills the dialog's views from it.
        DialogAuthVideoShopBinding.bind(contentView).authModel = authModel
        contentView.findViewById<TextView>(R.id.tvAuth).setOnClickListener {
           // The two branches pass successMsg when it is set and null when it is not, each
           // together with successCallBack; dismiss follows in either case.
           successMsg?.let {
               PlatformAuthHelper.toAuth(requireActivity(), authModel.enName, false,
                   it, successCallBack)
           }
            if (successMsg == null) {
                PlatformAuthHelper.toAuth(requireActivity(), authModel.enName, false,
                    null,successCallBack)
            }

            dismiss()
        }
    }


}
