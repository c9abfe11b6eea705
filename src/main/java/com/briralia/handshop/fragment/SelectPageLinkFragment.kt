/*
 * Builds a page-link picker with three tabs: URL web links, custom mini-program pages and ad
 * landing pages. DiyTabHelper binds them to the ViewPager and tab bar through the child fragment
 * manager, and each tab's fragment is created from its class.
 */
package com.briralia.handshop.fragment

import androidx.fragment.app.Fragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FragmentSelectPageLinkBinding
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.modle.DiyTabItem

class SelectPageLinkFragment: NoPresenterFragment() {

    override fun layoutId(): Int {
        return R.layout.fragment_select_page_link
    }

    override fun initView() {
        // If no binding is returned, the title and tabs are not set up.
        content.getBinder<FragmentSelectPageLinkBinding>(this)?.run {
            includeTitleLayout.txtTitle.text = "选择页面链接"

            DiyTabHelper(vpContent, tabTop, childFragmentManager).updateTab(mutableListOf(
                    DiyTabItem(cls = UrlPageListFragment::class.java, title = "url网页链接"),
                    DiyTabItem(cls = ChooseRelativeCustonPageFragment::class.java, title = "小程序自定义页"),
                    DiyTabItem(cls = ChooseRelativeLandingPageFragment::class.java, title = "广告落地页"),
            ), {
                // Reflection needs each tab class to have a no-argument constructor, and the !!
                // throws if a DiyTabItem has no cls.
                it.cls!!.newInstance() as Fragment
            })
        }
    }
}
