/*
 * Collects first- and second-level commission percentages and hands them back through a callback.
 * show(activity, first, second, callback) stores the initial values and the callback. initView
 * later uses those values to prefill the fields and wires the OK button. The OK click invokes
 * commissionScale, which only that show overload assigns. The second-level row is visible only
 * when the current user's twoDistrSwitch is true.
 */
package com.briralia.handshop.dialog

import android.text.TextUtils
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.ext.setTextAndSelectionEnd
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.numberInputFilter
import com.briralia.handshop.utils.showToast
import kotlinx.android.synthetic.main.dialog_commission_scale.*

class CommissionScaleDialog : SimpleDialog() {

    var firstLevelScale = ""
    var secondLevelScale = ""
    lateinit var commissionScale: (String, String) -> Unit

    fun show(curAct: FragmentActivity, firstLevelScale: String,
        secondLevelScale: String, commissionScale: (String, String) -> Unit) {
        super.show(curAct)
        this.firstLevelScale = firstLevelScale
        this.secondLevelScale = secondLevelScale
        this.commissionScale = commissionScale
    }

    override fun setHeightAndWidth() {
        val attributes = dialogWindow.attributes
        // Fixes the width at 340dp converted to pixels, while the height follows the content.
        attributes.width = DesityUtil.dp2px(context, 340f)
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = attributes
    }

    override fun initView() {
        super.initView()
        numberInputFilter(etFirstLevelScale, 2, 1)
        numberInputFilter(etSecondLevelScale, 2, 1)
        layoutSecondLevel.visibility =
            getVisible(isTrue(AccountHelper.getUser().twoDistrSwitch))

        etFirstLevelScale.setText(firstLevelScale)
        etSecondLevelScale.setText(secondLevelScale)

        etFirstLevelScale.setTextAndSelectionEnd(firstLevelScale, true)
        etSecondLevelScale.setTextAndSelectionEnd(secondLevelScale)
        btnOk.setOnClickListener {
            // Only the first value is trimmed; the second is used as typed.
            var firstScale = etFirstLevelScale.text.toString().trim()
            var secondScale = etSecondLevelScale.text.toString()
            // When the second level is hidden and left empty, it defaults to "0" so the sum check
            // below still works. When it is visible, an empty second field is rejected instead.
            if (TextUtils.isEmpty(secondScale) && !isTrue(AccountHelper.getUser().twoDistrSwitch)) {
                secondScale = "0"
            }

            if (TextUtils.isEmpty(firstScale) || TextUtils.isEmpty(secondScale)) {
                showToast("请输入返利比例")
                return@setOnClickListener
            }
            // The two percentages together may not exceed 28: 20 and 8 passes, while 20 and 8.5
            // gives 28.5 and is refused.
            if (firstScale.toFloat() + secondScale.toFloat() > 28f) {
                showToast("佣金总比例不能超过28%")
                return@setOnClickListener
            }

            // The callback receives the strings as entered, not parsed numbers, and the dialog
            // closes right after.
            commissionScale.invoke(firstScale, secondScale)
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_commission_scale
    }
}
