/*
 * Shows a list of image paths as swipeable full-screen pages and returns the page the user settles
 * on. startResult puts the list and a start position in the intent and returns an Observable of
 * the result. initView builds a ViewPager2 whose adapter makes one ImageView per path and keeps a
 * "current/total" title in step with paging. The select button returns the current page as the
 * result.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briralia.handshop.R
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ImageProxy
import io.reactivex.Observable

/**
 * Pages through the images; choosing one returns its position as "pos".
 */
class SelectPreviewAct : BasicAct<IPresenter<*>>() {

    companion object {
        @JvmStatic
        fun startResult(activity: FragmentActivity, imgList: ArrayList<String>?, pos: Int): Observable<ActivityResultInfo> =
            ActivityResultUtil(activity).startForResult(
                Intent(activity, SelectPreviewAct::class.java).putStringArrayListExtra("imgList", imgList).putExtra("pos", pos)
            )
    }

    /**
     * This layout must hold txt_title, viewPager and btnSelect, which initView finds without null
     * checks.
     */
    override fun layoutId() = R.layout.act_select_preview

    override fun initView() {
        super.initView()
        // A missing list is treated as empty and gives zero pages.
        val imgList = intent.getStringArrayListExtra("imgList") ?: arrayListOf()
        val title = findViewById<TextView>(R.id.txt_title)
        val pager = findViewById<ViewPager2>(R.id.viewPager)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    // ViewPager2 requires its pages to fill the pager, so each page view is
                    // MATCH_PARENT in both directions.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }) {}

            override fun getItemCount() = imgList.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Each holder's itemView is the ImageView created in onCreateViewHolder, so the
                // cast holds.
                ImageProxy.load(imgList[position], holder.itemView as ImageView, R.drawable.ic_default_color)
            }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Titles are 1-based: index 0 of 4 images reads "1/4".
                title.text = "${position + 1}/${imgList.size}"
            }
        })
        // Jumps to the passed position without animation; the position defaults to 0. ViewPager2
        // clamps it to the page range, so pos 7 with 3 images opens index 2.
        pager.setCurrentItem(intent.getIntExtra("pos", 0), false)
        // The title is also set here because the callback runs only on a page change, and staying
        // on page 0 is not one.
        title.text = "${pager.currentItem + 1}/${imgList.size}"
        findViewById<TextView>(R.id.btnSelect).setOnClickListener {
            // Returns the page showing when the button is tapped, not the starting pos.
            setResult(Activity.RESULT_OK, Intent().putExtra("pos", pager.currentItem))
            finish()
        }
    }
}
