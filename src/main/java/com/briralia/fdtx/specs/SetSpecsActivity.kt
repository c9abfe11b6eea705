/*
 * Lets the user edit up to three spec groups, each holding a list of value chips, and hands them
 * back to the caller as two parallel string arrays. The caller passes the arrays in the intent,
 * and initData turns them into SpecsItem rows for SpecsAdapter. New groups and new values arrive
 * as Observables from a shared input dialog and are checked for duplicates before they are added.
 * The set button builds the SKU list through SetSpecsVM and opens SkuSaveDialog; its callback
 * flattens the adapter data back into arrays and finishes with RESULT_OK. Height handling depends
 * on measured sizes, so all setup that uses data waits for a post after layout.
 */
package com.briralia.fdtx.specs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.fdtx.bean.ChipItem
import com.briralia.fdtx.bean.SkuEntity
import com.briralia.fdtx.bean.SpecsItem
import com.briralia.fdtx.dialog.sku.SkuSaveDialog
import com.briralia.fdtx.helper.SkuHelper
import com.briralia.handshop.activity.BaseNoMvpActivity
import com.briralia.handshop.databinding.ActivitySetSpecsBinding
import com.briralia.handshop.dialog.CommonInputDialog
import com.briralia.handshop.dialog.LoadingDialog
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.sswb.R
import io.reactivex.Observable
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 设置规格页面
 */
