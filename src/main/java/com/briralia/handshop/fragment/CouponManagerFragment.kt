/*
 * Builds the coupon management screen: a title bar, a tab strip and a ViewPager of coupon list
 * pages. The write-off and add buttons show only when AccountHelper.isFromStaff() is false.
 * initView fills the tab titles and the shared fragmentList under the same staff check, so a tab
 * position and a page position point to the same entry. Two listeners keep the tab strip and the
 * pager in step. onClick handles the back, write-off and add buttons, and the add flow passes its
 * result to refreshOfType, which reloads and shows the matching list page.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.ZxingCaptureAct
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.TabEntity
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.getCommTitle
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.utils.startWithSampleAct

import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

class CouponManagerFragment : BaseFragment<IPresenter<*>>(), View.OnClickListener {
    /**
     * Pages in display order, shared by the pager adapter and refreshOfType, which finds a page's
     * pager position by its index here.
     */
    var fragmentList = ArrayList<Fragment>()

    override fun initView() {
        view!!.findViewById<TextView>(R.id.txt_title).text = getCommTitle("优惠券")
        view!!.findViewById<View>(R.id.bottom_line).visibility = getVisible(false)
        view!!.findViewById<ImageView>(R.id.btn_back).setOnClickListener(this)
        view!!.findViewById<FrameLayout>(R.id.tvAdd).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btn_right_txt).run {
            text = "核销"
            setOnClickListener(this@CouponManagerFragment)
            visibility = getVisible(!AccountHelper.isFromStaff())
        }
        view!!.findViewById<FrameLayout>(R.id.tvAdd).visibility = getVisible(!AccountHelper.isFromStaff())

        // Titles must stay in step with fragmentList below, using the same staff condition and the
        // same order, so tab i shows page i. For a staff account both lists have two entries and
        // the last tab sits at index 1, not 2.
        val titles = ArrayList<CustomTabEntity>().apply {
            add(TabEntity("进行中", 0, 0))
            if (!AccountHelper.isFromStaff()) {//拉新员工不能创建发布，只能看
                add(TabEntity("未开始", 0, 0))
            }
            add(TabEntity("已过期", 0, 0))
        }
        view!!.findViewById<CommonTabLayout>(R.id.tabLayout).setTabData(titles)

        // Pages are built with obtainBundle(1), (2) and (3) in the same order as the titles. For
        // staff the (2) page is skipped, so a page's position is not its bundle number minus one.
        fragmentList.add(
            CouponListFragment::class.java.newInstance(
                CouponListFragment.obtainBundle(1)
            )
        )
        if (!AccountHelper.isFromStaff()) {
            //拉新员工不能创建发布，只能看
            fragmentList.add(
                CouponListFragment::class.java.newInstance(
                    CouponListFragment.obtainBundle(2)
                )
            )
        }
        fragmentList.add(
            CouponListFragment::class.java.newInstance(
                CouponListFragment.obtainBundle(3)
            )
        )

        // The pages belong to childFragmentManager, so this fragment owns them.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the shown page reach the resumed state,
        // while the others stay started.
        view!!.findViewById<ViewPager>(R.id.vpContent).adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = fragmentList[position]
            override fun getCount() = fragmentList.size
        }
        // A tab tap moves the pager, and the page listener below moves the tab back, so either
        // control can drive the other. Reselecting a tab does nothing.
        view!!.findViewById<CommonTabLayout>(R.id.tabLayout).setOnTabSelectListener(object :OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                view!!.findViewById<ViewPager>(R.id.vpContent).currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })

        view!!.findViewById<ViewPager>(R.id.vpContent).addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                view!!.findViewById<CommonTabLayout>(R.id.tabLayout).currentTab = position
            }
        })
    }

    override fun layoutId() = R.layout.fragment_coupon_manager

    override fun onClick(v: View) {
        when(v.id) {
            R.id.btn_back -> {
                activity?.finish()
            }
            R.id.btn_right_txt -> {
                ClickEventTrackerHelper.onEvent("coupon_write_off")
                // Write-off opens a popup at the bottom with two actions: scan a QR code, or open
                // the write-off history screen with its title. The background is transparent, so
                // only the popup layout is drawn.
                QuickPopupBuilder.with(activity)
                    .contentView(R.layout.coupon_popup)
                    .config(
                        QuickPopupConfig()
                            .gravity(Gravity.BOTTOM).withClick(R.id.btnScan, {
                                ClickEventTrackerHelper.onEvent("write_off_scan_qrcode")
                                // The scan is subscribed only to start it, and its emitted value
                                // is not read here. The subscription is tied to this fragment's
                                // lifecycle through autoDisposable.
                                ZxingCaptureAct.scanQrCode(requireActivity()).`as`(HttpApiService.autoDisposable(lifecycle)).subscribe()
                            }, true)
                            .withClick(R.id.btnOffLine, {
                                ClickEventTrackerHelper.onEvent("write_off_history")
                                CouponWriteOffFragment::class.java.startWithSampleAct(requireActivity(), "核销历史")
                            }, true).background(
                                ColorDrawable(Color.TRANSPARENT)
                            )
                    ).show(v)
            }
            R.id.tvAdd -> {
                activity?.run {
                    ClickEventTrackerHelper.onEvent("coupon_add")
                    // Opens the create-coupon screen for a result. When the result carries data,
                    // its coupon_status extra, or 0 if it is absent, picks the list page to
                    // reload. A result without data does nothing.
                    CreateCouponFragment::class.java.startCommonResult(this)
                        .lifecycleNor(this@CouponManagerFragment.lifecycle)
                        .subscribe {
                            it.data?.run {
                                refreshOfType(getIntExtra("coupon_status", 0))
                            }
                        }
                }
            }
        }
    }

    /**
     * Reloads page 1 of each CouponListFragment whose type equals refreshType and moves the pager
     * to it. If none match, nothing changes. If several match, the pager ends on the last one.
     */
    fun refreshOfType(refreshType:Int){
        fragmentList.forEach {
            if(it is CouponListFragment && it.type == refreshType){
                it.loadData(1)
                view!!.findViewById<ViewPager>(R.id.vpContent).currentItem = fragmentList.indexOf(it)
            }
        }
    }
}
