/*
 * Full-width popup for entering a low and high price filter. Both fields are prefilled from
 * lowPrice and highPrice. Reset clears them, and Confirm parses both into fen and rejects a low
 * above the high with a toast. Otherwise Confirm passes both to callBack and dismisses. show()
 * returns an Observable that only completes on dismiss, so values reach callers through callBack
 * alone.
 */
package com.briralia.handshop.view.popwindow

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.ext.getPriceFen
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.basepop.ui.BasePopupWindow
import com.briralia.sswb.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FilterPricePopup<T> @JvmOverloads constructor(
    var activity: FragmentActivity,
    var lowPrice: Long?,
    var highPrice: Long?,
    var callBack: ((low: Long?, high: Long?) -> Unit)? = null
) : BasePopupWindow(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    /**
     * Nothing is emitted on it; the dismiss listener only completes it.
     */
    private var publishSubject: PublishSubject<T>? = null

    private lateinit var etLowPrice: EditText
    private lateinit var etHighPrice: EditText
    override fun getClickToDismissView(): View? {
        return null
    }

    override fun initAnimaView(): View {
        // The animated view is the content container, and both show and exit animations are null.
        return popupWindowView.findViewById(R.id.layoutContent)
    }

    override fun initExitAnimation(): Animation? {
        return null
    }

    override fun initShowAnimation(): Animation? {
        return null
    }

    override fun showPopupWindow(v: View) {
        super.showPopupWindow(v)
    }

    init {
        setOnDismissListener(object : BasePopupWindow.OnDismissListener {
            override fun onDismiss() {
                publishSubject!!.onComplete()
            }
        })
        // A tap on the content container closes the popup without applying anything.
        findViewById(R.id.layoutContent).setOnClickListener { dismiss() }

        etLowPrice = findViewById(com.briralia.handshop.R.id.etLowPrice) as EditText
        etHighPrice = findViewById(com.briralia.handshop.R.id.etHighPrice) as EditText

        // A null bound leaves its field empty.
        lowPrice?.let { etLowPrice.setText(formatPrice(it)) }
        highPrice?.let { etHighPrice.setText(formatPrice(it)) }

        findViewById(R.id.btnReset).setOnClickListener {
            etLowPrice.setText("")
            etHighPrice.setText("")
        }

        findViewById(R.id.btnConfirm).setOnClickListener {
            val lowPriceFen = getPriceFen(etLowPrice)
            val highPriceFen = getPriceFen(etHighPrice)

            // The order check runs only when both bounds are present, so an open-ended range
            // passes; low 5000 and high 3000 show the toast and keep the popup open.
            if (lowPriceFen != null && highPriceFen != null && lowPriceFen > highPriceFen) {
                ViewUtils.showToast("最低价不能大于最高价")
                return@setOnClickListener
            }

            // Either bound may be null here and is passed as is.
            callBack?.invoke(lowPriceFen, highPriceFen)
            dismiss()
        }
    }

    override fun layoutId(): Int {
        return com.briralia.handshop.R.layout.popup_filter_price
    }

    /**
     * Completion on dismiss is the only signal; picked prices come through callBack.
     */
    fun show(v: View): Observable<T> {
        showPopupWindow(v)
        publishSubject = PublishSubject.create<T>()
        return publishSubject as PublishSubject<T>
    }
}
