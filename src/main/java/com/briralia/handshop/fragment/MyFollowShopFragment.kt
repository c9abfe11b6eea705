/*
 * Lists the shops the current account follows and, on the first page of each load, refreshes a row
 * of follow statistics and an optional invite banner. The same fragment runs either as a normal
 * page or inside a search screen: when its parent is a SearchFragment it hides its app bar and
 * does not reload on resume. Searching stores the keyword for getSearchKey and restarts at page 1.
 * The banner is shown only when the page setup enables myFollowBannerShow, and tapping it starts a
 * shop invitation for the user's organisation.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.Group
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.material.appbar.AppBarLayout
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.MyClientActivity
import com.briralia.handshop.helper.PageDiyHelper
import com.briralia.handshop.helper.ShareShopHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.PageSetupDetail
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import org.json.JSONObject

class MyFollowShopFragment : MyClientActivity.MyFollowFragment() {
    companion object {
        /**
         * Puts haveTitle into the arguments for the base class to read.
         */
        fun newInstance(haveTitle: Boolean): MyFollowShopFragment {
            return MyFollowShopFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("haveTitle", haveTitle)
                }
            }
        }
    }

    /**
     * The search screen's variant: each call to getfragment creates a fresh list instance without
     * a title, and getSearchTag gives this search its own tag.
     */
    class MSearchFragment() : SearchFragment() {
        override fun getfragment(): ListViewFragment<*, *> {
            return MyFollowShopFragment::class.java.newInstance().apply {
                arguments = Bundle().apply {
                    putBoolean("haveTitle", false)
                }
            }
        }

        override fun getSearchTag(): String {
            return "MyFollowShopFragment"
        }
    }

    private var searchKeyWord: String? = null

    override fun initView() {
        super.initView()
        (parentFragment is SearchFragment).let {
            // Inside a search screen the search host provides its own header, so this fragment's
            // app bar is hidden.
            if (it) {
                requireView().findViewById<AppBarLayout>(R.id.appBarLayout).visibility = View.GONE
            }
        }
        refreshLayout.setEnableRefresh(true)
        // Tapping the search field opens the separate search screen and does not filter in place.
        requireView().findViewById<EditText>(R.id.etSearch).setOnClickListener {
            MSearchFragment::class.java.startCommon(requireActivity())
        }
        // hideStatics defaults to false when absent, so the statistics group stays visible unless
        // a caller sets this argument.
        if (arguments?.getBoolean("hideStatics", false) == true) {
            requireView().findViewById<Group>(R.id.groupStatics).visibility = View.GONE
        }
    }

    /**
     * Resume reloads are turned off only when the fragment is hosted in a SearchFragment.
     */
    override fun loadDataOnResume(): Boolean {
        return (parentFragment is SearchFragment) == false
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the banner on every resume, because the page setup may have changed while
        // another screen was in front.
        refreshBannerConfig()
    }

    @OnClick(
        R.id.imgBanner
    )
    fun onClick(v: View) {
        when (v.id) {
            com.briralia.sswb.R.id.imgBanner -> {
                // Starts a shop invitation using the orgId of the signed-in user.
                ShareShopHelper.inviteShop(requireActivity(), AccountHelper.getUser().orgId)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_my_follow_shop
    }

    override fun getSearchKey(): String? {
        return searchKeyWord
    }

    /**
     * The keyword is stored before reloading so that getSearchKey returns the new keyword during
     * loadData(1).
     */
    override fun startSearch(keyWord: String?, imgFingerprints: String?) {
        super.startSearch(keyWord, imgFingerprints)
        searchKeyWord = keyWord
        loadData(1)
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Statistics and the banner depend only on the account, not on the page, so they are
        // fetched only for the first page.
        if (pageIndex == 1) {
            refreshBannerConfig()
            HttpApiService.createLifecycleRequest(HttpApiService.api.getFollowStatistics(), lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        data?.let {
                            // optString fills missing counts with an empty string, and a null body
                            // leaves the previous counts on screen.
                            JSONObject(it.toString()).run {
                                requireView().findViewById<TextView>(R.id.tvShareGoodNum).text =
                                    optString("productCount")
                                requireView().findViewById<TextView>(R.id.tvShareVideoNum).text =
                                    optString("videoCount")
                                requireView().findViewById<TextView>(R.id.tvShareImageNum).text =
                                    optString("momentCount")
                                requireView().findViewById<TextView>(R.id.tvShareArticleNum).text =
                                    optString("articleCount")
                            }
                        }
                    }

                })
        }
    }

    private fun refreshBannerConfig() {
        // The downstream-merchant check must emit before the page setup is fetched, but its value
        // is not used: flatMap always moves on to getPageDiySetupDetail(false).
        PageDiyHelper.ifEnableDownstreamMerchant()
            .flatMap {
                PageDiyHelper.getPageDiySetupDetail(false)
            }
            .lifecycleNor(lifecycle).subscribe(object : BaseObserver<PageSetupDetail>() {
                override fun fire(value: PageSetupDetail?) {
                    super.fire(value)
                    // A null setup or a flag that is not true hides the banner row.
                    if (value?.myFollowBannerShow?.isTrue() == true) {
                        requireView().findViewById<Flow>(R.id.flowBanner).visibility =
                            View.VISIBLE
                        // The banner image loads asynchronously and is bound to the lifecycle. A
                        // failed load only prints the stack trace and leaves the row visible.
                        ImageProxy.loadDrawableOb(this@MyFollowShopFragment.context, value.myFollowBannerUrl)
                            .lifecycleNor(lifecycle)
                            .subscribe({
                                requireView().findViewById<ImageView>(R.id.imgBanner)
                                    .setImageDrawable(it)
                            }, {
                                it.printStackTrace()
                            })
                    } else {
                        requireView().findViewById<Flow>(R.id.flowBanner).visibility =
                            View.GONE
                    }
                }
            }
            )
    }

}
