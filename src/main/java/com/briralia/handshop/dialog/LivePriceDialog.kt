/*
 * A centered price editor built on BaseDialogFragment. rxPriceShow stores the product and shows
 * the dialog, and initView fills the field with the formatted livePrice. OK converts the typed
 * text with toLongCentPrice, writes it into that same product object, passes the product to
 * onObserverDataChange and then dismisses.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.toLongCentPrice
import com.briralia.handshop.utils.ViewUtils
import io.reactivex.Observable

/** Edits a product's live price (or its sec-kill price); emits the product with the new price. */
class LivePriceDialog(private val isSecKill: Boolean) : BaseDialogFragment<OnlineProductInfo>() {
    private var info: OnlineProductInfo? = null

    override fun getLayoutId(): Int = R.layout.dialog_live_price

    override fun getGravity(): Int = Gravity.CENTER

    override fun initView() {
        val etPrice = contentView.findViewById<EditText>(R.id.etPrice)
        // Only the title depends on isSecKill; both modes read and write livePrice.
        contentView.findViewById<TextView>(R.id.tvTitle).text = if (isSecKill) "秒杀价" else "直播价"
        info?.livePrice?.let { etPrice.setText(it.formatPrice()) }
        contentView.findViewById<TextView>(R.id.btnCancel).setOnClickListener { dismiss() }
        contentView.findViewById<TextView>(R.id.btnOk).setOnClickListener {
            val text = etPrice.text.toString().trim()
            val product = info
            // An empty field, or a dialog shown without a product, shows a toast and leaves the
            // dialog open.
            if (text.isEmpty() || product == null) {
                ViewUtils.showToast("请输入价格")
                return@setOnClickListener
            }
            // The caller's object is changed in place, so it holds the new price even if nothing
            // subscribes.
            product.setLivePrice(text.toLongCentPrice())
            onObserverDataChange(product)
            dismiss()
        }
    }

    fun rxPriceShow(activity: FragmentActivity?, info: OnlineProductInfo): Observable<OnlineProductInfo> {
        this.info = info
        return activity?.let { rxShow(it) } ?: Observable.empty()
    }
}
