package com.briralia.handshop.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

/**
 * A dialog around a given view (buidDialog) or around the layout of a subclass; rxShow emits true
 * on confirm, false on cancel.
 */
open class SimpleDialog : BaseDialogFragment<Boolean>() {
    private var customView: View? = null

    private var tvMessage: TextView? = null

    private fun button(context: Context, text: String?, result: Boolean): Button =
        Button(context).apply {
            this.text = text
            setOnClickListener {
                onObserverDataChange(result)
                dismissAllowingStateLoss()
            }
        }

    fun setGravity(gravity: Int): SimpleDialog {
        tvMessage?.gravity = gravity
        return this
    }

    fun setCenterGravity(): SimpleDialog = setGravity(Gravity.CENTER)

    fun setCanCancel(canCancel: Boolean): SimpleDialog {
        isCancelable = canCancel
        return this
    }

    override fun getLayoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = customView ?: return super.onCreateView(inflater, container, savedInstanceState)
        (view.parent as? ViewGroup)?.removeView(view)
        contentView = view
        return view
    }

    fun showDialog(context: Context?) {
        if (context is FragmentActivity) {
            show(context)
        }
    }

    companion object {
        @JvmStatic
        fun buildConfirmDialog(message: CharSequence?, confirmText: String?, context: Context): SimpleDialog =
            buildConfirmDialog(null, message, confirmText, null, context)

        @JvmStatic
        fun buildConfirmDialog(message: CharSequence?, confirmText: String?, cancelText: String?, context: Context): SimpleDialog =
            buildConfirmDialog(null, message, confirmText, cancelText, context)

        /**
         * Title (hidden when empty), message and a confirm button, plus a cancel button when
         * cancelText is not empty; rxShow emits true for confirm and false for cancel.
         */
        @JvmStatic
        fun buildConfirmDialog(title: CharSequence?, message: CharSequence?, confirmText: String?,
                               cancelText: String?, context: Context): SimpleDialog {
            val dialog = SimpleDialog()
            val pad = (16 * context.resources.displayMetrics.density).toInt()
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            layout.setBackgroundColor(Color.WHITE)
            layout.setPadding(pad, pad, pad, pad)
            if (!TextUtils.isEmpty(title)) {
                layout.addView(TextView(context).apply {
                    text = title
                    setTextColor(Color.BLACK)
                    textSize = 17f
                    gravity = Gravity.CENTER
                })
            }
            val messageView = TextView(context).apply {
                text = message
                setTextColor(Color.DKGRAY)
                setPadding(0, pad, 0, pad)
            }
            dialog.tvMessage = messageView
            layout.addView(messageView)
            val buttons = LinearLayout(context)
            buttons.gravity = Gravity.END
            if (!TextUtils.isEmpty(cancelText)) buttons.addView(dialog.button(context, cancelText, false))
            buttons.addView(dialog.button(context, confirmText, true))
            layout.addView(buttons)
            dialog.customView = layout
            return dialog
        }

        @JvmStatic
        fun buidDialog(view: View?): SimpleDialog {
            val dialog = SimpleDialog()
            dialog.customView = view
            return dialog
        }
    }
}
