/*
 * Lets the user publish a boost activity for a product passed in through the fragment arguments,
 * giving a boost price, the number of helpers needed, a duration and a stock. onViewCreated first
 * attaches the price watcher, then reads the product into data and fills the header with its
 * image, name and retail price. initView installs the money filter and the submit button. submit
 * checks the fields in a fixed order and stops at the first bad one with a toast. add then sends
 * the request tied to the fragment lifecycle and closes the screen once the server accepts it.
 */
package com.briralia.fdtx.boost

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.fdtx.bean.BoostActivitiesEntity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.databinding.FragmentAddBoostBinding
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.toLongCentPrice
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.sswb.R

class AddBoostFragment : BaseVMDBFragment<AddBoostVM, FragmentAddBoostBinding>() {
    companion object {
        /**
         * Argument key under which the caller must store a BoostActivitiesEntity.
         */
        const val DATA = "BOOST_DATA"
    }

    /**
     * Set in initData and null when the argument is missing or has another type; then the header
     * stays unfilled and submit stops at its first check.
     */
    var data: BoostActivitiesEntity? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initObserver()
        initData()
    }

    override fun initView() = binding.run {
        // Assigning a new array replaces any filters set earlier, such as one from the layout.
        fabEtBoostPrice.filters = arrayOf<InputFilter>(MoneyInputFilter(fabEtBoostPrice))

        fabBtnSubmit.setOnClickListener {
            submit()
        }
    }

    private fun initObserver() {
        binding.fabEtBoostPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The currency prefix appears only while there is text and the hint only while the
                // field is empty, so the two never show together.
                binding.fabTvRmb.text = if (s.isNullOrEmpty()) "" else "¥ "
                binding.fabEtBoostPrice.hint = if (s.isNullOrEmpty()) "请输入助力价" else ""
            }
        })
    }

    private fun initData() = binding.run {
        // The safe cast gives null instead of throwing when the stored object is not this type.
        data = arguments?.getSerializable(DATA) as? BoostActivitiesEntity

        data?.let {
            fabTitleBar.setTitle("发布助力活动")
            fabBtnSubmit.setText("确定发布")

            ImageProxy.loadOssTumbnail(
                it.mainImages, fabIvGoodsImage, intArrayOf(75, 75),
                R.drawable.ic_default_color
            )

            fabTvGoodsName.setText(it.name)

            // The price is built from two spans of the same colour: the display label with a
            // currency sign at size 12, then the formatted retail price at size 16.
            fabTvPrice.setText(
                TextSpanHelper.newInstance()
                    .append(
                        TextSpanHelper.createSpanText(
                            "${AccountHelper.getGlobleDisplayInfo().retailPriceName} ¥",
                            12f,
                            MApplication.getAppColor(R.color.black_222222)
                        )
                    )
                    .append(
                        TextSpanHelper.createSpanText(
                            "${it.retailPrice.formatPrice()}",
                            16f,
                            MApplication.getAppColor(R.color.black_222222)
                        )
                    )
                    .build()
            )
        }
    }

    private fun submit() {
        // Stops here when either data or its productId is null; the elvis value itself is thrown
        // away.
        data?.productId ?: kotlin.run {
            ViewUtils.showToast("商品为空")
            return
        }

        // The price stays as text here and is converted to a cent amount only inside add.
        val price = binding.fabEtBoostPrice.text.toString()
        if (DataUtil.isZero(price)) {
            ViewUtils.showToast("助力价不能为0")
            return
        }

        // toIntOrNull returns null for blank, non-numeric or out-of-range text, so "12a" stops
        // here. Because person, time and stock are checked in this order, only the first bad field
        // gets a toast.
        val person = binding.fabEtBoostPerson.text.toString().toIntOrNull() ?: kotlin.run {
            ViewUtils.showToast("请填写需助力人数")
            return
        }

        val time = binding.fabEtTime.text.toString().toIntOrNull() ?: kotlin.run {
            ViewUtils.showToast("请填写助力时间")
            return
        }

        val stock = binding.fabEtStock.text.toString().toIntOrNull() ?: kotlin.run {
            ViewUtils.showToast("请填写助力库存")
            return
        }

        add(price, person, time, stock)


    }

    private fun add(
        helperPrice: String,
        helperPerson: Int,
        helperTime: Int,
        helperStock: Int
    ) {
        // data!! relies on the productId guard in submit, which has already returned whenever data
        // is null.
        HttpApiService.createLifecycleNor(
            HttpApiService.api.addHelperActivities(
                data!!.productId,
                AccountHelper.getUser().orgId,
                helperPrice.toLongCentPrice(),
                helperPerson,
                helperTime,
                helperStock
            ), lifecycle
        )
            .subscribe(object : BaseObserver<String>() {
                override fun fire(data: String?) {
                    ViewUtils.showToast("发布成功")
                    // The screen closes only after the server accepts the request; on error the
                    // form stays filled so the user can retry.
                    finish()
                }

                override fun onError(code: Int, msg: String?) {
                    ViewUtils.showToast("发布失败: $msg")
                }
            })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_add_boost
    }
}
