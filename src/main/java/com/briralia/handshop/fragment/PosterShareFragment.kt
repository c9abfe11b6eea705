/*
 * Hosts the poster share screen as a container. initView picks one or two child ShareFragments and
 * shows the selected one in layoutAll. Content, size, share and QR calls are forwarded to the
 * child at currentIndex. When ShareInfo carries a task with a poster image, that task poster goes
 * first and a two-tab switch chooses between it and the default poster; otherwise a single puzzle
 * or general poster is used. Each switch resends the held QR bitmap and curPenny to the newly
 * shown child.
 */
package com.briralia.handshop.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.briralia.handshop.R
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.poster.PosterType
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.judge
import com.briralia.handshop.vm.PosterVM
import io.reactivex.Observable

class PosterShareFragment : ShareFragment() {
    companion object {
        @JvmStatic
        fun newInstance(imgList: ArrayList<String>): ShareFragment {
            val f = PosterShareFragment()
            val bd = Bundle()
            // The list is stored as a Serializable argument under the key "imgList".
            bd.putSerializable("imgList", imgList)
            f.arguments = bd
            return f
        }
    }

    /**
     * Children in tab order; index 0 is the task poster whenever one exists, otherwise the only
     * entry.
     */
    private val fragmentList = ArrayList<ShareFragment>()
    var currentIndex = 0
    /**
     * Returns null when showReturnTvMoney is off; otherwise it returns whatever the selected child
     * reports, looked up with safeGet.
     */
    override fun getMoneyTextView(): TextView? =
         if (showReturnTvMoney) fragmentList.safeGet(currentIndex)?.getMoneyTextView() else null

    val posterVM: PosterVM by activityViewModels()

    override fun getMoneySize(): Int =
         25

    override fun getTitleTextView(): TextView? =
         null

    override fun layoutId(): Int {
        return R.layout.fragment_poster_share
    }

    override fun initView() {
        val shareInfo = ShareInfo.getInstance()

        //发布的是商品或者是动态海报
        if (shareInfo.isShareGoods || shareInfo.isHaveMoment) {
            fragmentList.add(
                PuzzleShareFragment.newInstance(
                    PosterType.NOR, posterVM.shareList
                )
            )
        } else {
            //海报分享
            fragmentList.add(PosterGeneralContentFragment())
        }

        // The task poster is inserted at index 0 after the default child was added, so tab
        // position equals list index: 0 is the task poster and 1 the default one.
        if (shareInfo.taskModel != null && !TextUtils.isEmpty(shareInfo.taskModel.task.posterImg)) {
            ViewUtils.setVisible(view?.findViewById<View>(R.id.segmentTabLayout))
            view?.findViewById<SegmentTabLayout>(R.id.segmentTabLayout)?.run {
                setTabData(arrayOf("宣传海报", "默认海报"))
            }
            view?.findViewById<SegmentTabLayout>(R.id.segmentTabLayout)?.run {
                setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {
                        updatePosterIndex(position)
                    }

                    override fun onTabReselect(position: Int) {
                    }
                })
            }

            TaskPosterShareFragment.newInstance(arrayListOf(shareInfo.taskModel.task.posterImg))
                .apply {
                    scrollPadding = 0
                }.also {
                    fragmentList.add(0, it)
                }
        }

        // Index 0 is valid here because at least one child was added above.
        updatePosterIndex(0)
    }

    /**
     * currentIndex is set first because obtainSunCode below forwards to
     * fragmentList[currentIndex]; the newly shown child then receives the held QR bitmap and
     * curPenny.
     */
    private fun updatePosterIndex(position: Int) {
        currentIndex = position
        replaceFragment(fragmentList[position], R.id.layoutAll)
        obtainSunCode(curBM)
        fragmentList.safeGet(position)?.setMoney(curPenny)
    }

    /**
     * True for whichever child sits at index 0, which is the task poster when one exists and
     * otherwise the only child.
     */
    private fun isPropagate(): Boolean {
        return currentIndex == 0
    }

    override fun obtainSunCode(bitmap: Bitmap?) {
        super.obtainSunCode(bitmap)
        fragmentList[currentIndex].obtainSunCode(bitmap)
    }

    override fun getContent(): View? {
        return fragmentList[currentIndex].getContent()
    }

    override fun getPosterNetPath(): String {
        return fragmentList[currentIndex].getPosterNetPath()
    }

    /**
     * Depending on isPropagate(), judge picks between the selected child's width and this
     * fragment's own; the height below follows the same rule.
     */
    override fun getContentWidth(): Int {
        return isPropagate().judge(
            fragmentList[currentIndex]?.getContentWidth() ?: super.getContentWidth(),
            super.getContentWidth()
        )
    }

    override fun getContentHeight(): Int {
        return isPropagate().judge(
            fragmentList[currentIndex]?.getContentHeight() ?: super.getContentHeight(),
            super.getContentHeight()
        )
    }

    /**
     * Sharing is handed entirely to the selected child, so the child prepares its own view for the
     * share and endShare reaches the same child.
     */
    override fun startShare(): Observable<Boolean> {
        return fragmentList[currentIndex].startShare()
    }

    override fun endShare() {
        fragmentList[currentIndex].endShare()
    }
}
