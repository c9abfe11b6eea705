/*
 * Lets the user set up a popularity-gathering activity and submit it in one request: a prize name,
 * a popularity threshold, a prize image and a display-entry rule. The prize image starts as a
 * default URL in defaultImg. Picking a photo uploads it and overwrites that field, so whatever
 * defaultImg holds at submit time is what the server receives. The display rule lives in showType,
 * which the selection dialog replaces as a whole. After a successful submit, the hosting
 * VideoDrainageTabActivity is asked to reload its popularity activity.
 */
package com.briralia.handshop.fragment.drainage

import android.content.Intent
import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.dialog.DrainageShowTypeSelectDialog
import com.briralia.handshop.dialog.ExampleDescriptionDialog
import com.briralia.handshop.dialog.ExampleType
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.PopularityActivityHistoryFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.activity.VideoDrainageTabActivity
import com.briralia.handshop.modle.drainage.ShowType
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.oss.OssFileUpload
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.PhoteUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.stringFilter
import com.zhihu.matisse.Matisse
import kotlinx.android.synthetic.main.fragment_drainage_enter_gather_popularity_add.*
import java.math.BigDecimal

/**
 * 添加汇聚人气活动页面
 */
class GatherPopularityAddFragment : BaseFragment<IPresenter<*>>() {

    /**
     * 展示入口规则
     */
    private var showType: ShowType = ShowType()

    /**
     * Holds the prize image URL that release() sends. onActivityResult replaces it with the
     * uploaded image's URL, so after a pick it no longer holds the default.
     */
    var defaultImg = "https://devoss.example/app/images/drainage_reward.png"

    override fun initView() {
        ImageProxy.loadOssTumbnail(
            defaultImg,
            ivRewardImg,
            65
        )
        etPrizeName.stringFilter(20)
    }

    override fun layoutId() = R.layout.fragment_drainage_enter_gather_popularity_add

    @OnClick(R.id.btnOpenActivity, R.id.ivRewardImg, R.id.tvLookHistoryRecord, R.id.btnExample, R.id.tvSelectCategory)
    fun onClick(v: View) {
        when (v.id) {
            //示例说明
            R.id.btnExample -> ExampleDescriptionDialog(ExampleType.GATHER_POPULARITY).show(activity)
            //开启活动
            R.id.btnOpenActivity -> release()
            //历史活动记录
            R.id.tvLookHistoryRecord -> startWithSampleAct(
                PopularityActivityHistoryFragment::class.java,
                activity = activity!!,
                title = "历史活动记录"
            )
            //上传图片
            R.id.ivRewardImg -> PhoteUtil.openPhoto(this, 10, 1)
            R.id.tvSelectCategory -> selectCategory()
        }
    }

    /**
     * 选择展示入口
     */
    private fun selectCategory() {
        // The dialog is given the current showType, and its result replaces that rule once the
        // user confirms.
        DrainageShowTypeSelectDialog().rxShow(activity, showType)
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe {
                // The whole rule object is swapped, so the category and both exclude flags that
                // release() sends all come from this dialog result.
                showType = it!!
                // A showType of 1 shows the all-videos label. Any other value, including 2, shows
                // the partial-videos label.
                tvSelectCategory
                    .text = if (showType.showType == 1) "所有视频" else "部分视频"
            }
    }

    /**
     * 提交活动信息
     */
    fun release() {
        val strPopularity = etPopularity.text.toString().trim()
        val strPrizeName = etPrizeName.text.toString().trim()
        // The checks run in order and stop at the first failure: prize name first, then the
        // threshold being present, then the threshold being positive.
        if (TextUtils.isEmpty(strPrizeName)) {
            ViewUtils.showToast("请输入奖品名称")
            return
        }
        if (TextUtils.isEmpty(strPopularity)) {
            ViewUtils.showToast("请输入领奖条件")
            return
        }
        // Rejects zero and negative values. For example, "0" compares equal to ZERO and stops
        // here, while "5" compares greater and goes on to the request. The threshold is still sent
        // as the trimmed string, not as the BigDecimal.
        if (BigDecimal(strPopularity).compareTo(BigDecimal.ZERO) <= 0) {
            ViewUtils.showToast("领奖条件≥1")
            return
        }
        // Disabled so repeated taps do not submit twice while the request is running. Both
        // onSucceed and onError turn it back on.
        btnOpenActivity.isEnabled = false
        // Arguments go in this order: prize name, threshold, prize image URL, then the four fields
        // of the chosen display rule.
        HttpApiService.api.createPopularityActivity(
            strPrizeName,
            strPopularity,
            defaultImg,
            showType.showType,
            showType.category,
            showType.isExcludeLive,
            showType.isExcludeGood
        )
            .lifecycleRequest(lifecycle)
            .subscribe(object :
                RequestObserver<JsonNode>(activity, true) {
                override fun onSucceed(data: JsonNode?) {
                    // The cast relies on this fragment being hosted by VideoDrainageTabActivity,
                    // which then reloads the popularity activity.
                    btnOpenActivity.isEnabled = true
                    (activity as VideoDrainageTabActivity).loadPopularityActivity()
                }

                override fun onError(code: Int, msg: String?) {
                    // super.onError runs first so the base observer's own error handling happens
                    // before the button is re-enabled.
                    super.onError(code, msg)
                    btnOpenActivity.isEnabled = true

                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10 matches the one passed to PhoteUtil.openPhoto in onClick. A result with
        // null data is ignored.
        if (requestCode == 10 && data != null) {
            val photoPath = Matisse.obtainPathResult(data)
            if (!DataUtil.listIsNull(photoPath)) {
                // Only the first returned path is uploaded.
                OssFileUpload.uploadImage(photoPath[0], activity)
                    .lifecycleNor(lifecycle).subscribe(object : BaseObserver<String>(context, true) {
                        override fun fire(value: String) {
                            // The uploaded value is turned into a full URL. Storing it in
                            // defaultImg makes the next release() send this image.
                            defaultImg = ImageProxy.makeHttpUrl(value)
                            ImageProxy.loadOssTumbnail(
                                defaultImg,
                                ivRewardImg,
                                65
                            )
                        }
                    })
            }
        }
    }


}
