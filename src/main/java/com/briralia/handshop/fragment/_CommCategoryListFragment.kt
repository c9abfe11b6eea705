/*
 * Lets the user pick a category for one material type and returns the choice to the calling
 * activity. start puts the type id under "ID" and the current choice under "data". initView reads
 * both back, wires the save button and the row clicks, then asks for the group info shown in the
 * footer. loadData fetches the category list, swaps currCategoryInfo for the list's entry with the
 * same id and puts a default entry first. materialTypeId and currCategoryInfo are the state these
 * steps share, and the save button returns whatever currCategoryInfo holds when it is tapped.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.util.TypedValue
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startCommonResult
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_comm_category.*
import org.json.JSONObject

class _CommCategoryListFragment : BaseNoMvpListFragment() {

    companion object {
        /**
         * The bundle keys "ID" and "data" must match the ones initView reads. The chosen item
         * comes back through the returned Observable as an ActivityResultInfo.
         */
        fun start(activity: FragmentActivity, materialTypeId: Long, categoryItem: CategoryItem?): Observable<ActivityResultInfo> = _CommCategoryListFragment::class.java.startCommonResult(
                activity,
                bundleOf(
                        Pair("ID", materialTypeId),
                        Pair("data", categoryItem)
                )
        )
    }

    /**
     * Set from the arguments in initView before findMaterialGroup and loadData use it. It is 0
     * when no "ID" argument was passed.
     */
    var materialTypeId = 0L
    /**
     * Starts as a default item, so saving without any pick returns the "no category" entry.
     */
    var currCategoryInfo = CategoryItem.newInstanceDefault()

    override fun layoutId(): Int = R.layout.fragment_comm_category
    private val mAdatper by lazy { CategoryAdapter() }
    override fun getAdapter(): BaseQuickAdapter<*, *> = mAdatper

    override fun initView() {
        super.initView()
        titleBar.setTitle("选择公共库分类")
        // Returns currCategoryInfo under "data" with RESULT_OK, then closes the host activity.
        titleBar.setTvOperation("保存", ColorUtil.themeColor) {
            activity?.also {
                val intent = Intent().putExtra("data", currCategoryInfo)
                it.setResult(Activity.RESULT_OK, intent)
                it.finish()
            }
        }

        arguments?.also {
            materialTypeId = it.getLong("ID")
            // The cast assumes the caller passed a CategoryItem, as start does.
            it.getSerializable("data")?.also { item ->
                currCategoryInfo = item as CategoryItem
            }
        }

        materialTypeId = arguments?.getLong("ID") ?: 0L
        // Tapping the row that is already selected does nothing. Otherwise the old item is
        // unmarked and the new one marked; for example, with id 3 selected, tapping id 5 clears id
        // 3's check. The whole list is redrawn because two rows change.
        mAdatper.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as CategoryItem
            if (item.id != currCategoryInfo.id) {
                currCategoryInfo.setSelect(false)
                currCategoryInfo = item
                currCategoryInfo.setSelect(true)
                adapter.notifyDataSetChanged()
            }
        }
        findMaterialGroup()
    }

    /**
     * Adds a note footer with the group name and writes categoryName into the tvCategoryName view
     * of the fragment's own layout. requireView means the fragment's view must still exist when
     * the response arrives.
     */
    private fun addFooterAndHeaderView(groupName: String, categoryName: String) {

        val textView = TextView(activity).apply {
            layoutParams = RecyclerView.LayoutParams(-1, -2)
            setText("仅支持选择预设的分类，如需添加其他分类，请联系客服 \n我的分组：$groupName")
            setTextColor(ColorUtil.getColor(R.color.gray_888888))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            val padding = DesityUtil.dip2px(15f)
            setLineSpacing(DesityUtil.dip2px(4.0f).toFloat(), 1.0f)
            setPadding(padding, padding, padding, padding)
        }

        mAdatper.addFooterView(textView)
        requireView().findViewById<TextView>(R.id.tvCategoryName).setText(categoryName)
    }

    private fun findMaterialGroup() {
        // A null response adds no footer and leaves the name view as it was.
        HttpApiService.api.findMaterialGroup(materialTypeId).lifecycleRequest(lifecycle).subscribe(object : RequestObserver<JsonNode>(context, false) {
            override fun onSucceed(data: JsonNode?) {
                if (data == null) return
                // The JsonNode is copied into an org.json object, so a missing key becomes an
                // empty string through optString.
                JSONObject(data.toString()).run {
                    addFooterAndHeaderView(optString("groupName"), optString("categoryName"))
                }
            }
        })
    }

    /**
     * The request ignores pageIndex and returns the whole list at once.
     */
    override fun loadData(pageIndex: Int) {
        HttpApiService.api.materialCategoryList(materialTypeId, null).lifecycleRequest(lifecycle).subscribe(object : RequestObserver<ArrayList<CategoryItem>>(context, false) {
            override fun onError(code: Int, msg: String?) {
                refreshingFail()
            }

            override fun onSucceed(data: ArrayList<CategoryItem>?) {
                if (data == null) return
                if (!DataUtil.listIsNull(data)) {
                    for (item in data) {
                        // The passed item is a separate object from the list entries, so the entry
                        // with the same id takes its place and is marked. The click check and the
                        // adapter then work on the object that is actually in the list.
                        if (item.id == this@_CommCategoryListFragment.currCategoryInfo.id) {
                            currCategoryInfo = item
                            currCategoryInfo.setSelect(true)
                            break
                        }
                    }
                }
                // The first entry always stands for "no category"
                if (currCategoryInfo.isDefault)
                    // If the current choice is the default, that same object goes first and keeps
                    // its selected state; otherwise a new unselected default goes first. For
                    // example, with [A(1), B(2)] and current id 2, the list becomes [default, A,
                    // B✓].
                    data.add(0, currCategoryInfo)
                else {
                    data.add(0, CategoryItem.newInstanceDefault().apply {
                        setSelect(false)
                    })
                }
                // Page 1 is shown as a refresh; later pages pass the layout's current state.
                refreshing(data as List<Any>, if (pageIndex == 1) RefreshState.Refreshing else refreshLayout.state)
                // Load-more is turned off because one request has already returned every category.
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
    }
}
