/*
 * Shows a shareable poster for a help product, driven by a PuzzleShareVM. initView seeds the view
 * model's image list from imgList and binds the view model to both the fragment layout and the
 * embedded poster item layout. It also attaches the poster helper and requests a code image that
 * is handed to obtainSunCode. The refresh button swaps the first image for another, and cancel
 * closes the hosting SimpleDialog. changeImgList and getContent give the base class the current
 * images and the view to render.
 */
package com.briralia.handshop.fragment

import com.briralia.handshop.utils.lazyViewModel
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.briralia.handshop.R
import com.briralia.handshop.databinding.FragmentHelpGoodShareBinding
import com.briralia.handshop.databinding.ItemPosterShareBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.helper.PosterShareHelper
import com.briralia.handshop.vm.PuzzleShareVM

import io.reactivex.Observable

class HelpGoodShareFragment : ShareFragment(), View.OnClickListener {

    /**
     * Created lazily on first access, which happens in initView.
     */
    val puzzleShareVM by lazyViewModel<PuzzleShareVM>()

    override fun layoutId(): Int {
        return R.layout.fragment_help_good_share
    }

    override fun initView() {
        // Skipped when imgList is null, which leaves the view model's list as it was.
        imgList?.let {
            puzzleShareVM.netShareList.addAll(it)
        }
        puzzleShareVM.bindObserve(requireContext(), this)

        // Setting lifecycleOwner lets the bound layout observe the view model's LiveData.
        content.getBinder<FragmentHelpGoodShareBinding>()?.apply {
            vm = puzzleShareVM
            lifecycleOwner = this@HelpGoodShareFragment
        }
        content.findViewById<ConstraintLayout>(R.id.layoutImgParent).getBinder<ItemPosterShareBinding>()?.apply {
            vm = puzzleShareVM
            lifecycleOwner = this@HelpGoodShareFragment
        }

        // Wired only while an activity is attached; the supplier hands back this fragment.
        activity?.let { PosterShareHelper(it, content) { Observable.just(this) }.help() }

        PosterShareHelper.obtainSunCode(requireContext(), lifecycle) {
            obtainSunCode(it)
        }
        view!!.findViewById<ImageView>(R.id.imgRefresh).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
    }

    override fun getContent(): View? {
        return view?.findViewById<View>(R.id.imgContent)
    }

    override fun changeImgList(): ArrayList<String> {
        // Returns a copy, so changes made by the caller do not alter the live data's list.
        return ArrayList(puzzleShareVM.netShareListLiveData.data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.briralia.sswb.R.id.imgRefresh -> {
                // Does nothing when there is no first image; otherwise index 0 is replaced with
                // the path that exchangeImg returns.
                puzzleShareVM.netShareList.safeGet(0)?.let {
                    exchangeImg(0) { resultPath ->
                        puzzleShareVM.netShareList[0] = resultPath
                    }
                }
            }
            // Closes only when hosted inside a SimpleDialog; otherwise the click has no effect.
            com.briralia.sswb.R.id.tvCancel -> {
                (parentFragment as? SimpleDialog)?.dismiss()
            }
        }
    }

    companion object {
        /**
         * Passes the image paths as a serializable argument under the "imgList" key.
         */
        @JvmStatic
        fun newInstance(imgList: ArrayList<String>): HelpGoodShareFragment {
            val fragment = HelpGoodShareFragment()
            Bundle().apply {
                putSerializable("imgList", imgList)
            }.let {
                fragment.arguments = it
            }
            return fragment
        }
    }
}
