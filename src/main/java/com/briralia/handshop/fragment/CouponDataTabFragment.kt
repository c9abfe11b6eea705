/*
 * Pages three CouponDataListFragment lists of one coupon side by side and opens on the tab given
 * in its arguments; obtainIntent packs the coupon id and that tab index into the Bundle it hands
 * to commonIntent.
 */
package com.briralia.handshop.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.briralia.handshop.R
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.commonIntent

/**
 * Browse, claim and redemption records of one coupon (couponId 0: all coupons), one tab each.
 */
class CouponDataTabFragment : BaseViewPagerFragment<IPresenter<Any?>>() {

    companion object {
        const val EXTRA_TAB_INDEX = "tabIndex"

        @JvmStatic
        fun obtainIntent(context: Context, couponId: Long, tabIndex: Int): Intent =
            CouponDataTabFragment::class.java.commonIntent(context, Bundle().apply {
                putLong(CouponDataListFragment.EXTRA_COUPON_ID, couponId)
                putInt(EXTRA_TAB_INDEX, tabIndex)
            })
    }

    /**
     * Missing arguments or a missing key both give 0L.
     */
    private val couponId get() = arguments?.getLong(CouponDataListFragment.EXTRA_COUPON_ID) ?: 0L

    /**
     * List order sets the tab index, 0 browse, 1 claimed, 2 written off, and must match the order
     * of getTabNames.
     */
    override fun getFragments(): List<Fragment> = listOf(
        CouponDataListFragment.TYPE_BROWSE,
        CouponDataListFragment.TYPE_ALREADY_GET,
        CouponDataListFragment.TYPE_ALREADY_WRITE_OFF
    ).map { CouponDataListFragment.newInstance(it, couponId) }

    override fun getTabNames() = listOf("浏览记录", "已领取", "已核销")

    override fun setActivityTitle() = "优惠券数据"

    override fun initView() {
        super.initView()
        // Runs after super.initView; with no arguments the pager is set to tab 0.
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem =
            arguments?.getInt(EXTRA_TAB_INDEX) ?: 0
    }
}
