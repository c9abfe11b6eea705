/*
 * Binds phone-number strings to rows, showing null as empty text. Call-button taps go to the
 * host's item-child listener.
 */
package com.briralia.handshop.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R

class PhoneAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_user_phones, null) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tvPhone, item ?: "")
            .addOnClickListener(R.id.ibCall)
    }
}
