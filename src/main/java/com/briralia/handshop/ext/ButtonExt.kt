/*
 * Binds a CompoundButton two-way to an Int. The button is checked when the bound value equals
 * trueExpected, which is kept in the view's tag so the inverse adapter can return it. A non-Int
 * tag throws AppException.
 */
package com.briralia.handshop.ext

import android.widget.CompoundButton

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import com.briralia.handshop.Exception.AppException

@BindingAdapter(value = ["yam:checkValue", "yam:trueExpected"], requireAll = true)
fun CompoundButton.checkInt(checkValue: Int, trueExpected: Int) {
    tag = trueExpected
    isChecked = checkValue == trueExpected
}

@InverseBindingAdapter(attribute = "yam:checkValue", event = "yam:onCheckValueLDChanged")
fun CompoundButton.trueExpected(): Int {
    val trueExpected = tag
    return (trueExpected as? Int) ?: throw AppException("tag 需要是Int")
}

@BindingAdapter("onCheckValueLDChanged")
fun CompoundButton.onCheckValueLDChanged(listener: InverseBindingListener) {
    // Only checking notifies the binding, because unchecking has no value to report.
    setOnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            listener.onChange()
        }
    }
}
