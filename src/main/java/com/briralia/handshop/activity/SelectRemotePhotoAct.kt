/*
 * Shows the image paths passed in the launching intent as a selectable list, lets the user check
 * up to max of them, and returns the chosen paths as the activity result. The current selection
 * lives in returnList as ImgData entries, each holding a position and a path. The adapter reads
 * returnList to draw each checkbox. checkImg is the only method that changes returnList, and it
 * refreshes the affected rows. Tapping a row opens SelectPreviewAct, and a confirmed preview
 * selects that row through the same path. toResult packs the paths and finishes, either from the
 * right title button or right after a preview confirm when max is 1.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.briralia.handshop.R
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ImageProxy
import io.reactivex.Observable

class SelectRemotePhotoAct : BasicAct<IPresenter<Any>>() {

    companion object {
        /**
         * The extra keys "imgList", "pos" and "max" must match the ones initView reads; the caller
         * subscribes to the returned Observable to receive the result.
         */
        fun start(activity: FragmentActivity, imgList: ArrayList<String>, pos: Int, max: Int): Observable<ActivityResultInfo> {
            return ActivityResultUtil(activity).startForResult(Intent(activity, SelectRemotePhotoAct::class.java)
                    .putStringArrayListExtra("imgList", imgList)
                    .putExtra("pos", pos)
                    .putExtra("max", max)
            )
        }
    }

    /**
     * Selected entries, kept in the order checkImg inserts them; this order becomes the order of
     * the returned paths.
     */
    private val returnList = ArrayList<ImgData>()
    var imgList: ArrayList<String>? = null
    var max = 0

    @JvmField
    @BindView(R.id.btn_back)
    var btnBack: ImageView? = null

    @JvmField
    @BindView(R.id.txt_title)
    var txtTitle: TextView? = null

    @JvmField
    @BindView(R.id.btn_right_txt)
    var btnRightTxt: TextView? = null

    @JvmField
    @BindView(R.id.recyContent)
    var recyContent: RecyclerView? = null

    override fun layoutId(): Int {
        return R.layout.act_select_remote_photo
    }

    override fun initView() {
        super.initView()
        imgList = intent.getStringArrayListExtra("imgList")
        max = intent.getIntExtra("max", 1)
        var pos = intent.getIntExtra("pos", 0)
        // Preselects the image at pos only when it is a valid index, so pos = -1 or pos = 5 with
        // three images preselects nothing.
        if (pos >= 0 && pos < (imgList?.size ?: 0)) {
            imgList?.get(pos)?.let { returnList.add(ImgData(pos, it)) }
        }
        txtTitle?.text = "选择图片"
        btnRightTxt?.text = "完成"
        btnRightTxt?.visibility = View.VISIBLE
        recyContent?.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

                return object : RecyclerView.ViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_select_remote_photo, parent, false)
                ) {}
            }

            override fun getItemCount(): Int {
                return imgList?.size ?: 0
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

                val imgPath = imgList?.get(position)
                ImageProxy.load(imgPath, holder.itemView.findViewById<ImageView>(R.id.imgContent), R.drawable.ic_default_color)
                val checkBox = holder.itemView.findViewById<CheckBox>(R.id.checkBox)
                // The listener is cleared before isChecked is set, so restoring a recycled row's
                // state does not call checkImg with the previous binding's data.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = returnList.any { it.pos == position }
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    checkImg(isChecked, imgPath, holder.adapterPosition)
                }
                holder.itemView.setOnClickListener {
                    SelectPreviewAct.startResult(this@SelectRemotePhotoAct, imgList, position)
                            .subscribe(object : BaseObserver<ActivityResultInfo>() {
                                override fun fire(value: ActivityResultInfo) {
                                    super.fire(value)
                                    if (value.resultCode == Activity.RESULT_OK) {
                                        val pos_ = value.data.getIntExtra("pos", 0)
                                        if ((imgList?.size ?: 0) > pos_) {
                                            // Skipping already selected positions avoids a
                                            // duplicate entry, since checkImg does not check for
                                            // duplicates itself.
                                            if (returnList.none { it.pos == pos_ }) checkImg(true, imgList?.get(pos_), pos_)
                                            if (max == 1) {
                                                toResult()
                                            }
                                        }

                                    }
                                }
                            })
                }
            }
        }
        // With no item animator, the notifyItemChanged calls from checkImg redraw rows without
        // change animations.
        recyContent?.itemAnimator = null
    }

    fun checkImg(isChecked: Boolean, imgPath: String?, currPos: Int) {
        if (!isChecked) {
            // Removal relies on ImgData.equals, so the entry must match both the position and the
            // path.
            returnList.remove(if (imgPath == null) null else ImgData(currPos, imgPath))
        } else {
            if (returnList.size < max) {
                // New picks go to the front while under the limit, so with max = 3, picking 2 then
                // 5 gives [5, 2].
                imgPath?.let { returnList.add(0, ImgData(currPos, imgPath)) }
            } else {
                // At the limit: drop the last selected image to make room for the new one
                if (returnList.size > 0) {
                    // For example, with max = 1 and [A at 0], checking B at 3 removes A, refreshes
                    // row 0 so its box clears, then appends B.
                    returnList.removeAt(returnList.size - 1).let {
                        recyContent?.adapter?.notifyItemChanged(it.pos)
                    }

                }
                imgPath?.let { returnList.add(ImgData(currPos, imgPath)) }
            }
        }
        recyContent?.adapter?.notifyItemChanged(currPos)
    }

    private fun toResult() {
        if (returnList.size > 0) {
            // With nothing selected no result is set, so the caller receives Android's default
            // RESULT_CANCELED.
            setResult(Activity.RESULT_OK, Intent().putExtra("returnList", ArrayList(returnList.map { it.path })))
        }
        finish()
    }

    @OnClick(R.id.btn_right_txt)
    fun onViewClicked() {
        toResult()
    }

    class ImgData(var pos: Int, var path: String) {
        override fun equals(other: Any?): Boolean {
            // The elvis branch runs only when other is not an ImgData, and then falls back to
            // identity comparison.
            return (other as? ImgData)?.run {
                pos == this@ImgData.pos && path == this@ImgData.path
            } ?: super.equals(other)
        }
    }
}
