/*
 * Offers two ways to pick a video and reports the pick through onObserverDataChange as a list of
 * strings. The local option yields a one-item list holding a file path. The in-app option yields a
 * two-item list of video URL, then cover image. Each option opens a picker for a result tied to
 * the activity lifecycle, and the dialog closes only once that result arrives.
 */
package com.briralia.handshop.dialog

import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.fragment.LiveShopVideoFragment
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.modle.live.ReqImportVideo
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommonResult
import com.zhihu.matisse.Matisse

class ReleaseGoodVideoSelectDialog  : BaseDialogFragment<List<String>>()  {

    override fun initView() {

        contentView.findViewById<TextView>(R.id.tvLocal).setOnClickListener {
            ImagePickHelper.pickImage(requireActivity(), 0, 1).lifecycleNor(requireActivity().lifecycle).subscribe {
                it.data?.let {
                    Matisse.obtainPathResult(it)?.get(0)?.let {
                        onObserverDataChange(arrayListOf(it))
                    }
                }

                // Dismissal runs whether or not a path came back, so a cancelled pick closes the
                // dialog without emitting anything.
                dismiss()

            }
        }

        contentView.findViewById<TextView>(R.id.tvSystem).setOnClickListener {

            val bundle = LiveShopVideoFragment.obtainBundle("选择视频","确定",1,"至少选择一项")
            LiveShopVideoFragment::class.java.startCommonResult(requireActivity(),bundle).lifecycleNor(requireActivity().lifecycle).subscribe {
                it.data?.let {
                    val list = it.getParcelableArrayListExtra<ReqImportVideo.ImportInfo>("data")
                    if(!list.isNullOrEmpty()) {

                        // Only the first selected entry is used; index 0 is the video URL and
                        // index 1 its cover image.
                        onObserverDataChange(arrayListOf(list[0].videoUrl,list[0].img))
                    }
                }
             dismiss()
            }
        }
    }

    override fun getLayoutId(): Int {
       return R.layout.dialog_release_good_video_select
    }
}
