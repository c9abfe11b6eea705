/*
 * Lets a user pick an assessment target from server lists grouped by target type, create custom
 * targets, rename system targets and delete the others, and hands the picked target back to the
 * caller through an activity result. The outer fragment copies the already-added targets from its
 * arguments into an activity-scoped TaskTargetVM. It then loads the target types and builds one
 * ContentListFragment tab per type, and each tab reads the same view model to dim and block
 * targets already added. A pick sets RESULT_OK with the target under "data" and finishes the host
 * activity, and the companion's start() turns that result into an Observable. The companion also
 * holds reusable pickers: a task-period picker that then loads the ranking for the chosen period,
 * and a shop picker bottom sheet.
 */
package com.briralia.handshop.task.task_target.fra

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.fdtx.base.BaseVM
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.databinding.DialogAddTaskTargetBinding
import com.briralia.handshop.databinding.DialogEditTaskTargetBinding
import com.briralia.handshop.databinding.DialogSelectShopBinding
import com.briralia.handshop.databinding.ItemSelectShopInfoBinding
import com.briralia.handshop.databinding.ItemTargetInfoBinding
import com.briralia.handshop.databinding.LayoutTaskTargetManagerBinding
import com.briralia.handshop.dialog.BottomPickviewDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.buildSimpleDialog
import com.briralia.handshop.ext.observerIO
import com.briralia.handshop.ext.ob
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.SpreadShopInfo
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.task.task_target.TaskTargetVM
import com.briralia.handshop.task.task_target.model.TaskTarget
import com.briralia.handshop.task.task_target.model.TaskTargetType
import com.briralia.handshop.task.task_target.model.TaskTime
import com.briralia.handshop.task.task_target.model.checkTaskTarget
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.request
import com.briralia.handshop.utils.visible
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * 指标管理 fragment
 * 新建指标 修改指标
 * startForResult, 返回选中的指标
 */
class TaskTargetManagerFragment : BaseVMDBFragment<BaseVM, LayoutTaskTargetManagerBinding>() {

    /**
     * Activity-scoped, so the tab fragments created through DiyTabHelper get this same instance
     * and see quoList as filled in initView.
     */
    val vm: TaskTargetVM by actViewModels()

    /**
     * Assigned in initView; updateTabContent dereferences it with !!, so it must be set before any
     * type-loading success arrives, which is why getTaskTargetTypes runs last in initView.
     */
    var tabHelper: DiyTabHelper? = null

    /**
     * Target types from the last successful getTaskTargetTypes call; null until then. Tab order
     * and the create dialog's name list both follow this list's order.
     */
    var types: ArrayList<TaskTargetType>? = null

    override fun layoutId(): Int {
        return R.layout.layout_task_target_manager
    }

