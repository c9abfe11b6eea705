/*
 * Lets the user publish a 3D real-scene link moment, edit one that belongs to their own
 * organisation, or re-save one from another organisation under their own. The companion methods
 * open this fragment in a host activity and hand it an optional material type id and, when
 * editing, the fetched Dynamic. initView fills the title, subtitle, URL and cover from that
 * Dynamic, wires the buttons and then loads its category. Picking a category, picking a cover
 * through onActivityResult and removing it in the preview all update fragment fields. release
 * reads those fields to build the request and returns the new moment id to the caller.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.ext.isEmpty
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.helper.ActionStatisticsHelper
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.listener.ClickProxy
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.dynamic.Dynamic
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.oss.OssFileUpload
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.PhoteUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.cateTypeOfMoment
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.view.TitleBar
import com.briralia.handshop.view.release.JoinMaterialStoreView
import com.zhihu.matisse.Matisse
import io.reactivex.Observable

class Release3dRealSceneFragment : BaseFragment<IPresenter<Any>>() {

    companion object {

        //创建
        fun add(activity: FragmentActivity, materialTypeId: Long? = null): Observable<ActivityResultInfo> {
            // The id goes in under "ID" only when non-null, so initView's containsKey check can
            // tell that no id was given. Reading a missing key with getLong would return 0
            // instead.
            return Release3dRealSceneFragment::class.java.startCommonResult(activity) {
                materialTypeId?.let { id ->
                    it.putLong("ID", id)
                }
            }
        }

        //编辑
        fun edit(
            activity: FragmentActivity,
            momentId: Long,
        ): Observable<ActivityResultInfo> {
            // Loads the moment first and opens the page inside flatMap, so the returned Observable
            // yields the page's result only after that request succeeds.
            return HttpApiService.api.getDynamic(momentId, null)
                .compose(HttpApiService.schedulersDataTransformer())
                .flatMap {
                    // A moment whose orgId is null or differs from the current user's has its
                    // library and category settings cleared. It also records where it came from:
                    // source 2, the old org id, the original moment id and the user's org as
                    // updateOrgId. Its orgId itself stays unchanged, so the fragment later treats
                    // it as a re-save and calls addMoment rather than updateMoment.
                    val detail: Dynamic? = it.data
                    val dynamic: Dynamic? = detail?.apply {

                        //换绑自己的组织机构
                        if (orgId == null || orgId != AccountHelper.getUser().orgId) {
                            val oldOrgId = orgId
                            enableMaterialLib = 1
                            supplyModuleCategories = null
                            firstCategoryId = null
                            secondCategoryId = null
                            zeroYuanBuy = null
                            source = 2
                            setOriginalOrgId(oldOrgId)
                            originalId = momentId
                            updateOrgId = AccountHelper.getUser().orgId
                            fansVisibleType = 1
                        }
                    }
                    Release3dRealSceneFragment::class.java.startCommonResult(activity) {
                        it.putSerializable("data", dynamic)
                        dynamic?.materialTypeId?.let { materialTypeId ->
                            it.putLong("ID", materialTypeId)
                        }
                    }
                }

        }
    }

    /**
     * Holds either a remote http URL or, right after picking, a local file path; isLocalImage
     * tells release which one it is.
     */
    private var urlCover: String = ""
    var dynamic: Dynamic? = null
    private var currCategoryInfo: CategoryItem? = null
    var materialTypeId: Long? = null
    private var isLocalImage: Boolean = false

    override fun initView() {
        arguments?.also {
            // Both extras are optional. Without "data" the page is in create mode, and the
            // material view gets only the type and the material type id.
            dynamic = it.getSerializable("data") as Dynamic?
            materialTypeId = if (it.containsKey("ID")) it.getLong("ID") else null
            dynamic?.also {
                // The 9 passed here and to FirstCategoryAct is the same value that getReqDynamic
                // writes as momentType.
                view?.findViewById<JoinMaterialStoreView>(R.id.viewJoinCommPrductStore)!!.initUI(
                    9,
                    materialTypeId,
                    it.enableMaterialLib,
                    it.enableVipCan,
                    it.supplyModuleCategories
                )
            } ?: view?.findViewById<JoinMaterialStoreView>(R.id.viewJoinCommPrductStore)!!.initUI(
                9,
                materialTypeId

            )
            // The same orgId comparison used by loadCategory and release picks the title. An
            // own-org moment is edited, a foreign one is re-saved, and with no Dynamic the page
            // publishes a new moment.
            dynamic?.also {
                if (it.orgId != null && it.orgId == AccountHelper.getUser().orgId) {
                    view?.findViewById<TitleBar>(R.id.titleBar)!!.setTitle("编辑3D实景")
                } else {
                    view?.findViewById<TitleBar>(R.id.titleBar)!!.setTitle("转存3D实景")
                }
                view?.findViewById<EditText>(R.id.etTitle)!!.setText(it.title ?: "")
                view?.findViewById<EditText>(R.id.etViceTitle)!!.setText(it.subTitle ?: "")
                view?.findViewById<EditText>(R.id.etUrl)!!.setText(it.content ?: "")
                // The stored cover is turned into an http URL and isLocalImage stays false.
                // release therefore sends it as-is without uploading it again.
                urlCover = ImageProxy.makeHttpUrl(it.coverImage)
                setCover(urlCover)
            } ?: view?.findViewById<TitleBar>(R.id.titleBar)!!.setTitle("发布3D实景")


        }
        ViewUtils.setOnClickListener(
            ClickProxy {
                // Clicks are dispatched by comparing the clicked view against each looked-up view.
                // Save-and-share and submit share one path and differ only in the share flag.
                when (it) {
                    view?.findViewById<View>(R.id.btnSaveAndShare),
                    view?.findViewById<View>(R.id.btnSubmit) -> {
                        release(it.id == com.briralia.sswb.R.id.btnSaveAndShare)
                    }
                    view?.findViewById<View>(R.id.btnCover) -> {
                        // With a cover present, a tap opens the preview, where the cover can be
                        // removed. Without one, the tap opens the photo picker, whose result
                        // arrives in onActivityResult.
                        if (urlCover.isNotEmpty()) {
                            previewImage()
                        } else {
                            PhoteUtil.openPhoto(this, 10, 1)
                        }
                    }

                    view?.findViewById<View>(R.id.layoutClassification) -> {
                        setCategory()
                    }
                }
            },
            view?.findViewById<View>(R.id.btnSaveAndShare),
            view?.findViewById<View>(R.id.btnSubmit),
            view?.findViewById<View>(R.id.btnCover),
            view?.findViewById<View>(R.id.layoutClassification),
        )
        // Runs after the fields above are filled, because it reads dynamic and materialTypeId.
        loadCategory()
    }

    private fun loadCategory() {
        // Fetches category details only for an own-org moment with a firstCategoryId above 0.
        // Re-saved moments already had their category cleared in edit(), and new ones have none.
        dynamic?.takeIf { dynamic ->
            dynamic.orgId?.takeIf { id ->
                id == AccountHelper.getUser().orgId
            } != null
        }?.also { dynamic ->
            dynamic.firstCategoryId?.takeIf { it > 0 }?.let {
                HttpApiService.api.getCategoryById(
                    it,
                    dynamic.momentType?.cateTypeOfMoment ?: 0,
                    materialTypeId
                )
            }?.lifecycleRequest(lifecycle)
                ?.subscribe(object : RequestObserver<CategoryItem>(activity, false) {
                    override fun onSucceed(data: CategoryItem?) {
                        data?.also {
                            currCategoryInfo = it
                            setCategoryInfoData()
                        }
                    }
                })
        }
    }

    /**
     * The chosen CategoryItem is stored as the current category. Its child ids are joined with
     * commas into secondCategoryId: children with ids 5 and 8 give "5,8". setCategoryInfoData then
     * splits that string to mark and show the chosen children.
     */
    private fun setCategory() {
        FirstCategoryAct.start(
            this.requireActivity(),
            currCategoryInfo,
            9,
            materialTypeId
        )
            .lifecycleNor(lifecycle)
            .subscribe {
                it?.data?.also {
                    (it.getSerializableExtra("chooseData") as CategoryItem).apply {
                        currCategoryInfo = this
                        dynamic?.firstCategoryId = id
                        dynamic?.secondCategoryId = TextSpanHelper.newInstance()
                            .also { span ->
                                childCategoryList?.forEachIndexed { index, categoryItem ->
                                    if (index > 0) {
                                        span.append(",")
                                    }
                                    span.append(categoryItem.id.toString())
                                }
                            }.build().toString()
                    }
                    setCategoryInfoData()
                }
            }
    }

    fun setCategoryInfoData() {
        // With no category, the first row shows the gray placeholder and the second row is hidden.
        val currCategoryInfo = currCategoryInfo ?: kotlin.run {
            view?.findViewById<TextView>(R.id.tvClassification)!!.text =
                TextSpanHelper.newInstance()
                    .append("未分类", TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.gray_aaaaaa)))
                    .build()
            view?.findViewById<TextView>(R.id.tvClassificationSecond)!!.visibility = false.getVisible()
            return
        }
        // isDefault chooses, through judge, between the gray placeholder and the category's name.
        view?.findViewById<TextView>(R.id.tvClassification)!!.text =
            (currCategoryInfo.isDefault.judge(
                TextSpanHelper.newInstance()
                    .append("未分类", TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.gray_aaaaaa)))
                    .build(),
                TextSpanHelper.newInstance()
                    .append(currCategoryInfo.name)
                    .build()
            ))
        // An empty child list hides the second row. A null list falls through to the branch below,
        // which finds nothing to append and hides the row because its text is empty.
        currCategoryInfo.childCategoryList?.takeIf { it.isEmpty() }?.run {
            view?.findViewById<TextView>(R.id.tvClassificationSecond)!!.visibility = false.getVisible()
        } ?: kotlin.run {
            var index = 0
            val spans = TextSpanHelper.newInstance()
            // Each child whose id appears in the comma list is flagged selected and its name is
            // appended, joined with "、". For ids "5,8" and children 5 "A", 7 "B", 8 "C", the row
            // shows "A、C", and child 7 is flagged unselected.
            val ids = dynamic?.secondCategoryId?.split(",")
            currCategoryInfo.childCategoryList?.forEach { categoryItem ->
                if (ids?.contains(categoryItem.id.toString()) == true) {
                    index++
                    if (index > 1) {
                        spans.append("、")
                    }
                    spans.append(categoryItem.name)
                    categoryItem.isSelect = true
                } else {
                    categoryItem.isSelect = false
                }
            }
            view?.findViewById<TextView>(R.id.tvClassificationSecond)!!.text = spans.build().toString()
            view?.findViewById<TextView>(R.id.tvClassificationSecond)!!.visibility =
                (view?.findViewById<TextView>(R.id.tvClassificationSecond)!!.text?.let {
                    it.isNotEmpty()
                } ?: false).getVisible()
        }

    }

    /**
     * The preview can delete the image. A returned intent with an empty image list clears urlCover
     * and restores the add placeholder, so the next tap on the cover opens the picker.
     */
    private fun previewImage() {
        ImagePreviewDelActivity.start(
            activity,
            urlCover
        ).lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<ActivityResultInfo>() {
                override fun fire(value: ActivityResultInfo) {
                    val listPairs = value.data?.getSerializableExtra("extra_image_items") as ArrayList<*>?
                    if (value.data != null && DataUtil.listIsNull(listPairs)) {
                        urlCover = ""
                        view?.findViewById<ImageView>(R.id.btnCover)!!.setImageDrawable(resources.getDrawable(R.drawable.img_release_dynamic_add))
                    }
                }
            })
    }

    private fun release(isShare: Boolean) {
        if (checkData()) {
            // The same rule as in initView: an update only for a moment whose orgId matches the
            // user's. Re-saved foreign moments and new ones are added.
            val isEdit = dynamic?.takeIf { it.orgId != null && it.orgId == AccountHelper.getUser().orgId }?.let { true }
                ?: false
            // Only a picked local file is uploaded; an existing remote URL is passed straight
            // through.
            val uploadImgObservable =
                if (isLocalImage) OssFileUpload.uploadImage(urlCover, activity) else Observable.just(urlCover)
            uploadImgObservable.flatMap {
                // The uploaded URL replaces the local path, and the flag is cleared before the
                // moment request. If that request fails, a retry reuses the URL instead of
                // uploading the file again.
                urlCover = it
                isLocalImage = false
                if (isEdit) HttpApiService.api.updateMoment(getReqDynamic()) else HttpApiService.api.addMoment(
                    getReqDynamic()
                )
            }.lifecycleRequest(lifecycle)
                .subscribe(
                    object : RequestObserver<JsonNode>(this.activity, true) {
                        override fun onSucceed(data: JsonNode?) {
                            // This local dynamic is the parsed response; the fragment's own
                            // Dynamic is reached through the qualified this. momentId is asserted
                            // non-null because it is put into the result intent.
                            val dynamic: DynamicInfo =
                                JacksonUtil.readValue(data.toString(), DynamicInfo::class.java)
                            Intent().putExtra("momentId", dynamic.momentId!!)
                                .putExtra("momentType", Dynamic.MOMENT_TYPE_3D)
                                .also {
                                    if (isShare) {
                                        it.putExtra("SHARE", true)
                                    }
                                }
                                .also {
                                    // Only a newly added moment triggers the list refresh, and the
                                    // release statistics are reported only when the page started
                                    // from an existing Dynamic. The host activity then finishes
                                    // with RESULT_OK, carrying the moment id, the type and an
                                    // optional SHARE flag.
                                    if (!isEdit) {
                                        DynamicListHelper.notifyListDataChange()
                                    }
                                    if (this@Release3dRealSceneFragment.dynamic != null) {
                                        ActionStatisticsHelper.reportReleaseMomentEvent(
                                            dynamic, this@Release3dRealSceneFragment.dynamic!!
                                        )
                                    }
                                }.run {
                                    this@Release3dRealSceneFragment.activity!!.setResult(Activity.RESULT_OK, this)
                                    this@Release3dRealSceneFragment.activity!!.finish()
                                }
                            ViewUtils.showToast("发布成功")
                        }
                    }
                )
        }
    }

    private fun getReqDynamic(): Dynamic {
        // Mutates the loaded Dynamic in place when one exists, so fields set in edit(), such as
        // source and originalId, are sent with the request. The subtitle is overwritten only when
        // its field is non-empty.
        return (dynamic ?: Dynamic()).apply {
            momentType = 9
            title = view?.findViewById<EditText>(R.id.etTitle)!!.text.toString()
            materialTypeId = this@Release3dRealSceneFragment.materialTypeId
            fansVisibleType = 1
            if (!view?.findViewById<EditText>(R.id.etViceTitle)!!.isEmpty()) {
                subTitle = view?.findViewById<EditText>(R.id.etViceTitle)!!.text.toString()
            }
            content = view?.findViewById<EditText>(R.id.etUrl)!!.text.toString()
            coverImage = this@Release3dRealSceneFragment.urlCover
            enableMaterialLib =
                view?.findViewById<JoinMaterialStoreView>(R.id.viewJoinCommPrductStore)!!.enableMaterialLib()
            supplyModuleCategories =
                view?.findViewById<JoinMaterialStoreView>(R.id.viewJoinCommPrductStore)!!.supplyModuleCategories()
            enableVipCan = view?.findViewById<JoinMaterialStoreView>(R.id.viewJoinCommPrductStore)!!.enableVipCan()

            // Inside this apply, id is the category's own id. secondCategoryId is rebuilt from the
            // children whose isSelected is true, joined by commas in list order. With no category,
            // both ids are cleared.
            currCategoryInfo?.apply {
                this@apply.also {
                    firstCategoryId = id
                    var index = 0
                    val spans = TextSpanHelper.newInstance()
                    it.childCategoryList?.forEach { item ->
                        if (item.isSelected) {
                            index++
                            if (index > 1) {
                                spans.append(",")
                            }
                            spans.append(item.id.toString())
                        }
                    }
                    secondCategoryId = spans.build().toString()
                }
            } ?: kotlin.run {
                firstCategoryId = null
                secondCategoryId = null
            }

        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast: title, URL
     * present, URL matching Patterns.WEB_URL, then cover. After that, joining the material library
     * requires at least one supply module category.
     */
    private fun checkData(): Boolean {
        when {
            view?.findViewById<EditText>(R.id.etTitle)!!.isEmpty() -> {
                "请输入标题".showToast()
                return false
            }
            view?.findViewById<EditText>(R.id.etUrl)!!.isEmpty() -> {
                "请输入链接".showToast()
                return false
            }
            !Patterns.WEB_URL.matcher(view?.findViewById<EditText>(R.id.etUrl)!!.text.toString()).matches() -> {
                "请输入有效的URL链接".showToast()
                return false
            }
            urlCover.isEmpty() -> {
                "请选择封面".showToast()
                return false
            }
        }
        if (view?.findViewById<JoinMaterialStoreView>(R.id.viewJoinCommPrductStore)!!.enableMaterialLib().isTrue) {
            if (view?.findViewById<JoinMaterialStoreView>(R.id.viewJoinCommPrductStore)!!
                    .supplyModuleCategories().isNullOrEmpty()
            ) {
                "请选择供应模块及分类".showToast()
                return false
            }
        }
        return true
    }

    override fun layoutId(): Int {
        return R.layout.act_release_3d_real_scene;
    }

    /**
     * Handles the picker opened from the cover button. The first returned path becomes the cover
     * and is marked local, so release uploads it before saving.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.also {
            Matisse.obtainPathResult(it).takeIf { list ->
                !DataUtil.listIsNull(list)
            }?.also {
                urlCover = it[0]
                isLocalImage = true
                setCover(urlCover)
            }
        }
    }

    /**
     * Loads either a remote URL or a local path into the cover button, with a default image while
     * loading.
     */
    private fun setCover(cover: String) {
        ImageProxy.load(cover, view?.findViewById<ImageView>(R.id.btnCover), R.drawable.ic_default_color)
    }

}
