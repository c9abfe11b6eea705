/*
 * Shows an order confirmation screen for one package, picked by the buy type and type value passed
 * in the arguments, and lets the user choose a sub-package and pay through WeChat. initView reads
 * the arguments before getXcxPackageInfo, because the request is built from them. The loaded
 * packageInfo and the chosen selectSubType are shared by the price display, the adapter's
 * highlight, the item clicks and the pay flow. Paying runs in order: the server order request,
 * then WeChat pay with the returned fields, then either the success screen or a toast.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.activity.PersonalCustomerServiceActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.WeChatPayHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.PayResult
import com.briralia.handshop.modle.XcxPackageInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.view.HSpaceItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_confirm_order.*

class ConfirmOrderFragment : BaseFragment<IPresenter<*>>(), BaseQuickAdapter.OnItemClickListener {
    companion object {
        const val EXTRA_BUY_TYPE = "buyType"
        const val EXTRA_TYPE_VALUE = "typeValue"
        private const val ONLINE_PAY_MAX_AMOUNT_LIMIT = 300000L

        /**
         * The two extras put in the bundle are the ones initView reads back.
         */
        fun start(context: FragmentActivity, buyType: Int, typeValue: Int) {
            ConfirmOrderFragment::class.java.startCommon(
                context,
                bundleOf(
                    EXTRA_BUY_TYPE to buyType,
                    EXTRA_TYPE_VALUE to typeValue,
                )
            )
        }
    }

    private var mAdapter: MAdapter? = null

    private var packageInfo: XcxPackageInfo? = null

    // -1 means no argument was given; a negative typeValue is sent to the server as null.
    private var buyType = -1
    private var typeValue = -1

    /**
     * 选择的是哪个套餐
     */
    private var selectSubType: XcxPackageInfo.SubType? = null


    override fun layoutId(): Int = R.layout.fragment_confirm_order

    override fun initView() {
        arguments?.let {
            buyType = it.getInt(EXTRA_BUY_TYPE)
            typeValue = it.getInt(EXTRA_TYPE_VALUE)
        }

        tvAgreementLink.text = "《${AppChannelConfig.appName()}用户服务协议》"

        dragView.setDragType(2)
        // Measured sizes exist only after layout, so this runs on the first global layout and
        // removes itself so it runs only once. For example, on a root 1920px tall at density 3,
        // the maximum drag height is 1920 - 64dp*3 = 1728px.
        layoutRoot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                layoutRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                dragView.setMarginTop(DesityUtil.dip2px(50f))
                dragView.mMaxHeight = layoutRoot.measuredHeight - DesityUtil.dip2px(48f + 16f)
                dragView.mMaxWidth = resources.displayMetrics.widthPixels
            }
        })

        recyclerView.layoutManager = object : LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {}
        recyclerView.addItemDecoration(
            HSpaceItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.dp_10),
                0,
                0,
                0
            )
        )
        // The adapter starts empty and gets the sub-types only after the package request succeeds.
        mAdapter = MAdapter(null).apply {
            onItemClickListener = this@ConfirmOrderFragment
        }
        recyclerView.adapter = mAdapter
        getXcxPackageInfo()
    }

    @OnClick(R.id.ibFloat, R.id.tvAgreementLink, R.id.btnPay)
    fun onClick(v: View) {
        when (v.id) {
            R.id.ibFloat -> PersonalCustomerServiceActivity.start(2)
            com.briralia.sswb.R.id.tvAgreementLink -> WebActivity.start(
                activity,
                AppChannelConfig.userAgreement(),
                "${AppChannelConfig.appName()}用户服务协议"
            )
            R.id.btnPay -> {
                // If nothing is loaded yet, tapping pay fetches the package again instead of
                // ordering.
                if (packageInfo == null) {
                    getXcxPackageInfo()
                    return
                }
                if (cbAgreement.isChecked) {
                    // A sub-type whose typeValue is 0 is sent as null.
                    buyXcxPackage(
                        packageInfo!!.buyType,
                        AccountHelper.getUser().orgId,
                        selectSubType?.takeIf { 0 != it.typeValue }?.typeValue
                    )
                } else {
                    // Ordering needs the agreement checkbox to be ticked; otherwise only a toast
                    // is shown.
                    ViewUtils.showToast((getString(R.string.str_please_agree_user_service_agreement)))
                }
            }
        }
    }

    /**
     * 获取到小程序套餐信息后刷新界面
     */
    private fun refreshPackageUI() {
        packageInfo?.let {
            ImageProxy.load(
                it.icon,
                imgPackage,
                R.drawable.shape_type3
            )
            tvPackageName.text = it.name
            // An empty explanation hides both its label and its text.
            if (TextUtils.isEmpty(it.descriptionD)) {
                tvBuyExplainStr.visibility = View.GONE
                tvBuyExplain.visibility = View.GONE
            } else {
                tvBuyExplain.text = it.descriptionD
            }

            // With a sub-type chosen, the unit price and the total both show that sub-type's
            // price; otherwise both show the package price.
            if (selectSubType != null) {
                tvPackagePrice.text = StringUtil.fromHtml(
                    String.format(
                        getString(R.string.format_price_small_symbol),
                        StringUtil.getPriceRMB(selectSubType!!.price)
                    )
                )
                val totaPrice = selectSubType!!.price

                tvPrice.text = StringUtil.fromHtml(
                    String.format(
                        getString(R.string.format_price_small_symbol),
                        StringUtil.getPriceRMB(totaPrice)
                    )
                )
                if (TextUtils.isEmpty(selectSubType!!.descriptionC)) {
                    tvPackageDes.visibility = View.GONE
                } else {
                    tvPackageDes.visibility = View.VISIBLE
                    tvPackageDes.text = selectSubType!!.descriptionC
                }
            } else {
                tvPackagePrice.text = StringUtil.fromHtml(
                    String.format(
                        getString(R.string.format_price_small_symbol),
                        StringUtil.getPriceRMB(it.price)
                    )
                )
                val totaPrice = it.price
                tvPrice.text = StringUtil.fromHtml(
                    String.format(
                        getString(R.string.format_price_small_symbol),
                        StringUtil.getPriceRMB(totaPrice)
                    )
                )
                // The struck original price appears only in the package branch, and only when it
                // is non-zero and differs from the price.
                if (it.markingPrice != 0L && it.markingPrice != it.price) {
                    tvPackageOriginPrice.text =
                        String.format(getString(R.string.format_price), StringUtil.getPriceRMB(it.markingPrice))
                    tvPackageOriginPrice.visibility = View.VISIBLE
                } else {
                    tvPackageOriginPrice.visibility = View.GONE
                }
            }
        }
    }

    // Retrying from the fragment's error state runs the package request again.
    override fun onClickRetryLoad() {
        super.onClickRetryLoad()
        getXcxPackageInfo()
    }

    // State 4 is set before the request. Success sets state 0 even when the data is null, and an
    // error sets state 2.
    private fun getXcxPackageInfo() {
        setState(4)

        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getXcxPackageInfo(
                AccountHelper.getUser().orgId, buyType,
                if (typeValue < 0) null else typeValue
            ),
            lifecycle
        )
            .subscribe(object : RequestObserver<XcxPackageInfo>() {
                override fun onSucceed(data: XcxPackageInfo?) {
                    if (data != null) {
                        packageInfo = data

                        // A package with no sub-types gets a single one made from its own id,
                        // prices, name and recommend text, so the list and the selection logic
                        // below have an item to work with.
                        if (packageInfo!!.subTypes.isNullOrEmpty()) { //没有子套餐时用套餐本身的价格生成一个
                            val subType = XcxPackageInfo.SubType().apply {
                                id = data.id
                                price = data.price
                                payPrice = data.payPrice
                                markingPrice = data.markingPrice
                                description = data.name
                                recommend = data.recommend
                            }
                            packageInfo!!.subTypes = arrayListOf(subType)
                        }

                        if (!packageInfo!!.subTypes.isNullOrEmpty()) {
                            //上次没选过或者选的那个不存在了
                            if (selectSubType == null || packageInfo!!.subTypes.indexOf(selectSubType)
                                    .also {
                                        // indexOf compares by equals. When the earlier choice is
                                        // found, it is swapped for the instance from the new list,
                                        // so the choice survives a reload.
                                        if (it >= 0) {
                                            selectSubType = packageInfo!!.subTypes[it]
                                        }
                                    } < 0
                            ) {
                                //选择默认推荐
                                for (item in packageInfo!!.subTypes) {
                                    // The default is the first sub-type with checked == 2.
                                    if (item.checked == 2) {
                                        selectSubType = item
                                        break
                                    }
                                }
                                // If nothing is chosen yet, the first sub-type is used.
                                if (selectSubType == null) { //没有推荐,就选默认第一个
                                    selectSubType = packageInfo!!.subTypes[0]
                                }
                            }
                            // The container and its heading are shown only after the list is
                            // filled.
                            mAdapter?.setNewData(packageInfo!!.subTypes)
                            tvStrPleaseSelectPackage.visibility = View.VISIBLE
                            layoutPackageContainer.visibility = View.VISIBLE
                        }

                        // This runs after the selection is settled, because the prices it shows
                        // depend on selectSubType.
                        refreshPackageUI()
                    }

                    setState(0)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    setState(2)
                }
            })
    }

    // The response is read as raw JSON. Its partnerid, prepayid, sign, noncestr and timestamp
    // fields are passed as text, in that order, to buyXcxPackageSuc.
    private fun buyXcxPackage(buyType: Int, lhOrgId: Long, typeValue: Int?) {
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.buyXcxPackage(buyType, lhOrgId, typeValue),
            lifecycle
        )
            .subscribe(object : RequestObserver<JsonNode>(activity, true) {
                override fun onSucceed(data: JsonNode?) {
                    if (data != null) {
                        buyXcxPackageSuc(
                            data.get("partnerid").asText(),
                            data.get("prepayid").asText(),
                            data.get("sign").asText(),
                            data.get("noncestr").asText(),
                            data.get("timestamp").asText()
                        )
                    }
                }
            })
    }

    /**
     * 下单成功后发起微信支付
     */
    fun buyXcxPackageSuc(
        partnerid: String,
        prepayid: String,
        sign: String,
        nonceStr: String,
        timeStamp: String
    ) {
        // The result is handled on the main thread, and the subscription is disposed with the
        // fragment's lifecycle.
        WeChatPayHelper.with(activity)
            .pay(partnerid, prepayid, sign, nonceStr, timeStamp)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<PayResult>() {
                override fun fire(value: PayResult?) {
                    val resultStatus = value?.resultStatus
                    // Result 9000 leads to the success screen and result 6001 shows the cancel
                    // toast; any other value, or a null result, shows the failure toast.
                    if (resultStatus != null && resultStatus == 9000) {
                        ViewUtils.showToast(getString(R.string.str_pay_success))

                        // The prices and the type value come from the chosen sub-type when there
                        // is one; otherwise they come from the package. A sub-type's typeValue of
                        // 0 falls back to the package's typeValue.
                        val payPrice =
                            (if (selectSubType == null) packageInfo!!.payPrice else selectSubType!!.payPrice)
                        val marketingPrice =
                            (if (selectSubType == null) packageInfo!!.markingPrice else selectSubType!!.markingPrice)
                        val typeValue =
                            (selectSubType?.takeIf { 0 != it.typeValue }?.typeValue ?: packageInfo!!.typeValue)
                        ArtificialServicesPaySuccessFragment::class.java.startCommon(
                            activity!!,
                            ArtificialServicesPaySuccessFragment.obtainArgument(
                                if (packageInfo!!.isNeedLoginOut == 2) 1 else -1,
                                marketingPrice,
                                payPrice,
                                packageInfo!!.name,
                                buyType,
                                typeValue
                            )
                        )
                        // The host activity is closed after the success screen starts, so going
                        // back does not return here.
                        activity?.finish()
                    } else if (resultStatus != null && resultStatus == 6001) {
                        ViewUtils.showToast(getString(R.string.str_pay_cancel))
                    } else {
                        ViewUtils.showToast(getString(R.string.str_pay_failed))
                    }
                }
            })
    }

    // This is an inner class so convert can read the fragment's selectSubType.
    inner class MAdapter(data: List<XcxPackageInfo.SubType>?) :
        BaseQuickAdapter<XcxPackageInfo.SubType, BaseViewHolder>(
            R.layout.item_confirm_order,
            data
        ) {
        override fun convert(helper: BaseViewHolder, item: XcxPackageInfo.SubType?) {
            item?.let {
                helper
                    .setText(com.briralia.sswb.R.id.tvTitle, item.description)
                    .setText(com.briralia.sswb.R.id.tvPrice, formatPrice(item.price))
                    .setText(com.briralia.sswb.R.id.tvLabel, item.recommend)
                    .setVisible(
                        com.briralia.sswb.R.id.tvLabel,
                        item.recommend != null && !TextUtils.isEmpty(item.recommend.trim { it <= ' ' })
                    )
                    .setVisible(
                        R.id.imgRecommend,
                        item.recommend != null && !TextUtils.isEmpty(item.recommend.trim { it <= ' ' })
                    )

                // The selection is matched by equality. The item view and its price view both get
                // the selected state, which the layout can style.
                val selected = selectSubType != null && selectSubType == item
                helper.itemView.isSelected = selected
                helper.getView<View>(com.briralia.sswb.R.id.tvPrice).isSelected = selected
            }
        }
    }

    // Each click leads to adapter!!.getItem(position) being cast to a sub-type.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter!!.getItem(position) as XcxPackageInfo.SubType
        // Clicking the sub-type that is already chosen does nothing.
        if (selectSubType != null && selectSubType != item) {
            selectSubType = item
            // The prices are refreshed first. Then the whole list is redrawn so the old and new
            // highlights both update, and the list scrolls to bring the clicked item into view.
            refreshPackageUI()
            adapter.notifyDataSetChanged()
            recyclerView.smoothScrollToPosition(position)
        }
    }
}
