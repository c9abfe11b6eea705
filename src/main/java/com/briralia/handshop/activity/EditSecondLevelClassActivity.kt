/*
 * Lets the user add a new second-level category under a parent category, or edit an existing one,
 * with a name and a cropped icon image. A caller opens it through start, which puts the parent, an
 * edit index, the category type and an optional material type id into the intent; initView reads
 * them back and picks add or edit mode. Picking an image goes through image selection and then
 * cropping, and the result is kept as localPath. On save the form is checked, the icon is uploaded
 * to OSS if needed, and the child is written into the parent's child list. The parent is then
 * either returned to the caller or sent to the presenter, depending on the parent's id.
 */
package com.briralia.handshop.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import butterknife.OnClick
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.R
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.mvp.contract.GoodCategoryManagerContract
import com.briralia.handshop.mvp.presenter.CategoryManagerPresenter
import com.briralia.handshop.oss.OssFileUpload
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.FileUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.NameLengthFilter
import com.briralia.handshop.utils.StringFilter
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.view.TitleBar
import com.zhihu.matisse.Matisse
import io.reactivex.Observable
import java.io.File
import java.io.Serializable

class EditSecondLevelClassActivity : BasicAct<CategoryManagerPresenter>(), GoodCategoryManagerContract.View<CategoryItem> {

    companion object {

        const val EXTRA_EDIT_INDEX = "editIndex"

        /**
         * Returns an Observable that emits the ActivityResultInfo when this screen finishes; an
         * editIndex of -1 opens it in add mode, and any other value selects the child at that
         * index for editing.
         */
        fun start(
            activity: FragmentActivity,
            parent: CategoryItem?,
            editIndex: Int,
            @FirstCategoryAct.CategoryType momentType: Int = 1,
            materialTypeId: Long?
        ): Observable<ActivityResultInfo> {
            val resultUtil = ActivityResultUtil(activity)
            val intent = EditSecondLevelClassActivity::class.java.intent(activity)
            intent.putExtra("categoryInfo", parent as Serializable?)
            intent.putExtra(EXTRA_EDIT_INDEX, editIndex)
            intent.putExtra("CategoryType", momentType)
            // The ID extra is only written when an id is given, so initView's hasExtra check
            // leaves materialTypeId null in that case.
            if (materialTypeId != null) {
                intent.putExtra("ID", materialTypeId)
            }
            intent.putCommTitle(null)
            return resultUtil.startForResult(intent)
        }
    }

    @BindView(com.briralia.sswb.R.id.titleBar)
    lateinit var titleBar: TitleBar

    @BindView(com.briralia.sswb.R.id.imgBanner)
    lateinit var imgBanner: ImageView

    @BindView(R.id.etClassificationName)
    lateinit var etClassificationName: EditText

    @BindView(R.id.tvChange)
    lateinit var tvChange: TextView

    private var parentGoodCategoryInfo: CategoryItem? = null
    private var categoryItem: CategoryItem? = null
    private var uploadTask: OSSAsyncTask<*>? = null
    /**
     * Path of the cropped image picked in this session; it stays null until the user picks a new
     * image.
     */
    var localPath: String? = null
    /**
     * URL of an icon already uploaded in this session, so a repeated save reuses it instead of
     * uploading the file again.
     */
    private var networkUrl: String? = null

    var materialTypeId: Long? = null

    @FirstCategoryAct.CategoryType
    private var momentType = 1
    override fun initPresenter(): CategoryManagerPresenter {
        return CategoryManagerPresenter()
    }

    override fun getCategoryType(): Int {
        return momentType;
    }

