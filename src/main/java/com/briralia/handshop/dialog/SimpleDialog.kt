/*
 * A BaseDialogFragment<Boolean> whose content is a prebuilt view held in customView or, when none
 * is set, whatever the base class inflates. The companion builders make that view from code, from
 * a layout with tvTitle, tvMessage, btnConfirm and btnCancel, or from any given view. Their
 * buttons pass true or false to onObserverDataChange. Setters return the dialog for chaining and
 * hold options until the dialog exists. Builder keeps texts, builds the dialog once it gets a
 * context and turns the result into a single-value Observable.
 */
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
import com.briralia.handshop.R
import com.briralia.handshop.activity.ContextIsNullException
import com.briralia.handshop.activity.ObserverEmptyError
import io.reactivex.Observable

/**
 * A dialog around a given view (buidDialog) or around the layout of a subclass; rxShow emits true
 * on confirm, false on cancel.
 */
open class SimpleDialog() : BaseDialogFragment<Boolean>() {
    /** The context is taken when the dialog is shown. */
    constructor(@Suppress("UNUSED_PARAMETER") context: Context?) : this()

    /**
     * Set only by the companion builders. When null, onCreateView falls back to the base class.
     */
    private var customView: View? = null

    /**
     * Set only by the buildConfirmDialog variants that have a message view, and otherwise null. In
     * that case messageTV throws and setGravity moves the window instead.
     */
    private var tvMessage: TextView? = null

    /** The message view of a dialog built by buildConfirmDialog. */
    val messageTV: TextView
        get() = tvMessage!!

    /**
     * A click passes result to onObserverDataChange. Cancel always dismisses, but confirm
     * dismisses only while dismissOnConfirm is true, so setDismissOnConfirn(false) keeps the
     * dialog open after confirm.
     */
    private fun button(context: Context, text: String?, result: Boolean): Button =
        Button(context).apply {
            this.text = text
            setOnClickListener {
                onObserverDataChange(result)
                if (!result || dismissOnConfirm) dismissAllowingStateLoss()
            }
        }

    /**
     * Read at click time, so it can be changed after building. The layout-based builders ignore it
     * and always dismiss.
     */
    private var dismissOnConfirm = true

    /** Whether the confirm button also closes the dialog (default true). */
    fun setDismissOnConfirn(dismiss: Boolean): SimpleDialog {
        dismissOnConfirm = dismiss
        return this
    }

    private var windowGravity: Int? = null

    /**
     * With a message view, only the text alignment changes. Without one, as in a buidDialog(view)
     * dialog, the value becomes the window gravity returned by getGravity.
     */
    fun setGravity(gravity: Int): SimpleDialog {
        tvMessage?.gravity = gravity
        if (tvMessage == null) windowGravity = gravity
        return this
    }

    override fun getGravity(): Int = windowGravity ?: super.getGravity()

    fun setDismissListener(listener: android.content.DialogInterface.OnDismissListener): SimpleDialog {
        setOnDismissListener(listener)
        return this
    }

    fun setCenterGravity(): SimpleDialog = setGravity(Gravity.CENTER)

    /**
     * Null leaves the dialog's own default. A value set before the dialog exists is applied in
     * onStart, and one set later goes straight to the live dialog.
     */
    private var canceledOnTouchOutside: Boolean? = null

    fun setCanceledOnTouchOutside(cancel: Boolean): SimpleDialog {
        canceledOnTouchOutside = cancel
        dialog?.setCanceledOnTouchOutside(cancel)
        return this
    }

    override fun onStart() {
        super.onStart()
        canceledOnTouchOutside?.let { dialog?.setCanceledOnTouchOutside(it) }
    }

    fun setCanCancel(canCancel: Boolean): SimpleDialog {
        isCancelable = canCancel
        return this
    }

    override fun getLayoutId(): Int = 0

