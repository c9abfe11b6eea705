/*
 * Builds and submits a promotion task for one source object taken from the launching intent: a
 * dynamic, a product, an activity plan, a live room or a link page. A companion start function
 * puts the task type and the object in the intent. initView reads them and calls the matching
 * set*Info method, which fills the preview, records busId and proposes a default title. Titles,
 * times, reward settings and the task object live in the view model's resp and are bound to the
 * form. busId, the poster URLs, isDiy and taskType stay on the activity until release validates
 * the form, copies them into resp and posts it to brandTaskAdd.
 */
package com.briralia.handshop.activity

import android.os.Parcelable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import butterknife.OnTextChanged
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.activity.promotask.CreateTaskPosterActivity
import com.briralia.handshop.databinding.ActivityPromotionTaskBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.ext.putExtraParcelable
import com.briralia.handshop.ext.toLong
import com.briralia.handshop.ext.typeDesc
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.DiyPageInfo
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.formatPriceWithSymbol
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.reFormat
import com.briralia.handshop.task.content_task.vm.CreateContentTaskVM
import com.briralia.handshop.task.helper.TaskHelper
import com.briralia.handshop.task.sort_task.model.CreateContentTaskImpl
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.task.task_object.model.TaskObject
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.ifNull
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.LiveStatusLayoutCreateTask
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.TitleBar
import com.briralia.handshop.vm.getLinePriceDesc
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CreatePromotionTaskActivity: BaseNoMvpActivity() {
    /**
     * Lazily created view model whose resp object holds the form state that the data binding,
     * checkData and release all read and write.
     */
    private val vm: CreateContentTaskVM by lazy { viewModel<CreateContentTaskVM>() }
    /**
     * One of the TASK_TYPE_* constants, read in initView. A missing extra leaves it at 0, so no
     * preview setter runs and the publicize poster type is used.
     */
    var taskType:Int = 0
    private var busId :Long = 0
    /**
     * 24 * 60 * 60 * 1_000L is 86,400,000 ms per day, times 99 gives 8,553,600,000 ms. The L
     * suffix keeps the product in Long, because the result is larger than Int can hold.
     */
    var maxTime: Long = 24 * 60 * 60 * 1_000L * 99L
    /**
     * Stays null unless setDynamicInfo sets 2, for an article or for a video with a diy page id.
     * It is passed unchanged to the task-object picker.
     */
    private var isDiy:Int? = null
    /**
     * Only its size is read, as resp.shopNum in release; while it is null, shopNum is 0.
     */
    private var orgIdList:ArrayList<Long>?=null
    /**
     * An empty string means no poster is set. checkData rejects an empty value for live tasks.
     * setActivityPlanInfo prefills it, and the non group-code branch of setPoster replaces it.
     */
    var posterUrl = ""
    /**
     * Holds the group-code poster. The poster label compares against this default URL, and release
     * sends the value only for activity-plan tasks.
     */
    var codePosterImg = "https://static.example/poster/defaultPosterImg.jpg"
    private var staffNum = 0
    private var allSelected = 1
    /**
     * Passed to the poster screen on every call, but updated only from a group-code poster result.
     */
    var customizePosterUrl=""
    override fun layoutId()=R.layout.activity_promotion_task
    override fun initView() {

        findViewById<TitleBar>(R.id.titleBar).setTitle("创建推广任务")
        // The dynamic, product and activity-plan branches hard-cast the extra, so those types need
        // it present and of the right class. Live and link fall back to new empty objects.
        intent?.run {
            taskType = getIntExtra(EXTRA_TASK_TYPE , 0)
            when (taskType) {
                TASK_TYPE_DYNAMIC -> {
                    setDynamicInfo(getSerializableExtra(EXTRA_TASK_OBJECT) as DynamicInfo)
                }
                TASK_TYPE_PRODUCT -> {
                    setProductInfo(getSerializableExtra(EXTRA_TASK_OBJECT) as OnlineProductInfo)
                }
                TASK_TYPE_ACTIVITY_PLAN -> {
                    setActivityPlanInfo(getSerializableExtra(EXTRA_TASK_OBJECT) as ActivityPlanDto)
                }
                TASK_TYPE_LIVE -> {
                    setLiveInfo(getParcelableExtra(EXTRA_TASK_OBJECT) ?: LiveShopInfo())
                }
                TASK_TYPE_LINK -> {
                    setLinkInfo(getSerializableExtra(EXTRA_TASK_OBJECT) as? DiyPageInfo
                        ?: DiyPageInfo())
                }
            }
            (getParcelableExtra<Parcelable>(EXTRA_TASK_CONFIG) as? CreateContentTaskImpl)?.run {
                // Among the start functions here, only startLive can put this config extra. When
                // it is present it is pushed into the view model's respLD after the preview
                // setters have run.
                vm.respLD.value = this
            }
        }
        findViewById<EditText>(R.id.editShareNum).run {
            filters= arrayOf(MoneyInputFilter(5,0,this,false))
        }
        // Must run after the layout exists, because it looks up editContent.
        initScrollHandler()
        vm.resp.title = "所有员工转发以下任务素材"
        // Gives the binding in the content layout the same resp object that checkData and release
        // read, so the typed values land where validation looks for them.
        findViewById<View>(R.id.taskContentLayout).getBinder<ActivityPromotionTaskBinding>(this)?.resp = vm.resp
        vm.resp.bindProxy(this)
    }

    @OnTextChanged(value=[R.id.editContent], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onTextChanged(s:CharSequence, start:Int,before:Int,count:Int) {
        // Only shows the current character count out of 200; it does not cut or reject text.
        findViewById<TextView>(R.id.tvLength).text = "${s.length}/200"
    }

    @OnTextChanged(value=[R.id.editShareDesc], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onTextChangedShareDesc(s:CharSequence, start:Int,before:Int,count:Int){
        findViewById<TextView>(R.id.tvShareDescLength).text = "${s.length}/200"
    }

    @OnClick(R.id.btnCreateTask, R.id.tv_reward_title, R.id.tvSelectStartTime, R.id.tvSelectEndTime, R.id.layoutPosterSetting, R.id.layoutIntoGroupPosterSetting, R.id.btnSelectTaskObject)
    fun onClick(v: View) {

        // Butterknife routes the seven view ids listed in @OnClick here.
        when (v.id) {
            R.id.btnCreateTask -> {
                release()
            }
            R.id.tvSelectStartTime->{
                vm.setStartTime(this, lifecycle)
            }
            R.id.tvSelectEndTime-> {
                vm.setEndTime(this, lifecycle)
            }
            R.id.layoutPosterSetting->{
                // The publicize poster type is the default for dynamic, product, link and unknown
                // task types; activity-plan and live tasks get their own poster screens.
                var posterType = CreateTaskPosterActivity.POSTER_TYPE_PUBLICIZE
                when(taskType){
                    TASK_TYPE_ACTIVITY_PLAN -> posterType = CreateTaskPosterActivity.POSTER_TYPE_ACTIVITY
                    TASK_TYPE_LIVE -> posterType = CreateTaskPosterActivity.POSTER_TYPE_LIVE
                }
                setPoster(posterType,findViewById<TextView>(R.id.tvSelectPoster))
            }
            R.id.layoutIntoGroupPosterSetting-> setPoster(CreateTaskPosterActivity.POSTER_TYPE_PROMOTION_INTO_GROUP_CODE,findViewById<TextView>(R.id.tvSelectIntoGroupPoster))
            R.id.btnSelectTaskObject-> selectTaskObject()
            R.id.tv_reward_title -> TaskHelper.rewardDialog(this).show(this)
        }

    }

    private fun selectTaskObject() {
        // Opens the picker with the user's orgBusinessType, isDiy and the current selection, so
        // the picker can start from what was chosen before.
        SelectTaskObjWebActivity.start(this, false, AccountHelper.getUser().orgBusinessType, isDiy, taskObject = vm.resp.taskObject).lifecycleNor(lifecycle).subscribe(object : BaseObserver<TaskObject>() {
            override fun fire(value: TaskObject) {
                super.fire(value)
                // locate the backing field of the task object property and assign the selection to it
                val fieldArray = vm.resp.javaClass.declaredFields
                // The property reference supplies only the name. The matching declared field must
                // have that name and type TaskObject. first throws NoSuchElementException if no
                // field matches, for example if the property is renamed so that its backing field
                // name differs.
                val propertyLdField = vm.resp::taskObject
                val field = fieldArray.first { it.type==TaskObject::class.java && it.name==propertyLdField.name }.also { it.isAccessible=true }
                // Writing the Java field directly skips the Kotlin setter of taskObject, so any
                // logic in that setter does not run for this assignment.
                field.set(vm.resp,value)
                findViewById<TextView>(R.id.btnSelectTaskObject).text = value.proxy.buildDes()
            }
        })
    }

    private fun setPoster(posterType:Int,textView: TextView) {
        // The group-code poster screen gets codePosterImg and every other type gets posterUrl. The
        // result is delivered only while the lifecycle allows it, through autoDisposable.
        CreateTaskPosterActivity.start(this,posterType ,  if (posterType == CreateTaskPosterActivity.POSTER_TYPE_PROMOTION_INTO_GROUP_CODE) codePosterImg else posterUrl,customizePosterUrl).`as`(HttpApiService.autoDisposable(lifecycle)).subscribe {info->
            info.data?.run {
                if (posterType == CreateTaskPosterActivity.POSTER_TYPE_PROMOTION_INTO_GROUP_CODE) {
                    // Missing extras become empty strings. An empty result differs from the
                    // default URL, so the label below still switches to "点击查看".
                    codePosterImg = getStringExtra("poster_url")?:""
                    customizePosterUrl = getStringExtra("EXTRA_CUSTOMIZE_POSTER_URL")?:""
                    if (codePosterImg != "https://static.example/poster/defaultPosterImg.jpg") {
                        textView.text = "点击查看"
                    } else textView.text = "默认海报图"

                } else {
                    posterUrl = getStringExtra("poster_url")?:""
                    // The text colour changes only when a URL came back; the "未设置" branch leaves
                    // the current colour.
                    if (!TextUtils.isEmpty(posterUrl)) {
                        textView.setTextColor(ColorUtil.getColor(R.color.grey_555555))
                        textView.text = "点击查看"
                    } else textView.text = "未设置"
                }
            }
        }
    }

    private fun setDynamicInfo(dynamicInfo: DynamicInfo) {
        // A null momentId gives busId 0.
        busId = dynamicInfo.momentId?:0
        ImageProxy.loadOssTumbnail(dynamicInfo.mainImageUrl, findViewById<RadiusImageView>(R.id.ivCoverImage), intArrayOf(75,75), R.drawable.ic_default_color)
        findViewById<TextView>(R.id.tvName).text = dynamicInfo.contentOfType
        findViewById<CustomBgButton>(R.id.btnLabel).visibility = View.VISIBLE
        findViewById<CustomBgButton>(R.id.btnLabel).text = dynamicInfo.typeDesc()
        // For videos, the tag background depends on whether the duration is zero, and the duration
        // text is shown only for a non-zero duration.
        if(dynamicInfo.isVideo()) {
            findViewById<LinearLayout>(R.id.layoutVideoStatus).apply{
                visibility = View.VISIBLE
                setBackgroundResource(if(!DataUtil.isZero(dynamicInfo.duration)) R.drawable.shape_rectangle_9_33000000 else R.drawable.ic_video_tag)
            }
            findViewById<TextView>(R.id.tvDuration).apply {
                if(!DataUtil.isZero(dynamicInfo.duration)) {
                    text=TimeUtil.getVideoTime(dynamicInfo.duration)
                    visibility = View.VISIBLE
                }else visibility = View.GONE
            }
        }
        // Any other dynamic leaves isDiy null, so the picker gets no diy flag.
        if(dynamicInfo.isArticle())isDiy = 2
        else if(dynamicInfo.isVideo() && dynamicInfo.getDiyPageInfo()?.id!=null)isDiy = 2
        createTitle("素材")

    }

    /**
     * Fills the title only when it is still empty, so an existing title is kept. For example,
     * showName "商品" gives "所有员工转发此商品".
     */
    private fun createTitle(showName:String) {
        if (vm.resp.proxy.title.length == 0) {
            vm.resp.proxy.titleLD.value = "所有员工转发此$showName"
        }
    }

    private fun setLiveInfo(liveShopInfo: LiveShopInfo) {
        busId = liveShopInfo.id
        ImageProxy.loadOssTumbnail(liveShopInfo.img, findViewById<RadiusImageView>(R.id.ivCoverImage), intArrayOf(75,75), R.drawable.ic_default_color)
        findViewById<TextView>(R.id.tvName).text = liveShopInfo.name

        findViewById<TextView>(R.id.tvTaskCreateTime).visibility = View.VISIBLE
        findViewById<LiveStatusLayoutCreateTask>(R.id.liveStatusLayout).setLiveInfo(liveShopInfo)
        // A live that has not yet started shows its planned start time; otherwise the actual open
        // time is shown.
        if (liveShopInfo.liveWillStart()) {
            findViewById<TextView>(R.id.tvTaskCreateTime).text = "开播时间:${TimeUtil.formatTime("yyyy-M-dd HH:mm", liveShopInfo.planStartTime)}"
        } else {
            findViewById<TextView>(R.id.tvTaskCreateTime).text = "开播时间:${TimeUtil.formatTime("yyyy-M-dd HH:mm", liveShopInfo.openLiveTime)}"
        }
        // No poster is prefilled for live tasks, so the user must pick one before checkData
        // passes.
        findViewById<TextView>(R.id.tvPosterType).text = "直播间海报图"
        createTitle("直播间")
    }

    private fun setActivityPlanInfo(activityPlanDto: ActivityPlanDto) {
        busId = activityPlanDto.activity.id
        ImageProxy.loadOssTumbnail(activityPlanDto.activity.activityPagePosterImg, findViewById<RadiusImageView>(R.id.ivCoverImage), intArrayOf(75,75), R.drawable.ic_default_color)
        // The group-code poster row is shown only for activity-plan tasks, which matches release
        // sending codePosterImg only for that type.
        findViewById<LinearLayout>(R.id.layoutIntoGroupPosterSetting).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvName).text = activityPlanDto.activity.name
        findViewById<TextView>(R.id.tvTaskCreateTime).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTaskStartTime).visibility = View.VISIBLE
        findViewById<CustomBgButton>(R.id.tvLabelStatus).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTaskCreateTime).text = "创建时间:${TimeUtil.formatTime("yyyy-M-dd HH:mm", activityPlanDto.activity.createTime)}"
        findViewById<TextView>(R.id.tvTaskStartTime).text = "活动开始时间:${TimeUtil.formatTime("yyyy-M-dd HH:mm", activityPlanDto.activity.activityStartTime)}"
        findViewById<TextView>(R.id.tvPosterType).text = "活动页海报图"
        // Prefilling posterUrl from the page poster lets the user submit without opening the
        // poster screen.
        if (!TextUtils.isEmpty(activityPlanDto.activity.activityPagePosterImg)) {
            posterUrl = activityPlanDto.activity.activityPagePosterImg
            findViewById<TextView>(R.id.tvSelectPoster).text = "点击查看"
            findViewById<TextView>(R.id.tvSelectPoster).setTextColor(ColorUtil.getColor(R.color.grey_555555))
        }
        //1: 未开始    2：进行中  其他：已结束
        var status = 0
        // Uses the server clock, so the status does not depend on the device time.
        val serverTime = Config.serverTime()
        // 1 applies before the start time. 2 applies from the start time up to and including the
        // end time. Every other time gives 0.
        status = if (serverTime < activityPlanDto.activity.activityStartTime) 1
        else if (serverTime >= activityPlanDto.activity.activityStartTime && serverTime <= activityPlanDto.activity.activityEndTime) 2
        else 0

        // Example: with start 1000 and end 2000, a server time of 999 gives 1, 2000 still gives 2
        // because the end is inclusive, and 2001 gives 0, which the else branch shows as "已结束".
        when(status) {
            1 -> {
                findViewById<CustomBgButton>(R.id.tvLabelStatus).text = "即将开始"
                findViewById<CustomBgButton>(R.id.tvLabelStatus).setNormalColor(ColorUtil.getColor(R.color.orange_activity_begin_int_a_minute)).redraw()
            }
            2 -> {
                findViewById<CustomBgButton>(R.id.tvLabelStatus).text = "进行中"
                findViewById<CustomBgButton>(R.id.tvLabelStatus).setNormalColor(ColorUtil.getColor(R.color.red_activity_ing)).redraw()
            }
            else -> {
                findViewById<CustomBgButton>(R.id.tvLabelStatus).text = "已结束"
                findViewById<CustomBgButton>(R.id.tvLabelStatus).setNormalColor(ColorUtil.getColor(R.color.tran_activity_end)).redraw()
            }
        }
        createTitle("H5活动页")
    }

    private fun setProductInfo(productInfo: OnlineProductInfo) {
        busId = productInfo.id
        ImageProxy.loadOssTumbnail(DataUtil.getMainImageUrl(productInfo.mainImagesUrl), findViewById<RadiusImageView>(R.id.ivCoverImage), intArrayOf(75,75), R.drawable.ic_default_color)
        findViewById<TextView>(R.id.tvName).text = productInfo.name
        findViewById<LinearLayout>(R.id.layoutPriceOverview).visibility = View.VISIBLE
        val priceLine = productInfo.getLinePriceDesc()
        findViewById<TextView>(R.id.tvPrice).text = TextSpanHelper.newInstance().run {
            // For seckill products, the status label is shown only when the seckill enablePrice is
            // not true. Both branches strike through the line price in tvOrgPrice.
            if(productInfo.isSeckillProduct()){
                productInfo.seckillActivity?.run {
                    ViewUtils.setVisible(findViewById<TextView>(R.id.tvPriceStatus), !this.enablePrice.isTrue())
                }
                append(("秒杀价 "+productInfo.seckillPrice.formatPriceWithSymbol()).reFormat(12,17))
                ViewUtils.strikeThruText(findViewById<TextView>(R.id.tvOrgPrice),priceLine)
            }else{
                append(productInfo.retailPrice.toString(),17)
                ViewUtils.strikeThruText(findViewById<TextView>(R.id.tvOrgPrice),priceLine)
            }
            // build returns the spanned text that becomes the tvPrice text.
            build()
        }
        createTitle("商品")
    }

    private fun setLinkInfo(pageInfo: DiyPageInfo) {
        findViewById<TextView>(R.id.tvName).text = pageInfo.name
        findViewById<RadiusImageView>(R.id.ivCoverImage).loadImage(pageInfo.imgUrl)
        // A null page id leaves busId at 0.
        pageInfo.id?.let { busId = it.toLong() }
        createTitle("链接")
    }

    /**
     * Returns the chosen start time when it is positive; otherwise it returns the current server
     * time. For example, a null startTime yields Config.serverTime().
     */
    private fun _taskStartTime(): Long {
        return if ((vm.resp.startTime?:0) > 0L) {
            vm.resp.startTime?:0
        } else {
            Config.serverTime()
        }
    }

    private fun setTvTime(textView: TextView, time:String) {
            textView.text=time
    }


    /**
     * Checks run in this order, and the first failure emits an AppException error instead of true.
     * In release, that error stops the chain before any request is built.
     */
    private fun checkData(): Observable<Boolean> = if (vm.resp.title.trim().isEmpty()) {
        Observable.error(AppException("请填写任务标题"))
    } else if (vm.resp.taskObject.checkIsEmpty()) {
        Observable.error(AppException("请选择任务对象"))
    }
    else if (TextUtils.isEmpty(findViewById<EditText>(R.id.editShareNum).text)) {
        Observable.error(AppException("请填写任务完成条件"))
    } else if (vm.resp.shareNum.ifNull(0L) == 0L) {
        Observable.error(AppException("任务完成条件不能为0"))
    }else if (vm.resp.rewardType != CreateTaskIFace.RewardType.NONE.type && (vm.resp.quotaAvgCount?:0) <= 0) {
        Observable.error(AppException("请输入每被浏览人数"))
    } else if (vm.resp.rewardType != CreateTaskIFace.RewardType.NONE.type  && (vm.resp.rewardAmount?:0) > (vm.resp.rewardMax?:0)) {
        Observable.error(AppException("设置的单次奖励不能大于上限值"))
    } else if ((vm.resp.startTime?:0) == 0L) {
        Observable.error(AppException("请设置任务开始时间"))
    } else if ((vm.resp.endTime?:0) == 0L) {
        Observable.error(AppException("请设置任务结束时间"))
    }else if(vm.resp.endTime in 1L until (vm.resp.startTime?:0)){
        Observable.error(AppException("结束时间不能小于开始时间"))
    }else if (taskType == TASK_TYPE_LIVE && TextUtils.isEmpty(posterUrl)) {
        Observable.error(AppException("请设置直播间海报图"))
    } else {
        Observable.just(true)
    }

    private fun initScrollHandler() {

        // While the editor can still scroll up or down, the parent is asked not to steal the drag.
        // The request is cleared on ACTION_UP.
        findViewById<EditText>(R.id.editContent).setOnTouchListener { view: View, event: MotionEvent ->
            if (findViewById<EditText>(R.id.editContent).canScrollVertically(1) || findViewById<EditText>(R.id.editContent).canScrollVertically(-1)) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) view.parent.requestDisallowInterceptTouchEvent(false)

            }
            // Returning false leaves normal EditText touch handling in place.
            false
        }

    }

    fun release(){
        // Disabled to block double submits. Only the success and error callbacks below re-enable
        // it.
        findViewById<CustomBgButton>(R.id.btnCreateTask).isEnabled = false
        val taskStartTime = _taskStartTime()
        val currentServerTime = Config.serverTime()
        // Computed before validation, from the server time at the tap. For example, a start one
        // hour ahead gives false, and the task center then opens the "未开始" tab.
        val taskStart = taskStartTime <= currentServerTime
        checkData().map{
            vm.resp.busId = busId
            vm.resp.startTime = _taskStartTime()
            // level1 maps to 1 and level2 maps to 2. Any other id, including no checked button
            // (-1), maps to 3.
            vm.resp.level = when(findViewById<RadioGroup>(R.id.rgImportance).checkedRadioButtonId){
                R.id.level1 -> 1
                R.id.level2 -> 2
                else -> 3
            }


            // checkData already rejects a zero end time, so handOff is set only when endTime is
            // negative.
            if ((vm.resp.endTime?:0) > 0) {
                vm.resp.endTime = vm.resp.endTime
            } else {
                vm.resp.handOff = 2
            }
            vm.resp.remark = findViewById<EditText>(R.id.editContent).getText().toString()
            vm.resp.shopNum = orgIdList?.size?:0
            vm.resp.type = taskType
            vm.resp.posterImg = posterUrl
            // The group-code poster is sent only for activity-plan tasks.
            if (vm.resp.type == TASK_TYPE_ACTIVITY_PLAN) {
                vm.resp.codePosterImg = codePosterImg
            }
            vm.resp

        }.flatMap {
            // The delay of 500 ms applies to the success result; with this RxJava overload, errors
            // are not delayed.
            HttpApiService.api.brandTaskAdd(it)
        }.delay(500, TimeUnit.MILLISECONDS).lifecycleRequest(lifecycle).subscribe(object : RequestObserver<JsonNode>(this,false){
            override fun onSucceed(data: JsonNode) {
                ViewUtils.showToast("任务创建成功")
                findViewById<CustomBgButton>(R.id.btnCreateTask).isEnabled = true
                // Marks the task flow for finishing before returning to the task center with the
                // tab chosen from taskStart.
                TaskHelper.configNeedFinish(this@CreatePromotionTaskActivity)
                TaskCenterActivity.backTaskCenter(this@CreatePromotionTaskActivity,if(!taskStart) "未开始" else "进行中", false, false)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // Re-enables the button so the user can correct the form and submit again.
                findViewById<CustomBgButton>(R.id.btnCreateTask).isEnabled = true
            }
        })
    }

    /**
     * The extra keys and type codes here must match the reads in initView. startLive uses
     * putExtraParcelable to match getParcelableExtra, and the other four use putExtra for
     * getSerializableExtra.
     */
    companion object {
        private const val EXTRA_TASK_TYPE = "extra_task_type"
        private const val EXTRA_TASK_CONFIG = "extra_task_config"
        private const val EXTRA_TASK_OBJECT = "extra_task_object"
        private const val TASK_TYPE_DYNAMIC = 1
        private const val TASK_TYPE_PRODUCT = 2
        private const val TASK_TYPE_ACTIVITY_PLAN = 3
        private const val TASK_TYPE_LIVE = 4
        private const val TASK_TYPE_LINK = 5
         fun startDynamic(activity: FragmentActivity, dynamicInfo: DynamicInfo) {
             activity.intent<CreatePromotionTaskActivity> {
                 putExtra(EXTRA_TASK_TYPE, TASK_TYPE_DYNAMIC)
                 putExtra(EXTRA_TASK_OBJECT, dynamicInfo)
             }.run {
                 TaskHelper.launchAndTaskFinish(activity, activity.lifecycle,this)
             }
        }

         fun startActivityPlan(activity: FragmentActivity, activityPlanDto: ActivityPlanDto) {
             activity.intent<CreatePromotionTaskActivity> {
                 putExtra(EXTRA_TASK_TYPE, TASK_TYPE_ACTIVITY_PLAN)
                 putExtra(EXTRA_TASK_OBJECT, activityPlanDto)
             }.run {
                 TaskHelper.launchAndTaskFinish(activity, activity.lifecycle,this)
             }
        }

         fun startProduct(activity: FragmentActivity, productInfo: OnlineProductInfo) {
             activity.intent<CreatePromotionTaskActivity> {
                 putExtra(EXTRA_TASK_TYPE, TASK_TYPE_PRODUCT)
                 putExtra(EXTRA_TASK_OBJECT, productInfo)
             }.run {
                 TaskHelper.launchAndTaskFinish(activity, activity.lifecycle,this)
             }
        }

         /**
          * Only this start function can pass a preset config, which initView loads into the view
          * model.
          */
         fun startLive(activity: FragmentActivity, liveShopInfo: LiveShopInfo, config: CreateContentTaskImpl? = null) {
             activity.intent<CreatePromotionTaskActivity> {
                 putExtra(EXTRA_TASK_TYPE, TASK_TYPE_LIVE)
                 putExtraParcelable(EXTRA_TASK_OBJECT, liveShopInfo)
                 config?.run { putExtraParcelable(EXTRA_TASK_CONFIG, config) }
             }.run {
                 TaskHelper.launchAndTaskFinish(activity, activity.lifecycle,this)
             }
        }

         fun startLink(activity: FragmentActivity, pageInfo: DiyPageInfo) {
             activity.intent<CreatePromotionTaskActivity> {
                 putExtra(EXTRA_TASK_TYPE, TASK_TYPE_LINK)
                 putExtra(EXTRA_TASK_OBJECT, pageInfo)
             }.run {
                 TaskHelper.launchAndTaskFinish(activity, activity.lifecycle,this)
             }
        }
    }

    override fun onBackPressed() {
        // Leaving without publishing asks for confirmation first.
        SimpleDialog.buildConfirmDialog(null, "任务还未发布，返回后需要重新发布，是否确定返回?", "确定", "取消", this).setCenterGravity()
            .rxShow(this).lifecycleNor(lifecycle).subscribe(object : BaseObserver<Boolean>() {
                override fun fire(value: Boolean) {
                    // Only a confirmed result closes the screen; cancelling keeps the unsent form.
                    if (value) super@CreatePromotionTaskActivity.onBackPressed()
                }
            })
    }
}
