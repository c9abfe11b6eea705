package com.briralia.handshop.view.filterview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.briralia.handshop.R

/** Product list filter that also shows how many products the current filter finds. */
class ProductCenterFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MomentFilterView(context, attrs) {

    fun updateSearchResult(allRecords: Int) {
        findViewById<TextView>(R.id.btnOk).text = "确定(${allRecords}件商品)"
    }
}