    override fun initView() {
        // The "list" argument put by start(); when present it replaces quoList entirely, so the
        // view model holds only the targets the caller passed in.
        val arg = arguments?.getParcelableArrayList<TaskTarget>("list")
        arg?.run {
            vm.quoList.clear()
            vm.quoList.addAll(this)
        }

        tabHelper = DiyTabHelper(binding.mViewPager, binding.slidingTabLayout, childFragmentManager)

        // Opens a bottom sheet for creating a custom target; the chosen type is kept as the type
        // button's tag rather than in a field, and is still null when the dialog first opens.
        binding.btnCustomTarget.onClick {
            //创建指标
            R.layout.dialog_add_task_target.buildSimpleDialog(requireContext()) { binding: DialogAddTaskTargetBinding, dialog ->
                binding.btnChooseTargetType.onClick {
                    // Shadows the field: this local holds only the type names, index-aligned with
                    // this.types so that a name's index maps straight back to its type.
                    val types = arrayListOf<String>()
                    this.types?.forEach {
                        types.add(it.typeName!!)
                    }
                    // No types loaded yet (null or empty response): tell the user and refetch,
                    // which on success also rebuilds the tabs.
                    if (types.isEmpty()) {
                        ViewUtils.showToast("暂无指标类型，请稍后重试")
                        getTaskTargetTypes()
                        return@onClick
                    }
                    // On first open the first name is preselected; afterwards the tagged type's
                    // index in this.types picks the matching name.
                    val currentTag = if (binding.btnChooseTargetType.tag == null) {
                        types[0]
                    } else {
                        types[this.types!!.indexOf(binding.btnChooseTargetType.tag)]
                    }
                    BottomPickviewDialog.getInstance(types, "选择指标类型", currentTag)
                        .rxShow(activity)
                        .lifecycleNor(lifecycle)
                        .subscribe {
                            // Maps the picked name back to its type by index; if two types share a
                            // name, the first one wins.
                            val type = this.types!![types.indexOf(it)]
                            binding.btnChooseTargetType.tag = type
                            binding.btnChooseTargetType.text = type.typeName
                        }
                }

                // Checked in order name, type, unit; only the first missing field is reported and
                // no request is sent.
                binding.btnPositive.onClick {
                    val name = binding.etTargetName.text.toString()
                    val unit = binding.etUnit.text.toString()
                    if (name.isEmpty()) {
                        ViewUtils.showToast("请输入考核指标命名")
                        return@onClick
                    }
                    if (binding.btnChooseTargetType.tag == null) {
                        ViewUtils.showToast("请选择指标类型")
                        return@onClick
                    }
                    if (unit.isEmpty()) {
                        ViewUtils.showToast("请输入指标的使用单位")
                        return@onClick
                    }
                    // The body carries the type code taken from the tagged TaskTargetType and the
                    // current user's orgId; the dialog stays open until the request succeeds.
                    HttpApiService.api.addTaskTarget(
                        hashMapOf<String, Any?>(
                            "name" to name,
                            "type" to (binding.btnChooseTargetType.tag as TaskTargetType).type,
                            "orgId" to AccountHelper.getUser().orgId,
                            "unit" to unit
                        )
                    ).lifecycleRequest(lifecycle)
                        .subscribe(object : RequestObserver<JsonNode>(requireContext(), true) {
                            override fun onSucceed(data: JsonNode?) {
                                dialog.dismiss()
                                ViewUtils.showToast("添加成功")

                                // Only the tab shown right now is reloaded, from page 1, whichever
                                // type the new target has.
                                val currentFra =
                                    tabHelper?.adapter?.getmCurrentPrimaryItem() as? ContentListFragment
                                currentFra?.loadData(1)
                            }

                        })
                }
                binding.btnNegative.onClick {
                    dialog.dismiss()
                }
            }.setGravity(Gravity.BOTTOM).show(activity)
        }

        // Runs after tabHelper is assigned, since the success path calls updateTabContent.
        getTaskTargetTypes()
    }

