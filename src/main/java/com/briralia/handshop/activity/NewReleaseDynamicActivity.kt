/*
 * Drives one screen that creates, edits or re-posts (syncs another organisation's) moment of image
 * (5), video (6), article (8) or file (10) type and returns the result to the caller. The
 * companion start checks VIP for syncs and picks where to route, then launches the screen for a
 * result and may open a share flow when the screen reports SHARE. Inside the screen, initView
 * reads the intent and inflates a layout per momentType, then either loadDynamic fetches the saved
 * moment or a blank form is shown. Either way updateAllData pushes the moment's fields into the
 * views. On submit, releaseDynamic validates and may stop at the resell or distribution dialogs;
 * then ReleaseDynamicPresenter asks getReqDynamic to copy the form state (dynamic,
 * relativeProductInfo, currCategoryInfo, link style, visibility) back into dynamic.
 */
package com.briralia.handshop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.jakewharton.rxbinding2.view.RxView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.dialog.CommonConfirmDialog
import com.briralia.handshop.dialog.RelatedUrlStyleDialog
import com.briralia.handshop.dialog.ReleaseMaterialDialog
import com.briralia.handshop.dialog.SimpleBottomMenuDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.dialog.UrlType
import com.briralia.handshop.ext.getFileDefaultImg
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.fragment.AllNetPromoteFragment
import com.briralia.handshop.fragment.ChooseRelativeMomentFragment
import com.briralia.handshop.guide.ReleaseDynamicGuide
import com.briralia.handshop.helper.ActionStatisticsHelper
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.FileUploadHelper
import com.briralia.handshop.helper.MemberDialogHelper
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.helper.ShareMomentHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.DiyPageInfo
import com.briralia.handshop.modle.EditCategoryItem
import com.briralia.handshop.modle.MediaItem
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.UpdateState
import com.briralia.handshop.modle.activityplan.Activity
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.modle.dynamic.Dynamic
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.mvp.contract.ReleaseDynamicContract
import com.briralia.handshop.mvp.presenter.ReleaseDynamicPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.VideoUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.cateTypeOfMoment
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.glideLoadOss
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.registerLifecycle
import com.briralia.handshop.view.DynamicImageHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_release_dynamic.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also acts as the touch listener for the content EditText and as DynamicImageHelper's callback,
 * besides being the presenter's View.
 */
class NewReleaseDynamicActivity : BasicAct<ReleaseDynamicPresenter>(), ReleaseDynamicContract.View, View.OnTouchListener, DynamicImageHelper.CallBack {


    /**
     * Runtime-retained marker with no members; it tags releaseType, which this class sets to
     * TYPE_PUBLIC, TYPE_EDIT or TYPE_SYNC.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type

    /**
     * Marker for momentType; in this class the values 5, 6, 8 and 10 select image, video, article
     * and file, and start routes 9 elsewhere.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MomentType

    /**
     * Created in initView only for moment types other than 8 and 10, so for articles and files
     * every imageHelper?. call does nothing and getMediaItem returns null.
     */
    private var imageHelper: DynamicImageHelper? = null

    /**
     * Read from the "type" extra in parseIntentData, defaulting to TYPE_PUBLIC; it decides between
     * loading a saved moment and a blank form, the title text and whether a release posts
     * UpdateState.
     */
    @Type
    private var releaseType: Int = 0
    /**
     * Bound only by the image/video layout in initView; stays null for articles and files.
     */
    var etContent : EditText? = null
    var btnInputVideo : View? = null
    /**
     * Visibility choice sent as fansVisibleType: setFansContent labels 1 as visible to all
     * merchants, 2 as visible only to me, and 3 as a set of fan groups.
     */
    private var visibleType: Int = 1
    var videoCover: String? = null
    /**
     * Comma-separated group ids, written only when setFansContent gets type 3; getReqDynamic
     * parses it into integers.
     */
    private var groupId: String? = null
    /**
     * Product id passed by the caller when publishing. While it is non-zero, setProductData hides
     * the relate, modify and cancel buttons, so that product link can't be swapped from this
     * screen.
     */
    private var relativeProductId: Long? = null
    /**
     * The linked product; null means no product link. Set by loadDynamic and setProductData, and
     * checked before submitting for resell and distribution rules.
     */
    private var relativeProductInfo: OnlineProductInfo? = null
    /**
     * The request model. parseIntentData replaces null with a fresh Dynamic, loadDynamic replaces
     * it with the fetched detail, and getReqDynamic fills it just before release.
     */
    var dynamic: Dynamic? = null
    @MomentType
    private var momentType: Int = 6
    /**
     * Link display style; 1 is the value restored whenever the link is changed or removed.
     */
    private var linkDisplayStyle: Int = 1
    private var buttonText: String? = ""
    var submitHintStr: String? = null
    private var canChangeProduct = true
    var releaseSuccessHint: String? = null

    /**
     * Sticky setter: null or empty clears the text, while a non-empty value is stored only if the
     * current text is empty. Example: text "A", setButtonText("B") keeps "A"; setButtonText("")
     * followed by setButtonText("B") gives "B". Callers that must overwrite clear it first.
     */
    private fun setButtonText(value: String?) {
        if (value.isNullOrEmpty()) {
            buttonText = ""
        }
        if (buttonText.isNullOrEmpty()) {
            buttonText = value
        }
    }


