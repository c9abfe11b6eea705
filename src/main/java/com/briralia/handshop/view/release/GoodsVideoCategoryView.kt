/*
 * Shows a switch-controlled product category choice and an inventory count. initUI wires the
 * switch to the category row and lets a click open a category picker, whose returned id is
 * resolved through findCategory. It then fetches own info before restoring the initial switch,
 * inventory and category. findCategory turns an id into an XcxCategory and shows its full name,
 * while verifyData, getOneOpenShopStatus and getInventory read the form back. Both network calls
 * are tied to the hosting activity's lifecycle, so the view needs an activity when initUI or
 * findCategory runs.
 */
package com.briralia.handshop.view.release

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.fragment.XcxCategoryLevel3Fragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.OwnInfo
import com.briralia.handshop.modle.goods.XcxCategory
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.getActivity
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleActResult
import com.briralia.handshop.utils.visible
import io.reactivex.Observable
import io.reactivex.Observable.error
import io.reactivex.Observable.just
import kotlinx.android.synthetic.main.view_goods_video_category.view.*

class GoodsVideoCategoryView : LinearLayout {

    // Id of the chosen category, with 0 meaning none; set by initUI and by the picker result, and
    // checked by verifyData.
    var categoryId: Long = 0L
    // Last category resolved by findCategory; handed to the picker in its bundle under the key
    // "xcxCategory".
    var xcxCategory: XcxCategory? = null

    // The shorter constructors delegate to the three-argument one, so the layout is inflated in
    // one place.
    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_goods_video_category, this, true)
    }


    // categoryId has no default; a null value is stored as 0, meaning no category.
    fun initUI(oneOpenShopStatus: Int = 1, inventory: Int = 0, categoryId: Long?) {

        switchVipVisible.setOnCheckedChangeListener { buttonView, isChecked ->
            groupCategoryView.visibility = isChecked.visible
        }
        this.categoryId = categoryId ?: 0L
        groupCategoryView.setOnClickListener {
            getActivity?.run {
                startWithSampleActResult(
                    XcxCategoryLevel3Fragment::class.java,
                    this,
                    "选择商品类目",
                    bundleOf("xcxCategory" to xcxCategory)).subscribe {
                    if (it.data != null) {
                        // A missing extra falls back to 0, which verifyData treats as not chosen;
                        // findCategory still runs with that id.
                        this@GoodsVideoCategoryView.categoryId = it.data?.getLongExtra("CATEGORY_ID", 0) ?: 0
                        findCategory(this@GoodsVideoCategoryView.categoryId)
                    }
                }
            }
        }


        // The switch, inventory and category are restored only once queryOwnInfo succeeds, and the
        // returned OwnInfo itself is not read.
        HttpApiService.api.queryOwnInfo()
            .lifecycleRequest(getActivity!!.lifecycle)
            .subscribe(object : RequestObserver<OwnInfo>() {
                override fun onSucceed(data: OwnInfo) {
                    // Restore the initial switch state, inventory and selected category
                    switchVipVisible.isChecked = oneOpenShopStatus == 2
                    etInventory.setText(inventory.toString())
                    // Uses the initUI argument rather than this.categoryId, so a null, 0 or
                    // negative value skips the lookup.
                    if (categoryId != null && categoryId > 0L) {
                        findCategory(categoryId)
                    }
                }
            })
    }

    // Queries the category menu by id with an empty name and keeps the first entry; an empty list
    // leaves xcxCategory and the label as they were.
    fun findCategory(categoryId: Long) {
        HttpApiService.api.getXcxCategoryMenuByName(categoryId, "")
            .lifecycleRequest(getActivity!!.lifecycle)
            .subscribe(object : RequestObserver<ArrayList<XcxCategory>>() {
                override fun onSucceed(data: ArrayList<XcxCategory>) {
                    if (data.isNotEmpty()) {
                        xcxCategory = data[0]
                        // The label shows the name built by getCategoryFullName and switches to
                        // the grey_555555 text color.
                        tvCategory.text = XcxCategory.getCategoryFullName(xcxCategory)
                        tvCategory.setTextColor(ColorUtil.getColor(R.color.grey_555555))
                    }
                }
            })
    }

    // Validates only while this view is VISIBLE and the switch is on; then a categoryId of 0 or
    // less yields an error Observable with a prompt, otherwise true is emitted.
    fun verifyData(): Observable<Boolean>{
        if (visibility == VISIBLE) {
            val contactNeed = switchVipVisible.isChecked
            if(contactNeed && categoryId <= 0L) {
                return error<Boolean>(AppException("请选择类目"))
            }
        }
        return just(true)
    }

    // Same encoding as initUI's oneOpenShopStatus argument: 2 when on, 1 when off.
    fun getOneOpenShopStatus(): Int{
        return if (switchVipVisible.isChecked) {
            2
        } else {
            1
        }
    }

    // Empty text gives 0; any other text is parsed with toInt.
    fun getInventory(): Int{
        return if(etInventory.text.isNullOrEmpty()) {
            0
        }else {
            etInventory.text.toString().toInt()
        }
    }
}
