/*
 * Lets the user pick one of three fixed activity background images in a zoomed ViewPager and
 * returns the pick to the calling activity. Each image has one pre-inflated page view, and the
 * adapter indexes both lists by page position. Submit puts the selected URL under "data" with
 * RESULT_OK and finishes the activity. An "imgPath" argument built by obtainBundle preselects a
 * matching image.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.briralia.handshop.R
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.transformer.ZoomOutPageTransformer
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.glideLoadOss
import com.briralia.handshop.utils.inflate

class PopularityActSystemBackFragment : BaseFragment<IPresenter<Any>>() {

    val imgList: ArrayList<String> = arrayListOf(
        BACK_IMG1,
        BACK_IMG2,
        BACK_IMG3
    )
    /**
     * Holds one view per image and is filled in initView. The adapter reuses these views rather
     * than inflating new ones.
     */
    val viewList = ArrayList<View>()

    companion object {
        const val BACK_IMG1 = "http://cdn.example/app/images/popular_activity_bg_1.png"
        const val BACK_IMG2 = "http://cdn.example/app/images/popular_activity_bg_2.png"
        const val BACK_IMG3 = "http://cdn.example/app/images/popular_activity_bg_3.png"

        // Builds the arguments that initView reads to preselect a page. The path must equal one of
        // the BACK_IMG URLs exactly to match.
        fun obtainBundle(imgPath: String): Bundle {
            return Bundle().apply {
                putString("imgPath", imgPath)
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_populatiry_act_system_back

    override fun initView() {
        // The count must match imgList's size; a fourth image without a fourth view would make
        // viewList[position] throw.
        repeat(3) {
            viewList.add(R.layout.item_popularity_act_system_back.inflate(content, false))
        }
        content.findViewById<TextView>(R.id.txt_title).text = "活动背景图"

        content.findViewById<ViewPager>(R.id.vpContent).apply {
            adapter = object : PagerAdapter() {
                override fun getCount(): Int {
                    return imgList.size
                }

                override fun isViewFromObject(view: View, any: Any): Boolean {
                    // The key returned by instantiateItem is the page view itself, so an identity
                    // check matches it.
                    return any === view
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val view = viewList[position]
                    view.findViewById<QMUIRadiusImageView>(R.id.imgContent)
                        .glideLoadOss(imgList[position])
                    // Labels are 1-based, and only the first page gets the default marker;
                    // position 2 shows "样式3".
                    view.findViewById<TextView>(R.id.tvContent).text =
                        "样式${position + 1}".let {
                            if (position == 0) "$it(默认)" else it
                        }
                    // Pages have a fixed width of 243dp, so neighbouring pages can show beside the
                    // current one.
                    container.addView(view, 243.getDp().toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                    return view
                }

                override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                    container.removeView(viewList[position])
                }
            }
            // A limit of 3 keeps every page attached. With clipChildren off, the margin and
            // transformer let adjacent pages show through.
            offscreenPageLimit = 3
            pageMargin = 8.getDp().toInt()
            clipChildren = false
            setPageTransformer(true, ZoomOutPageTransformer())
        }

        content.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            activity?.also {
                Intent().apply {
                    putExtra(
                        "data",
                        imgList[content.findViewById<ViewPager>(R.id.vpContent).currentItem]
                    )
                    it.setResult(Activity.RESULT_OK, this)
                    it.finish()
                }
            }
        }

        //设置当前选中的背景
        arguments?.getString("imgPath")?.takeIf { it.isNotEmpty() }?.also {
            val index = imgList.indexOf(it)
            // An index of 0 is already the pager's default page. -1, meaning an unknown path,
            // leaves the first page selected.
            if (index > 0) {
                content.findViewById<ViewPager>(R.id.vpContent).currentItem = index
            }
        }
    }
}