    override fun initView() {
        super.initView()
        parentGoodCategoryInfo = intent.getSerializableExtra("categoryInfo") as CategoryItem
        momentType = intent.getIntExtra("CategoryType", 1)
        if (intent.hasExtra("ID")) {
            materialTypeId = intent.getLongExtra("ID", 0)
        }
        // With -1 the screen stays in add mode and categoryItem stays null; for example, an index
        // of 2 loads the parent's third child and fills in its name and icon.
        val editIndex = intent.getIntExtra(EXTRA_EDIT_INDEX, -1);
        if (parentGoodCategoryInfo != null && editIndex != -1) {
            categoryItem = parentGoodCategoryInfo!!.childCategoryList?.get(editIndex)
            if (categoryItem != null) {
                etClassificationName.setText(categoryItem!!.name)
                if (!TextUtils.isEmpty(categoryItem!!.iconUrl)) {
                    // The change hint appears only when an icon is already shown.
                    tvChange.visibility = View.VISIBLE
                    ImageProxy.load(categoryItem!!.iconUrl, imgBanner, R.drawable.ic_default_color)
                }
            }
        }
        // The title and the save action depend on whether an existing child was loaded.
        titleBar
            .setTitle(if (categoryItem == null) "添加二级分类" else "编辑二级分类")
            .setTvOperation("保存", resources.getColor(R.color.theme_button_color)) {
                save()
            }
        etClassificationName.filters = arrayOf(StringFilter(), NameLengthFilter(16))
    }





    @OnClick(R.id.imgBanner)
    fun onViewClicked() {
        // Allows a single image; it is cropped before it is kept.
        ImagePickHelper.pickImage(this, false, 1, 0)
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe(object : BaseObserver<ActivityResultInfo?>() {
                    override fun fire(value: ActivityResultInfo?) {
                        super.fire(value)
                        val intent = value?.data
                        if (intent != null) {
                            val pathList = Matisse.obtainResult(intent)
                            if (!pathList.isNullOrEmpty()) {
                                // Dropping the earlier upload URL makes the next save upload this
                                // new image instead of reusing the old icon.
                                networkUrl = null
                                // The crop size depends on the device brand: 999 by 998 on brands
                                // containing HUAWEI or HONOR, and 200 by 200 everywhere else.
                                val w = if (Build.BRAND.contains("HUAWEI") || Build.BRAND.contains("HONOR")) 999 else 200
                                val h = if (Build.BRAND.contains("HUAWEI") || Build.BRAND.contains("HONOR")) 998 else 200
                                ImagePickHelper.cropImage(this@EditSecondLevelClassActivity, pathList.get(0) , w, h)
                                        .`as`(HttpApiService.autoDisposable(lifecycle))
                                        .subscribe(object : BaseObserver<String?>() {
                                            // shows the cropped image and keeps its path for the upload on save
                                            override fun fire(value: String?) {
                                                super.fire(value)
                                                localPath = value
                                                tvChange.visibility = View.VISIBLE
                                                ImageProxy.load(value, imgBanner, R.drawable.ic_default_color)
                                            }
                                        })
                            }
                        }
                    }

                })
    }

    private fun save() {

        if (checkForm()) {
            // Three cases: reuse an icon that was already uploaded; upload the newly picked file
            // first; or save with no URL, which keeps the existing icon because checkForm only
            // passes that case when categoryItem already has one.
            if (!networkUrl.isNullOrEmpty()) {
                saveCategoryInfo(networkUrl)
            } else if (!TextUtils.isEmpty(localPath)) {
                var path = StringUtil.createOssFilePath(localPath)
                uploadTask = OssFileUpload.with(this, path, localPath)
                        .setShowLoading(true)
                        .setUploadStateListener(object : OssFileUpload.UploadStateListener {
                            override fun progress(progress: String) {

                            }

                            // The result is ignored once the activity is finishing. The local file
                            // is deleted after upload, and networkUrl is set so that a later retry
                            // takes the first branch of save and skips the upload.
                            override fun onSucceed() {
                                if (!isFinishing) {
                                    FileUtil.deleteFileSafely(File(localPath))
                                    networkUrl = ImageProxy.makeHttpUrl(path)
                                    // saveCategoryInfo reads and changes views, so it is posted to
                                    // the UI thread.
                                    runOnUiThread {
                                        saveCategoryInfo(networkUrl)
                                    }
                                }
                            }

                            override fun onFail() {
                                runOnUiThread { ViewUtils.showToast("图片上传失败，请重试") }
                            }
                        })
                        .asyncPutObjectFromLocalFile()
            } else {
                saveCategoryInfo(null)
            }
        }
    }