    /** A view of this dialog's layout. */
    fun findViewById(id: Int): View = requireView().findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A prebuilt view still attached to a parent from an earlier show is detached first, since
        // a view can have only one parent; this lets the same dialog be shown again.
        val view = customView ?: return super.onCreateView(inflater, container, savedInstanceState)
        (view.parent as? ViewGroup)?.removeView(view)
        contentView = view
        return view
    }

    /**
     * Does nothing unless the context is a FragmentActivity, so an application context or null
     * shows nothing.
     */
    fun showDialog(context: Context?) {
        if (context is FragmentActivity) {
            show(context)
        }
    }

    companion object {
        @JvmStatic
        fun buildConfirmDialog(message: CharSequence?, confirmText: String?, context: Context?): SimpleDialog =
            buildConfirmDialog(null, message, confirmText, null, context)

        @JvmStatic
        fun buildConfirmDialog(message: CharSequence?, confirmText: String?, cancelText: String?, context: Context?): SimpleDialog =
            buildConfirmDialog(null, message, confirmText, cancelText, context)

        /**
         * Title (hidden when empty), message and a confirm button, plus a cancel button when
         * cancelText is not empty; rxShow emits true for confirm and false for cancel.
         */
        @JvmStatic
        fun buildConfirmDialog(title: CharSequence?, message: CharSequence?, confirmText: String?,
                               cancelText: String?, context: Context?): SimpleDialog {
            val dialog = SimpleDialog()
            // This is 16 dp in pixels: at density 2.0 it is 32 px, at 1.5 it is 24. A null context
            // throws here.
            val pad = (16 * context!!.resources.displayMetrics.density).toInt()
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
            // Buttons sit at the end of the row, with cancel before confirm because it is added
            // first.
            buttons.gravity = Gravity.END
            if (!TextUtils.isEmpty(cancelText)) buttons.addView(dialog.button(context, cancelText, false))
            buttons.addView(dialog.button(context, confirmText, true))
            layout.addView(buttons)
            dialog.customView = layout
            return dialog
        }

        /** A dialog of [layoutId]; its btnConfirm emits true and btnCancel false, both closing it. */
        @JvmStatic
        fun buidDialog(layoutId: Int): SimpleDialog {
            // Inflated with the application instance and no parent, so the root's layout params
            // are dropped and no activity theme applies.
            val view = LayoutInflater.from(com.briralia.handshop.MApplication.getInstance()).inflate(layoutId, null)
            val dialog = buidDialog(view)
            // Either button may be absent, and a missing id is skipped. Both buttons report and
            // then dismiss, whatever dismissOnConfirm says.
            listOf(R.id.btnConfirm to true, R.id.btnCancel to false).forEach { (id, result) ->
                view.findViewById<View>(id)?.setOnClickListener {
                    dialog.onObserverDataChange(result)
                    dialog.dismissAllowingStateLoss()
                }
            }
            return dialog
        }

        /**
         * The same confirm dialog drawn from [layoutId]: its tvTitle, tvMessage, btnConfirm and
         * btnCancel views get the texts and results; [init] may touch the rest of the view.
         */
        @JvmStatic
        fun buildConfirmDialog(layoutId: Int, title: CharSequence?, message: CharSequence?, confirmText: String?,
                               cancelText: String?, context: Context?, init: ((View) -> Unit)?): SimpleDialog {
            val dialog = SimpleDialog()
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            // Every lookup is optional, so a layout lacking any of these ids still works;
            // tvMessage becomes messageTV only if present.
            view.findViewById<TextView>(R.id.tvTitle)?.text = title
            view.findViewById<TextView>(R.id.tvMessage)?.let {
                it.text = message
                dialog.tvMessage = it
            }
            listOf(R.id.btnConfirm to confirmText, R.id.btnCancel to cancelText).forEach { (id, text) ->
                view.findViewById<TextView>(id)?.run {
                    this.text = text
                    // An empty or null text hides that button, so a null cancelText leaves only
                    // confirm. The result is true only for btnConfirm.
                    visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
                    setOnClickListener {
                        dialog.onObserverDataChange(id == R.id.btnConfirm)
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }
            init?.invoke(view)
            dialog.customView = view
            return dialog
        }

        /** The texts of a confirm dialog whose view is made by [Builder.setRxDialog]. */
        @JvmStatic
        fun build(title: CharSequence?, content: CharSequence?, confirmText: String?, cancelText: String?): Builder =
            Builder(title, content, confirmText, cancelText)

        @JvmStatic
        fun buidDialog(view: View?): SimpleDialog {
            val dialog = SimpleDialog()
            dialog.customView = view
            return dialog
        }
    }

    class Builder(private val title: CharSequence?, private val content: CharSequence?,
                  private val confirmText: String?, private val cancelText: String?) {
        private var dialog: SimpleDialog? = null

        fun setRxDialog(context: Context?): Builder {
            // With a null context, dialog keeps its previous value, which rxShowOnCancelable
            // reports as ContextIsNullException when it is still null.
            if (context != null) dialog = buildConfirmDialog(title, content, confirmText, cancelText, context)
            return this
        }

        /**
         * Shows the cancelable dialog and emits the pressed button (true for confirm); fails with
         * ContextIsNullException without an activity and with ObserverEmptyError when closed without a button.
         */
        fun rxShowOnCancelable(context: Context?): Observable<Boolean> {
            val d = dialog
            if (d == null || context !is FragmentActivity) return Observable.error(ContextIsNullException())
            d.setCanCancel(true)
            // take(1) ends the stream after the first button result, even if the dialog stays
            // open. An empty completion becomes ObserverEmptyError.
            return d.rxShow(context).take(1).switchIfEmpty(Observable.error(ObserverEmptyError()))
        }
    }
}
