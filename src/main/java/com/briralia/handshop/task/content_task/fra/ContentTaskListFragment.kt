/*
 * Shows a paged list of content tasks for the status passed in the arguments, with a sort radio
 * group and a finish-state spinner that both write into vm.reqTaskList and then reload from page
 * 1. Pages come from vm.loadDataOB; results feed the ListViewFragment refresh helpers and then
 * refresh the unread-message badge, while vm.count is mirrored into the shared TaskCenterVM. Row
 * buttons are debounced and lead to start, data, share and a bottom menu whose end, remark,
 * participation and task-object actions call the API or open screens. Start and end requests
 * report back through ContentTaskStartObserver and ContentTaskEndObserver, which reload this
 * fragment.
 */
package com.briralia.handshop.task.content_task.fra

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.SelectTaskObjWebActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.databinding.FragmentTaskCenterContentBinding
import com.briralia.handshop.dialog.BaseDialogFragment
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.fragment.AllMomentsFragment
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.fragment.ModifyRemarksFragment
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.holder.viewholder.LifecycleCountdownVH
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpApiService.api
import com.briralia.handshop.modle.SelectItem
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.modle.Task
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.req.ReqTaskUpdate
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.popwindow.DropdownSpinnerPopup
import com.briralia.handshop.vm.ContentTaskListVM
import com.briralia.handshop.vm.TaskCenterVM
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

open class ContentTaskListFragment : ListViewFragment<TaskCenterContentModel, IPresenter<*>>(), BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    companion object {
        const val TYPE_UN_COMPLETE = 1
        const val TYPE_COMPLETE = 2

        /**
         * Builds the arguments initView reads: status is always stored, type only when given; e.g.
         * obtainBundle(2) holds only status=2.
         */
        fun obtainBundle(@Status status: Int, @Type type: Int? = null): Bundle {
            return Bundle().also {
                it.putInt("status", status)
                type?.let { type -> it.putInt("type", type) }
            }
        }

        annotation class Type