    /**
     * EventBus handler on the main thread, registered in initView for the activity's lifecycle. It
     * reacts only when the edited category is the one selected here: a delete drops the selection
     * and both category ids from dynamic, any other edit replaces the shown data, and the category
     * row is then redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCategory(editCategoryItem: EditCategoryItem) {
        if (editCategoryItem.categoryItem.id == currCategoryInfo?.id) {
            if (editCategoryItem.isDelete) {
                this.currCategoryInfo  = null
                dynamic?.firstCategoryId = null
                dynamic?.secondCategoryId = null
            } else {
                this.currCategoryInfo = editCategoryItem.categoryItem
            }
            setCategoryInfoData()
        }

    }

    /**
     * Fetches the saved moment, then the linked product, then the category, stores the result in
     * dynamic, builds the media list and fills the views. A moment owned by the user's
     * organisation is fetched by momentId; any other is fetched by originalId as a sync of someone
     * else's post.
     */
    private fun loadDynamic() {
        val momentId = if (dynamic?.orgId == AccountHelper.getUser().orgId) dynamic?.momentId else null
        val originalId = if (dynamic?.orgId == AccountHelper.getUser().orgId) null else dynamic?.momentId
        // Exactly one of momentId and originalId is passed, decided by whether the moment's orgId
        // matches the user's organisation.
        val isSynOthers = originalId != null

        HttpApiService.createRequest(HttpApiService.api.getDynamic(momentId, originalId, isSynOthers))
            .flatMap {
                val dynamicDetail = it.data

                // 同步他人的动态，需要重置某些数据
                if (isSynOthers) {
                    dynamicDetail.enableVipCan = 1
                    dynamicDetail.enableMaterialLib = 1
                    dynamicDetail.supplyModuleCategories = null
                    dynamicDetail.staffSeeStatus = 1
                }

                // Only the first related product is loaded. isSync is forced to false, so
                // releaseDynamic will ask for a resell when that product belongs to another
                // organisation.
                if (dynamicDetail.haveRelativeProduct()) {
                    OnlineProductListHelper.queryDetails(dynamicDetail.relateProducts[0].productId)
                        .map { productInfo ->
                            productInfo.isSync = false
                            relativeProductInfo = productInfo
                            dynamicDetail
                        }
                } else {
                    Observable.just(dynamicDetail)
                }
            }
            // 同步时清空分类等信息，否则加载分类信息
            .flatMap {
                // The loaded moment's materialTypeId replaces any value from the intent.
                materialTypeId = it.materialTypeId
                if (isSynOthers) {
                    it.firstCategoryId = null
                    it.secondCategoryId = null
                    it.zeroYuanBuy = null
                    it.relateLiveInfo = null
                    Observable.just(it)
                } else {
                    // queryCategory emits an empty Data when the moment has no positive
                    // firstCategoryId; its data still replaces currCategoryInfo, and
                    // setCategoryInfoData shows "uncategorised" when that is null.
                    queryCategory(it, materialTypeId)
                        .doOnNext { p -> currCategoryInfo = p.data }.map { _ -> it }
                }

            }
            .doOnNext {dynamicDetail ->
                this.dynamic = dynamicDetail

                // 必须重置的字段
                if (isSynOthers) {
                    // The source org is captured before apply, because inside apply the bare names
                    // would resolve to the moment's own properties. The copy is marked as source
                    // 2, keeps the original org and id, and is reassigned to the user's
                    // organisation.
                    val originalOrgId = dynamic?.orgId
                    dynamic?.apply {
                        source  = 2
                        this.originalOrgId  = originalOrgId
                        this.originalId = originalId
                        updateOrgId = AccountHelper.getUser().orgId
                        fansVisibleType = 1
                    }
                }
            }
            .observeOn(Schedulers.io())
            .map { setVideoAndImgData() }
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<List<MediaItem>>() {
                override fun fire(value: List<MediaItem>?) {
                    initImageListView(value)
                    // as? gives null when dynamic is not a DynamicInfo, and updateAllData then
                    // skips every item-based field.
                    updateAllData(dynamic as? DynamicInfo)
                }
            })
    }

    /**
     * Builds the media list from dynamic.imgUrls. Images (5) convert every URL through
     * imageHelper. Video (6) needs at least two URLs: index 0 is the cover and index 1 is the
     * video. Example: [cover.jpg, clip.mp4] gives one video item with cover.jpg as its image.
     * Other types return an empty list.
     */
    private fun setVideoAndImgData(): MutableList<MediaItem> {
        val mediaItems = ArrayList<MediaItem>()
        when (DataUtil.integerToInt(dynamic?.momentType)) {
            // 图片
            5 -> {
                mediaItems.addAll(imageHelper?.convert(dynamic?.imgUrls, true) ?: mutableListOf())
            }

            // 视频
            6 -> {
                // Elvis binds tighter than >=, so a null list counts as size 0 and fails the
                // check.
                if (!DataUtil.listIsNull(dynamic?.imgUrls) && dynamic?.imgUrls?.size ?: 0 >= 2) {
                    videoCover = dynamic?.imgUrls?.get(0)
                    val mediaItem =
                        MediaItem.fromNetworkPath(MediaItem.Type.VIDEO, dynamic?.imgUrls?.get(1))
                            .setImgNetPath(dynamic?.imgUrls?.get(0))
                    mediaItems.add(mediaItem)
                    // With no stored cover image, the first frame of the video item is extracted
                    // instead.
                    if (TextUtils.isEmpty(dynamic?.videoCoverImage)) {
                        FileUploadHelper.obtainVideoFirstFrame(mediaItems[0])
                    }
                }
            }
        }
        return mediaItems
    }

    var materialTypeId: Long? = null
    private var currCategoryInfo: CategoryItem? = null
    /**
     * Fills the inflated content view. Article shows cover and title, file shows an icon (a
     * per-file default when the cover is missing) and uses content as the file name. Image/video
     * put contentOfType in the text field and hand the media list to imageHelper. A null list
     * becomes empty, which is how a new post starts.
     */
    internal fun initImageListView(data: List<MediaItem>?) {
        val items = data ?: mutableListOf()

        when (dynamic?.momentType ?: 0) {
            // 文章
            8 -> {
                itemView.findViewById<ImageView>(R.id.imgCover)?.apply {
                    glideLoadOss(dynamic?.coverImage, 65)
                }
                itemView.findViewById<TextView>(R.id.tvTxtTitle)?.apply {
                    text = dynamic?.title
                }
            }
            // 文件
            10 -> {
                itemView.findViewById<ImageView>(R.id.imgFile)?.apply {
                    loadImage(dynamic?.coverImage, size = 80, defIcon = dynamic.getFileDefaultImg())
                }

                itemView.findViewById<TextView>(R.id.tvFileName)?.apply {
                    text = dynamic?.content ?: ""
                }
            }
            else -> {
                if (imageHelper != null) {
                    etContent?.setText(dynamic?.contentOfType ?: "")
                    if (DataUtil.integerToInt(dynamic?.momentType) == 5) {
                        imageHelper?.setNewData(items)
                    } else if (DataUtil.integerToInt(dynamic?.momentType) == 6) {
                        imageHelper?.setNewData(items)
                    }
                }
            }
        }
    }

    /**
     * Shows the label for the chosen visibility and stores the type. Only type 3 writes groupIds,
     * and the group names become the label. A type outside 1–3 is still stored but leaves the
     * label unchanged.
     */
    private fun setFansContent(visibleType: Int, geoupIds: String?, groupNames: String?) {
        when (visibleType) {
            1 -> {
                tvLook?.setTextColor(Color.parseColor("#555555"))
                tvLook?.text = "所有商户可见"
            }
            2 -> {
                tvLook?.setTextColor(Color.parseColor("#555555"))
                tvLook?.text = "仅自己可见"
            }
            3 -> {
                tvLook?.setTextColor(Color.parseColor("#555555"))
                tvLook?.text = groupNames
                this.groupId = geoupIds
            }
        }
        this.visibleType = visibleType
    }

    /**
     * 加价卖商品
     */
    private fun synGoods() {
        // Does nothing when OnlineProductListHelper.pictureIsVisible rejects the linked product.
        if (!OnlineProductListHelper.pictureIsVisible(relativeProductInfo)) return

        ResellActivity.start(this, relativeProductInfo?.id ?: 0L).safeSubscribe(object : BaseObserver<ActivityResultInfo>() {
            override fun fire(value: ActivityResultInfo?) {
                // ResellActivity returns the new product id under "id"; the product is reloaded so
                // isSync and other fields reflect the resell.
                value?.data?.let { updateRelativeProduct(it.getLongExtra("id", 0)) }
            }
        })
    }

    /**
     * Reloads a product by id and shows it through setProductData. Ids that DataUtil.isZero
     * reports as zero are ignored, which covers the 0 default used by result intents.
     */
    internal fun updateRelativeProduct(id: Long?) {
        if (DataUtil.isZero(id)) return
        OnlineProductListHelper.queryDetails(id)
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<OnlineProductInfo>() {
                override fun fire(value: OnlineProductInfo?) {
                    setProductData(value)
                }
            })
    }

    private fun updatePartSellSwitch() {
        // The distribution switch mirrors dynamic.enableDistr(), off when dynamic is null.
        switchSync?.isChecked = dynamic?.enableDistr() ?: false
    }

    /**
     * While the content field can scroll, the parent is told not to intercept touches, so a drag
     * scrolls the text instead of the page; ACTION_UP releases that lock. It returns false so the
     * EditText still handles the event.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (view.id == R.id.et_content && canVerticalScroll(etContent)) {
            view.parent.requestDisallowInterceptTouchEvent(true)
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    /**
     *EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private fun canVerticalScroll(editText: EditText?): Boolean {
        // Direction -1 tests scrolling up, 1 tests scrolling down; either one counts.
        return if (editText == null) false else editText!!.canScrollVertically(-1) || editText!!.canScrollVertically(1)
    }

    override fun initView() {
        var activity = this

        // btnSubmit is not in the @OnClick list; this stream is its only route to onViewClicked,
        // and throttleFirst drops further taps for two seconds after one goes through.
        RxView.clicks(btnSubmit).throttleFirst(2, TimeUnit.SECONDS)
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<Any?>() {
                override fun fire(value: Any?) {
                    onViewClicked(btnSubmit)
                }
            })

        // Must come before inflation, because momentType from the intent picks the layout and the
        // hint.
        parseIntentData()

        MemberDialogHelper.getInstance().showFreeDialog(activity)

        if (momentType == 8) {
            itemView = R.layout.layout_dynamic_item_text.inflate(layoutTabContent)
            layoutTabContent.addView(itemView)
        } else if (momentType == 10) {
            itemView = R.layout.layout_dynamic_edit_file.inflate(layoutTabContent)
            layoutTabContent.addView(itemView)
        } else {
            itemView = R.layout.tab_image_items.inflate(layoutTabContent)
            layoutTabContent.addView(itemView)
            btnInputVideo = itemView.findViewById<TextView>(R.id.btnInputVideo)
            etContent = layoutTabContent?.findViewById<EditText>(R.id.et_content)
                if (this.momentType == 6) {
                    etContent?.hint = resources.getString(R.string.str_release_dynamic_video_hint)
                } else {
                    etContent?.hint = resources.getString(R.string.str_release_dynamic_image_hint)
                }

            val recyclerViewImage =    itemView.findViewById<RecyclerView>(R.id.recyclerViewImage)
            val viewInputVideo = layoutTabContent?.findViewById<View>(R.id.viewInputVideo)
            // imageHelper has to exist before loadDynamic or initImageListView run, since both
            // hand it media.
            imageHelper = DynamicImageHelper(activity, recyclerViewImage, viewInputVideo, momentType).setCallBack(this)
            etContent?.setOnTouchListener(this)
        }

        // Edit and sync fetch the saved moment; a new post only loads the product passed in the
        // intent and fills the form with nulls.
        if (releaseType == TYPE_EDIT || releaseType == TYPE_SYNC) {
            loadDynamic()
        } else {
            relativeProductId = DataUtil.getLongExtra(intent, "relativeProductId")
            updateRelativeProduct(relativeProductId)

            initImageListView(null)
            updateAllData(null)
        }

        initTitle()
        // Runs after inflation because btnInputVideo is only found in the image/video layout.
        importVideo(btnInputVideo)
        EventBus.getDefault().registerLifecycle(this, lifecycle)
    }

    /**
     * Wires the import-video button to the presenter, and starts the import at once when the
     * caller set "showImpotVideo". A null button, as for articles and files, skips both.
     */
    private fun importVideo(btnInputVideo: View?) {
        btnInputVideo ?: return
        btnInputVideo.setOnClickListener {
            mPresenter?.downloadVideo()
        }

        if (intent.getBooleanExtra("showImpotVideo", false)) {
            mPresenter?.downloadVideo()
        }
    }

    /**
     * Assigned in initView before any read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemView: View

    /**
     * Copies intent extras into fields. materialTypeId uses -1 as the missing marker and keeps
     * only positive values: 12 stays 12, while 0 or a missing extra gives null.
     */
    private fun parseIntentData() {
        val c = intent.getLongExtra("materialTypeId", -1)
        materialTypeId = if (c > 0) {
            c
        } else {
            null
        }

        Log.e("yam", "---c----$materialTypeId")

        releaseType = intent.getIntExtra("type", TYPE_PUBLIC)
        momentType = intent.getIntExtra("momentType", 6)
        dynamic = intent.getSerializableExtra("dynamic") as Dynamic?
        this.canChangeProduct = intent.getBooleanExtra("canChangeProduct", true)
        currCategoryInfo = intent.getSerializableExtra("category") as CategoryItem?
        if (dynamic == null) dynamic = Dynamic()
    }


    /**
     * Sets the share button, the title and the submit label. The share button shows for non-file
     * types when syncing ("Share") or publishing ("Quick import"). A sync is titled "Forward" with
     * a "Synced" toast; otherwise the title is "Edit" or "Publish" plus the type word.
     */
    private fun initTitle() {
        val isFrom = releaseType == TYPE_SYNC

        ViewUtils.setVisible(btnShare, momentType != 10 && (isFrom || releaseType == TYPE_PUBLIC))
        btnShare?.text = if (isFrom) "分享" else "快捷导入"
        val str: String
        if (momentType == 10) {
            btnSaveAndShare?.visibility = false.getVisible()
            btnSubmit?.apply {
                visibility = true.getVisible()
                text = "保存"
            }
        } else {
            // Syncs hide save-and-share; they offer the share button instead.
            ViewUtils.setVisible(btnSaveAndShare, !isFrom)
        }
        releaseSuccessHint = "发布成功"
        str = if (isFrom) {
            title = "转发"
            releaseSuccessHint = "同步成功"

            "转发到我的推广素材"
        } else {
            title = "${if (releaseType == TYPE_EDIT) "编辑" else "发布"}${when (momentType) {
                5 -> "图片"
                6 -> "视频"
                8 -> "文章"
                10 -> "文件"
                else -> ""
            }}"

            "保存"
        }
        submitHintStr = "发布中..."
        // Overwrites the "Save" text set for files above, so a file sync shows the forward label.
        btnSubmit?.text = str

        tvTitle.text = title
    }

    /**
     * Redraws the category row. Null or a default category shows grey "uncategorised". Children
     * whose id is in dynamic.secondCategoryId are marked selected and their names joined with "、".
     * Example: ids "3,7" with children 3 A, 5 B, 7 C shows "A、C" and selects 3 and 7. An empty
     * result hides the second row.
     */
    private fun setCategoryInfoData() {

        val currCategoryInfo = currCategoryInfo ?: run {
            tvClassification.text = TextSpanHelper.newInstance()
                .append("未分类", TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.gray_aaaaaa))).build()
            tvClassificationSecond.visibility = false.getVisible()
            return
        }

        tvClassification.text = currCategoryInfo.isDefault.judge(
            TextSpanHelper.newInstance().append("未分类", TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.gray_aaaaaa))).build(),
            TextSpanHelper.newInstance().append(currCategoryInfo.name).build()
        )

        // A null child list fails this test and takes the else branch, where apply is skipped and
        // the empty text hides the row.
        if (currCategoryInfo.childCategoryList?.isEmpty() == true) {
            tvClassificationSecond.visibility = false.getVisible()
        } else {
            val secondCategory = TextSpanHelper.newInstance()
            val ids = dynamic?.secondCategoryId?.split(",")
            currCategoryInfo.childCategoryList?.apply {
                var selectedCount = 0
                forEach { categoryItem ->
                    if (ids?.contains(categoryItem.id.toString()) == true) {
                        if (selectedCount > 0) {
                            secondCategory.append("、")
                        }
                        secondCategory.append(categoryItem.name)
                        selectedCount++
                        categoryItem.setSelect(true)
                    } else {
                        categoryItem.setSelect(false)
                    }
                }
            }

            tvClassificationSecond.text = secondCategory.build().toString()
            tvClassificationSecond.visibility = (tvClassificationSecond.text?.isNullOrEmpty() == false).getVisible()
        }
    }

    /**
     * Pushes moment data into the views. The join-store panel gets the material flags, with VIP
     * access forced to 1 for video or article. Articles hide the link and activity views, and
     * files show the staff switch. Other types take the link style and button text from item, then
     * show one link in priority order: product, brand activity, custom page, live. Example: an
     * item with both a product and an activity shows only the product.
     */
    internal fun updateAllData(item: DynamicInfo?) {
        setCategoryInfoData()
        dynamic ?.run {
            viewJoinCommPrductStore.initUI(
                this@NewReleaseDynamicActivity.momentType,
                this@NewReleaseDynamicActivity.materialTypeId,
                enableMaterialLib,
                (isVideo || isArticle).judge(
                    1,
                    enableVipCan
                ),
                supplyModuleCategories

            )
        } ?: run {
            viewJoinCommPrductStore.initUI(
                momentType, materialTypeId

            )
        }

        if (momentType == 8) {
            btnRelatedUrl.visibility = View.GONE
            viewRelatedActivity.visibility = false.getVisible()

            updatePartSellSwitch()

        } else if (momentType == 10) {
            btnRelatedUrl.visibility = View.GONE
            switchStaff?.isChecked = dynamic?.staffSeeStatus?.isTrue ?: false
            tvStaffVisible?.visibility = true.getVisible()

        } else {
            // A linked product that pictureIsVisible rejects is dropped here, so it is neither
            // shown nor submitted.
            if (relativeProductInfo != null && !OnlineProductListHelper.pictureIsVisible(relativeProductInfo)) {
                relativeProductInfo = null
            }

            linkDisplayStyle = item?.linkDisplayStyle ?: 1
            // buttonText is empty at this point, so the item's text is stored as-is.
            setButtonText(item ?.buttonText ?: "")

            //是否上0元购
            viewRelatedGoodsView.zeroYuanBuy = item ?.zeroYuanBuy

            // The first three link branches return early, so each sets the fan visibility itself
            // before leaving; a live link falls through to the common call at the end.
            if (relativeProductInfo != null) {
                item?.run { setFansContent(fansVisibleType, list2String(fansVisibleGroups), list2String(fansVisibleGroupInfos)) }
                setProductData(relativeProductInfo)

                return
            }

            if (item ?.brandActivityDto != null) {
                item?.run { setFansContent(fansVisibleType, list2String(fansVisibleGroups), list2String(fansVisibleGroupInfos)) }
                setRelatedActivity(item.brandActivityDto )

                return
            }

            if (item ?.diyPageInfo != null) {
                item?.run { setFansContent(fansVisibleType, list2String(fansVisibleGroups), list2String(fansVisibleGroupInfos)) }
                setRelatedDiyPage(item.diyPageInfo)

                return
            }

            if (item ?.relateLiveInfo != null) {
                setRelatedLive( item.relateLiveInfo)
            }
        }

        item?.run { setFansContent(fansVisibleType, list2String(fansVisibleGroups), list2String(fansVisibleGroupInfos)) }
    }

    /**
     * Joins the items with commas using their string form: [4, 9] gives "4,9", and a null list
     * gives "".
     */
    private fun list2String(list: List<*>?): String {
        if (list == null) return ""

        val result = StringBuilder()
        list.forEachIndexed { index, item ->
            result.append(item)
            if (index < list.size - 1) {
                result.append(",")
            }
        }

        return result.toString()
    }

    override fun initPresenter(): ReleaseDynamicPresenter {
        return ReleaseDynamicPresenter()
    }

    override fun getMomentType(): Int {
        return momentType
    }

    /**
     * Called by the presenter after a successful release. Any type except edit posts
     * UpdateState(1). The result carries momentId, momentType, the DynamicInfo and, when sharing,
     * SHARE, all of which start reads after the screen closes.
     */
    override fun releaseSuccess(dynamicInfo: DynamicInfo, isShare: Boolean) {
        if (releaseType != TYPE_EDIT) EventBus.getDefault().post(UpdateState(1))
        ViewUtils.showToast(releaseSuccessHint)

        val intent = Intent()
            .putExtra("momentId", dynamicInfo.momentId)
            .putExtra("momentType", momentType)

        ActionStatisticsHelper.reportReleaseMomentEvent(dynamicInfo, this.dynamic)

        this.dynamic?.isFirstSync()

        if (isShare) {
            intent.putExtra("SHARE", true)
        }

        intent.putExtra("dynamicInfo", dynamicInfo)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The current media list, or null when no imageHelper exists (articles and files).
     */
    override fun getMediaItem(): List<MediaItem>? {
        return imageHelper?.mediaData
    }


    override fun getSubmitHint(): String? {
        return submitHintStr
    }

    override fun addVideoMedia(url: String) {
        imageHelper?.addMedia(mutableListOf(url))
    }

    /**
     * 页面信息验证
     */
    private fun checkArgs(): Observable<Boolean> {
        if (viewJoinCommPrductStore.enableMaterialLib().isTrue && viewJoinCommPrductStore.supplyModuleCategories().isNullOrEmpty()) {
            return Observable.error(AppException("请选择供应模块及分类"))
        }
        return if (momentType != 8 && momentType != 10) {
            Observable.just(true)
                .flatMap {

                    val desc = etContent?.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(desc)) {
                        return@flatMap Observable.error(AppException("动态内容不能为空"))
                    }
                    if (DataUtil.listIsNull(getMediaItem())) {
                        return@flatMap Observable.error(AppException("素材内容不能为空"))
                    }
                    Observable.just(true)
                }
        } else {
            Observable.just(true)
        }
    }

    /**
     * 提示同步的对话框
     */
    private fun hintSyncDialog() {
        CommonConfirmDialog.build(this@NewReleaseDynamicActivity, "加价卖商品", "取消")
            .setAlertStr("您未对该动态所关联的商品进行加价卖，暂不可保存动态。可移除关联商品或对关联商品进行加价卖后再保存。\n")
            .rxShow()
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<Boolean>() {
                override fun onNext(aBoolean: Boolean) {
                    super.onNext(aBoolean)
                    if (aBoolean) {
                        synGoods()
                    }
                }
            })
    }

    /**
     * Submit pipeline: checkArgs, then a block on another organisation's unsynced product, then
     * checkPartSell, then the presenter's release with the trimmed text. An empty emission at any
     * step means fire never runs and nothing is submitted.
     */
    private fun releaseDynamic(isShare: Boolean) {
        checkArgs()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { pass: Boolean ->
                if (pass && relativeProductInfo != null && relativeProductInfo!!.orgId != AccountHelper.getUser().orgId
                    && relativeProductInfo!!.isSync != true
                ) {
                    hintSyncDialog()

                    // Empty instead of false, so the subscriber never fires; the user must resell
                    // and tap again.
                    return@flatMap Observable.empty<Boolean>()
                }

                Observable.just(pass)
            }
            // 询问是否将关联商品加入分销中心
            .flatMap {
                checkPartSell()
            }
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Boolean>(this@NewReleaseDynamicActivity,false,true) {
                override fun fire(value: Boolean) {
                    mPresenter?.releaseDynamic(isShare, releaseType == TYPE_EDIT, etContent?.text.toString().trim { it <= ' ' })
                }
            })
    }

    /**
     * Passes straight through when no product is linked, the distribution switch is off, or the
     * product already shows in distribution. Otherwise it asks whether to add the product to the
     * distribution centre. "Set up" opens PartSellSettingActivity, reloads the product and emits
     * nothing, so this submit stops. "Not now" emits false, which still reaches releaseDynamic's
     * subscriber, and its fire ignores the value.
     */
    private fun checkPartSell(): Observable<Boolean> {
        return Observable.just(true)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                if (relativeProductInfo == null || switchSync?.isChecked != true ||
                    DataUtil.isYes(relativeProductInfo?.goodsSupply?.enableDistrShow)) {
                    Observable.just(true)
                } else {
                    SimpleDialog.buildConfirmDialog("是否将所关联的商品同步加入分销中心？", "去设置", "暂不", this)
                        .setCenterGravity()
                        .rxShow(this)
                        .flatMap {pass ->
                            if (pass) {
                                PartSellSettingActivity.start(this, false, productId = relativeProductInfo?.id ?: 0L)
                                    .flatMap { result ->
                                        result.data?.let { updateRelativeProduct(it.getLongExtra("id", 0)) }
                                        return@flatMap Observable.empty<Boolean>()
                                    }
                            } else {
                                Observable.just(false)
                            }
                        }
                }
            }
    }

    /**
     * A first back-key press opens the exit confirmation, and repeats from a held key are ignored.
     * Every key returns true, so no key event reaches default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            clickBack()
        }
        return true
    }

    /**
     * Copies form state into dynamic for the presenter. Video duration is filled only when the
     * first media item's local file exists, in seconds, so 15500 ms gives 15. enableDistrShow is 2
     * with the switch on and 1 with it off. A product link sends its id as a one-element list with
     * the zero-yuan-buy setting; no product clears both.
     */
    override fun getReqDynamic(): Dynamic? {
        if (dynamic != null) {

            if (momentType == 6) {
                if (File(getMediaItem()?.get(0)?.videoLocalPath ?: "").exists()) {
                    dynamic?.duration =
                        VideoUtil.getVideoDuration(getMediaItem()?.get(0)?.videoLocalPath ?: "") / 1000
                }
            }

            dynamic?.enableDistrShow = if (switchSync.isChecked) 2 else 1

            if (momentType != 8 && momentType != 10) {
                dynamic?.content = etContent?.text.toString().trim { it <= ' ' }
            }
            dynamic?.momentType = momentType
            if (relativeProductInfo == null) {
                dynamic?.relateProductIds = null
                dynamic?.zeroYuanBuy = null
            } else {
                dynamic?.relateProductIds = listOf(relativeProductInfo?.id?.toInt())
                dynamic?.zeroYuanBuy = viewRelatedGoodsView.zeroYuanBuy
            }

            dynamic?.materialTypeId = materialTypeId
            dynamic?.brandActivityId = viewRelatedActivity.brandActivityId
            dynamic?.relateLiveId = viewRelatedLiveView.liveInfoId
            dynamic?.diyPageId = viewRelatedDiyPage.id
            dynamic?.linkDisplayStyle = linkDisplayStyle
            dynamic?.buttonText = buttonText
            dynamic?.fansVisibleType = visibleType
            // Group ids are parsed one by one, so "4,9" becomes [4, 9]; a non-numeric part throws
            // NumberFormatException. With no groupId, the previous fansVisibleGroups value is left
            // unchanged.
            if (!TextUtils.isEmpty(groupId)) {
                val glist: MutableList<Int> = ArrayList()
                groupId?.split(",".toRegex())?.forEach {
                    glist.add(it.toInt())
                }
                dynamic?.fansVisibleGroups = glist
            }

            // This is the caller-supplied product id, not the linked product; setProductData(null)
            // clears it.
            dynamic?.productId = relativeProductId

            dynamic?.enableMaterialLib  = viewJoinCommPrductStore.enableMaterialLib()
            dynamic?.supplyModuleCategories = viewJoinCommPrductStore.supplyModuleCategories()

            dynamic?.materialCategoryName = null
            dynamic?.secondMaterialCategoryId = null
            dynamic?.secondMaterialCategoryName = null
            dynamic?.enableVipCan = viewJoinCommPrductStore.enableVipCan()

            // Second-level ids come from the children currently marked selected. Example: 3 and 7
            // selected out of 3, 5, 7 gives "3,7". No category clears both ids.
            if (currCategoryInfo != null) {
                dynamic?.firstCategoryId = currCategoryInfo?.id

                val secondCategory = TextSpanHelper.newInstance()
                var selectedCount = 0
                currCategoryInfo?.childCategoryList?.forEach { categoryItem ->
                    if (categoryItem.isSelected) {
                        if (selectedCount > 0) {
                            secondCategory.append(",")
                        }
                        secondCategory.append(categoryItem.id.toString())
                        selectedCount++
                    }
                }
                dynamic?.secondCategoryId = secondCategory.build().toString()
            } else {
                dynamic?.firstCategoryId = null
                dynamic?.secondCategoryId = null
            }

            if (momentType == 10) {
                dynamic?.staffSeeStatus = (switchStaff?.isChecked ?: false).getIntValue()
            }
        }

        return dynamic
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Asks to confirm leaving; OK sets RESULT_CANCELED before finishing, so start's caller gets a
     * cancelled result.
     */
    private fun clickBack() {
        CommonConfirmDialog.build(this@NewReleaseDynamicActivity, false)
            .setAlertStr("确定退出此次编辑?")
            .visibleOKbtn()
            .setOKCallBack {
                setResult(RESULT_CANCELED)
                finish()
            }.show()

    }

    @OnClick(
        R.id.btn_back, R.id.btnSaveAndShare, R.id.btnShare, R.id.btnRelatedUrl, R.id.btnRelatedCancel,
            R.id.layoutClassification, R.id.layoutCanLook, R.id.btnModifyRelated,
        R.id.btnSettingStyle, R.id.shopPartSell)
    /**
     * Routes the annotated buttons, and btnSubmit through the throttled stream in initView.
     * Save-and-share, and share on a sync, release with sharing; submit releases without it.
     */
    fun onViewClicked(v: View?) {
        when (v?.id) {
            R.id.btnShare -> {
                // On a new post the share button opens the quick-import menu instead and closes
                // this screen once that menu emits.
                if (v?.id == R.id.btnShare && releaseType == TYPE_PUBLIC) {
                    ClickEventTrackerHelper.onEvent("import_shortcut")
                    HttpApiService.createLifecycleNor(
                        SimpleBottomMenuDialog.showMomentCenterQuickImportRx(this, materialTypeId = materialTypeId),
                        lifecycle
                    )
                        .subscribe {
                            finish()
                        }
                    return
                }

                releaseDynamic(true)
                ClickEventTrackerHelper.onEvent("short_video_save_share")
            }
            R.id.btnSaveAndShare -> {
                releaseDynamic(true)
                ClickEventTrackerHelper.onEvent("short_video_save_share")
            }
            R.id.btnSubmit -> {
                ClickEventTrackerHelper.onEvent("short_video_save")
                releaseDynamic(false)
            }
            R.id.btn_back -> {
                ActionStatisticsHelper.addButtonClickAction("1087", null, null)
                clickBack()
            }
            // Opens the category picker with the current selection and the type from switchType.
            // The returned "chooseData" becomes the category; every child in its list is joined
            // into secondCategoryId, so children 3, 5, 7 give "3,5,7". setCategoryInfoData then
            // marks those children selected.
            R.id.layoutClassification -> {
                FirstCategoryAct.start(this, currCategoryInfo, switchType(), materialTypeId)
                    .lifecycleNor(lifecycle)
                    .subscribe {
                        it?.data?.apply {
                            val curr = getSerializableExtra("chooseData") as CategoryItem
                            currCategoryInfo = curr

                            this@NewReleaseDynamicActivity.dynamic?.firstCategoryId = curr.id

                            val secondCategory = TextSpanHelper.newInstance()
                            curr.childCategoryList?.forEachIndexed { index, categoryItem ->
                                if (index > 0) {
                                    secondCategory.append(",")
                                }
                                secondCategory.append(categoryItem.id.toString())
                            }

                            this@NewReleaseDynamicActivity.dynamic?.secondCategoryId = secondCategory.build().toString()

                            setCategoryInfoData()
                        }
                    }
            }

            R.id.layoutCanLook -> {
                // The result holds the new type and a "group" array of [ids, names]. With fewer
                // than two entries, setFansContent gets empty strings.
                WhoCanSeeActivity.start(this, visibleType, groupId)
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<ActivityResultInfo?>() {
                        override fun fire(value: ActivityResultInfo?) {
                            value ?.data?.apply {
                                val newVisibleType = getIntExtra("visibleType", 1)
                                val group = getStringArrayExtra("group")
                                if (group != null && group.size >= 2) {
                                    setFansContent(newVisibleType, group[0], group[1])
                                } else setFansContent(newVisibleType, "", "")
                            }
                        }
                    })
            }

            R.id.btnModifyRelated, R.id.btnRelatedUrl-> {
                relatedUrl()
            }

            R.id.btnRelatedCancel -> {
                ActionStatisticsHelper.addButtonClickAction("1090", null, null)
                cancelRelated()
            }

            R.id.btnSettingStyle -> {
                relatedUrlStyle()
            }

            // After part-sell settings close, the product is reloaded using the id they return.
            R.id.shopPartSell -> {
               HttpApiService.createLifecycleNor(
                   PartSellSettingActivity.start(this, true, productId = relativeProductInfo?.id ?: 0L),
                   lifecycle
               )
                   .subscribe(object : BaseObserver<ActivityResultInfo>() {
                       override fun fire(value: ActivityResultInfo?) {
                           value?.data?.let { updateRelativeProduct(it.getLongExtra("id", 0)) }
                       }
                   })
            }
        }
    }

    /**
     * Picks the dialog type from the current link: product, then activity, then live, otherwise
     * custom page. The chosen text is cleared first so the dialog's value replaces the sticky
     * button text.
     */
    private fun relatedUrlStyle() {
        ReleaseDynamicGuide.dismiss()
        val type = if (relativeProductInfo != null) {
            UrlType.TYPE_PRODUCT
        } else if (viewRelatedActivity.brandActivityId != null) {
            UrlType.TYPE_ACTIVITY
        } else if (viewRelatedLiveView.liveInfoId != null) {
            UrlType.TYPE_LIVE
        } else UrlType.TYPE_CUSTOM_PAGE

        RelatedUrlStyleDialog(type, linkDisplayStyle, buttonText ?: "")
            .rxShow(this)
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe {
                linkDisplayStyle = it.linkDisplayStyle
                setButtonText("")
                setButtonText(it.buttonText)
            }
    }

    /**
     * After isAllowCancelRelated agrees, removes every kind of link and the zero-yuan-buy setting,
     * hides the function buttons and resets the style and button text.
     */
    private fun cancelRelated() {
        isAllowCancelRelated()
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe {
                if (it) {
                    dynamic?.zeroYuanBuy = null

                    setProductData(null)
                    setRelatedActivity(null)
                    setRelatedLive(null)
                    viewRelatedDiyPage.relatedDiyPage(null)
                    layoutFunButton.visibility = View.GONE

                    linkDisplayStyle = 1
                    setButtonText("")
                }
            }
    }

    /**
     * With zero-yuan-buy participants (attendPeopleNumber above 0) the user must confirm in a
     * dialog; otherwise true is emitted at once, so a count of 0 skips the dialog.
     */
    private fun isAllowCancelRelated(): Observable<Boolean> {
        if (dynamic?.zeroYuanBuy != null && (dynamic?.zeroYuanBuy?.attendPeopleNumber ?: 0) > 0) {
            return SimpleDialog.buildConfirmDialog(resources.getString(R.string.str_zero_but_cancel_hint), "确定", "取消", this)
                .rxShow(this)
        }
        return Observable.just(true)
    }

    /**
     * Opens the link chooser once removing any zero-yuan-buy link is allowed. The result's
     * RESULT_TYPE picks product, activity, custom page or live; each branch clears the other three
     * kinds before setting its own, so only one link stays. Style and text are reset first so the
     * new link's name becomes the button text.
     */
    private fun relatedUrl() {
        isAllowCancelRelated()
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe {
                if (it) {
                    ChooseRelativeMomentFragment.start(this, momentType)
                        .lifecycleNor(lifecycle)
                        .subscribe {result ->
                            result.data?.apply {
                                if (hasExtra("RESULT_TYPE")) {
                                    val resultData = getSerializableExtra("RESULT_DATA")
                                    linkDisplayStyle = 1
                                    setButtonText("")

                                    val resultType = getStringExtra("RESULT_TYPE")
                                    if (resultType == ChooseRelativeMomentFragment.TabItem.TYPE_PRODUCT.type) {
                                        viewRelatedDiyPage.relatedDiyPage(null)
                                        setRelatedActivity(null)
                                        setRelatedLive(null)

                                        val productInfo = resultData as OnlineProductInfo
                                        // A newly chosen product starts without the previous
                                        // product's zero-yuan-buy setting.
                                        viewRelatedGoodsView.zeroYuanBuy = null
                                        setProductData(productInfo)
                                    } else if (resultType == ChooseRelativeMomentFragment.TabItem.TYPE_ACTIVITY.type) {
                                        val activityPlan = resultData as ActivityPlanDto

                                        setProductData(null)
                                        setRelatedLive(null)
                                        viewRelatedDiyPage.relatedDiyPage(null)
                                        setRelatedActivity(activityPlan.activity)
                                    } else if (resultType == ChooseRelativeMomentFragment.TabItem.TYPE_CUSTOM_PAGE.type) {
                                        val info = resultData as DiyPageInfo

                                        setProductData(null)
                                        setRelatedLive(null)
                                        setRelatedActivity(null)
                                        setRelatedDiyPage(info)
                                    } else if (resultType == ChooseRelativeMomentFragment.TabItem.TYPE_LIVE.type) {
                                        setProductData(null)
                                        setRelatedActivity(null)
                                        viewRelatedDiyPage.relatedDiyPage(null)
                                        setRelatedLive(resultData as LiveShopInfo)
                                    }

                                    showUrlStyleGuide()
                                }
                            }
                        }
                }
            }
    }

    /**
     * Posting defers the scroll until pending layout work has run, so the page reaches its bottom
     * before the guide is anchored to btnSettingStyle.
     */
    private fun showUrlStyleGuide() {
        if (ReleaseDynamicGuide.isAllowShow()) {
            nestedScrollView.post {
                nestedScrollView.fullScroll(View.FOCUS_DOWN)
                ReleaseDynamicGuide.show(this, btnSettingStyle)
            }
        }
    }

    /**
     * Only for video moments, and only while the preference flag is still true. The flag is
     * cleared right after the dialog is shown, whatever the answer, so the prompt appears once per
     * stored preference.
     */
    private fun zeroBuyOpenDialog() {
        if (momentType != 6) return

        if (PreferUtil.getInstance().getAppBooleanSetting("sp_need_show_zero_buy_dialog", true)) {

            SimpleDialog.buildConfirmDialog(StringUtil.fromHtml(resources.getString(R.string.str_dialog_title_zero_buy_setting_)),
                StringUtil.fromHtml(resources.getString(R.string.str_dialog_desc_zero_buy_setting_)),
                "去开启", "暂不开启", this)
                .rxShow(this)
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe(object : BaseObserver<Boolean>() {
                    override fun fire(value: Boolean) {
                        if (value) {
                            viewRelatedGoodsView.zeroBuySetting()
                        }
                    }
                })

            PreferUtil.getInstance().setAppBooleanSetting("sp_need_show_zero_buy_dialog", false)
        }
    }


    // 动态类型对应的分类业务类型
    private fun switchType(): Int {
        // Maps the moment type to the category type FirstCategoryAct expects: 5 gives 3, 6 gives
        // 2, 10 gives 10, and anything else gives 4.
        return when(momentType) {
            5 -> 3
            6 -> 2
            10 -> 10
            else -> 4
        }

    }

    /**
     * Shows the given product, or removes it on null. Relate, modify and cancel buttons are
     * visible only while relativeProductId is zero, judged before this call clears it. A product
     * triggers the video zero-yuan-buy prompt, shows the function buttons and offers its name as
     * button text, which sticks only if none is set.
     */
    internal fun setProductData(productInfo: OnlineProductInfo?) {
        updatePartSellSwitch()

        viewRelatedGoodsView.setProductData(productInfo, syncClick, momentType == 6)
        val visible = DataUtil.isZero(relativeProductId)
        ViewUtils.setVisible(btnRelatedUrl, visible)
        ViewUtils.setVisible(btnModifyRelated, visible)
        ViewUtils.setVisible(btnRelatedCancel, visible)
        if (productInfo == null) {
            relativeProductInfo = null
            relativeProductId = null
        } else {
            zeroBuyOpenDialog()

            DataUtil.equals(productInfo.orgId, AccountHelper.getUser().orgId)
            relativeProductInfo = productInfo
            layoutFunButton.visibility = View.VISIBLE

            productInfo.name.run {
                setButtonText(this)
            }
        }
    }

    /**
     * Uses the page name as button text and binds the page view; the function buttons are shown
     * even when null is passed.
     */
    private fun setRelatedDiyPage(diyPageInfo: DiyPageInfo?) {

        diyPageInfo?.apply {
            setButtonText(name ?: "")
        }
        viewRelatedDiyPage.relatedDiyPage(diyPageInfo)


        layoutFunButton.visibility = View.VISIBLE
    }

    /**
     * Articles hide the activity view instead of binding it, while other types bind it and offer
     * its name as button text. Null unbinds the view without touching layoutFunButton.
     */
    private fun setRelatedActivity(activityPlanDto: Activity?) {
        activityPlanDto ?.apply {
            if (this@NewReleaseDynamicActivity.momentType == 8) {
                viewRelatedActivity?.visibility = false.getVisible()
            } else {
                setButtonText(name)
                viewRelatedActivity?.relatedActivityPlan(this)
            }

            layoutFunButton.visibility = View.VISIBLE
        } ?: also {
            viewRelatedActivity?.relatedActivityPlan(null)
        }
    }

    /**
     * Same pattern as setRelatedActivity for a live link: hidden for articles, bound and named
     * otherwise, and unbound on null.
     */
    private fun setRelatedLive(liveInfo: LiveShopInfo?) {
        liveInfo ?.apply {
            if (this@NewReleaseDynamicActivity.momentType == 8) {
                viewRelatedLiveView?.visibility = false.getVisible()
            } else {
                setButtonText(name  )
                viewRelatedLiveView?.relatedLive(this)
            }

            layoutFunButton.visibility = View.VISIBLE
        } ?: also {
            viewRelatedLiveView?.relatedLive(null)
        }
    }

    /**
     * Handed to the product view so tapping its span starts the resell flow.
     */
    private val syncClick: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            synGoods()
        }
    }

    override fun addPhoto() {
        isAlreadyAdd = true
    }

    private var isAlreadyAdd : Boolean = false

    override fun layoutId(): Int {
        return R.layout.activity_release_dynamic
    }

    companion object {

        /**
         * Release types sent in the "type" extra: new post, edit of an own moment, and sync of
         * another organisation's moment.
         */
        const val TYPE_PUBLIC = 0
        const val TYPE_EDIT = 1
        const val TYPE_SYNC = 2
        const val MAX_COUNT = 9


        /**
         * @param type           发布、编辑、同步
         * @param relativeProductId 关联的产品id
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            activity: FragmentActivity,
            dynamic: DynamicInfo? = null,
            type: Int = TYPE_PUBLIC, relativeProductId: Long? = 0L,
            showImpotVideo: Boolean = false,
            // 是否可以切换商品
            canChangeProduct: Boolean = true, @MomentType contentType: Int? = null,
            checkVipPermission: Boolean = true,
            materialTypeId: Long? = null,
            intentFun: (Intent, Int) -> Unit = { intent, momentType ->
                intent.apply {
                    putExtra("type", type)
                    putExtra("showImpotVideo", showImpotVideo)
                    putExtra("relativeProductId", relativeProductId)
                    putExtra("canChangeProduct", canChangeProduct)
                    putExtra("dynamic", dynamic)
                    putExtra("momentType", momentType)
                    // Written only when set, so parseIntentData sees its -1 default and yields
                    // null.
                    materialTypeId ?.apply { putExtra("materialTypeId", this) }
                }
            },

            ): Observable<ActivityResultInfo> {
            // Starts a release flow and emits the screen's result. Syncs need VipHelper.verifyVip
            // to emit true; false throws an empty AppException and ends the stream with an error.
            // The type comes from the moment, else contentType. Type 9 goes to the 3D scene
            // editor, another known type opens this activity, and no type lets
            // ReleaseMaterialDialog choose.
            var contentTypeValue : Int ?= contentType

            return Observable.just(true).flatMap {
                if (type == TYPE_SYNC) {
                    VipHelper.verifyVip(activity, dynamic, null)
                } else Observable.just(true)

            }.doOnNext {
                if (!it) throw AppException("")
                // Reassigned here, so a moment's own type wins over contentType.
                contentTypeValue = dynamic?.momentType  ?: contentType
            }.observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    if (contentTypeValue != null) {
                        // 3D实景
                        if (contentTypeValue == 9) {
                            if (dynamic != null) {
                                Release3dRealSceneFragment.edit(activity, dynamic.momentId)
                            } else Release3dRealSceneFragment.add(activity, materialTypeId)
                        } else {
                            val intent = NewReleaseDynamicActivity::class.java.intent(activity)
                            intentFun(intent, contentTypeValue!!)
                            intent.putCommTitle(null)
                            ActivityResultUtil(activity).startForResult(intent)
                        }
                    } else {
                        ReleaseMaterialDialog(relativeProductId, intentFun).rxActShow(activity)
                    }
                }.map {
                    // 判断是否显示《分享弹框》逻辑
                    val showDialog = (AccountHelper.getGlobleDisplayInfo().transferButtonFunction == 1 ||
                            dynamic?.isFile == true).not()
                    if (!showDialog) return@map it
                    if (it.data?.hasExtra("SHARE") == true) {
                        it.data?.apply {
                            val momentId = getLongExtra("momentId", 0)
                            getIntExtra("momentType", 0)

                            if (dynamic != null && dynamic.isVideo) {
                                HttpApiService.createLifecycleNor(
                                    AllNetPromoteFragment.showDialog(activity, dynamic.momentId, dynamic.orgId),
                                    activity.lifecycle
                                ).subscribe()
                            } else {
                                ShareMomentHelper.shareMoment(momentId)
                                    .lifecycleNor(activity.lifecycle)
                                    .subscribe { shareInfo ->
                                        shareInfo.helper().startShare(activity)
                                    }
                            }
                        }
                    }

                    it
                }
        }

        /**
         * Fetches the first-level category only for a positive firstCategoryId, with the category
         * type derived from momentType (0 when missing). Otherwise it emits an empty Data without
         * a request.
         */
        private fun queryCategory(dynamic: Dynamic?, materialTypeId: Long?): Observable<Data<CategoryItem>> {
            return if ((dynamic?.firstCategoryId ?: 0L) > 0L) {
                HttpApiService.api.getCategoryById(dynamic?.firstCategoryId ?: 0L,
                    dynamic?.momentType?.cateTypeOfMoment ?: 0, materialTypeId)
                    .compose(HttpApiService.schedulersDataTransformer())
            } else Observable.just(Data())
        }
    }

}
