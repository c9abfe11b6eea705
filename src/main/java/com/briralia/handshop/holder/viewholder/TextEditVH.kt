/*
 * Keeps the row's demand model values in step with its input field as the user types.
 */
package com.briralia.handshop.holder.viewholder

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.modle.UserDemandModel

class TextEditVH(headCount: Int, data: MutableList<UserDemandModel>, viewGroup: ViewGroup) :
    BaseViewHolder(viewGroup) {

    var etInput: EditText = viewGroup.findViewById<EditText>(R.id.etInput).apply {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(content: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The model is found by adapter position minus header count. Its values are
                // rebuilt on every change, so they hold at most one entry: the full current text.
                data.safeGet(this@TextEditVH.adapterPosition - headCount)?.values?.let { values ->
                    values.clear()
                    // Empty text leaves the list empty rather than holding an empty string.
                    if (content.toString().isNotEmpty()) {
                        values.add(content.toString())
                    }
                }
            }
        })
    }
}
