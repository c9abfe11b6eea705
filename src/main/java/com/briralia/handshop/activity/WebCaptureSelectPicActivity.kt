/*
 * Shows a 4-column grid of image URLs passed in by the caller, lets the user tick up to selectMax
 * of them, and returns the ticked list as an activity result. startForResult packs sourceList and
 * selectMax into the Intent, and initView reads them back. The adapter's checkbox listener grows
 * or shrinks selectList, and refreshSelectCount mirrors selectList into the confirm button.
 * onClick hands selectList back under the "selectList" key. Tapping a cell previews every source,
 * while the title-bar action previews only the chosen ones.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_web_capture_select_pic.*

class WebCaptureSelectPicActivity: BaseNoMvpActivity() , BaseQuickAdapter.OnItemClickListener{

    private var sourceList = ArrayList<String>()
    // Holds the chosen URLs in tick order. remove() drops only the first equal string, and
    // contains() matches any equal string, so duplicate URLs in sourceList share one tick state.
    private var selectList = ArrayList<String>()
    private var selectMax = 1

    override fun initView() {
        super.initView()
        if (intent != null) {
            // The caller must supply "sourceList", because a missing extra makes !! throw.
            sourceList = intent.getStringArrayListExtra("sourceList")!!
            selectMax = intent.getIntExtra("selectMax", 1)
        }

        titlebar.setTitle("选择图片").setTvOperation("预览") {
            if (selectList.size > 0)
                ImagePreviewActivity.start(this, selectList, 0)
        }
        recyclerView.layoutManager = GridLayoutManager(this, 4)

        val adapter = MAdapter(sourceList)
        adapter.setOnItemClickListener(this)
        recyclerView.adapter = adapter

    }

    // With nothing selected no result is set, and close() is still called.
    @OnClick(R.id.btnOk)
    fun onClick(v: View) {
        if (selectList.size > 0)
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("selectList", selectList))
        close()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        ImagePreviewActivity.start(this, sourceList, position)
    }

    inner class MAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_remote_photo, data) {

        override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            var helpe =  super.onCreateDefViewHolder(parent, viewType)
            val padding = DesityUtil.dip2px(6f)
            helpe.itemView.setPadding(padding, padding, 0, 0)
            return helpe
        }

        override fun convert(helper: BaseViewHolder, item: String) {
            ImageProxy.load(item, helper.getView<ImageView>(com.briralia.sswb.R.id.imgContent),R.drawable.ic_default_color)

            helper.getView<CheckBox>(com.briralia.sswb.R.id.checkBox).apply {

                // isPressed filters out programmatic changes, such as the isChecked assignment
                // below when a recycled holder is rebound, so only user taps change selectList.
                setOnCheckedChangeListener { it, isChecked ->
                    if (it.isPressed) {
                        if (isChecked) {
                            // With selectMax 3 and three already chosen, a fourth tap unticks the
                            // box and shows the limit toast instead of adding the URL.
                            if (selectList.size >= selectMax) {
                                it.isChecked = false
                                ViewUtils.showToast("最多只能选取${selectMax}张图片")
                                return@setOnCheckedChangeListener
                            } else {
                                selectList.add(item)
                            }
                        } else {
                            selectList.remove(item)
                        }
                        refreshSelectCount()
                    }
                }
                isChecked = selectList.contains(item)
            }
        }
    }

    fun refreshSelectCount() {
        btnOk.text = "确定(${selectList.size})"
        btnOk.isEnabled = selectList.size > 0
    }

    override fun layoutId() = R.layout.activity_web_capture_select_pic

    companion object {


        /**
         * The extra keys here must match those read in initView. The returned Observable is the
         * one ActivityResultUtil.startForResult gives back.
         */
        fun startForResult(activity: FragmentActivity, sourceList: java.util.ArrayList<String>, selextMax: Int):
                Observable<ActivityResultInfo> {
            return ActivityResultUtil(activity).startForResult(Intent(activity, WebCaptureSelectPicActivity::class.java)
                    .putStringArrayListExtra("sourceList", sourceList)
                    .putExtra("selectMax", selextMax))
        }


    }

}
