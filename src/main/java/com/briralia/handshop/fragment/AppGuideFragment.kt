/*
 * Runs the first-launch guide as a ViewPager of images. The images come from the app_guide_res
 * array. initView reads the image ids, hides surplus indicator dots, clears the first-launch flag,
 * stretches the pager on screens shorter than a 1.904 height-to-width ratio, and attaches
 * GuideAdapter. When a page is selected, the dots are recoloured, and the last page swaps the
 * indicator row for the button. Both the button and an empty image list lead to jumpNextActivity,
 * which opens the main screen or the login flow and closes the guide.
 */
package com.briralia.handshop.fragment

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.helper.LoginHelperKt
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.CustomBgButton

/**
 * 引导页
 *
 */
class AppGuideFragment : BaseFragment<IPresenter<*>>() {
    /**
     * Assigned at the start of initView. GuideAdapter and the page listener read it afterwards.
     */
    private lateinit var imageIds: IntArray
    /**
     * Set only when the pager height is overridden. GuideAdapter then uses FIT_XY so images fill
     * the stretched area instead of being cropped.
     */
    var isChangeViewPagerHeight = false
    override fun initView() {

        // Entries without a resource id become -1. The TypedArray is recycled after its ids are
        // copied out.
        imageIds = resources.obtainTypedArray(R.array.app_guide_res).let {
            it.length().let { length ->
                IntArray(length).apply {
                    for (i in 0 until length) {
                        this[i] = it.getResourceId(i, -1)
                    }
                }
            }.also { _ -> it.recycle() }
        }
        // With no images, the guide is skipped straight away, and the first-launch flag is left
        // unchanged.
        if (imageIds.isEmpty()) {
            //没有引导页
            jumpNextActivity()
            return
        }
        requireView().findViewById<LinearLayout>(R.id.layoutIndicator).run {
            // Dots past the image count are hidden. For example, five dots and three images leave
            // dots 0–2 visible and dots 3–4 gone.
            for (i in 0 until childCount) {
                if (i < imageIds.size) {
                    getChildAt(i).visibility = View.VISIBLE
                } else {
                    getChildAt(i).visibility = View.GONE
                }
            }
        }
        PreferUtil.getInstance().setFirstLaunch(false)
        val windowPoint = DesityUtil.getWindowPoint(requireActivity().windowManager)
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        // On a 1080x1920 screen, 1920/1080 ≈ 1.78 is below 1.904, so the height becomes (1080 ×
        // 1.904).toInt() = 2056 px. On a 1080x2340 screen the ratio is about 2.17, so the layout
        // height is kept.
        if (windowPoint.y.toFloat() / windowPoint.x < 1.904f) {
            isChangeViewPagerHeight = true
            //如高度不如安卓高一点就按照宽修改高度
            viewPager.layoutParams.height = (windowPoint.x * 1.904f).toInt()
        }
        viewPager.adapter = GuideAdapter()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // refreshIndicator is not called from initView, so the dots keep their starting
            // colours until the first page change.
            override fun onPageSelected(position: Int) {
                refreshIndicator()
                requireView().findViewById<CustomBgButton>(R.id.btn).run {
                    val indicator = requireView().findViewById<LinearLayout>(R.id.layoutIndicator)
                    // With three images, only page 2 shows the button and hides the dots.
                    if (position == imageIds.size - 1) {
                        visibility = View.VISIBLE
                        indicator.visibility = View.GONE
                    } else {
                        visibility = View.GONE
                        indicator.visibility = View.VISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onResume() {
        super.onResume()
        // The translucent status bar is reapplied on every resume, not only once.
        StatusBarUtil.setTranslucentForImageViewInFragment(requireActivity(), 0, null)
    }

    private fun refreshIndicator() {
        requireView().findViewById<ViewGroup>(R.id.layoutIndicator).apply {
            val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
            children.forEachIndexed { index, child ->
                if (child is CustomBgButton) {
                    // A child's index is compared with the pager's current item, so the dot order
                    // must follow the page order. Only CustomBgButton children are recoloured.
                    child.setNormalColor(if (index == viewPager.currentItem) Color.WHITE else ColorUtil.getColor(R.color.guide_indicator_unselected_color)).redraw()
                }
            }
        }
    }

    /**
     * The button shows a loading label before navigation begins.
     */
    @OnClick(R.id.btn)
    fun onClick(v: View) {
        requireView().findViewById<CustomBgButton>(R.id.btn).text = "加载中..."
        jumpNextActivity()
    }

    /**
     * An inner class, so it can read imageIds and isChangeViewPagerHeight from the fragment.
     */
    inner class GuideAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return imageIds.size
        }

        /**
         * Each page is a new ImageView that is added to the container and also returned as the
         * page key. isViewFromObject matches on that identity.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = ImageView(container.context)
            view.scaleType = if (isChangeViewPagerHeight) {
                ImageView.ScaleType.FIT_XY
            } else {
                ImageView.ScaleType.CENTER_CROP
            }
            view.setBackgroundColor(Color.WHITE)
            view.layoutParams = ViewGroup.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT)
            view.setImageResource(imageIds[position])
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getItemPosition(obj: Any): Int {
            // POSITION_NONE makes the pager rebuild its pages whenever notifyDataSetChanged is
            // called.
            return POSITION_NONE
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_app_guide
    }

    private fun jumpNextActivity() {
        // When logged in, the host activity's "fromLaunchIntent" extra is passed to YCMainActivity
        // and the guide closes at once. Otherwise the guide closes only after the login flow
        // delivers a result to fire.
        if (AccountHelper.isLogin()) {
            YCMainActivity.start(requireActivity(), requireActivity().intent.getParcelableExtra<Intent>("fromLaunchIntent"))
            close()
        } else {
            LoginHelperKt.startLoginActRx(requireActivity(), null).lifecycleNor(lifecycle).subscribe(object : BaseObserver<Boolean>() {
                override fun fire(data: Boolean) {
                    super.fire(data)
                    close()
                }
            })
        }
    }
}
