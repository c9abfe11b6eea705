/*
 * Lets the user edit a goods item's distribution and price settings and returns the saved item to
 * the caller. The companion's start first loads the goods, then launches this screen for a result
 * with the goods, product id and force-open flag as extras. initView passes the goods to
 * GoodPriceHelper, which builds the price views inside layoutGoodPrice. On save, the helper
 * validates its data, the goods is edited on the server and then fetched again. The fetched goods
 * goes back as the result before the screen finishes.
 */
package com.briralia.handshop.activity

import com.fasterxml.jackson.databind.JsonNode
import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentActivity

import butterknife.OnClick

import com.briralia.handshop.R
import com.briralia.handshop.helper.GoodPriceHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Goods
import com.briralia.handshop.modle.Res.GoodsInfoData
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.showToast

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_part_sell_setting.*

class PartSellSettingActivity : BasicAct<IPresenter<*>>() {

    // Created in initView even when no goods extra is present, so the save click can always use
    // it.
    lateinit var priceHelper: GoodPriceHelper

    // When true, distribution display is switched on for the goods and the sell-settings row is
    // hidden.
    var isForeOpen = false

    override fun pageId(): Int {
        return super.pageId()
    }

    override fun initView() {
        super.initView()

        isForeOpen = intent.getBooleanExtra("isForeOpen", false)


        txt_title.text = "分销设置"
        priceHelper = GoodPriceHelper(this)
        priceHelper.needCheck = false
        // With no "goods" extra the helper gets no goods and no price views are built; a value
        // that is not a Goods reaches setGoods as null.
        intent.getSerializableExtra("goods")?.let {
            val goods = it as? Goods
            if (isForeOpen) {
                // Set before setGoods, so the helper starts from the forced value.
                goods?.goodsSupply?.enableDistrShow = true.intValue
                tvSellSettings.visibility = View.GONE
            }
            priceHelper.setGoods(goods)
            priceHelper.initMultiSpec()
            priceHelper.initPriceVH(layoutGoodPrice)
        }
        // This local copy shadows the synthetic view property; the grey background is applied
        // whether or not goods were loaded.
        val layoutGoodPrice: View = layoutGoodPrice
        layoutGoodPrice.setBackgroundColor(
            ColorUtil.getColor(
                R.color.grey_f4f4f4
            )
        )
        layoutPrice.visibility = View.GONE
    }

    @OnClick(com.briralia.sswb.R.id.btnSave)
    fun onClick(view: View) {
        when (view.id) {
            com.briralia.sswb.R.id.btnSave -> {
                // Steps run in order: validation must emit before the edit request is sent, and
                // the goods is re-fetched by id only after the edit completes; an error at any
                // step stops the later ones.
                priceHelper.verifyData()
                    .flatMap {
                        HttpApiService.api.goodsEdit(priceHelper.getGoods())
                    }
                    .compose(HttpApiService.schedulersDataTransformer())
                    .flatMap {
                        HttpApiService.api.newGoodsInfo(priceHelper.getGoods().id).compose(
                            HttpApiService.schedulersParseDataTransformer<JsonNode, GoodsInfoData>(GoodsInfoData())
                        )
                    }
                    .lifecycleNor(lifecycle)
                    .subscribe(object :
                        BaseObserver<Data<GoodsInfoData>>(this@PartSellSettingActivity, true, true) {

                        // The result carries the "id" extra this screen was opened with (0 if
                        // absent) together with the freshly fetched goods, not the locally edited
                        // copy.
                        override fun fire(value: Data<GoodsInfoData>?) {
                            super.fire(value)
                            showToast("保存完成")
                            setResult(
                                Activity.RESULT_OK,
                                Intent().putExtra(
                                    "id",
                                    intent.getLongExtra("id", 0L)
                                ).putExtra("goods", value?.data?.goods)
                            )
                            finish()
                        }
                    })
            }

        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_part_sell_setting
    }

    companion object {

        /**
         * Because productId follows the defaulted isForceOpen, Kotlin callers that omit
         * isForceOpen must pass productId by name.
         */
        @JvmOverloads
        fun start(
            act: FragmentActivity,
            isSelf: Boolean,
            isForceOpen: Boolean = false,
            productId: Long,
        ): Observable<ActivityResultInfo> {
            // isSelf chooses the own-goods endpoint; otherwise the sync-detail endpoint is called
            // with its two extra arguments null. Both responses are parsed into GoodsInfoData.
            var flowable = if (isSelf) {
                HttpApiService.api.newGoodsInfo(productId)
            } else {
                HttpApiService.api.synGoodsDetail(productId, null, null)
            }
            // The returned Observable emits the activity's result only after the goods request
            // succeeds and the launched screen returns.
            return flowable
                .compose(HttpApiService.schedulersParseDataTransformer<JsonNode, GoodsInfoData>(GoodsInfoData()))
                .flatMap { value: Data<GoodsInfoData> ->
                    ActivityResultUtil(act).startForResult(
                        PartSellSettingActivity::class.java.intent(act)
                            .putExtra("goods", value.data.goods)
                            .putExtra("id", productId)
                            .putExtra("isForeOpen", isForceOpen)
                            .apply { putCommTitle(null) }
                    )
                }
        }

    }

}