        @Retention(AnnotationRetention.SOURCE)
        annotation class Status
    }

    /**
     * This fragment only writes its list count into the taskCountLD of this shared VM.
     */
    protected val taskVM: TaskCenterVM by actViewModels()
    /**
     * Open so a subclass can supply its own ContentTaskListVM; vm calls it once, lazily, on first
     * access.
     */
    open fun obtainVM(): ContentTaskListVM {
        return ContentTaskListVM::class.java.viewModel(this)
    }

    val vm: ContentTaskListVM by lazy { obtainVM() }

    /**
     * Created on first use and wires this fragment as both the row click and the child click
     * listener.
     */
    private val listAdapter: ContentTaskListAdapter by lazy {
        ContentTaskListAdapter(this).also {
            it.setOnItemChildClickListener(this)
            it.setOnItemClickListener(this)
        }
    }

    /**
     * Status from the arguments, 1 when there are none; getEmptyView and the bottom menu branch on
     * it.
     */
    private var status = 1
    private var detaultType: Int? = null   //1  未完成   2 完成

    /**
     * Finish-state choices for the spinner; each type goes straight into setFinishFlag, and the
     * third entry carries null.
     */
    private val spinnerItems = arrayListOf<SortItem>().apply {
        this.add(SortItem("未达成的任务", 1))
        this.add(SortItem("已达成的任务", 2))
        this.add(SortItem("所有任务", null))
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return listAdapter
    }

    override fun initView() {
        super.initView()

        arguments?.let {
            status = it.getInt("status")
            // Bundle.getInt yields 0 when type is absent, so detaultType is then 0 rather than
            // null and no spinner entry below matches it.
            detaultType = it.getInt("type")
            vm.status.value = status
        }
        val binding = FragmentTaskCenterContentBinding.bind(content)
        binding?.vm = vm
        binding?.lifecycleOwner = this

        // The checked button's position among the group's children becomes the order-by value;
        // e.g. checking the first child sets 0, then the list reloads from page 1.
        view?.findViewById<RadioGroup>(R.id.groupCondition)!!.setOnCheckedChangeListener { group, checkedId ->
            vm.reqTaskList.value?.setOrderBy(group.indexOfChild(group.findViewById(checkedId)))
            loadData(1)
        }
        // The listener is attached before this check, so the check can fire it and start the first
        // load when the radio row is visible.
        if (vm.radioVisible() == View.VISIBLE) {
            view?.findViewById<RadioGroup>(R.id.groupCondition)!!.check(R.id.radioTime)
        }

        view?.findViewById<FrameLayout>(R.id.layoutSpinner)!!.setOnClickListener {
            showFinishPop()
        }

        // The tag is null only until the first pass here, so the preselection runs once per view;
        // the stored list later feeds showFinishPop.
        if (view?.findViewById<FrameLayout>(R.id.layoutSpinner)!!.tag == null) {

            spinnerItems.forEach {
                // The entry whose type equals detaultType is marked and its name and type go to
                // the spinner label and the request.
                if (it.type == detaultType) {
                    it.setSelect(true)
                    updateSpinner(it)
                }
            }
            view?.findViewById<FrameLayout>(R.id.layoutSpinner)!!.tag = spinnerItems
        }


        vm.count.observe(this) {
            taskVM.taskCountLD.value = it
        }
    }

    /**
     * Only updates the label and the request's finish flag; callers trigger the reload themselves.
     */
    private fun updateSpinner(item: SortItem) {
        view?.findViewById<TextView>(R.id.tvSpinner)!!.text = item.typeName
        vm.reqTaskList.value?.setFinishFlag(item.type)
    }

    /**
     * Staff users get a fixed message at its default size; every other case gets a view whose
     * height is matched to the list.
     */
    override fun getEmptyView(): View {
        if (vm.isFromStaff().value==true){
            return ViewUtils.getDefaultView(recycleView, R.drawable.empty_order, "暂无推广任务", Gravity.CENTER, 0)
        }
        // Status 3 reuses the base empty view; other statuses show a prompt to create a task.
        val w = if (status == 3) {
            super.getEmptyView()
        } else ViewUtils.getDefaultView(recycleView, R.drawable.empty_order, "暂无推广任务\n马上创建一个吧~", Gravity.CENTER, 0)

        // The height read below is the list's last laid-out height, so before the first layout it
        // is 0.
        recycleView.measure(0, 0)
        w.layoutParams?.apply {
            height = recycleView.height
        }
        return w
    }

    /**
     * Opens the spinner popup on the item list stored in the tag; a chosen item replaces the
     * finish filter and reloads page 1.
     */
    private fun showFinishPop() {
        DropdownSpinnerPopup<SelectItem>(activity).also {
            // The unchecked cast relies on initView having stored spinnerItems in this tag first.
            it.updateData(view?.findViewById<FrameLayout>(R.id.layoutSpinner)!!.tag as List<SelectItem>)
        }.show(view?.findViewById(R.id.layoutSpinner))
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe(object : BaseObserver<SelectItem>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        view?.findViewById<FrameLayout>(R.id.layoutSpinner)!!.isSelected = true
                    }

                    override fun fire(value: SelectItem) {
                        super.fire(value)
                        // Cast back to SortItem, since the popup was filled from spinnerItems.
                        updateSpinner(value as SortItem)
                        loadData(1)
                    }
                })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_task_center_content
    }

    /**
     * Returns false for the base class's reload-on-resume hook; reloads come from the radio group,
     * the spinner, the menu actions and the start and end observers.
     */
    override fun loadDataOnResume(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * For page 1 the list first scrolls to the top; super.loadData runs before vm.loadDataOB
     * requests the page, whose result goes to refreshing or refreshingFail.
     */
    override fun loadData(pageIndex: Int) {
        if (pageIndex == 1) {
            recycleView?.scrollToPosition(0)
        }
        super.loadData(pageIndex)
        vm.loadDataOB(pageIndex)
                .lifecycleNor(lifecycle)
                .subscribe(object : BaseObserver<ArrayList<TaskCenterContentModel>>(context, false, true) {
                    override fun fire(t: ArrayList<TaskCenterContentModel>) {
                        super.fire(t)
                        refreshing(t)
                        refreshMsgNum()
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        refreshingFail()
                    }
                })
    }

    /**
     * Only-staff users see the unread count against the parent fragment, users who are both staff
     * and boss see it against AllMomentsFragment, and anyone else triggers no request.
     */
    private fun refreshMsgNum() {
        if (AccountHelper.getUser().isOnlyStaff()) {
            api.staffNoReadNum(AccountHelper.getUser().orgId).lifecycleRequest(lifecycle)
                    .subscribe {
                        (activity as? YCMainActivity)?.showNewMsgCount(parentFragment, it.data.toInt())
                    }
        } else if (AccountHelper.getUser().isStaff() && AccountHelper.getUser().isBoss()) {
            api.staffNoReadNum(AccountHelper.getUser().orgId).lifecycleRequest(lifecycle)
                    .subscribe {
                        (activity as? YCMainActivity)?.showNewMsgCount(AllMomentsFragment::class.java, it.data.toInt())
                    }
        }
    }

    /**
     * Tapping a row opens the same task data page as the Detail button; a null isTop falls back to
     * false.intValue.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = listAdapter.data[position]
        WebActivity.start(activity, WebUrlHelper.getTaskDataUrl(model.task.id, model.task.isTop
                ?: false.intValue), true)
    }

    /**
     * Time of the last accepted child tap, shared by every row and button.
     */
    var clickLastTime = 0L

    /**
     * 防抖
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps less than 1000 ms after the last accepted one are dropped; e.g. with a tap accepted
        // at 5000, one at 5600 is ignored and one at 6100 goes through, since ignored taps do not
        // move the timestamp.
        if (System.currentTimeMillis() - clickLastTime < 1 * 1000) {
            return
        }
        clickLastTime = System.currentTimeMillis()
        val model = listAdapter.data[position]
        when (view.id) {
            //立即开始
            R.id.btnStartNow -> {
                // Only a confirmed dialog sends status 2 for this task; ContentTaskStartObserver
                // then reloads page 1 and switches the parent's title and tab.
                SimpleDialog.buildConfirmDialog("任务开始后将会推送提醒至所有任务对象，是否立即开始推广任务？", "确定", "取消", activity).setCenterGravity()
                        .rxShow(activity).lifecycleNor(lifecycle).subscribe {
                            if (it) {
                                // A successful response reaches the observer 500 ms late, so the
                                // page 1 reload starts that much later.
                                api.brandTaskUpdata(ReqTaskUpdate().also { reqTask ->
                                    reqTask.id = model.task.id
                                    reqTask.status = 2
                                }).delay(500, TimeUnit.MILLISECONDS)
                                        .lifecycleRequest(lifecycle).subscribe(ContentTaskStartObserver(this, context))
                            }
                        }
            }
            //查看数据
            R.id.btnDetail -> {
                WebActivity.start(activity, WebUrlHelper.getTaskDataUrl(model.task.id, model.task.isTop
                        ?: false.intValue), true)
            }
            //转发
            R.id.btnPromote -> {
                activity?.let {
                    ContentTaskListVM.staffSharePromote(model, it)
                }
            }

            //更多
            R.id.btnMore -> {
                // The visibility flags must be set before show, because the dialog reads them in
                // its initView.
                BottomMenuDialog(model.isShop().isTrue).also {
                    it.tvDetailVisible = status != 1
                    // e.g. on a status 3 list End is hidden even for the user's own task, while
                    // participation details stay visible because 3 is not 1.
                    it.tvEndVisible = status != 3 && model.task.isMineTask()
                    it.onClickListener = View.OnClickListener { v ->
                        when (v.id) {
                            //取消
                            R.id.tvCancel -> {
                                it.dismiss()
                            }
                            //结束
                            R.id.tvEnd -> {
                                // The confirm dialog is built on the menu's activity before
                                // it.dismiss below runs, and its subscription is bound to the
                                // fragment's lifecycle, so it outlives the menu.
                                if (it.activity != null) {
                                    SimpleDialog.buildConfirmDialog("任务停止后无法重新开始，需要重新发布，是否确定结束推广任务？", "确定", "取消", it.activity)
                                            .setCenterGravity().rxShow(it.activity)
                                            .lifecycleNor(this@ContentTaskListFragment.lifecycle).subscribe(Consumer { confirmed ->
                                                if (confirmed) {
                                                    // Sends status 3 for this task; on success
                                                    // ContentTaskEndObserver reloads page 1 and moves
                                                    // the parent to its ended title.
                                                    api.brandTaskUpdata(ReqTaskUpdate().also { reqTask ->
                                                        reqTask.id = model.task.id
                                                        reqTask.status = 3
                                                    })
                                                            .lifecycleRequest(this@ContentTaskListFragment.lifecycle)
                                                            .subscribe(ContentTaskEndObserver(this@ContentTaskListFragment, this@ContentTaskListFragment.context))
                                                }
                                            })
                                }
                                it.dismiss()
                            }
                            //修改备注
                            R.id.tvModify -> {
                                it.activity?.let { activity ->
                                    it.dismiss()
                                    // The edit screen returns the task in the result intent's task
                                    // extra; a result without data changes nothing here.
                                    ModifyRemarksFragment::class.java.startCommonResult(activity, ModifyRemarksFragment.obtainBundle(model.task))
                                            .lifecycleNor(lifecycle)
                                            .subscribe { info ->
                                                info.data?.let { intent ->
                                                    val task = intent.getSerializableExtra("task") as Task
                                                    // A changed level reloads the whole list; otherwise
                                                    // the returned task replaces the row's task and only
                                                    // that row rebinds, at the position captured when
                                                    // More was tapped.
                                                    if (task.level != model.task.level) { //传递回来的任务有等级这个字段
                                                        loadData(1)
                                                    } else {
                                                        model.task = task
                                                        adapter.notifyItemChanged(position)
                                                    }
                                                }
                                            }
                                }
                            }
                            //参与详情
                            R.id.tvJoinDetail -> {
                                // The participation page URL carries whether the row is a shop
                                // task and its bossOrgId.
                                WebActivity.start(it.activity, WebUrlHelper.getTaskJoinDataUrl(model.task.id, model.isShop().isTrue, model.bossOrgId), true)
                                it.dismiss()
                            }

                            R.id.tvTaskObject -> {
                                openTaskMember(model)
                                it.dismiss()
                            }
                        }
                    }
                }.show(activity)
            }
        }
    }


    /**
     * Does nothing for staff users; shop tasks open the object selection page at once, other tasks
     * first query the shop people and open it through TaskMemberObserver.
     */
    private fun openTaskMember(taskCenterContentModel: TaskCenterContentModel) {
        if (vm.isFromStaff().value==true) return
        activity?.let {
            val isShop = taskCenterContentModel.isShop().isTrue
            if (isShop) {
                SelectTaskObjWebActivity.start(it, WebUrlHelper.getTaskJoinShopRange(taskCenterContentModel.task.id, true, taskCenterContentModel.task.orgId, taskCenterContentModel.task.id)
                        , taskCenterContentModel.task.taskObject)
            } else {
                vm.queryShopPeople(taskCenterContentModel.task.id)
                        .lifecycleNor(lifecycle)
                        .subscribe(TaskMemberObserver(it, taskCenterContentModel, isShop, context))
            }
        }
    }

    /**
     * Bottom sheet for the More button; it forwards each item click to onClickListener, which the
     * fragment sets, and sets End and participation details visible only when their flags are
     * true.
     */
    class BottomMenuDialog(var isShop: Boolean = false) : BaseDialogFragment<Boolean>(),
            View.OnClickListener {

        /**
         * Read only in initView, so changes made after the dialog is shown are not applied.
         */
        var tvEndVisible = false
        var onClickListener: View.OnClickListener? = null
        var tvDetailVisible = true
        override fun getGravity(): Int {
            return Gravity.BOTTOM
        }

        override fun getLayoutId(): Int {
            return R.layout.dialog_bottom_task_center
        }

        override fun initView() {
            contentView!!.apply {
                findViewById<TextView>(R.id.tvModify).setOnClickListener(this@BottomMenuDialog)
                findViewById<TextView>(R.id.tvJoinDetail).visibility = getVisible(tvDetailVisible)
                findViewById<TextView>(R.id.tvJoinDetail).setOnClickListener(this@BottomMenuDialog)
                findViewById<TextView>(R.id.tvEnd).visibility = getVisible(tvEndVisible)
                findViewById<TextView>(R.id.tvEnd).setOnClickListener(this@BottomMenuDialog)
                findViewById<TextView>(R.id.tvTaskObject).setOnClickListener(this@BottomMenuDialog)
                findViewById<TextView>(R.id.tvCancel).setOnClickListener(this@BottomMenuDialog)
            }
        }

        override fun onClick(v: View) {
            this.onClickListener?.onClick(v)
        }
    }

    /**
     * binding must be non-null here because its root becomes the item view; the parent lifecycle
     * goes to LifecycleCountdownVH, and the adapter uses the holder's lifecycle as the binding's
     * owner.
     */
    class TaskCenterContentVH(var binding: ViewDataBinding?, parentLifecycle: Lifecycle) : LifecycleCountdownVH(binding!!.root, parentLifecycle)
}
