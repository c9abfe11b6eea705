/*
 * Lets several checked-change listeners watch one switch: the setter registers a listener instead
 * of replacing one, and a single internal listener fans out each change. Each listener remembers
 * the state last reported to it, so it hears only about changes away from that state.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import com.kyleduo.switchbutton.SwitchButton

class MultipleMonitorSwitchButton @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SwitchButton(context, attrs, defStyle) {

    private val childCheckList by lazy {
        HashMap<CompoundButton.OnCheckedChangeListener, Boolean>()
    }

    private val checkedListener by lazy {
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->

            // 只通知记录状态与当前状态不同的监听
            val checkList = childCheckList
                .filter { it.value != isChecked }

            checkList.forEach {
                it.key.onCheckedChanged(buttonView, isChecked)
                // Recording the new state stops this listener from being called again until the
                // switch flips back.
                childCheckList[it.key] = isChecked
            }
        }

    }

    init {
        super.setOnCheckedChangeListener(checkedListener)
    }

    override fun setOnCheckedChangeListener(childCheckedListener: CompoundButton.OnCheckedChangeListener?) {
        childCheckedListener?.let {
            // Null is ignored; registering the same listener again resets its recorded state to
            // the current one.
            childCheckList.put(it, isChecked)
        }
    }

    fun removeOnCheckedChangeListener(childCheckedListener: CompoundButton.OnCheckedChangeListener) {
        childCheckList.remove(childCheckedListener)
    }

}
