/*
 * Shows whether one platform account is bound, using the PlantFunModel passed in the arguments
 * under "data", and lets the user either start authorization or remove the binding. initView reads
 * the model and refreshAuthInfo draws the screen from it. Both buttons go through onClick.
 * Unbinding first asks for confirmation, then calls unBind, which marks the model UN_AUTH and
 * redraws. Authorizing hands off to PlatformAuthHelper; its callback marks the model authorized,
 * waits five seconds, reloads the avatar and nickname from the server and redraws. The one model
 * object is changed in place and shared by all these steps.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.briralia.handshop.R
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.PlatformAuthHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.AuthStatus
import com.briralia.handshop.modle.PlantFunModel
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.CustomBgButton
import com.fasterxml.jackson.databind.JsonNode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 平台账号授权页，未授权时可前往授权，已授权时可解除绑定，解除绑定前需要提示
 */
class AuthAccountUnBindFragment : BaseFragment<IPresenter<*>>() {
    override fun layoutId(): Int {
        return R.layout.fragment_auth_account_unbind
    }

    /**
     * Stays null when the arguments have no "data" entry; refreshAuthInfo and
     * refreshBindPlatformInfo then do nothing.
     */
    private var plantFunModel: PlantFunModel? = null

    override fun initView() {
        plantFunModel = arguments?.getParcelable("data")
        refreshAuthInfo()
    }

    private fun refreshAuthInfo() {
        plantFunModel?.run {
            (requireActivity() as? SampleFragmentContainerActivity)?.setTitle(platformName)
            // An expired authorization is drawn like an active one, with the account avatar,
            // nickname and unbind button. Every other status shows the platform icon and a "go
            // authorize" button.
            if (authStatus == AuthStatus.ALREADY_AUTH.authStatus || authStatus == AuthStatus.EXPIRE_AUTH.authStatus) {

                ImageProxy.loadOssTumbnailAsCircleCrop(avatar, view?.findViewById<ImageView>(R.id.imgPlatform), 80)
                // view!! assumes the fragment view still exists, since this also runs from network
                // callbacks.
                view!!.findViewById<TextView>(R.id.tvPlatformName).text = nickName

                view!!.findViewById<CustomBgButton>(R.id.btnUnBind).visibility = View.VISIBLE
                view!!.findViewById<CustomBgButton>(R.id.btnGoAuth).visibility = View.GONE
            } else {
                ImageProxy.loadOssTumbnailAsCircleCrop(icon, view?.findViewById<ImageView>(R.id.imgPlatform), 80)
                view!!.findViewById<TextView>(R.id.tvPlatformName).text = platformName
                view!!.findViewById<CustomBgButton>(R.id.btnGoAuth).text = "前往${platformName}授权"

                view!!.findViewById<CustomBgButton>(R.id.btnUnBind).visibility = View.GONE
                view!!.findViewById<CustomBgButton>(R.id.btnGoAuth).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Butterknife routes clicks on both buttons to this single handler.
     */
    @OnClick(value = [R.id.btnGoAuth, R.id.btnUnBind])
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnUnBind -> {
                SimpleDialog.buildConfirmDialog(
                    null,
                    "解除绑定后，不能再同步分享至${plantFunModel?.platformName ?: ""}平台",
                    "解除",
                    "取消",
                    requireContext()
                ).rxShow(requireActivity()).lifecycleNor(lifecycle).subscribe(object : BaseObserver<Boolean>() {
                    // Only an explicit true result from the confirm dialog starts the unbind
                    // request; false or null leaves everything unchanged.
                    override fun fire(value: Boolean?) {
                        super.fire(value)
                        if (value == true) {
                            unBind()
                        }
                    }
                })
            }
            R.id.btnGoAuth -> {
                plantFunModel?.enName?.let {
                    PlatformAuthHelper.toAuth(requireActivity(), it, true) {
                        refreshBindPlatformInfo()
                    }
                }
            }
        }
    }

    /**
     * 刷新绑定的平台
     */
    private fun refreshBindPlatformInfo() {
        plantFunModel?.let { item ->

            item.authStatus = AuthStatus.ALREADY_AUTH.authStatus
            // Waits five seconds, switches to the main thread, and only then requests the account
            // list.
            Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    HttpApiService.api.videoAuthStatus()
                        .compose(HttpApiService.schedulersDataTransformer())
                }
                .lifecycleNor(lifecycle)
                .subscribe(object : RequestObserver<List<PlantFunModel>>(requireActivity(), true, true) {

                    override fun onSucceed(data: List<PlantFunModel>?) {
                        data?.forEach {
                            // Entries are matched by enName. If nothing matches, avatar and
                            // nickname keep their old values, but the screen is still redrawn.
                            if (item.enName == it.enName) {
                                item.avatar = it.avatar
                                item.nickName = it.nickName
                            }
                        }

                        refreshAuthInfo()
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // On error the screen is redrawn from the status already set above, so it
                        // shows as bound.
                        refreshAuthInfo()
                    }
                })
        }
    }

    /**
     * 解除绑定
     */
    private fun unBind() {
        // A missing enName is sent as an empty string rather than skipping the request.
        HttpApiService.createLifecycleRequest(HttpApiService.api.unBindPlatform(plantFunModel?.enName ?: ""), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(requireActivity(), true, true) {
                override fun onSucceed(data: JsonNode?) {
                    ViewUtils.showToast("解除成功")

                    // The local status changes only after the server confirms; on failure the
                    // bound layout stays.
                    plantFunModel?.authStatus = AuthStatus.UN_AUTH.authStatus
                    refreshAuthInfo()
                }
            })
    }
}
