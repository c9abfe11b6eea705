/*
 * Shows or hides the soft keyboard through the InputMethodManager. Each method returns quietly
 * when its view, activity or context is null, and the close variants differ only in where the
 * window token comes from.
 */
package com.briralia.handshop.utils

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyBoardUtils {
    @JvmStatic
    fun openKeybord(view: View?, context: Context?) {
        view ?: return
        val imm = (context ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view takes focus before the request, since input is shown for the focused view.
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Same call with the arguments swapped.
     */
    @JvmStatic
    fun openKeybord(context: Context?, view: View?) = openKeybord(view, context)

    @JvmStatic
    fun closeKeybord(activity: Activity?) {
        activity ?: return
        // With nothing focused, the decor view supplies the window token.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun closeKeybord(view: View?, context: Context?) {
        view ?: return
        ((context ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun closeKeybord(context: Context?, windowToken: IBinder?) {
        context ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
    }
}
