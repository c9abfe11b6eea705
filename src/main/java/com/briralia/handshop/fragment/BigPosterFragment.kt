/*
 * Shows a poster as a list of image segments that scrolls in step with a content list, and loads
 * each segment's bitmap on demand. When posterImgFileLiveData emits, the image file is
 * re-segmented through ImgFileSegment and the image list is refreshed. Scrolls of recyContent are
 * copied to recyImg, and they move imgEdit up as the content nears its end. Each view holder has
 * its own lifecycle: it is started when a bitmap load begins and destroyed when the holder is
 * recycled. onDataChange adds a footer so the content list covers the full poster height.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FragmentBigPosterBinding
import com.briralia.handshop.ext.constraintDimensionRatio
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.handleEventOnMain
import com.briralia.handshop.ext.lazyViewModel
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.poster.PosterResult
import com.briralia.handshop.modle.poster.PosterType
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.view.poster.ImgFileSegment
import com.briralia.handshop.view.poster.PosterImgView
import com.briralia.handshop.vm.PuzzleShareVM
import com.briralia.handshop.vm.base.BaseLiveData.MLifecycleOwner

class BigPosterFragment : PuzzleShareFragment() {

    private var binder: FragmentBigPosterBinding? = null

    /**
     * Measured once in initAfterView, then subtracted in the scroll calculation so imgEdit only
     * starts rising when the remaining scroll is smaller than its own height.
     */
    private var imgEditHeight = 0

    private val vm: PuzzleShareVM by lazyViewModel()

    private var type = PosterType.NOR

    override fun parseImg(bundle: Bundle?) {
        super.parseImg(bundle)
        // Keeps the current type (NOR at first) when the bundle is missing or holds no PosterType.
        type = bundle?.getSerializable("type") as? PosterType ?: type
    }

    override fun initAfterView(viewOwner: MLifecycleOwner) {
        // The binding comes from the content that is already inflated; if none is found, binder
        // stays null and the imgEdit margin updates below do nothing.
        binder = content.getBinder<FragmentBigPosterBinding>()?.also {
            it.vm = puzzleVM
            it.isSeckillProduct = ShareInfo.getInstance()?.goods?.toOnlineProductInfo()?.isSeckillProduct == true
            it.lifecycleOwner = viewOwner
        }
        vm.posterImgFileLiveData.observe(viewOwner) {
            imgFileSegment.segment(it, 1f)
            content.findViewById<RecyclerView>(R.id.recyImg)?.also { v ->
                imgAdapter.notifyDataSetChanged()
                v.scrollBy(0, -1)
            }
        }

        // measure(0, 0) passes UNSPECIFIED specs, so the TextView reports its natural height even
        // before layout has run.
        content.findViewById<TextView>(R.id.imgEdit).measure(0, 0)
        imgEditHeight = content.findViewById<TextView>(R.id.imgEdit).measuredHeight
        content.findViewById<RecyclerView>(R.id.recyImg).adapter = imgAdapter
        content.findViewById<RecyclerView>(R.id.recyContent).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Applies each content scroll delta to the image list so the two lists stay
                // aligned.
                content.findViewById<RecyclerView>(R.id.recyImg).scrollBy(dx, dy)
                // This is the distance left to the bottom minus imgEdit's height. For example,
                // range 2000, offset 1100, extent 800 and height 120 give -20, so imgEdit moves up
                // 20 px. Any positive result is clamped to a margin of 0.
                val scrollYDistance = (recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollOffset()
                        - recyclerView.computeVerticalScrollExtent() - imgEditHeight)
                val layoutParams = binder?.imgEdit?.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParams?.also {
                    it.topMargin = scrollYDistance.coerceAtMost(0)
                    binder?.imgEdit?.layoutParams = it
                }
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_big_poster
    }

    /**
     * Created lazily on first use, which is the adapter assignment in initAfterView.
     */
    private val imgAdapter by lazy { MAdapter() }

    inner class MAdapter : RecyclerView.Adapter<MVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MVH {
            return MVH(R.layout.item_big_poster.inflate(parent, false))
        }

        override fun onBindViewHolder(holder: MVH, position: Int) {
            // When safeGet returns null, nothing is bound and the row keeps what it showed before.
            val data = imgFileSegment.imgDataArray.safeGet(position)
            data?.also {
                // The ratio is taken from the segment's region. For example, left 0, right 1080,
                // top 0 and bottom 540 give "1080:540".
                holder.itemView.findViewById<PosterImgView>(R.id.img).constraintDimensionRatio("${it.region.right - it.region.left}:${it.region.bottom - it.region.top}")
                // When bm is absent or its get() returns null, the bitmap is regenerated below.
                val bm = data.bm?.get()
                if (bm != null) {
                    holder.itemView.findViewById<PosterImgView>(R.id.img).setImageBitmap(bm)
                } else {
                    // Clears the bitmap from an earlier binding so a reused row shows nothing
                    // while its own segment loads.
                    holder.itemView.findViewById<PosterImgView>(R.id.img).setImageBitmap(null)

                    //onStart
                    holder.lifecycle.handleEventOnMain(Lifecycle.Event.ON_START)
                    // The holder's lifecycle is handed over so the generation work is tied to this
                    // row; onViewRecycled later sends it ON_DESTROY.
                    imgFileSegment.createIndexBM(holder.lifecycle, position) { index, bitmap ->
                        // 生成完成后仍是同一位置才显示
                        if (index == position) {
                            holder.itemView.findViewById<PosterImgView>(R.id.img).setImageBitmap(bitmap)
                        }
                    }
                }

                holder.itemView.findViewById<TextView>(R.id.tvTestTag).text = position.toString()
            }
        }

        /**
         * Ends the same lifecycle that onBindViewHolder started and passed to createIndexBM.
         */
        override fun onViewRecycled(holder: MVH) {
            super.onViewRecycled(holder)
            //onDestroy
            holder.lifecycle.handleEventOnMain(Lifecycle.Event.ON_DESTROY)
        }

        override fun getItemCount(): Int {
            // The count follows imgDataArray, so it only changes after segment() runs and
            // notifyDataSetChanged is called.
            return imgFileSegment.imgDataArray.size
        }

    }

    inner class MVH(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {
        /**
         * Each holder gets its own registry, so bitmap work is scoped to one row rather than to
         * the whole fragment.
         */
        override val lifecycle: LifecycleRegistry = LifecycleRegistry(this)
    }

    /**
     * Shared by the LiveData observer, which re-segments into it, and by the adapter, which reads
     * imgDataArray and asks it for bitmaps.
     */
    private val imgFileSegment = ImgFileSegment()

    companion object {
        // Stores the type under "type", the key that parseImg reads back.
        fun newInstance(type: PosterType): BigPosterFragment {
            val fragment = BigPosterFragment()
            val bundle = Bundle()
            bundle.putSerializable("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDataChange(result: PosterResult) {
        // For example, images 400 and 600 px tall against a result height of 1300 leave a 300 px
        // footer.
        val imgHeight = result.images.fold(0) { acc: Int, imgBean ->
            acc + imgBean.height
        }
        val spaceHeight = result.height - imgHeight

        // A zero-width footer pads the content list by the height that the images do not cover.
        adapter.setFooterView(View(requireContext()).also {
            it.layoutParams = ViewGroup.LayoutParams(0, spaceHeight)
        })

        super.onDataChange(result)
    }


}
