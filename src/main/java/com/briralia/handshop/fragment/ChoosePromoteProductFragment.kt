/*
 * Lists online products, fetched page by page from the dynamic-data endpoint, so the user can pick
 * one to promote. initView copies the select mode, already-chosen ids and a boss org id from the
 * arguments into the view model. The click listener, loadData and the adapter all read those
 * values. search writes filter fields into the long-lived reqData and then calls autoRefresh.
 * loadData adds paging, source and account fields to the same reqData before each request. Tapping
 * a row either returns that product as the activity result or opens the promotion task screen,
 * depending on vm.mode.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.ChooseProductActivity
import com.briralia.handshop.activity.CreatePromotionTaskActivity
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.helper.ColorHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Classification
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.reFormat
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.vm.ChooseProductViewModel
import com.briralia.handshop.vm.getLinePriceDesc
import org.json.JSONObject
import java.io.Serializable

class ChoosePromoteProductFragment : SearchProductBaseFragment() {

    companion object {

        /**
         * isAutoLoad is set here, before the fragment is attached, so the base class can read it
         * once the fragment starts.
         */
        fun newInstance(isAutoLoad: Boolean): ChoosePromoteProductFragment {
            val fragment = ChoosePromoteProductFragment()
            fragment.isAutoLoad = isAutoLoad
            return fragment
        }
    }


    /**
     * The object stays the same across calls. Filters set in search therefore carry over to every
     * later page that loadData requests.
     */
    var reqData = AllMomentReqData()

    private val vm by actViewModels<ChooseProductViewModel>()

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return ChooseGoodsAdapter()
    }


    override fun initView() {
        super.initView()
        val arguments = arguments
        if (arguments != null) {
            (arguments.getSerializable("selectMode") as? ChooseProductActivity.SelectMode)?.let {
                // Only a value that casts to SelectMode replaces the view model's mode. Otherwise
                // the mode it already holds is kept.
                vm.mode = it
            }
            (arguments.getSerializable("selectList") as? ArrayList<Long>)?.let {
                // The passed ids are added to what selectList already holds rather than replacing
                // it. convert uses them to dim and disable rows.
                vm.selectList?.addAll(it)
            }
            // A missing bossOrgId becomes 0L. For staff accounts, loadData sends this value
            // unchanged.
            vm.bossOrgId = arguments.getLong("bossOrgId", 0L)
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as OnlineProductInfo?
            when (vm.mode) {
                // In TO_RETURN mode, the tapped product is returned under "result" with RESULT_OK
                // and the activity closes. Every other mode passes it to
                // CreatePromotionTaskActivity, so the item must be non-null there.
                ChooseProductActivity.SelectMode.TO_RETURN -> {
                    val intent = Intent();
                    intent.putExtra("result", item as Serializable?)
                    setResult(Activity.RESULT_OK, intent);
                    requireActivity().finish()
                }
                else -> {
                    CreatePromotionTaskActivity.startProduct(
                        requireActivity(),
                        item!!,

                        )

                }
            }
        }

        // In search mode, pull-to-refresh stays off until a keyword is set
        if (vm.isSearch && reqData.keyword.isNullOrEmpty()) {
            refreshLayout.setEnableRefresh(false)
        }
    }


    override fun loadData(pageIndex: Int) {
        // pageIndex is written to both reqData and pageController so the request and the paging
        // state agree.
        reqData.pageIndex = pageIndex
        pageController.setPageIndex(pageIndex)
        reqData.setInformationSource(3)
        reqData.setInformationType(2)
        // Staff accounts send vm.bossOrgId and staffSelectBossTaskList 2. Other accounts set both
        // to null, so no value left from an earlier call is sent.
        if (AccountHelper.isFromStaff()) {
            reqData.setBossOrgId(vm.bossOrgId)
        } else {
            reqData.setBossOrgId(null)
        }

        if (AccountHelper.isFromStaff()) {
            reqData.setStaffSelectBossTaskList(2)
        } else {
            reqData.setStaffSelectBossTaskList(null)
        }


        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getAllDynamicData(reqData),
            lifecycle
        ).subscribe(object :
                RequestObserver<JsonNode>(context, false, true) {
                override fun onSucceed(jsonNode: JsonNode) {
                    // The response's "data" field is serialized back to a string and read into a
                    // list of AllMomentInfo.
                    var data: List<AllMomentInfo> = JacksonUtil.readCollectionValue(
                        JSONObject(jsonNode.toString()).optString("data"),
                        ArrayList::class.java, AllMomentInfo::class.java
                    )
                    val list = mutableListOf<OnlineProductInfo?>();
                    if (!DataUtil.listIsNull(data)) {
                        for (info in data) {
                            // Moments without productInfo are skipped. For example, a page of 10
                            // moments where 3 lack a product yields 7 rows.
                            if (info.productInfo != null) {
                                list.add(info.productInfo)
                            }
                        }
                    }
                    // Page 1 is always reported with RefreshState.Refreshing. Later pages pass
                    // whatever state the refresh layout currently has.
                    refreshing(
                        list,
                        if (pageIndex == 1) RefreshState.Refreshing else refreshLayout.getState()
                    )
                }

                override fun onError(error: Int, msg: String) {
                    refreshingFail()
                }

            })
    }

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(
            R.drawable.sousuo_quest,
            "未找到符合条件的商品",
            Gravity.TOP,
            DesityUtil.getDpValue(80f).toInt(),
        )
    }

    override fun getErrorView(): View {
        return ViewUtils.getErrorDefView(
            R.drawable.empty_no_network,
            "暂无网络",
            Gravity.CENTER,
            0
        ) {
            // The retry action on the error view reloads from page 1.
            loadData(1)
        }

    }

    override fun search(
        strContent: String,
        hasSeckill: Boolean,
        isSeckill: String,
        classification: Classification?,
    ) {
        // An empty keyword is ignored only in search mode. Outside it, an empty keyword clears
        // reqData.keyword and still refreshes.
        if (TextUtils.isEmpty(strContent)) {
            if (vm.isSearch) {
                return
            }
        }
        reqData.keyword = strContent
        // When DataUtil.isZero accepts the flag, the isSeckill filter is cleared. Otherwise the
        // flag's integer value is sent.
        reqData.isSeckill = if (DataUtil.isZero(isSeckill)) {
            null
        } else {
            isSeckill.toInt()
        }
        // Only a positive classification id filters by category. A null classification or an id of
        // 0 or less clears the filter.
        if (classification != null && classification.id > 0L) {
            reqData.setFirstCategoryId(classification.id)
        } else {
            reqData.setFirstCategoryId(null)
        }
        // isHelpProduct is 1 whenever the flag is not exactly "0". For example, "1" gives
        // isSeckill 1 and isHelpProduct 1.
        reqData.isHelpProduct = if (!TextUtils.equals(isSeckill, "0")) {
            1
        } else {
            null
        }
        autoRefresh()
    }


    inner class ChooseGoodsAdapter :
        BaseQuickAdapter<OnlineProductInfo, BaseViewHolder>(
            R.layout.item_choose_promote_product,
            null
        ) {
        override fun convert(helper: BaseViewHolder, item: OnlineProductInfo) {
            helper.itemView.run {
                // Rows whose id is already in selectList are drawn at half opacity and made
                // non-clickable.
                alpha = if (vm.selectList.contains(item.id)) {
                    0.5f
                } else {
                    1.0f
                }

                isClickable = !vm.selectList.contains(item.id)
            }
            // Loads the main image as a 75 by 75 thumbnail, with ic_default_color as the
            // placeholder.
            ImageProxy.loadOssTumbnail(
                DataUtil.getMainImageUrl(item.mainImagesUrl),
                helper.getView<ImageView>(com.briralia.sswb.R.id.ivGoodsIcon),
                intArrayOf(75, 75),
                R.drawable.ic_default_color
            )
            val priceSpan: TextSpanHelper = TextSpanHelper.newInstance()
            val linePriceDesc = item.getLinePriceDesc()
            // During a flash sale, the row shows a red label, the sale price, a grey "(已隐藏)"
            // suffix unless enablePrice is true, and then the list price struck through.
            if (item.isSeckillNow) {
                priceSpan.append(
                    TextSpanHelper.createSpanText(
                        "秒杀价 ",
                        12f,
                        0xFFF0142D.toInt()
                    )
                ).append(
                    StringUtil.getRMBPrice(item.seckillPrice).reFormat(
                        12,
                        17,
                        ColorHelper.getPrimaryColor()
                    )
                ).append(
                    TextSpanHelper.createSpanText(
                        if (item.seckillActivityInfo?.enablePrice?.isTrue() == true) {
                            ""
                        } else {
                            "(已隐藏)"
                        }, 12f, Color.GRAY
                    )
                )
                    .append("  ")
                    .append(
                        TextSpanHelper.createSpanText(
                            linePriceDesc, 12f, Color.GRAY
                        ), TextSpanHelper.createTextCenterLine()
                    )
            } else {
                // Outside a flash sale, the row shows the selling price followed by the
                // struck-through list price.
                priceSpan.append(
                    item.sellingPrice.reFormat(
                        12,
                        17,
                        ColorHelper.getPrimaryColor()
                    )
                ).append("  ").append(
                    TextSpanHelper.createSpanText(
                        linePriceDesc, 12f,
                        Color.GRAY
                    ), TextSpanHelper.createTextCenterLine()
                )
            }
            // The title and the built price span are set on the row in one chained call.
            helper.setText(com.briralia.sswb.R.id.tvTitle, item.name).setText(com.briralia.sswb.R.id.tvPrice, priceSpan.build())
        }


    }

}