    /**
     * In edit mode the child is changed in place, and a null or empty URL leaves its icon as it
     * is. In add mode a new child is created and appended to the parent's list. It is then kept in
     * categoryItem, so a second save after a failed update edits that same child instead of
     * appending a duplicate.
     */
    private fun saveCategoryInfo(networkUrl: String?) {
        if (categoryItem != null) {
            categoryItem!!.setName(etClassificationName.text.toString())
            if (!TextUtils.isEmpty(networkUrl)) {
                categoryItem!!.setIconUrl(networkUrl)
            }
        } else {
            categoryItem = CategoryItem(etClassificationName.text.toString(), networkUrl)
            parentGoodCategoryInfo?.childCategoryList?.add(categoryItem!!)
        }
        parentGoodCategoryInfo?.let {
            // A parent whose id is 0 is not sent to the presenter here. The whole parent, with its
            // changed child list, is returned to the caller with result code 100.
            if (it.id != null && it.id!!.toLong() == 0L) {
                val data = Intent().putExtra("categoryInfo", parentGoodCategoryInfo as Serializable)
                setResult(100, data)
                finish()
            } else {
                // The whole parent is sent, including every child, not just the edited one.
                mPresenter.updateCategory(parentGoodCategoryInfo)
            }
        }
    }


    /**
     * A name is always required. An icon is required too, either a newly picked image or, in edit
     * mode, an icon the child already has; a new child with no picked image fails here.
     */
    private fun checkForm(): Boolean {
        if (TextUtils.isEmpty(etClassificationName.text)) {
            ViewUtils.showToast("请设置二级分类的名称")
            return false
        }
        if (TextUtils.isEmpty(localPath) && (categoryItem == null || TextUtils.isEmpty(categoryItem!!.iconUrl))) {
            ViewUtils.showToast("请设置二级分类的图标")
            return false
        }
        return true
    }

    override fun onLoadDataFail() {

    }

    override fun onLoadDataEmpty() {

    }

    override fun getContext(): Context {
        return this
    }

    override fun refreshing(list: MutableList<CategoryItem>?) {

    }

    override fun refreshing(list: MutableList<CategoryItem>?, state: RefreshState?) {

    }

    /**
     * Closes the screen without setting a result, unlike updateCategorySuccess.
     */
    override fun addCategorySuccess() {
        ViewUtils.showToast("保存成功")
        finish()
    }

    override fun updateCategorySuccess(item: CategoryItem) {
        ViewUtils.showToast("保存成功")
        // Result code 100 is set without data; the caller gets the parent back only in the id 0
        // path of saveCategoryInfo.
        setResult(100)
        finish()
    }

    /**
     * This screen loads no list, so it has no data observer to give.
     */
    override fun getDataObserver(): RequestObserver<java.util.ArrayList<CategoryItem>>? {
        return null
    }

    override fun autoRefresh() {

    }
    override fun getCategoryList(list: MutableList<CategoryItem>) {

    }
    override fun refreshingFail() {

    }

    override fun delCategorySuccess(position: Int) {

    }

    override fun delCategoryFailed(code: Int, msg: String) {

    }

    override fun updateOrderBySuc() {

    }

    override fun onLoadComplete() {

    }

    /**
     * Cancels an OSS upload that is still running when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (uploadTask != null && !uploadTask!!.isCanceled) {
            uploadTask?.cancel()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_edit_second_level_classification
    }

    /**
     * Gives the material type id from the intent, or null if no ID extra was passed.
     */
    override fun materialTypeId(): Long? = materialTypeId
}
