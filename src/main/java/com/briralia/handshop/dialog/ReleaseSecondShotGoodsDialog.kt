/*
 * A non-cancelable centered dialog that creates or edits a "second shot" product in a live
 * session, depending on which constructor built it. Create mode starts from a local image path,
 * defaults stock to 1, and fetches the session's product list to prefill a numbered title. Edit
 * mode fills the form from an existing product. Tapping the image swaps the local path for a newly
 * picked one. Submitting validates the form, resolves an image URL (upload or existing cover),
 * then calls the release or update API and reports true through onObserverDataChange; closing
 * reports false.
 */
package com.briralia.handshop.dialog

import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.helper.FileUploadHelper
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.toCentPrice
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.req.ReqLiveProducts
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.NameLengthFilter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton
import com.zhihu.matisse.Matisse
import io.reactivex.Observable
import org.json.JSONObject

class ReleaseSecondShotGoodsDialog : BaseDialogFragment<Boolean> {
    /**
     * Non-null only in edit mode; initView, checkForm and submit all branch on it to choose
     * between creating and editing.
     */
    var productInfo: OnlineProductInfo? = null
    /**
     * Local path of an image still to be uploaded. Empty means no new image, so an edit-mode
     * submit reuses productInfo.coverImage instead.
     */
    var mainImage = ""
    var liveId = 0L

    /**
     * Create mode: productInfo stays null, so an image path is required before submitting.
     */
    constructor(liveId: Long, mainImage: String) : super() {
        this.liveId = liveId
        this.mainImage = mainImage
    }

