/*
 * Search screen for picking content to relate to a moment. The TYPE argument is read in onCreate,
 * before initView builds the list. It selects an activity list, a custom page list, or, for any
 * other value, a product chooser.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import com.briralia.handshop.utils.newInstance

class SearchRelativeMomentsFragment : SearchFragment() {
    var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required; a missing bundle throws here.
        type = arguments!!.getString("TYPE")
    }

    override fun initView() {
        super.initView()
    }

    override fun getSearchTag(): String =
        "SearchRelativeMomentsFragment"

    override fun getfragment(): ListViewFragment<*, *>? {
        return if (type == ChooseRelativeMomentFragment.TabItem.TYPE_ACTIVITY.type) SelectSpreadActivityFragment::class.java.newInstance { }
        else if (type == ChooseRelativeMomentFragment.TabItem.TYPE_CUSTOM_PAGE.type) ChooseRelativeCustonPageFragment::class.java.newInstance() else ChooseProductFragment.newInstance(
            true,
            1
        )
    }
}

/** Marks a search bundle so SearchRelativeMomentsFragment lists products to relate. */
fun searchResultAction(bundle: Bundle) {
    // Overwrites any TYPE value already in the bundle.
    bundle.putString("TYPE", ChooseRelativeMomentFragment.TabItem.TYPE_PRODUCT.type)
}
