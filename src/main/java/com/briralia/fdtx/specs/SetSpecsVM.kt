/*
 * Supports the specification editing screen in three ways: it caps how many SKU combinations the
 * chosen values can produce, builds the SKU list for the chosen groups, and checks that each
 * required group level has values. getAllSkuData runs on the IO dispatcher. For any SKU whose
 * attributeValue matches an entry in SkuHelper's stored price-and-stock data, it copies over the
 * retail price, number, price and stock, so values already entered survive when the combinations
 * are rebuilt. Validation failures are shown to the user as toasts.
 */
package com.briralia.fdtx.specs

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.briralia.fdtx.base.BaseState
import com.briralia.fdtx.bean.SpecsItem
import com.briralia.fdtx.bean.StockAndPrickSkuEntity
import com.briralia.fdtx.helper.SkuHelper
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetSpecsVM(app: Application) : BaseViewModel(app) {

    companion object {
        /**
         * Upper limit on the product of value counts across all groups.
         */
        const val MAX_SUK_NUM = 500
    }

    var loadingState = MutableLiveData<Boolean>()

    val stateLiveData = MutableLiveData<BaseState>()

    /** 检测在 position 组添加一个规格值后 SKU 数量是否超出上限*/
    fun checkSkuNumber(data: List<SpecsItem>, position: Int): Boolean {
        // The size is the product of the chip counts in each group, with an empty group counting
        // as 1. The group at position counts one extra chip for the value about to be added. For
        // example, groups of 10, 10 and 5 with position 2 give 10*10*6 = 600, which is above 500,
        // so the method returns false.
        var size = 1
        data.forEachIndexed { index, specsItem ->
            size *= if (specsItem.chips.isNullOrEmpty()) {
                1
            } else {
                if ((index == position)) specsItem.chips.size + 1 else specsItem.chips.size
            }
        }
        return size <= MAX_SUK_NUM
    }

    /** 获取所有规格*/
    suspend fun getAllSkuData(data: List<SpecsItem>): List<StockAndPrickSkuEntity> {
        return withContext(Dispatchers.IO) {
            SkuHelper.getAllSkuData(data).map {
                val tmpSku = StockAndPrickSkuEntity(it)
                // The stored data is read on each pass. A match is searched for only when that
                // data is non-empty, and a SKU with no match keeps its default values.
                if (!SkuHelper.getPriceAndStockData().isNullOrEmpty()) {
                    // An empty attributeValue on either side never matches, so SKUs without
                    // attributes never copy values from one another.
                    val oldSkuItem = SkuHelper.getPriceAndStockData()?.firstOrNull { item ->
                        item.attributeValue.isNotEmpty() && tmpSku.attributeValue.isNotEmpty() && item.attributeValue == tmpSku.attributeValue
                    }
                    (oldSkuItem as? StockAndPrickSkuEntity)?.let { skuItem ->
                        tmpSku.retailPrice = skuItem.retailPrice
                        tmpSku.number = skuItem.number
                        tmpSku.price = skuItem.price
                        tmpSku.stock = skuItem.stock
                    }
                }
                tmpSku
            }
        }
    }

    /**检测输入数据是否合法*/
    fun checkSelectData(checkedData: List<SpecsItem>): Boolean {

        // A chip's level comes from its groupSort, which SpecsAdapter sets to its row's adapter
        // position, so levels 0, 1 and 2 are the first three rows.
        val check2LevelData = hasGroupData(2, checkedData)
        val check1LevelData = hasGroupData(1, checkedData)
        val check0LevelData = hasGroupData(0, checkedData)

        // With three groups every level must have values; with two, only levels 0 and 1 are
        // checked. The toast names the first missing level, and any other group count passes.
        when (checkedData.size) {
            3 -> {
                return if (!check0LevelData || !check1LevelData || !check2LevelData) {
                    val levelStr = if (!check0LevelData) {
                        "一"
                    } else {
                        if (!check1LevelData) "二" else "三"
                    }
                    ViewUtils.showToast("请添加${levelStr}级规格值")
                    false
                } else {
                    true
                }
            }
            2 -> {
                return if (!check0LevelData || !check1LevelData) {
                    val levelStr = if (!check0LevelData) {
                        "一"
                    } else {
                        "二"
                    }
                    ViewUtils.showToast("请添加${levelStr}级规格值")
                    false
                } else {
                    true
                }
            }
            1 -> {
                return true
            }
            else -> return true
        }
    }

    private fun hasGroupData(groupIndex: Int, data: List<SpecsItem>): Boolean {
        return data.any {
            it.chips.any { tagItem ->
                tagItem.groupSort == groupIndex
            }
        }
    }


    /**
     * Multiplies the selector results for each element and its index, starting from 1, so an empty
     * iterable yields 1.
     */
    private inline fun <T> Iterable<T>.productIndexedOf(selector: (Int, T) -> Int): Int {
        var result = 1
        for ((index, element) in this.withIndex()) {
            result *= selector(index, element)
        }
        return result
    }


}