class SetSpecsActivity : BaseNoMvpActivity(), BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Base height for the list's max height. changeSetVisible adjusts it, and setRvHeight resets
     * it to the current measured content height after each use.
     */
    var flContentHeight = 0
    /**
     * Height of the bottom set bar. It is measured once in the post after layout and used to grow
     * or shrink flContentHeight when the bar is toggled.
     */
    var flSetHeight = 0
    val binding by lazy { ActivitySetSpecsBinding.inflate(layoutInflater) }
    val viewModel: SetSpecsVM by viewModels()
    val adapter: SpecsAdapter by lazy { SpecsAdapter() }
    /**
     * Parallel to attrName: index i is the title of group i. Both arrays are only filled by
     * formatAttrData, just before the result is returned.
     */
    var attrGroupName = arrayOf<String>()   //规格名数组
    var attrName = arrayOf<String>()    //规格数组

    //是否允许编辑
    var enableEdit = true
    private val loadingDialog by lazy { LoadingDialog(this, "请稍候...") }
    val layoutManager by lazy { LinearLayoutManager(this) }  //列表的LayoutManager

    /**
     * The theme is set before super.onCreate and view inflation, so it applies to the inflated
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.MaterialComponents)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()

    }

    override fun initView() {

        // Editing is allowed when the caller does not pass this extra.
        enableEdit = intent.getBooleanExtra("enableEdit", true)

        binding.apply {
            assTitleBar.title = "设置规格"
            if (enableEdit)
                assTitleBar.setTvOperationNoClickProxy("编辑", this@SetSpecsActivity::edit)
            assTitleBar.backBtnClickListener = View.OnClickListener { onBackPressed() }
            btnSet.setOnClickListener(this@SetSpecsActivity::setPriceAndStock)
            assRvSpecs.isNestedScrollingEnabled = false
            assRvSpecs.apply {
                layoutManager = this@SetSpecsActivity.layoutManager
            }
            adapter.showAdd = enableEdit
            assRvSpecs.adapter = adapter
            adapter.apply {
                setOnItemChildClickListener(this@SetSpecsActivity)
                onAddListener = { position ->
                    onAddTagListener(position)
                }
            }
            assFlAdd.setOnClickListener(this@SetSpecsActivity::addSpec)
            assFlAdd.visibility = if (!enableEdit) View.GONE else View.VISIBLE
            // Posting defers work until after layout, so measuredHeight values are real rather
            // than zero. The observer and data loading run here because both change visibility and
            // need those heights.
            assLlContent.post {
                flSetHeight = flSet.measuredHeight
                flContentHeight = assLlContent.measuredHeight
                setRvHeight()
                initObserver()
                initData()
            }
        }
    }

    fun initObserver() {
        viewModel.loadingState.observe(this) {
            if (it) showLoading() else hideLoading()
        }
    }

    fun initData() {

        val groupNames = intent.getStringArrayExtra("attrGroupName")
        val names = intent.getStringArrayExtra("attrName")

        //解析数据，持久化规格
        if (groupNames != null && names != null) {
            // Converts the parallel name and value arrays into adapter rows through SkuHelper.
            val specsData = SkuHelper.array2Specs(groupNames, names, autoTrim = true)
            adapter.setNewData(specsData)
        }

        // Three groups is the cap, the same limit addSpec enforces, so the add button is hidden
        // and the list height is recomputed without it.
        if (adapter.data.size >= 3) {
            binding.assFlAdd.visibility = View.GONE
            setRvHeight()
        }

        changeSetVisible(if (adapter.data.size > 0) View.VISIBLE else View.GONE)
    }

    fun changeSetVisible(targetVisible: Int) {
        val isShow = binding.flSet.visibility
        binding.flSet.visibility = targetVisible
        if (isShow != targetVisible) {
            // Going from VISIBLE to hidden adds the bar height, otherwise it subtracts it.
            // Example: content 1000 with bar 120 hidden gives 1120. The list height is only
            // recomputed when visibility actually changed.
            flContentHeight = binding.assLlContent.measuredHeight + if (isShow == View.VISIBLE) flSetHeight else -flSetHeight
            setRvHeight()
        }
    }

    /**
     * Emits the entered text. The check listener turns an empty value into a toast and a false
     * result. Input passes through the special-character filter and a length cap.
     */
    fun showInputDialog(title: String, hintTxt: String, maxLength: Int, nullTips: String): Observable<String> =
        CommonInputDialog.builder(this).setTitle(title)
            .setMaxLines(1)
            .setEditHint(hintTxt)
            //过滤掉特殊字符
            .setEditFilters(arrayOf(filterSpeChat, object : InputFilter.LengthFilter(maxLength) {}))
            .setCheckValueListener {
                return@setCheckValueListener if (it.isNullOrEmpty()) {
                    ViewUtils.showToast(nullTips)
                    false
                } else true
            }
            .rxShow()

    //设置禁字
    var filterSpeChat = InputFilter { source, start, end, dest, dstart, dend ->
        val pattern: Pattern =
            Pattern.compile("[`~!@#_$%^&*()=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— |{}【】‘；：”“’。，、？]")
        // If the inserted text contains any listed character, the whole insertion is replaced by
        // an empty string. Returning null keeps the input as typed.
        val matcher: Matcher = pattern.matcher(source.toString())
        if (matcher.find()) return@InputFilter ""
        else return@InputFilter null
    }

    /**
     * 设置价格及库存
     */
    private fun setPriceAndStock(view: View) {
        val checkData = adapter.getCheckedData()
        if (checkData.isNullOrEmpty()) {
            ViewUtils.showToast("请添加规格")
            return
        }

        // Stops here when the view model rejects the selection.
        if (!viewModel.checkSelectData(checkData)) return

        // The coroutine is scoped to the activity lifecycle, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            showLoading()
            val allSkuData = try {
                viewModel.getAllSkuData(checkData)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList<SkuEntity>()
            }
            hideLoading()

            // After the user confirms, SkuHelper receives the edited SKU data. The adapter is then
            // flattened into the two arrays and returned as extras under the same keys start uses.
            SkuSaveDialog(allSkuData, checkData, 1).setCallBack {
                SkuHelper.setPriceAndStockData(it)
                formatAttrData()
                val intent = Intent()
                intent.putExtra("attrGroupName", attrGroupName)
                intent.putExtra("attrName", attrName)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }.show(supportFragmentManager, null)
        }
    }

    /**
     * 规格编辑、编辑完成
     */
    fun edit(view: View) {
        // Entering edit mode with no groups is ignored, but leaving edit mode is always allowed.
        if (adapter.data.isNullOrEmpty() && !adapter.editEnable) return
        adapter.editEnable = !adapter.editEnable
        // The add button is hidden while editing, and stays hidden at three groups even after
        // editing ends. The set bar is hidden while editing and shown again when editing finishes.
        binding.assFlAdd.visibility = if (adapter.editEnable) View.GONE else View.VISIBLE
        binding.assTitleBar.setTvOperation(if (adapter.editEnable) "完成" else "编辑")
        adapter.clearCheck()
        if (adapter.data.size >= 3) binding.assFlAdd.visibility = View.GONE
        changeSetVisible(if (adapter.editEnable) View.GONE else View.VISIBLE)
    }

    /**
     * 添加规格
     */
    private fun addSpec(view: View) {
        // Same three-group cap as initData, so the add button and this guard agree.
        if (adapter.data.size >= 3) {
            ViewUtils.showToast("最多可添加3个规格")
            return
        }
        showInputDialog(
            "请输入规格名",
            "请输入规格名称(字数不能大于5)",
            5,
            "规格名不能为空"
        )
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe({ text ->
                val data = adapter.data
                // Linear scan with exact string equality, so names differing only by spaces count
                // as distinct.
                val iterator = data.iterator()
                var item: SpecsItem?
                while (iterator.hasNext()) {
                    item = iterator.next()
                    if (item?.title == text) {
                        ViewUtils.showToast("规格名已存在")
                        return@subscribe
                    }
                }
                // The new group starts with no values, and its sort equals its index at insertion,
                // the size before the add.
                data.add(SpecsItem(text, arrayListOf(), data.size))
                adapter.notifyDataSetChanged()
                //刷新布局并滚动到底部
                changeSetVisible(if (data.size > 0) View.VISIBLE else View.GONE)
                // Reaching the third group hides the add button. setRvHeight then stops
                // subtracting the button's height.
                if (data.size >= 3) {
                    binding.assFlAdd.visibility = View.GONE
                    setRvHeight()
                }
                layoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, 0)
            }, {
                ViewUtils.showToast("规格名添加失败")
            })
    }

    /**
     * 添加规格值
     */
    fun onAddTagListener(position: Int) {

        // Checked before the dialog opens, so an over-limit group never prompts for a value.
        if (!viewModel.checkSkuNumber(adapter.data, position)) {
            ViewUtils.showToast("总SKU数不能超过500个")
            return
        }

        showInputDialog(
            "添加规格值",
            "请输入规格值（字数不能大于10）",
            10,
            "规格值不能为空"
        )
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe({ text ->
                val data = adapter.data[position].chips
                val iterator = data.iterator()
                var item: ChipItem?
                while (iterator.hasNext()) {
                    item = iterator.next()
                    if (item?.text == text) {
                        ViewUtils.showToast("规格值已存在")
                        return@subscribe
                    }
                }
                // New values go to the front of the chip list and inherit their group's sort.
                data.add(0, ChipItem(text, sort = adapter.data[position].sort))
                //刷新布局并滚动到该规格
                adapter.notifyItemChanged(position)
                layoutManager.scrollToPositionWithOffset(position, 0)
            }, {
                ViewUtils.showToast("规格值添加失败")
            })
    }

    /**
     * 计算RecyclerView最大高度
     * 内容区域高度-（如有）下方添加按钮高度
     */
    fun setRvHeight() {
        // Example: content 1000, visible add button 100, and 10dp at density 3 (30px) gives a max
        // height of 870. With the button gone it is 1000.
        val contentHeight = flContentHeight -
                if (binding.assFlAdd.visibility == View.VISIBLE) binding.assFlAdd.measuredHeight + DesityUtil.dp2px(this, 10f)
                else 0
        flContentHeight = binding.assLlContent.measuredHeight
        // Skips resetting maxHeight when it would not change.
        if (binding.assRvSpecs.maxHeight == contentHeight) return
        binding.assRvSpecs.maxHeight = contentHeight
    }

    override fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (view?.id) {
            R.id.is_iv_del -> {
                // Ignores a stale click position that is past the end of the current data.
                if (position >= adapter.data.size) return
                adapter.remove(position)
            }
            else -> {
            }
        }
    }

    /**
     * 解析数据
     */
    fun formatAttrData() {
        // Example: group "Color" with chips "Red" and "Blue" gives attrGroupName ["Color"] and
        // attrName ["Red,Blue"], in stored chip order, which puts the newest chip first.
        attrGroupName = adapter.data.map { it.title }.toTypedArray()
        attrName = adapter.data.map {
            it.chips.map { it.text }.joinToString(",")
        }.toTypedArray()
    }

    //显示加载弹窗
    fun showLoading() {
        loadingDialog.show()
    }

    //隐藏加载弹窗
    fun hideLoading() {
        loadingDialog.dismiss()
    }

    companion object {

        /**
         * Launches the screen with the two arrays and the edit flag under the keys initView and
         * initData read back. It returns ActivityResultUtil's Observable of the result.
         */
        @JvmStatic
        fun start(
            activity: FragmentActivity,
            attrGroupName: Array<String>,
            attrName: Array<String>,
            enableEdit: Boolean = true,
        ): Observable<ActivityResultInfo> {
            val intent = Intent(activity, SetSpecsActivity::class.java).apply {
                putExtra("attrGroupName", attrGroupName)
                putExtra("attrName", attrName)
                putExtra("enableEdit", enableEdit)
            }
            return ActivityResultUtil(activity).startForResult(intent)
        }
    }
}
