/*
 * Shows the user's client list with a configurable banner and a header of shortcut buttons, on top
 * of the list loading of MyClientActivity.MyFansFragment. Inside a SearchFragment it hides its app
 * bar and skips the first load. It then loads only after startSearch stores a keyword, which
 * getSearchKey hands back to the base class. Elsewhere it adds a header whose buttons open web
 * pages or settings. The banner is re-read from the page setup on every resume and every
 * first-page load.
 */
package com.briralia.handshop.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.ClientSettingActivity
import com.briralia.handshop.activity.MyClientActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.PageDiyHelper
import com.briralia.handshop.helper.ShareShopHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.PageSetupDetail
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.startWithSampleAct
import io.reactivex.functions.Consumer

/**
 * 关注我的
 */
class FollowMeFragment : MyClientActivity.MyFansFragment(), View.OnClickListener {
    /**
     * Set by startSearch and returned from getSearchKey; null until a search has run.
     */
    private var searchKeyWord: String? = null

    override fun initView() {
        val searchFragment = parentFragment is SearchFragment
        // Must be set before super.initView(), so the base class does not load an unfiltered list
        // before any keyword exists.
        if (searchFragment) {
            loadDataOnInitView = false
        }
        super.initView()
        if (searchFragment) {
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).visibility = View.GONE
            isInit = true
        } else {
            initHeaderView()
        }
        // Tapping the search field opens a separate MSearchFragment screen instead of filtering
        // this list in place.
        requireView().findViewById<EditText>(R.id.etSearch).setOnClickListener {
            MSearchFragment::class.java.startCommon(requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        refreshBannerConfig()
    }

    private fun initHeaderView() {
        // Inflated against recycleView with attachToRoot false, so it gets list layout params but
        // is attached only through adapter.addHeaderView.
        val headerView = LayoutInflater.from(context)
            .inflate(R.layout.layout_follow_me_header_view, recycleView, false)
        // These base-class fields are assigned only here, so in search mode they are not set by
        // this class.
        tvNewClientCount = headerView.findViewById(R.id.tvNewClientCount)
        tvStatistics = headerView.findViewById(R.id.tvStatistics)
        headerView.findViewById<LinearLayout>(R.id.btnFansGroup).setOnClickListener(this)
        headerView.findViewById<LinearLayout>(R.id.btnNewFans).setOnClickListener(this)
        headerView.findViewById<LinearLayout>(R.id.btnStatistics).setOnClickListener(this)
        headerView.findViewById<LinearLayout>(R.id.btnSetting).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgBanner).setOnClickListener(this)
        adapter.addHeaderView(headerView)
        // Keeps the header shown together with the empty view when the list has no rows.
        adapter.setHeaderAndEmpty(true)
        PageDiyHelper.getPageDiySetupDetail(true)
            .lifecycleNor(lifecycle)
            .subscribe {
                // The downstreamMerchant flag shows or hides the invite-shop layout, the new-fans
                // button and its divider together; view may be null if the fragment's view is
                // already gone.
                ViewUtils.setVisible(
                    it.downstreamMerchant.isTrue(),
                    view?.findViewById(R.id.layoutInviteShop),
                    headerView.findViewById<LinearLayout>(R.id.btnNewFans),
                    headerView.findViewById(R.id.lineNewFans)
                )
            }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.briralia.sswb.R.id.btnFansGroup -> {
                WebActivity.start(activity, WebUrlHelper.getFansGroupUrl(null), "客户分组")
            }
            com.briralia.sswb.R.id.btnNewFans -> {
                WebActivity.start(activity, WebUrlHelper.getNewFansUrl(), "新的客户")
            }
            com.briralia.sswb.R.id.btnStatistics -> {
                WebActivity.start(activity, WebUrlHelper.getClientDetailsUrl(), "分销统计")
            }
            com.briralia.sswb.R.id.btnSetting -> {
                ViewUtils.startActivity(Intent(context, ClientSettingActivity::class.java), activity)
            }
            // Banner taps invite fans for the logged-in user's orgId.
            com.briralia.sswb.R.id.imgBanner -> {
                ShareShopHelper.inviteFans(requireActivity(), AccountHelper.getUser().orgId)
            }
        }
    }

    override fun getSearchKey(): String? {
        return searchKeyWord
    }

    /**
     * The keyword is stored before loadData(1), so the page-1 request already sees it through
     * getSearchKey.
     */
    override fun startSearch(keyWord: String?, imgFingerprints: String?) {
        super.startSearch(keyWord, imgFingerprints)
        this.searchKeyWord = keyWord
        loadData(1)
    }

    private fun refreshBannerConfig() {
        PageDiyHelper.getPageDiySetupDetail(true)
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<PageSetupDetail>() {
                override fun fire(value: PageSetupDetail?) {
                    super.fire(value)
                    // Comparing to true makes a null setup or a null flag fall to the else branch,
                    // which hides the banner container.
                    if (value?.followMyBannerShow?.isTrue() == true) {
                        requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).visibility = View.VISIBLE
                        // The image loads asynchronously; a load failure is only printed, and the
                        // container stays visible without a new image.
                        ImageProxy.loadDrawableOb(this@FollowMeFragment.context, value?.followMyBannerUrl).lifecycleNor(lifecycle)
                            .subscribe(Consumer {
                                requireView().findViewById<ImageView>(R.id.imgBanner).setImageDrawable(it)
                            }, Consumer {
                                it.printStackTrace()
                            })
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).visibility = View.GONE
                    }

                }
            })

    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Only page 1, a fresh load, refreshes the banner; later pages leave it alone. After a
        // resume that reloads, the setup may be fetched twice.
        if (pageIndex == 1) {
            refreshBannerConfig()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_follow_me
    }

    companion object {
        fun newInstance(): FollowMeFragment {
            return FollowMeFragment()
        }

        fun start(activity: FragmentActivity, title: String?) {
            FollowMeFragment::class.java.startWithSampleAct(
                activity,
                if (TextUtils.isEmpty(title)) "我的客户" else title
            )
        }
    }

    /**
     * Its hosted FollowMeFragment sees a SearchFragment parent in initView and switches to search
     * mode.
     */
    class MSearchFragment : SearchFragment() {
        override fun getfragment(): ListViewFragment<*, *>? {
            // Class.newInstance creates the fragment through its no-argument constructor.
            return FollowMeFragment::class.java.newInstance()
        }

        override fun getSearchTag(): String? {
            return "FollowMeFragment"
        }
    }
}
