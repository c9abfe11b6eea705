/*
 * Lets the user create or edit a first-level category: its name, an optional banner image and an
 * ordered list of second-level children. initView reads the category, type and optional id from
 * the extras that start writes. It then builds a header holding the name field and banner controls
 * and enables drag reordering on the list. Child edits go through EditSecondLevelClassActivity and
 * come back as a replacement list. Saving checks the name, uploads a newly picked banner to OSS
 * when needed, and then asks the presenter to add or update; the presenter's callbacks close the
 * screen or update the list.
 */
package com.briralia.handshop.activity

import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.R
import com.briralia.handshop.adapter.CategoryManagerAdapter
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.mvp.contract.GoodCategoryManagerContract
import com.briralia.handshop.mvp.presenter.CategoryManagerPresenter
import com.briralia.handshop.oss.OssFileUpload
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.span.CustomVerticalCenterSpan
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.FileUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.NameLengthFilter
import com.briralia.handshop.utils.StringFilter
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.putCommTitle
import com.zhihu.matisse.Matisse
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * Serves as the presenter's view: add, update, delete and list-load results come back through the
 * overridden contract methods below, and child-row button taps arrive through onItemChildClick.
 */
class EditFirstCategoryActivity : BaseListActivity<CategoryItem, CategoryManagerPresenter>(),
    GoodCategoryManagerContract.View<CategoryItem>, BaseQuickAdapter.OnItemChildClickListener {


    companion object {
        /**
         * The same key carries the incoming category here and the category returned by the
         * second-level screen in editSecondCategory.
         */
        const val EXTRA_CATEGORYINFO = "categoryInfo"

        @JvmStatic
        fun start(
            activity: FragmentActivity,
            info: CategoryItem? = null,
            @FirstCategoryAct.CategoryType momentType: Int = 1,
            materialTypeId: Long?
        ) {
            val startIntent = EditFirstCategoryActivity::class.java.intent(activity)
            startIntent.putExtra(EXTRA_CATEGORYINFO, info)
            startIntent.putExtra("CategoryType", momentType)
            // The "ID" extra is written only when an id is given, so initView leaves
            // materialTypeId null instead of reading the default 0.
            materialTypeId?.let { startIntent.putExtra("ID", it) }
            startIntent.putCommTitle(null)
            ViewUtils.startActivity(startIntent, activity)
        }

        /**
         * Overloads without a type argument keep momentType at its default of 1.
         */
        @JvmStatic
        fun start(activity: FragmentActivity, item: CategoryItem?, materialTypeId: Long?) {
            start(activity, info = item, materialTypeId = materialTypeId)
        }

        @JvmStatic
        fun start(activity: FragmentActivity, materialTypeId: Long?) {
            start(activity, info = null, materialTypeId = materialTypeId)
        }
    }

    override fun initPresenter(): CategoryManagerPresenter {
        return CategoryManagerPresenter()
    }

    /**
     * Reads momentType, which keeps its default of 1 until initView copies the intent extra.
     */
    override fun getCategoryType(): Int = momentType

    private var etClassificationName: EditText? = null
    var imgBanner: ImageView? = null
    var layoutOperation: LinearLayout? = null
    var layoutSelectBanner: LinearLayout? = null
    /**
     * Path of the cropped banner that has not been uploaded yet; after a successful upload the
     * file is deleted and networkUrl is set.
     */
    var localPath: String? = null
    /**
     * URL of the uploaded banner. It is cleared when a new image is picked, so save uploads the
     * new file instead of reusing an old URL. It is never filled from the existing bannerUrl.
     */
    private var networkUrl: String? = null
    /**
     * Kept so onDestroy can cancel an upload that is still running.
     */
    private var uploadTask: OSSAsyncTask<*>? = null


    private var currCategoryItem: CategoryItem? = null

    /**
     * 是否修改了分类顺序
     */
    private var orderByChanged = false

    private var momentType = 1

    /**
     * Child list shown in the RecyclerView; it is replaced as a whole, never merged.
     */
    private var childGoodCategoryInfoList: ArrayList<CategoryItem>? = null
    var materialTypeId: Long? = null
    override fun initView() {
        super.initView()
        // A missing or non-CategoryItem extra gives null here, which puts the screen in add mode.
        currCategoryItem = intent.getSerializableExtra(EXTRA_CATEGORYINFO) as? CategoryItem
        momentType = intent.getIntExtra("CategoryType", 1)
        if(intent.hasExtra("ID")){
            materialTypeId=intent.getLongExtra("ID",0)
        }

        titleBar.setTitle(if (currCategoryItem == null) "添加分类" else "编辑分类")
            .setTvOperation("保存", resources.getColor(R.color.theme_button_color)) { save() }

        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        // The drag setup below casts the adapter to CategoryManagerAdapter, which getAdapter is
        // required to return.
        adapter.bindToRecyclerView(recycleView)
        adapter.onItemChildClickListener = this
        val draggableController = (adapter as CategoryManagerAdapter).getmDraggableController()
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(draggableController)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(recycleView)

        draggableController.also {
            it.enableDragItem(itemTouchHelper)
            it.setOnItemDragListener(object : OnItemDragListener {
                // Saved at drag start so that dropping an item back where it began skips the
                // presenter call.
                private var startPosition: Int = 0
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, position: Int) {
                    startPosition = position
                    // Pull-to-refresh is switched off while an item is being dragged, so the two
                    // gestures do not compete. It stays off when the drag ends, as this screen
                    // does not use it.
                    refreshLayout.setEnableRefresh(false)
                }

                override fun onItemDragMoving(
                    viewHolder: RecyclerView.ViewHolder,
                    position: Int,
                    targetHolder: RecyclerView.ViewHolder,
                    targetPosition: Int
                ) {
                }

                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int) {
                    refreshLayout.setEnableRefresh(false)
                    if (startPosition == position) return
                    // Sends the whole data list in its new order. updateOrderBySuc does nothing,
                    // so the screen keeps its local order whatever the result.
                    mPresenter!!.updateOrderBy(adapter.data)
                }
            })
        }

        initHeaderView()

        // Must run after initHeaderView, because showCategoryInfo dereferences the header views
        // with !!.
        showCategoryInfo()
    }

    private fun initHeaderView() {
        LayoutInflater.from(this).inflate(R.layout.layout_edit_classification_header, null, false)
            .also {
                etClassificationName = it.findViewById(R.id.etClassificationName)
                etClassificationName?.apply {
                    // Assigning the array replaces any filters the layout set, leaving only these
                    // two.
                    filters = arrayOf(StringFilter(), NameLengthFilter(16))
                }
                layoutOperation = it.findViewById(R.id.layoutOperation)
                layoutSelectBanner = it.findViewById(R.id.layoutSelectBanner)
                imgBanner = it.findViewById(com.briralia.sswb.R.id.imgBanner)
                val btnClick = it.findViewById<Button>(R.id.btnAddSecondLevelClassification)
                //按钮文字首字符垂直居中显示
                val spannableString = SpannableString(getString(R.string.str_add_second_category))
                spannableString.setSpan(
                    CustomVerticalCenterSpan(24),
                    0,
                    1,
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE
                )
                btnClick.text = spannableString
                it.findViewById<View>(com.briralia.sswb.R.id.imgBanner).setOnClickListener { selectImage() }
                it.findViewById<View>(R.id.btnChange).setOnClickListener { selectImage() }
                it.findViewById<View>(com.briralia.sswb.R.id.btnDel)
                    .setOnClickListener {
                        // Clearing the item's bannerUrl as well matters. saveCategoryInfo only
                        // overwrites the banner when given a non-null URL, so without this line an
                        // edited category would keep its old banner.
                        currCategoryItem?.bannerUrl = null
                        networkUrl = null
                        localPath = null
                        imgBanner?.setImageResource(R.drawable.ic_classification_add_banner)
                        layoutOperation?.visibility = View.GONE
                        // Removing the banner sets 15dp of padding at top and bottom, while a
                        // shown banner uses 15dp at the top and none at the bottom.
                        layoutSelectBanner?.setPadding(0, DesityUtil.dip2px(15f), 0, DesityUtil.dip2px(15f))
                    }

                // The add button passes -1 as the position instead of a list index.
                btnClick.setOnClickListener { editSecondCategory(-1) }
                adapter.setHeaderView(it)
                // Keeps the header visible even when the list is empty and the empty view shows.
                adapter.setHeaderAndEmpty(true)
            }
    }

    private fun getFooterView(): View {
        val view = TextView(this)
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        view.text = "操作说明：\n· 长按可以调整展示顺序\n· 左滑可以编辑/删除二级分类\n· 删除分类后，原分类中的内容不会被删除"
        view.setTextColor(resources.getColor(R.color.gray_888888))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        view.setLineSpacing(DesityUtil.dip2px(4f).toFloat(), 1f)
        view.setPadding(
            DesityUtil.dip2px(15f),
            DesityUtil.dip2px(15f),
            DesityUtil.dip2px(15f),
            DesityUtil.dip2px(15f)
        )
        return view
    }

    /**
     * In edit mode, fills the form from the category and shows its children. In add mode, passes
     * null so the empty view appears.
     */
    private fun showCategoryInfo() {
        // 编辑状态
        if (currCategoryItem != null) {
            etClassificationName!!.setText(currCategoryItem!!.name)
            childGoodCategoryInfoList = currCategoryItem!!.childCategoryList
            if (!TextUtils.isEmpty(currCategoryItem!!.bannerUrl)) {
                layoutOperation!!.visibility = View.VISIBLE
                layoutSelectBanner!!.setPadding(0, DesityUtil.dip2px(15f), 0, 0)
                ImageProxy.load(currCategoryItem!!.bannerUrl, imgBanner, R.drawable.ic_default_color)
            }
            refreshChildCategoryInfoList()
        } else {
            refreshing(null, RefreshState.Refreshing)
        }
        // The footer is added only once, even if this method runs again. The empty-state flags
        // then show the header alongside the empty view but leave out the footer.
        if (adapter.footerLayoutCount == 0) {
            adapter.addFooterView(getFooterView())
            adapter.setHeaderFooterEmpty(true, false)
        }
    }

    /**
     * Picks one image and crops it to 690 by 240. The crop result becomes localPath and the
     * preview. Both streams are disposed with the activity lifecycle.
     */
    private fun selectImage() {
        ImagePickHelper.pickImage(this, false, 1, 0)
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<ActivityResultInfo>() {
                override fun fire(value: ActivityResultInfo?) {
                    super.fire(value)
                    value?.data?.let { intent ->
                        Matisse.obtainResult(intent)?.let {
                            if (it.isNotEmpty()) {
                                // Cleared as soon as an image is picked, before cropping ends, so
                                // a save in between uploads localPath instead.
                                networkUrl = null
                                ImagePickHelper.cropImage(this@EditFirstCategoryActivity, it[0], 690, 240)
                                    .`as`(HttpApiService.autoDisposable(lifecycle))
                                    .subscribe(object : BaseObserver<String>() {
                                        override fun fire(value: String?) {
                                            localPath = value
                                            layoutOperation!!.visibility = View.VISIBLE
                                            layoutSelectBanner!!.setPadding(0, DesityUtil.dip2px(15f), 0, 0)
                                            ImageProxy.with(applicationContext)
                                                .load(localPath).placeholder(R.drawable.ic_default_color)
                                                .centerInside().into(imgBanner!!)
                                        }
                                    })
                            }
                        }
                    }
                }
            })
    }

    /**
     * Pushes the current child list into the base list screen; null shows the empty view.
     */
    private fun refreshChildCategoryInfoList() {
        refreshing(childGoodCategoryInfoList, RefreshState.Refreshing)
    }

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无二级分类", Gravity.CENTER, 0)
    }

    override fun getAdapter(): BaseQuickAdapter<CategoryItem, BaseViewHolder> {
        // The list starts with null data and is filled later through refreshing.
        return CategoryManagerAdapter(null, 2)
    }

    /**
     * For a delete, a confirm dialog is shown first. In add mode the child exists only locally, so
     * it is removed at once. Otherwise the presenter deletes it by id and calls back
     * delCategorySuccess. A child without an id is ignored.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val childGoodCategory = adapter.getItem(position) as CategoryItem?
        when (view.id) {
            com.briralia.sswb.R.id.btnDel -> {
                SimpleDialog.buildConfirmDialog(
                    "确定删除此分类？", "删除后，属于此二级分类的商品不会被删除", "确定", "取消", this
                )
                    .setCenterGravity().rxShow(this)
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<Boolean>() {
                        override fun fire(value: Boolean?) {
                            super.fire(value)
                            if (value == true) {
                                if (currCategoryItem == null) {
                                    delCategorySuccess(position)
                                } else {
                                    childGoodCategory?.id?.let {
                                        mPresenter?.delCategory(it, currCategoryItem,position)
                                    }
                                }
                            }
                        }
                    })
            }
            com.briralia.sswb.R.id.btnEdit -> {
                editSecondCategory(position)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * In add mode there is no saved category yet, so a temporary CategoryItem wraps the local
     * child list. A result carrying data replaces the child list. A result without data reloads
     * through loadData(1), and getCategoryList then picks out this category by id.
     */
    private fun editSecondCategory(position: Int) {
        lifecycleNor(
            EditSecondLevelClassActivity.start(
                this,
                if (currCategoryItem == null) CategoryItem(childGoodCategoryInfoList) else currCategoryItem!!,
                position, momentType,materialTypeId
            ), lifecycle
        ).subscribe(object : BaseObserver<ActivityResultInfo>() {
            override fun fire(value: ActivityResultInfo?) {
                super.fire(value)
                if (value != null) {
                    if (value.data != null) {
                        childGoodCategoryInfoList = (value.data
                            ?.getSerializableExtra(EXTRA_CATEGORYINFO) as CategoryItem).childCategoryList
                        refreshChildCategoryInfoList()
                    } else {
                        mPresenter?.loadData(1)
                    }

                }
            }
        })
    }

    /**
     * Banner sources are tried in order: an already uploaded URL, then a local file that is
     * uploaded first, then none. Example: after a pick, localPath is set and networkUrl is null,
     * so the file uploads and onSucceed saves. If that save is tapped again later, networkUrl is
     * reused and nothing is uploaded again.
     */
    private fun save() {
        if (checkForm()) {
            if (!TextUtils.isEmpty(networkUrl)) {
                saveCategoryInfo(networkUrl)
            } else {
                if (!TextUtils.isEmpty(localPath)) {
                    val uploadObj = StringUtil.createOssFilePath(localPath)
                    uploadTask = OssFileUpload.with(this, uploadObj, localPath)
                        .setShowLoading(true)
                        .setUploadStateListener(object : OssFileUpload.UploadStateListener {
                            override fun onSucceed() {
                                // If the activity is finishing, the upload result is dropped: the
                                // local file stays and nothing is saved.
                                if (!isFinishing) {
                                    FileUtil.deleteFileSafely(File(localPath))
                                    networkUrl = ImageProxy.makeHttpUrl(uploadObj)
                                    // Posted to the UI thread because saveCategoryInfo reads the
                                    // name view and calls the presenter, and the listener is not
                                    // relied on to run there.
                                    runOnUiThread { saveCategoryInfo(networkUrl) }
                                }
                            }

                            override fun onFail() {
                                // Only a toast is shown. localPath is kept, so the next save tries
                                // the upload again.
                                runOnUiThread { ViewUtils.showToast("图片上传失败，请重试") }
                            }

                            override fun progress(progress: String) {

                            }
                        }).asyncPutObjectFromLocalFile()
                } else {
                    saveCategoryInfo(null)
                }
            }

        }
    }


    /**
     * In edit mode the existing item is changed in place. Its children come from adapter.data, so
     * the order after dragging is what gets saved. A null bannerUrl leaves the current banner as
     * it is. In add mode a new item is built from the name, the children and the banner.
     */
    private fun saveCategoryInfo(bannerUrl: String?) {
        if (currCategoryItem != null) {
            currCategoryItem!!.name = etClassificationName!!.text.toString()
            currCategoryItem!!.childCategoryList = adapter.data as ArrayList<CategoryItem>
            if (bannerUrl != null) {
                currCategoryItem!!.bannerUrl = bannerUrl
            }
            mPresenter!!.updateCategory(currCategoryItem)
        } else {
            mPresenter!!.addCategory(
                CategoryItem(
                    etClassificationName!!.text.toString(),
                    adapter.data as ArrayList<CategoryItem>,
                    bannerUrl
                )
            )
        }
    }


    /**
     * 表单验证判空
     */
    private fun checkForm(): Boolean {
        // TextUtils.isEmpty only checks the length, so a name of nothing but spaces passes.
        if (TextUtils.isEmpty(etClassificationName!!.text)) {
            ViewUtils.showToast("请设置一级分类的名称")
            return false
        } else {
            return true
        }
    }

    /**
     * Adding and updating both end by closing the screen; the updated item that is passed in goes
     * unused.
     */
    override fun addCategorySuccess() {
        ViewUtils.showToast("保存成功")
        finish()
    }

    override fun updateCategorySuccess(categoryItem: CategoryItem) {
        ViewUtils.showToast("保存成功")
        finish()
    }

    /**
     * The position is an index into adapter.data, as passed from onItemChildClick. An emptied list
     * is replaced by null so the empty view shows again.
     */
    override fun delCategorySuccess(position: Int) {
        adapter.data.removeAt(position)
        if (adapter.data.isEmpty()) {
            refreshing(null, RefreshState.Refreshing)
        } else {
            refreshing(adapter.data, RefreshState.Refreshing)
        }
    }

    override fun delCategoryFailed(code: Int, msg: String) {
        ViewUtils.showToast(msg)
    }

    override fun updateOrderBySuc() {
    }

    private fun getExpandPosition(position: Int): Int {
        // Turns a data index into an adapter position by skipping headers; for example, with one
        // header, data index 0 becomes 1.
        return position + adapter.headerLayoutCount
    }

    /**
     * Uses the first entry whose id matches the edited category. It updates both the shown list
     * and the item's own children, so a later save sends the reloaded children. If nothing
     * matches, the list stays as it was.
     */
    override fun getCategoryList(list: List<CategoryItem>) {
        for (index in list) {
            if (currCategoryItem!!.id == index.id) {
                childGoodCategoryInfoList = index.childCategoryList
                currCategoryItem!!.childCategoryList = childGoodCategoryInfoList
                refreshChildCategoryInfoList()
                break
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels an upload that is still pending, unless it was already cancelled, so its
        // listener does not go on to save after the screen is gone.
        if (uploadTask != null && !uploadTask!!.isCanceled) {
            uploadTask!!.cancel()
        }
    }

    /**
     * Returns null when the screen was started without an "ID" extra.
     */
    override fun materialTypeId(): Long? {
        return materialTypeId
    }
}
