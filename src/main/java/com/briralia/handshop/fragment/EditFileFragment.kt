/*
 * Shows the layout_dynamic_edit_file layout and sets nothing up in initView.
 */
package com.briralia.handshop.fragment

import com.briralia.handshop.R

class EditFileFragment : NoPresenterFragment() {
    override fun initView() {


    }

    override fun layoutId(): Int {
        return R.layout.layout_dynamic_edit_file
    }
}
