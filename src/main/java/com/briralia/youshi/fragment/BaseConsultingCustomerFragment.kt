/*
 * Requests customer-service contact details for the screen that opened the fragment and passes
 * them to subclasses through setCustomerInfo. It can also save a subclass-supplied view as an
 * image and share it. In initView the "from" argument is stored first, then turned into query
 * fields by setFromInfo, then appended to the configured URL. The request runs only after that
 * step. Its JSON reply yields four fields. Saving works only when a subclass overrides
 * getScreenView to return a view.
 */
package com.briralia.youshi.fragment

import android.view.View

import butterknife.OnClick
import butterknife.Optional

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.AppUtil
import com.briralia.handshop.utils.BitmapUtil
import com.briralia.handshop.utils.FileUtils
import com.briralia.handshop.utils.ShareUtils
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * 获取客服信息，生成二维码
 */
abstract class BaseConsultingCustomerFragment<P : IPresenter<*>> : BaseFragment<P>() {

    /**
     * These codes arrive in the "from" argument, and setFromInfo maps them to tracking fields.
     * Code 9 is missing from the comment above and stands for the package purchase page.
     */
    companion object {
        //来源 1:代做列表   2: 网红代做播放页 ; 3:代做服务单已提交页
        // ; 4: 我购买的套餐页  ; 5：需求单提交记录页；6：H5落地页；7：视频制作需求单提交页；8：视频制作需求单提交成功页
        const val YOUSHI_FROM_ACTING_LIST_PAGE = 1
        const val YOUSHI_FROM_ACTING_VIDEO_PLAY_PAGE = 2
        const val YOUSHI_FROM_ACTING_SUBMIT_ORDER_PAGE = 3
        const val YOUSHI_FROM_ACTING_BUY_PACKAGE_SUCCESS_PAGE = 4
        const val YOUSHI_FROM_ACTING_SUBMIT_RECORD_PAGE = 5
        const val YOUSHI_FROM_H5_LOADING_PAGE = 6
        const val YOUSHI_FROM_VIDEO_DEMAND_EDIT_PAGE = 7
        const val YOUSHI_FROM_VIDEO_DEMAND_SUBMIT_SUCCESS_PAGE = 8
        const val YOUSHI_FROM_BUY_PACKAGE_PAGE = 9
    }

    /**
     * Stays 0 until initView reads the argument. Code 0, or any code not listed, matches no branch
     * in setFromInfo.
     */
    var from: Int = 0//来源 1:代做列表   2: 网红代做播放页 ; 3:代做服务单已提交页


    /**
     * Sets page_source and group. Group is "1" for codes 3, 4 and 5 and "0" for every other listed
     * code, so from = 4 gives group "1". An unlisted code leaves both keys absent.
     */
    fun setFromInfo(args: MutableMap<String, String>) {
        when (from) {
            YOUSHI_FROM_ACTING_LIST_PAGE -> {
                args["page_source"] = "网红代做列表页"
                args["group"] = "0";
            }
            YOUSHI_FROM_ACTING_VIDEO_PLAY_PAGE -> {
                args["page_source"] = "网红代做视频播放页"
                args["group"] = "0";
            }
            YOUSHI_FROM_ACTING_SUBMIT_ORDER_PAGE -> {
                args["page_source"] = "代做服务单已提交页"
                args["group"] = "1";
            }
            YOUSHI_FROM_ACTING_BUY_PACKAGE_SUCCESS_PAGE -> {
                args["page_source"] = "我购买的套餐页"
                args["group"] = "1";
            }
            YOUSHI_FROM_ACTING_SUBMIT_RECORD_PAGE -> {
                args["page_source"] = "需求单提交记录页"
                args["group"] = "1";
            }
            YOUSHI_FROM_H5_LOADING_PAGE -> {
                args["page_source"] = "H5落地页"
                args["group"] = "0";
            }
            YOUSHI_FROM_VIDEO_DEMAND_EDIT_PAGE -> {
                args["page_source"] = "视频制作需求单提交页"
                args["group"] = "0";
            }
            YOUSHI_FROM_VIDEO_DEMAND_SUBMIT_SUCCESS_PAGE -> {
                args["page_source"] = "视频制作需求单提交成功页"
                args["group"] = "0";
            }
            YOUSHI_FROM_BUY_PACKAGE_PAGE -> {
                args["page_source"] = "套餐购买页"
                args["group"] = "0";
            }
        }
    }

    override fun initView() {
        // With no arguments, no request is made and setCustomerInfo is never called.
        arguments?.let {
            // getInt returns 0 when the key is missing.
            from = it.getInt("from")

            val args = HashMap<String, String>()

            // Joins orgId, the app version code, from, a fixed 1 and BZ with underscores. For
            // example, org 12, version 305 and from 2 give "12_305_2_1_BZ".
            args["state"] = "${AccountHelper.getUser().orgId}_${AppUtil.getAPPVersionCodeFromAPP(context?.applicationContext)}_${from}_${1}_BZ"
            args["source"] = AppChannelConfig.source
            args["ver"] = "0"

            // Must come after from is assigned so the matching page_source and group are added.
            setFromInfo(args)

            val keFuCodeUrl = WebUrlHelper.obtainNewUrl(AppChannelConfig.keFuCodeUrl, args)

            HttpApiService.api.getPersonalCustomerService(keFuCodeUrl)
                .compose(HttpApiService.schedulersTransformer())
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe(object : BaseObserver<String>(activity, true, true) {

                    @Throws(Exception::class)
                    override fun fire(data: String) {
                        // Invalid JSON throws out of fire. Missing fields do not throw, because
                        // optString substitutes a default.
                        val obj = JSONObject(data)
                        setCustomerInfo(
                            obj.optString("nick_name"),
                            obj.optString("phone"),
                            obj.optString("qr_code_url"),
                            obj.optString("headImg")
                        )
                    }
                })
        }
    }

    abstract fun setCustomerInfo(
        nickName: String,
        phoneNum: String,
        qrCodeUrl: String,
        headIconUrl: String
    );

    @Optional
    @OnClick(R.id.ll_saveToPhoto)
    fun onClick(view: View) {
        //保存到相册
        Observable.create<String> {
            // Draws the subclass view into a bitmap at its measured size. A null view emits an
            // AppException instead of saving.
            val view = getScreenView()
            if (view != null) {
                val bitmap = ViewUtils.getBitmapFromLayoutView(view, view.measuredWidth, view.measuredHeight)
                // The current-millisecond prefix keeps file names from repeated saves distinct.
                val saveRetJson = FileUtils.copy2Gallery(
                    requireActivity(), "${System.currentTimeMillis()}YCQRCode.png",
                    BitmapUtil.bmpToByteArray(bitmap, false)
                )
                // The string returned by copy2Gallery is shared as a one-item list in fire below.
                it.onNext(saveRetJson)
                it.onComplete()
            } else {
                it.onError(AppException("保存图片失败，请稍后再试"))
            }
        }.lifecycleNor(lifecycle).subscribe(object : BaseObserver<String>() {
            override fun fire(data: String) {
                super.fire(data)
                val photoList = ArrayList<String>().apply {
                    add(data)
                }
                ShareUtils.shareToSession(activity, photoList)
            }
        })
    }

    /**
     * By default this returns null, so saving ends in the AppException error unless a subclass
     * overrides it.
     */
    open fun getScreenView():View?=null
}