    /**
     * Fetches the types, stores them in types and rebuilds the tabs: each type becomes a tab
     * titled with typeName whose arguments carry the type code under "TYPE", read back in
     * ContentListFragment.initView. A null list yields no tabs; on error only a toast with the
     * server message or a fallback is shown and the old tabs stay.
     */
    fun getTaskTargetTypes() {
        HttpApiService.api.getTaskTargetTypes().lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<java.util.ArrayList<TaskTargetType>>() {
                override fun onSucceed(data: java.util.ArrayList<TaskTargetType>?) {
                    types = data
                    val tabs = arrayListOf<DiyTabItem>()
                    data?.forEach {
                        tabs.add(DiyTabItem().apply {
                            args = Bundle().apply {
                                putInt("TYPE", it.type!!)
                            }
                            title = it.typeName
                        })
                    }
                    updateTabContent(tabs)
                }

                override fun onError(code: Int, msg: String?) {
                    ViewUtils.showToast(msg ?: "获取指标类型失败")
                }
            })
    }

    /**
     * Replaces all tabs; the factory builds each tab's ContentListFragment from the item's args,
     * which must be non-null as set in getTaskTargetTypes.
     */
    private fun updateTabContent(tabItems: ArrayList<DiyTabItem>) {
        tabHelper!!.updateTab(tabItems, { item: DiyTabItem ->
            ContentListFragment::class.java.newInstance(item.args!!)
        })
    }


    /**
     * One tab's list: every target of one type, shown at once without paging, with add, delete and
     * rename actions on each row.
     */
    class ContentListFragment :
        ListViewFragment<TaskTarget, IPresenter<Any>>() {

        val vm: TaskTargetVM by actViewModels()

        /**
         * Type code from the "TYPE" argument; stays 0 until initView reads it.
         */
        var type: Int = 0

        override fun initView() {
            super.initView()
            // The server returns a type's whole list in one call, so load-more is turned off and
            // pageIndex only reaches the base class.
            refreshLayout.setEnableLoadMore(false)
            type = requireArguments().getInt("TYPE")
        }

        /**
         * Each call refetches the full list for type; on error refreshing(null) is still called so
         * the base list can end its refresh state.
         */
        override fun loadData(pageIndex: Int) {
            super.loadData(pageIndex)
            HttpApiService.api.getTaskTargetList(type)
                .lifecycleRequest(lifecycle)
                .subscribe(object : RequestObserver<ArrayList<TaskTarget>>() {
                    override fun onSucceed(data: ArrayList<TaskTarget>?) {
                        refreshing(data)
                    }

                    override fun onError(code: Int, msg: String?) {
                        refreshing(null)
                    }
                })
        }

        override fun getAdapter(): BaseQuickAdapter<TaskTarget, MViewHoder> {
            return AdapterHelper.createAdapter<TaskTarget, ItemTargetInfoBinding>(
                R.layout.item_target_info,
                null
            ) { helper, item ->
                helper.getBinding<ItemTargetInfoBinding>()?.run {

                    // The edit icon appears only for system targets, matching the tvTitle click
                    // branch that lets only system targets be renamed.
                    ViewUtils.setCompoundDrawables(
                        tvTitle,
                        6.5f, 0, 0,
                        if (item.isSystemTarget) R.drawable.ic_edit2 else 0
                        , 0
                    )

                    val title = item.name
                    val showName = item.showName
                    // Example: name "Sales" with showName "Revenue" renders as "Sales(Revenue)"
                    // with the bracketed part at size 12; an empty showName, or one equal to name,
                    // shows just the name.
                    tvTitle.text = if (showName.isNullOrEmpty() || showName.equals(title)) {
                        title
                    } else {
                        TextSpanHelper.newInstance()
                            .append(title)
                            .append("($showName)", TextSpanHelper.createTextSizeSpan(12))
                            .build()
                    }
                    tvDesc.text = item.showTxt
                    // Registers child clicks for the title, the content area and the add and
                    // delete buttons; the when block below has branches for btnAdd, btnDelete and
                    // tvTitle only.
                    helper.addOnClickListener(tvTitle.id)
                        .addOnClickListener(layoutContent.id)
                        .addOnClickListener(com.briralia.sswb.R.id.btnAdd, com.briralia.sswb.R.id.btnDelete)

                    //确定是否已经添加这个指标了
                    val alreadyExists = vm.quoList.contains(item)
                    // Targets already in quoList, matched by TaskTarget equality, are drawn at 70%
                    // opacity; their add button still receives clicks, but the add branch ignores
                    // them.
                    helper.itemView.alpha = if (alreadyExists) 0.7f else 1f

                    // System targets cannot be deleted, so their delete button is hidden.
                    btnDelete.visible(!item.isSystemTarget) {}
                }
            }.apply {
                setOnItemChildClickListener { adapter, view, position ->

                    val item = adapter.getItem(position) as TaskTarget
                    when (view.id) {
                        // Adding skips targets already in quoList; otherwise check() may ask for
                        // confirmation, and only a true result ends the screen with RESULT_OK and
                        // the target under "data", the extra start() reads.
                        com.briralia.sswb.R.id.btnAdd -> {
                            if (vm.quoList.contains(item)) {
                                return@setOnItemChildClickListener
                            }
                            check(item).lifecycleNor(lifecycle)
                                .subscribe(object : BaseObserver<Boolean>(requireActivity(), true) {
                                    override fun fire(doNext: Boolean) {
                                        if (doNext) {
                                            activity?.run {
                                                val intent = Intent()
                                                intent.putExtra("data", item)
                                                setResult(Activity.RESULT_OK, intent)
                                                finish()
                                            }
                                        }
                                    }
                                })
                        }
                        com.briralia.sswb.R.id.btnDelete -> {
                            // Each emission of the confirm dialog is moved to the io scheduler and
                            // turned into a delete request by id; on success the list reloads from
                            // page 1.
                            SimpleDialog.buildConfirmDialog(
                                "确认删除该指标？", "确认", "取消",
                                requireActivity()
                            ).rxShow(requireActivity())
                                .observeOn(Schedulers.io())
                                .flatMap {
                                    HttpApiService.api.deleteTaskTaskTarget(item.id)
                                }.lifecycleRequest(lifecycle)
                                .subscribe(object : RequestObserver<JsonNode>(requireContext(), true) {
                                    override fun onSucceed(data: JsonNode) {
                                        ViewUtils.showToast("删除成功")
                                        loadData(1)
                                    }

                                })
                        }
                        // Only system targets open the rename dialog; its text field edits
                        // showName, while name is shown fixed in tvTaskTarget.
                        com.briralia.sswb.R.id.tvTitle -> {
                            //弹出修改弹框
                            if (!item.isSystemTarget) {
                                return@setOnItemChildClickListener
                            }
                            R.layout.dialog_edit_task_target.buildSimpleDialog(
                                requireContext(),
                                con = { binding: DialogEditTaskTargetBinding, dialog ->
                                    binding.etTargetName.setText(item.showName)
                                    binding.tvTaskTarget.setText(item.name)
                                    binding.btnPositive.onClick {
                                        // The item is changed in place before the request, so the
                                        // row object keeps the new showName and quotaId even if
                                        // the update fails; quotaId is copied from id for the
                                        // update payload.
                                        item.showName = binding.etTargetName.text.toString()
                                        item.quotaId = item.id
                                        HttpApiService.api.updateTaskTarget(item)
                                            .lifecycleRequest(lifecycle)
                                            .subscribe(
                                                object : RequestObserver<JsonNode>(
                                                    requireContext(),
                                                    true
                                                ) {
                                                    override fun onSucceed(data: JsonNode?) {
                                                        dialog.dismiss()
                                                        ViewUtils.showToast("修改成功")
                                                        loadData(1)
                                                    }
                                                })
                                    }
                                    binding.btnNegative.onClick {
                                        dialog.dismiss()
                                    }
                                }).show(activity)
                        }
                    }
                }
            }
        }

        /**
         * Runs the target's own check, which emits a message: an empty result clears
         * target.warning and gives true at once, and any other message is shown in a confirm
         * dialog whose result decides whether the add goes ahead.
         */
        fun check(target: TaskTarget): Observable<Boolean> {
            return target.checkTaskTarget().flatMap {
                if (it == "") {
                    target.warning = null
                    true.ob
                } else {
                    showWarningDialog(it)
                }
            }
        }

        /**
         * Emits whatever the confirm dialog's rxShow emits for this message, with the add and
         * cancel labels as buttons.
         */
        fun showWarningDialog(message: String): Observable<Boolean> {
            return SimpleDialog.buildConfirmDialog(
                message, "确认添加", "取消", requireActivity()
            ).rxShow(requireActivity())
        }

    }


    companion object {


        /**
         *
         * @param fragmentActivity FragmentActivity
         * @param addedQuoList ArrayList<TaskTarget> 已添加的指标列表
         * @return Observable<TaskTarget> 返回选中的指标
         */
        @JvmOverloads
        fun start(
            fragmentActivity: FragmentActivity,
            addedQuoList: ArrayList<TaskTarget> = arrayListOf()
        ): Observable<TaskTarget> {
            // Builds an intent for the generic fragment container hosting this fragment, with the
            // already-added list under "list" and the title set both on the fragment bundle and on
            // the intent.
            val bundle = Bundle()
            val util = ActivityResultUtil(fragmentActivity)
            val intent = SampleFragmentContainerActivity::class.java.intent(fragmentActivity)
            bundle.putParcelableArrayList("list", addedQuoList)
            CommonAct.obtainIntent(
                intent, TaskTargetManagerFragment::class.java,
                bundle, "添加指标"
            )
            intent.putCommTitle("添加指标")
            // A result with a "data" extra emits that TaskTarget; an extra that is not a
            // TaskTarget throws AppException into the stream; no data, as after leaving without a
            // pick, completes empty.
            return util.startForResult(intent).flatMap {
                if (it.data != null && it.data.hasExtra("data")) {
                    val data = it.data.getParcelableExtra<Parcelable>("data") as? TaskTarget
                    data?.ob ?: throw AppException("获取指标信息失败")
                } else {
                    Observable.empty<TaskTarget>()
                }
            }
        }

        /**
         * 日期选择器
         * @param fragmentActivity FragmentActivity
         * @param taskSourceId Long
         * @param isClose Boolean
         * @param selectedTaskTime TaskTime? 默认选中的时间
         * @param bossOrgId Long?
         * @return Observable<TaskCenterContentModel>
         */
        fun showTaskTimePickDialog(
            fragmentActivity: FragmentActivity,
            taskSourceId: Long,
            isClose: Boolean = false,
            selectedTaskTime: TaskTime? = null,
            bossOrgId: Long?
        ): Observable<TaskCenterContentModel> {

            // Loads the periods for the task source in the current user's org and bossOrgId, lets
            // the user pick one in a bottom picker, then loads the task ranking for that period.
            return HttpApiService.api.getTaskTime(taskSourceId, AccountHelper.getUser().orgId, bossOrgId)
                .request().flatMap {

                    if (it.isEmpty()) {
                        return@flatMap Observable.empty<TaskTime>()
                    }

                    // Preselection falls back to the first period when selectedTaskTime is null or
                    // not in the list.
                    var current = it.indexOf(selectedTaskTime)
                    if(current == -1){
                        current = 0
                    }

                    val array = arrayListOf<String>()
                    // A period counts as current when the server time lies within its start and
                    // end, both inclusive; with isClose every label stays plain.
                    it.forEach { item ->
                        val isInRange =
                            DataUtil.compare(Config.serverTime(), item.startTime) >= 0 &&
                                    DataUtil.compare(
                                        Config.serverTime(),
                                        item.endTime
                                    ) <= 0 && !isClose
                        // Every label uses the first period's cycle: day shows the start date,
                        // week shows start and end in yyyy.MM.dd joined by "～", month shows year
                        // and month, each wrapped in a today, this-week or this-month prefix when
                        // current.
                        when (it[0].cycle) {
                            CreateTaskIFace.TaskCycle.CYCLE_DAY.value -> {
                                var str = TimeUtil.formatTime("yyyy.MM.dd", item.startTime)
                                if (isInRange)
                                    str = "今日（$str）"

                                array.add(str)
                            }
                            CreateTaskIFace.TaskCycle.CYCLE_WEEK.value -> {
                                var str = TimeUtil.formatTime("yyyy.MM.dd", item.startTime) +
                                        "～" +
                                        TimeUtil.formatTime("yyyy.MM.dd", item.endTime)
                                if (isInRange)
                                    str = "本周（$str）"
                                array.add(str)
                            }
                            CreateTaskIFace.TaskCycle.CYCLE_MONTH.value -> {
                                var str = TimeUtil.formatTime("yyyy年M月", item.startTime)
                                if (isInRange)
                                    str = "本月（$str）"
                                array.add(str)
                            }
                        }
                    }
                    // Happens only when the cycle is none of day, week or month, since otherwise
                    // every period adds exactly one label; so labels and periods stay
                    // index-aligned and current is a valid index.
                    if (array.isEmpty())
                        return@flatMap Observable.empty<TaskTime>()

                    // The picked label is mapped back to its period by index; equal labels resolve
                    // to the first period.
                    BottomPickviewDialog.getInstance(array, "选择日期", array[current])
                        .rxShow(fragmentActivity).map { code ->
                            it[array.indexOf(code)]
                        }
                }.flatMap { time ->
                    obtainTaskByTime(time.id)
                }
        }

        /**
         * 获取任务列表
         * @return Observable<TaskCenterContentModel>
         */
        fun obtainTaskByTime(taskTimeId: Long): Observable<TaskCenterContentModel> {
            // Starts from a single true value and issues the ranking request inside flatMap after
            // observerIO is applied; the response is unwrapped to its data field.
            return true.ob
                .observerIO()
                .flatMap {
                    HttpApiService.api.staffTaskRank(taskTimeId)
                }.map {
                    it.data
                }
        }


        fun showSelectShop(
            fragmentActivity: FragmentActivity,
            selectOrgId: Long?=null
        ): PublishSubject<SpreadShopInfo> {
            val shopSub = PublishSubject.create<SpreadShopInfo>()
            // Returns a PublishSubject at once and fills it later: it loads the shop list, shows
            // the picker with selectOrgId or the first shop's org preselected, and forwards the
            // picker's item, error and completion. A PublishSubject does not replay, so the caller
            // must subscribe before the list arrives. The list request is tied to the activity's
            // lifecycle; the inner picker subscription is not.
            TaskCenterActivity.getStaffBoosList()
                .lifecycleNor(fragmentActivity.lifecycle)
                .subscribe(object : BaseObserver<List<SpreadShopInfo>>(fragmentActivity, true, true) {
                    override fun fire(value: List<SpreadShopInfo>) {
                        showShopSelectInfo(
                            fragmentActivity, value,
                            selectOrgId = selectOrgId?:value.firstOrNull()?.orgInfo?.id
                        ).subscribe(object : Observer<SpreadShopInfo> {
                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onNext(t: SpreadShopInfo) {
                                shopSub.onNext(t)
                            }

                            override fun onError(e: Throwable) {
                                shopSub.onError(e)
                            }

                            override fun onComplete() {
                                shopSub.onComplete()
                            }
                        })
                    }
                })
            return shopSub
        }

        fun showShopSelectInfo(
            fragmentActivity: FragmentActivity,
            list: List<SpreadShopInfo>? = null,
            selectOrgId: Long?=null
        ): Observable<SpreadShopInfo> {
            // A null or empty list completes at once without showing a dialog.
            if (list == null || list.isEmpty()) {
                return  Observable.empty()
            }

            var orgId: Long? = selectOrgId ?: list[0].orgInfo?.id
            val shopSub = PublishSubject.create<SpreadShopInfo>()
            R.layout.dialog_select_shop.buildSimpleDialog(
                fragmentActivity
            ) { binding: DialogSelectShopBinding, dialog ->
                binding.recycleView.apply {
                    layoutManager = LinearLayoutManager(fragmentActivity)
                    adapter = AdapterHelper.createAdapter<SpreadShopInfo, ItemSelectShopInfoBinding>(
                        R.layout.item_select_shop_info,
                        list
                    ) { helper, item ->
                        helper.getBinding<ItemSelectShopInfoBinding>()?.run {
                            // The highlight follows the selectOrgId argument, so a null argument
                            // highlights no row.
                            val isSeelcted = DataUtil.equals(selectOrgId, item.orgInfo?.id)
                            tvName.text = item.orgInfo?.orgName
                            tvName.isSelected = isSeelcted
                            ivSelectIcon.setImageDrawable(
                                if (isSeelcted) fragmentActivity.getDrawable(
                                    R.drawable.check_red
                                ) else null
                            )
                        }
                    }.apply {
                        // A tap emits the shop and dismisses the dialog; the dismiss listener then
                        // completes the subject, so a normal pick emits one shop and then
                        // completes.
                        setOnItemClickListener { adapter, view, position ->
                            val item = adapter.getItem(position) as SpreadShopInfo
                            orgId = item.orgInfo?.id
                            this.notifyDataSetChanged()
                            shopSub.onNext(item)
                            dialog.dismiss()
                        }
                    }
                }
            }.setGravity(Gravity.BOTTOM).setDismissListener{
                // Every dismissal completes the stream, so closing the sheet without a tap
                // completes with no item.
                shopSub.onComplete()
            }.show(fragmentActivity)


            return  shopSub
        }
    }
}
