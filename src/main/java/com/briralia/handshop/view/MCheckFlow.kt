/*
 * Turns the views this Flow references into checkable items. Selection is stored both in each
 * view's isSelected flag and in checkIds. In single mode, selecting one view clears the others; in
 * multiple mode, views toggle on their own. Each click on a child added through addView calls
 * check with the opposite of its current state. After every state change, the listener gets the
 * parent and checkIds.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class MCheckFlow @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?
) : MFlow(context, attrs) {

    var checkChangeListener: ((parent: ViewGroup, checkIds: ArrayList<Int>) -> Unit)? = null

    //是否多选
    var isMultiple = false
    var checkIds = arrayListOf<Int>()

    /**
     * The view is looked up by id in the parent. In single mode, selecting a view that is already
     * selected returns before the listener is called.
     */
    fun check(checkId: Int, isCheck: Boolean) {
        val parent = getParent() as ViewGroup
        val view = parent.findViewById<View>(checkId)
        if (isCheck) {
            //单选清空
            if (!isMultiple) {
                checkIds.clear()
                if (view.isSelected) return
                view.isSelected = isCheck

                referencedIds
                    .filter { it != checkId }
                    .forEach {
                        parent.findViewById<View>(it).isSelected = false
                    }
            } else {
                view.isSelected = isCheck
            }
            //添加选中
            if (!checkIds.contains(checkId)) {
                checkIds.add(checkId)
            }
        } else {
            view.isSelected = isCheck
            checkIds.remove(checkId)
        }
        // The listener gets the live checkIds list, not a copy.
        checkChangeListener?.invoke(getParent() as ViewGroup, checkIds)
    }

    override fun addView(view: View) {
        super.addView(view)
        view.setOnClickListener {
            check(view.id, !view.isSelected)
        }
        // A view that is already selected when it is added is placed in checkIds without calling
        // the listener.
        if (view.isSelected) {
            checkIds.add(view.id)
        }
    }

    override fun removeView(view: View): Int {
        val removeView = super.removeView(view)
        checkIds.remove(view.id)
        return removeView
    }

}
