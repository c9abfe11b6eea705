/*
 * Bottom sheet where the user picks how a related link is shown: car-sticker style (1), label (2)
 * or custom (3). A sample image for each style is chosen by the link's UrlType. A shared change
 * listener unchecks whichever radio button was selected before. The group's listener shows or
 * hides the text field, swaps its content and updates styleType. Label and custom texts are kept
 * in separate fields, so switching back and forth keeps each one. Confirming emits a Style with
 * the current styleType and the trimmed field text through onObserverDataChange.
 */
package com.briralia.handshop.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.RadioButton
import com.briralia.handshop.R
import com.briralia.handshop.ext.setTextAndSelectionEnd
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.stringFilter
import kotlinx.android.synthetic.main.dialog_related_url_style.*

/**
 * @desc 关联外链样式设置
 **/
class RelatedUrlStyleDialog(
    private val urlType: UrlType,
    private val linkDisplayStyle: Int,//样式
    private val buttonText: String //推出文字
) : BaseDialogFragment<Style>() {
    // Starts at 1 and is overwritten only at the end of each group-listener branch, so each branch
    // can still read the previous style to save the outgoing text.
    var styleType: Int = 1 //跳转样式：1.车贴，2.标签，3.自定义
    // Both per-style texts start from the passed-in buttonText, so the first switch to label or
    // custom shows that text.
    var labelContent: String = buttonText //标签
    var customizeContent: String = buttonText
    private lateinit var checkRadioButton: RadioButton

    // 手动维护单选：取消上一个选中的按钮
    val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        when (buttonView.id) {
            checkRadioButton.id -> {

            }
            else -> {
                // Unchecking the previous button re-enters this listener with that button's id,
                // which still equals checkRadioButton.id at that moment, so the empty branch ends
                // the recursion; only afterwards does the reference move to the newly checked
                // button.
                checkRadioButton.isChecked = false
                checkRadioButton = buttonView as RadioButton
            }
        }
    }

    override fun initView() {
        // Must be set before any listener is attached and before check() below, because the
        // listener reads this lateinit field.
        checkRadioButton = radioCarStyle
        radioCarStyle.setOnCheckedChangeListener(listener)
        radioLabelStyle.setOnCheckedChangeListener(listener)
        radioaCustomizeStyle.setOnCheckedChangeListener(listener)
        etContent.stringFilter(10)
        btnOk.setOnClickListener {
            val trim = etContent.text.toString().trim()
            // The field's trimmed text is sent whatever styleType is, including car style, where
            // the field is hidden.
            onObserverDataChange(Style(styleType, trim))
        }
        btnCancel.setOnClickListener {
            dismiss()
        }
        // Fires for the check() calls below as well as for user taps, so the initial setup also
        // runs through these branches.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (group.checkedRadioButtonId) {
                R.id.radioCarStyle -> {
                    if (radioCarStyle.isChecked) {
                        // The outgoing label or custom text is saved before the field is hidden.
                        if (styleType == 2) labelContent = etContent.text.toString().trim()
                        if (styleType == 3) customizeContent = etContent.text.toString().trim()
                        etContent.visibility = View.GONE
                        KeyBoardUtils.closeKeybord(etContent, activity)
                        setCarStyleImage("https://devoss.example/app/images/" + getCarImage())
                    }
                    styleType = 1
                }
                R.id.radioLabelStyle -> {
                    if (radioLabelStyle.isChecked) {
                        etContent.visibility = View.VISIBLE
                        // Example: moving from custom (3) to label saves the custom text, loads
                        // labelContent into the field, then sets styleType to 2.
                        if (styleType == 3) customizeContent = etContent.text.toString().trim()
                        etContent.setTextAndSelectionEnd(labelContent, true)
                        setCarStyleImage("https://devoss.example/app/images/" + getLableImage())
                    }
                    styleType = 2
                }
                else -> {
                    if (radioaCustomizeStyle.isChecked) {

                        etContent.visibility = View.VISIBLE
                        if (styleType == 2) labelContent = etContent.text.toString().trim()
                        etContent.setTextAndSelectionEnd(customizeContent, true)
                        setCarStyleImage("https://devoss.example/app/images/" + getCustomImage())
                    }
                    styleType = 3
                }
            }
        }
        // Any linkDisplayStyle other than 1 or 2 falls through to the custom style.
        radioGroup.run {
            when (linkDisplayStyle) {
                1 -> {
                    etContent.visibility = View.GONE
                    setCarStyleImage("https://devoss.example/app/images/" + getCarImage())
                    check(R.id.radioCarStyle)
                }
                2 -> {
                    etContent.visibility = View.VISIBLE
                    setCarStyleImage("https://devoss.example/app/images/" + getLableImage())
                    check(R.id.radioLabelStyle)

                }
                else -> {
                    etContent.visibility = View.VISIBLE
                    setCarStyleImage("https://devoss.example/app/images/" + getCustomImage())
                    check(R.id.radioaCustomizeStyle)
                }
            }
            // Runs after check(), so it replaces whatever text the group listener just loaded; an
            // empty buttonText leaves that text in place.
            if (!TextUtils.isEmpty(buttonText))
                etContent.setTextAndSelectionEnd(buttonText, linkDisplayStyle != 1)
        }
    }

    override fun setHeightAndWidth() {
        dialogWindow?.let {
            val lp: WindowManager.LayoutParams = dialogWindow.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Width fills the window, and height is fixed at 348dp converted to pixels.
            lp.height = DesityUtil.dip2px(348f)
            dialogWindow.attributes = lp
        }
    }

    override fun getGravity() = Gravity.BOTTOM

    override fun getLayoutId() = R.layout.dialog_related_url_style

    // These three getters return only a file name, which callers append to the same base URL;
    // UrlType values not listed fall back to a shared file name.
    private fun getCarImage() = when (urlType) {
        UrlType.TYPE_PRODUCT -> "car_goods.png"
        UrlType.TYPE_ACTIVITY -> "car_activity.png"
        UrlType.TYPE_LIVE -> "car_live.png"
        else -> "car_custom.png"
    }

    private fun getLableImage() = when (urlType) {
        UrlType.TYPE_PRODUCT -> "lable_goods.png"
        UrlType.TYPE_ACTIVITY -> "lable_activity.png"
        UrlType.TYPE_LIVE -> "lable_live.png"
        else -> "lable_activity.png"
    }

    private fun getCustomImage() = when (urlType) {
        UrlType.TYPE_PRODUCT -> "custom_style.png"
        UrlType.TYPE_ACTIVITY -> "car_custom.png"
        UrlType.TYPE_LIVE -> "live_custom.png"
        else -> "car_custom.png"
    }

    private fun setCarStyleImage(imageUrl: String) {
        // ic_default_color is passed as the drawable given to the loader along with the URL for
        // imgSample.
        ImageProxy.with(context).prepareLoad(imageUrl, R.drawable.ic_default_color).into(imgSample)
    }
}