    /**
     * Edit mode: mainImage stays empty unless the user picks a replacement image.
     */
    constructor(liveId: Long, productInfo: OnlineProductInfo) : super() {
        this.liveId = liveId
        this.productInfo = productInfo
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_release_second_shot_goods
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The user cannot dismiss the dialog by other means, so it closes only through ibClose or
        // a successful submit, and each path reports a result.
        cancelable = false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun initView() {
        view?.findViewById<AppCompatEditText>(R.id.etGoodTitle)
            ?.filters = arrayOf<InputFilter>(NameLengthFilter(120))
        // The filter gets the price field itself as its third argument, along with 6 and 2.
        view?.findViewById<AppCompatEditText>(R.id.etSecondShotPrice)?.filters = arrayOf<InputFilter>(
            MoneyInputFilter(6, 2, view?.findViewById(R.id.etSecondShotPrice))
        )

        if (productInfo != null) {
            view?.findViewById<TextView>(R.id.tvTitle)?.text = "编辑秒拍商品"
            view?.findViewById<CustomBgButton>(R.id.btnSubmit)?.text = "保存"
            ImageProxy.load(
                ImageProxy.makeHttpUrl(productInfo!!.coverImage),
                view?.findViewById(R.id.imgGood),
                R.drawable.shape_good_placeholder
            )
            view?.findViewById<AppCompatEditText>(R.id.etGoodTitle)?.setText(productInfo!!.name)
            // The selection call dereferences text with !!, so it runs only after this check
            // confirms the field is not empty.
            if (!TextUtils.isEmpty(view?.findViewById<AppCompatEditText>(R.id.etGoodTitle)?.text)) {
                view?.findViewById<AppCompatEditText>(R.id.etGoodTitle)
                    ?.setSelection(view?.findViewById<AppCompatEditText>(R.id.etGoodTitle)!!.text!!.length)
            }
            // A null buyLimit sets null text and leaves the field empty. checkForm then skips the
            // limit check, and submit sends null through toLongOrNull.
            view?.findViewById<AppCompatEditText>(R.id.etLimitBuyNum)?.setText(productInfo!!.buyLimit?.toString())
            view?.findViewById<AppCompatEditText>(R.id.etSecondShotPrice)
                ?.setText(formatPrice(productInfo!!.livePrice))
            view?.findViewById<AppCompatEditText>(R.id.etStock)?.setText(productInfo!!.liveStock?.toString())

        } else {
            ImageProxy.load(
                mainImage,
                view?.findViewById(R.id.imgGood),
                R.drawable.shape_good_placeholder
            )
            // Stock is prefilled so a new product passes the empty and zero stock checks without
            // any typing.
            view?.findViewById<AppCompatEditText>(R.id.etStock)?.setText("1")
            // Only create mode fetches the list, because it is used only to pick a default title.
            loadProductList()
        }
    }

    /**
     * Requests the live session's products and counts entries whose liveProductType is 3. The
     * title becomes the fixed prefix plus count+1, so two existing type-3 items give the suffix 3.
     */
    private fun loadProductList() {
        HttpApiService.api.liveProducts(
            ReqLiveProducts(
                liveId,
                200,
                1,
                1,
                2,
                null
            )
        ).compose(HttpApiService.schedulersDataTransformer())
            .`as`(HttpApiService.autoDisposable(this.lifecycle))
            .subscribe((object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    data ?: return
                    // The Jackson node is re-parsed as org.json to read "list", then that array is
                    // deserialized back into OnlineProductInfo items. A missing list keeps index
                    // at 0, which gives the suffix 1.
                    val jsonObject: JSONObject = JSONObject(data.toString())
                    val orderArray = jsonObject.optJSONArray("list")
                    var index: Int = 0
                    if (orderArray != null)
                        for (item in JacksonUtil.readCollectionValue(
                            orderArray.toString(),
                            ArrayList::class.java,
                            OnlineProductInfo::class.java
                        )) {
                            if (item.liveProductType == 3) index++
                        }

                    // The response is asynchronous, so the title is set only if it is still empty;
                    // anything the user typed meanwhile is kept.
                    if (TextUtils.isEmpty(view?.findViewById<AppCompatEditText>(R.id.etGoodTitle)?.text)) {
                        view?.findViewById<AppCompatEditText>(R.id.etGoodTitle)?.setText("秒拍商品" + (index + 1))
                        view?.findViewById<AppCompatEditText>(R.id.etGoodTitle)
                            ?.setSelection(view?.findViewById<AppCompatEditText>(R.id.etGoodTitle)!!.text!!.length)
                    }

                }
            }))
    }

    @OnClick(
        com.briralia.sswb.R.id.ibClose,
        com.briralia.sswb.R.id.btnSubmit,
        com.briralia.sswb.R.id.imgGood
    )
    fun onClicked(v: View) {
        when (v.id) {
            com.briralia.sswb.R.id.ibClose -> {
                // The false result is reported before dismissing, so the observer hears of the
                // close even though the dialog goes away.
                onObserverDataChange(false)
                dismiss()
            }

            com.briralia.sswb.R.id.imgGood -> {
                // Asks for a single image. If the picker returns no data or no paths, mainImage
                // and the preview stay as they were.
                ImagePickHelper.pickImage(activity, 1, false)
                    .`as`(HttpApiService.autoDisposable(this.lifecycle))
                    .subscribe(object : BaseObserver<ActivityResultInfo?>() {
                        override fun fire(value: ActivityResultInfo?) {
                            value?.data?.let { data ->
                                val images = Matisse.obtainPathResult(data)
                                if (!images.isNullOrEmpty()) {
                                    // Only the first returned path is kept; it is uploaded later
                                    // in submit.
                                    mainImage = images[0]
                                    ImageProxy.load(
                                        mainImage,
                                        view?.findViewById(R.id.imgGood),
                                        R.drawable.shape_good_placeholder
                                    )
                                }
                            }
                        }
                    })
            }

            com.briralia.sswb.R.id.btnSubmit -> {
                if (checkForm()) {
                    submit()
                }
            }
        }

    }

    /**
     * Runs the checks in order and stops at the first failure with a toast. An image is required
     * only in create mode. An empty purchase limit is allowed, but a limit that toCentPrice turns
     * into "0" is rejected.
     */
    private fun checkForm(): Boolean {
        if (productInfo == null && mainImage.isEmpty()) {
            ViewUtils.showToast("请选择商品图片")
            return false
        }
        if (TextUtils.isEmpty(view?.findViewById<AppCompatEditText>(R.id.etGoodTitle)?.text)) {
            ViewUtils.showToast("请填写商品标题")
            return false
        }
        if (TextUtils.isEmpty(view?.findViewById<AppCompatEditText>(R.id.etStock)?.text)) {
            ViewUtils.showToast("请填写库存数")
            return false
        }
        // Stock, price and limit all use the same zero test: compare toCentPrice's output with the
        // string "0".
        if ("0" == toCentPrice(view?.findViewById<AppCompatEditText>(R.id.etStock)?.text.toString())) {
            ViewUtils.showToast("秒拍库存不能为0")
            return false
        }
        if (TextUtils.isEmpty(view?.findViewById<AppCompatEditText>(R.id.etSecondShotPrice)?.text)) {
            ViewUtils.showToast("请填写秒拍价格")
            return false
        }
        if ("0" == toCentPrice(view?.findViewById<AppCompatEditText>(R.id.etSecondShotPrice)?.text.toString())) {
            ViewUtils.showToast("秒拍价格不能为0元")
            return false
        }
        if (!TextUtils.isEmpty(view?.findViewById<AppCompatEditText>(R.id.etLimitBuyNum)?.text)) {
            if ("0" == toCentPrice(view?.findViewById<AppCompatEditText>(R.id.etLimitBuyNum)?.text.toString())) {
                ViewUtils.showToast("请填写正确的限购数量")
                return false
            }
        }
        return true
    }

    /**
     * Expects checkForm to have passed, so stock text is present for toLong. Form values are read
     * when the second flatMap runs, after any upload finishes.
     */
    private fun submit() {
        Observable.just(mainImage)
            .flatMap {
                // An empty path here can only happen in edit mode, since checkForm rejects an
                // empty image when productInfo is null, so coverImage is read from an existing
                // product.
                if (mainImage.isEmpty()) {
                    Observable.just(productInfo!!.coverImage)
                } else {
                    FileUploadHelper.uploadFile(context, it)
                }
            }
            .flatMap { imgUrl ->
                if (productInfo != null) {
                    HttpApiService.api.updateSecondShotGood(
                        productInfo!!.id,
                        liveId,
                        toCentPrice(view?.findViewById<AppCompatEditText>(R.id.etSecondShotPrice)?.text.toString()),
                        view?.findViewById<AppCompatEditText>(R.id.etStock)?.text.toString().toLong(),
                        view?.findViewById<AppCompatEditText>(R.id.etLimitBuyNum)?.text.toString().toLongOrNull(),
                        2,
                        view?.findViewById<AppCompatEditText>(R.id.etGoodTitle)?.text.toString(),
                        imgUrl
                    )
                } else HttpApiService.api.releaseSecondShotGood(
                    liveId,
                    toCentPrice(view?.findViewById<AppCompatEditText>(R.id.etSecondShotPrice)?.text.toString()),
                    view?.findViewById<AppCompatEditText>(R.id.etStock)?.text.toString().toLong(),
                    view?.findViewById<AppCompatEditText>(R.id.etLimitBuyNum)?.text.toString().toLongOrNull(),
                    2,
                    view?.findViewById<AppCompatEditText>(R.id.etGoodTitle)?.text.toString(),
                    imgUrl
                )
            }
            .compose(HttpApiService.schedulersDataTransformer())
            .`as`(HttpApiService.autoDisposable(this.lifecycle))
            .subscribe(
                object : RequestObserver<JsonNode?>(activity, true, true) {

                    override fun onSucceed(data: JsonNode?) {
                        // Only success reports true and closes. If the upload or the request
                        // fails, the dialog stays open with its input intact.
                        ViewUtils.showToast("发布成功")
                        onObserverDataChange(true)
                        this@ReleaseSecondShotGoodsDialog.dismiss()
                    }

                })
    }
}
