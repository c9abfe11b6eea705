/*
 * Loads the package configs into the list, tracks the chosen one in selectPackage, and orders it
 * when btnBuy is tapped. Each change of selectPackage is followed by notifyDataSetChanged, so the
 * rows are rebound. An order either goes through WeChat pay with the fields the order reply
 * returns or counts as paid at once. Only a true outcome opens PayOrderFragment with the order
 * number.
 */
package com.briralia.youshi.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.helper.WeChatPayHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.PayResult
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.sswb.R
import com.briralia.youshi.modle.PackageConfigInfo
import com.fasterxml.jackson.databind.JsonNode
import io.reactivex.Observable

/**
 * 短视频制作套餐购买: lists the packages, the chosen one is ordered with btnBuy.
 */
class YouShiPackageBuyFragment : BaseFragment<IPresenter<*>>() {

    /**
     * Null until the list loads or a row is tapped; while it is null, buy() only shows a toast.
     */
    var selectPackage: PackageConfigInfo? = null

    /**
     * The adapter is built lazily on first use in initView and is handed this fragment.
     */
    private val adapter by lazy { PackageBuyAdapter(this) }

    override fun layoutId() = R.layout.fragment_youshi_package_buy

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // A tap replaces the choice. The whole list is refreshed because both the old and the new
        // row change.
        adapter.setOnItemClickListener { _, _, position ->
            selectPackage = adapter.getItem(position)
            adapter.notifyDataSetChanged()
        }
        HttpApiService.createLifecycleRequest(HttpApiService.api.getVideoPackageConfig(), lifecycle)
            .subscribe(object : RequestObserver<List<PackageConfigInfo>>() {
                override fun onSucceed(data: List<PackageConfigInfo>?) {
                    adapter.setNewData(data)
                    // A choice made before the reply arrived is kept. Otherwise the first package
                    // with isRecommend == 2 is chosen, else the first one; null or empty data
                    // leaves it null.
                    if (selectPackage == null) {
                        selectPackage = data?.firstOrNull { it.isRecommend == 2 } ?: data?.firstOrNull()
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * Dispatches by view id; any other id does nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnBuy -> buy()
            R.id.imgCustomer -> CustomerPreSaleFragment.start(requireActivity(), from = 1)
        }
    }

    /** Orders the chosen package; a WeChat-pay package is paid first, then the order page opens. */
    private fun buy() {
        val info = selectPackage ?: run {
            ViewUtils.showToast("请先选择套餐")
            return
        }
        HttpApiService.createLifecycleRequest(HttpApiService.api.createOrder(info.id), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(requireActivity(), true, true) {
                override fun onSucceed(data: JsonNode?) {
                    // An absent orderNo gives an empty string, since path().asText() returns ""
                    // for missing fields.
                    val orderNo = data?.path("orderNo")?.asText().orEmpty()
                    // Only isWxPay == 2 with a reply body goes to WeChat pay. Anything else is
                    // treated as paid straight away, so isWxPay 1 opens the order page at once.
                    val pay: Observable<Boolean> = if (info.isWxPay == 2 && data != null) {
                        WeChatPayHelper.with(requireActivity()).pay(
                            data.path("partnerid").asText(), data.path("prepayid").asText(),
                            data.path("sign").asText(), data.path("noncestr").asText(),
                            data.path("timestamp").asText()
                        ).map { it.resultStatus == PayResult.SUCCESS }
                    } else Observable.just(true)
                    // A false outcome (pay result not SUCCESS) leaves the user on this page
                    // without a message; an error shows its message as a toast.
                    pay.lifecycleNor(lifecycle).subscribe({ paid ->
                        if (paid) PayOrderFragment.start(requireActivity(), info, orderNo)
                    }, { ViewUtils.showToast(it.message) })
                }
            })
    }
}
