/*
 * Fills a tab page's argument Bundle from the detail fragment's ids and a status found from the
 * tab's title.
 */
package com.briralia.handshop.fragment

import android.os.Bundle

class TabFragmentArguments(
    private val fragment: OrgHelpActivityDetailFragment,
    private val titles: Array<String>,
    private val position: Int
) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        it.putLong("ID", fragment.productId)
        it.putLong("productHelpId", fragment.productHelpId)
        // The title must equal a TabItem tabName exactly; no match or an out-of-range position
        // gives 1.
        it.putInt(
            "STATUS",
            titles.getOrNull(position)?.let { title ->
                TabItem.values().firstOrNull { item -> item.tabName == title }?.status
            } ?: 1
        )
    }

}
