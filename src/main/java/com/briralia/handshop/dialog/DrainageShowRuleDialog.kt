/*
 * Shows the rule set on a PopularityActivity: the chosen category name and, if exclusion is
 * enabled, which videos are excluded. show stores the data before displaying, so initView can read
 * the lateinit field.
 */
package com.briralia.handshop.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.modle.drainage.PopularityActivity
import com.briralia.sswb.R

class DrainageShowRuleDialog : SimpleDialog() {
    /**
     * Assigned only by show, and read in initView; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var popularityActivity: PopularityActivity
    override fun getLayoutId(): Int {
        return com.briralia.handshop.R.layout.dialog_drainage_show_rule
    }

    override fun initView() {
        super.initView()
        val tvCategoryName = findViewById(R.id.tvCategoryName) as TextView
        val tvOther = findViewById(com.briralia.handshop.R.id.tvOther) as TextView
        findViewById(R.id.btnKnow).setOnClickListener { dismiss() }
        tvCategoryName.text = "选择分类：${popularityActivity.categoryName}"
        if (popularityActivity.isExclude) {
            // An isExcludeGood of 2 gives the goods-linked exclusion text; any other value gives
            // the live-activity exclusion text.
            tvOther.text = if (popularityActivity.isExcludeGood == 2) {
                "其他：排除已经关联商品的视频"
            } else {
                "其他：排除已经关联直播活动的视频"
            }
            // The "other" row keeps its layout-defined visibility unless isExclude is true.
            requireView().findViewById<LinearLayout>(com.briralia.handshop.R.id.layoutOther).visibility =
                View.VISIBLE
        }
    }

    fun show(curAct: FragmentActivity, popularityActivity: PopularityActivity?) {
        // If popularityActivity is null, nothing is stored and the dialog is not shown.
        popularityActivity?.let {
            this.popularityActivity = it
            super.show(curAct)
        }
    }
}
