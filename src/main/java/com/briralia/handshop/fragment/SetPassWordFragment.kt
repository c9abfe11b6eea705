/*
 * Collects a new login password for a LoginReqData passed in arguments and returns the updated
 * object to the caller. start launches this fragment for a result, with the data serialized under
 * the key "data". On valid input the fragment stores the password in that object and finishes its
 * activity with RESULT_OK and the object under the same key. start then maps the result back to a
 * LoginReqData and emits nothing when the result carries no Intent.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.R
import com.briralia.handshop.modle.req.LoginReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.view.NoCopyPasteEditText
import com.briralia.handshop.view.TitleBar

import io.reactivex.Observable

/**
 * 设置密码-》登录
 */
class SetPassWordFragment : BaseFragment<IPresenter<Any>>() {

    var data: LoginReqData? = null
    override fun initView() {
        // The cast needs arguments to hold a LoginReqData under "data", as start puts it.
        data = arguments?.getSerializable("data") as LoginReqData
        (view?.findViewById<View>(R.id.titleBar) as TitleBar).setTitle("设置登录密码")
        (view?.findViewById<View>(R.id.tvPhoneNumber) as TextView).text = data!!.getPhone()
        ViewUtils.setOnClickListener(View.OnClickListener {
            val pw = (view?.findViewById<View>(R.id.etPassword) as NoCopyPasteEditText).text.toString()
            val confirm = (view?.findViewById<View>(R.id.etConfirmPassword) as NoCopyPasteEditText).text.toString()
            // Only when checkLoginPassWord accepts both entries is the password stored and the
            // activity finished; otherwise nothing happens here.
            if (ViewUtils.checkLoginPassWord(pw, confirm)) {
                data!!.setPassword(pw)
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("data", data))
                requireActivity().finish()
            }
        }, view?.findViewById<View>(R.id.btnNextStep))
    }

    override fun layoutId(): Int = R.layout.activity_set_password

    companion object {
        fun start(activity: FragmentActivity, data: LoginReqData): Observable<LoginReqData> {
            return SetPassWordFragment::class.java.startCommonResult(activity) {
                it.putSerializable("data", data)
            }
                .flatMap {
                    val data = it.data
                    // A result with no Intent yields an empty Observable rather than an error, so
                    // subscribers see completion without a value.
                    if (data == null) {
                        Observable.empty()
                    } else {
                        Observable.just(data.getSerializableExtra("data") as LoginReqData)
                    }
                }
        }
    }
}
