/*
 * Shows two four-column grids: the staff member's frequently used workbench functions on top, and
 * all remaining functions grouped under module headers below. Both lists load from separate API
 * calls when the view is created. Outside edit mode, tapping a function opens it. Tapping the
 * trailing add tile enters edit mode, where tapping moves a function between the two adapters and
 * the top grid can be reordered by dragging. The finish action posts the top list to the server
 * and leaves edit mode, and the back handler reports whether any save succeeded.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.fdtx.base.BaseVM
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.adapter.CustomItemDragAndSwipeCallback
import com.briralia.handshop.adapter.WorkbenchFunAdapter
import com.briralia.handshop.databinding.FragmentWorkbenchFunManagerBinding
import com.briralia.handshop.ext.handleOnBackPressed
import com.briralia.handshop.helper.StaffWorkbenchHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.WorkBenchFunHeaderInfo
import com.briralia.handshop.modle.WorkbenchFunInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor

class WorkbenchFunManagerFragment : BaseVMDBFragment<BaseVM, FragmentWorkbenchFunManagerBinding>(),
    BaseQuickAdapter.OnItemClickListener {
    /**
     * Set only after a successful save, and read by the back handler to decide whether to set a
     * result.
     */
    private var hasEditWorkbenchFun = false
    /**
     * Shared by the click handler and setEditMode, and copied into both adapters.
     */
    private var isEditMode = false
    /**
     * Always attached to the top grid; dragging takes effect only while setEditMode(true) hands it
     * to the adapter.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var alreadyAddFunAdapter: WorkbenchFunAdapter
    private lateinit var workbenchFunAdapter: WorkbenchFunAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.enableImmersiveStatusBar()
            .setAppBarElevationEnable(false)
        binding.recyclerViewAddFun.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerViewAllFun.layoutManager = GridLayoutManager(requireContext(), 4)

        // Back press always finishes; a result carrying the extra is set first only if a save
        // succeeded.
        handleOnBackPressed {
            if (hasEditWorkbenchFun) {
                activity?.setResult(
                    Activity.RESULT_FIRST_USER,
                    Intent().putExtra(EXTRA_HAS_EDIT_WORKBENCH_FUN, true)
                )
            }
            finish()
        }
        loadWorkbenchFun()
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.setTranslucentForImageViewInFragment(requireActivity(), 0, null);
        StatusBarUtil.setLightMode(requireActivity())
    }

    private fun loadWorkbenchFun() {
        alreadyAddFunAdapter = WorkbenchFunAdapter(null, true)
        itemTouchHelper =
            ItemTouchHelper(CustomItemDragAndSwipeCallback(alreadyAddFunAdapter)).apply {
                attachToRecyclerView(binding.recyclerViewAddFun)
            }
        alreadyAddFunAdapter.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            }
        })
        binding.recyclerViewAddFun.adapter = alreadyAddFunAdapter
        alreadyAddFunAdapter.setOnItemClickListener(this@WorkbenchFunManagerFragment)
        workbenchFunAdapter = WorkbenchFunAdapter(null).apply {
            setOnItemClickListener(this@WorkbenchFunManagerFragment)
            // The second lambda argument is passed to getItemViewType as a position. View type 1
            // takes one cell, and any other type, such as a header, spans all four columns.
            setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { gridLayoutManager, itemType ->
                gridLayoutManager.run {
                    if (workbenchFunAdapter.getItemViewType(itemType) != 1) {
                        spanCount
                    } else 1
                }
            })
        }
        binding.recyclerViewAllFun.adapter = workbenchFunAdapter
        // Called before the data arrives so the add tile is appended to the still-empty top list.
        setEditMode(false)
        getOftenWorkbenchFunList()
        getWorkbenchFunList()
    }


    /**
     * Toggles edit mode for both grids. The add tile is present only outside edit mode: it is
     * appended on false and the last item is removed on true, so calls must alternate to keep
     * exactly one tile.
     */
    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        if (isEditMode) {
            alreadyAddFunAdapter.enableDragItem(itemTouchHelper)
            binding.line.visibility = View.VISIBLE
            binding.btnDragTips.text = "\n可按住图片拖动调整应用的位置\n"
            binding.titleBar.setTvOperationVisibility(View.VISIBLE).setTvOperation("完成") {
                updateStaffWorkbench()
            }
            // Drops the add tile, which leaving edit mode placed last. This also means the save
            // and the 11-item limit see only real functions.
            alreadyAddFunAdapter.remove(alreadyAddFunAdapter.itemCount - 1)
        } else {
            binding.line.visibility = View.GONE
            binding.btnDragTips.text = ""
            alreadyAddFunAdapter.disableDragItem()
            binding.titleBar.setTvOperationVisibility(View.GONE)
            alreadyAddFunAdapter.addData(
                WorkbenchFunInfo(
                    -1,
                    R.drawable.ic_workbench_add,
                    "添加"
                )
            )
        }
        alreadyAddFunAdapter.isEditMode = isEditMode
        workbenchFunAdapter.isEditMode = isEditMode
    }

    /**
     * Sends only WorkbenchFunInfo entries in their current dragged order. On success, the flag is
     * set and edit mode ends, which restores the add tile.
     */
    private fun updateStaffWorkbench() {
        (alreadyAddFunAdapter.data as? List<MultiItemEntity>)?.let { list ->
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.updateStaffWorkbench(list.filterIsInstance<WorkbenchFunInfo>()), lifecycle
            ).subscribe(object : RequestObserver<JsonNode>(requireActivity(), true, true) {
                override fun onSucceed(data: JsonNode?) {
                    hasEditWorkbenchFun = true
                    setEditMode(false)
                }
            })
        }
    }

    private fun getOftenWorkbenchFunList() {
        HttpApiService.api.getMyOftenWorkbench()
            .compose(HttpApiService.schedulersDataTransformer())
            .lifecycleNor(lifecycle)
            .subscribe(object : RequestObserver<List<WorkbenchFunInfo>>() {
                override fun onSucceed(data: List<WorkbenchFunInfo>?) {
                    // setNewData replaces the whole list, including any add tile appended earlier,
                    // so setEditMode(false) appends it again after the loaded items.
                    alreadyAddFunAdapter.setNewData(data)
                    setEditMode(false)
                }
            })
    }

    private fun getWorkbenchFunList() {
        HttpApiService.api.getMyWorkbench()
            .compose(HttpApiService.schedulersDataTransformer())
            .map {
                mutableListOf<MultiItemEntity>().apply {
                    var module = 0
                    it.data?.forEach {
                        if (!it.isOftenUse.isTrue()) {
                            if (module == 0 || it.module != module) {
                                add(
                                    WorkBenchFunHeaderInfo(
                                        it.module,
                                        it.getGroupName(),
                                        it.sort
                                    )
                                )
                                module = it.module
                            }
                            add(it)
                        }
                    }
                }
            }
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<List<MultiItemEntity>>() {
                override fun fire(value: List<MultiItemEntity>?) {
                    super.fire(value)
                    workbenchFunAdapter.setNewData(value)
                }
            })
    }

    /**
     * Handles taps from both grids, telling them apart by which adapter is passed in.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (isEditMode) {
            if (adapter == workbenchFunAdapter) {
                // In edit mode the top list has no add tile, so 11 counts real functions. A tap in
                // the lower grid is ignored once that count is reached.
                if (alreadyAddFunAdapter.itemCount == 11) {
                    ViewUtils.showToast("最多能选择11个功能")
                    return
                }

            }
        }
        val item = adapter?.getItem(position)
        if (item is WorkbenchFunInfo) {
            // Type -1 marks the add tile built in setEditMode.
            if (item.type == -1) {
                setEditMode(true)
                return
            }
            if (!isEditMode) {
                StaffWorkbenchHelper.start(requireActivity(), item)
                return
            }
            // The item is removed from the grid that was tapped and then inserted into the other
            // one.
            adapter?.remove(position)
            if (adapter == alreadyAddFunAdapter) {
                //工作台功能设置
                val index = indexOf(workbenchFunAdapter.data, item)
                workbenchFunAdapter.addData(
                    index,
                    item
                )
                // Rebinds the row before the insertion and the inserted row itself, so the
                // neighbour, often a header, redraws.
                workbenchFunAdapter.notifyItemRangeChanged(index - 1, 2)
            } else {
                //所有工作台功能
                adapter?.notifyItemChanged(position - 1)
                // Always appended at the end of the top list, after the current last function.
                alreadyAddFunAdapter.addData(item)
            }
        }
    }

    // Position at which the function goes back into the full list: before the first
    // entry of its group with a higher sort, or before the next group's header.
    private fun indexOf(list: List<MultiItemEntity>, workbenchFunInfo: WorkbenchFunInfo): Int {
        // Example: with list [H1, a(sort 1), b(sort 3), H2, c] and an item of module 1 and sort 2,
        // H1 is matched, a is passed, and b returns 2. An item with sort 5 instead returns 3 at
        // H2. If no header matches the module, the loop runs through and the list size is
        // returned.
        var index = 0
        var header: WorkBenchFunHeaderInfo? = null
        list.forEachIndexed { _index, multiItemEntity ->
            if (multiItemEntity is WorkBenchFunHeaderInfo) {
                if (header != null)
                    return _index
                if (multiItemEntity.module == workbenchFunInfo.module) {
                    header = multiItemEntity
                }
            }
            if (header != null && multiItemEntity is WorkbenchFunInfo) {
                if (workbenchFunInfo.sort < multiItemEntity.sort) {
                    return _index
                }
            }
            // Tracks the slot after the last visited entry, which is the fallback when the list
            // ends inside the matching group.
            index = _index + 1
        }
        return index
    }

    override fun layoutId(): Int {
        return R.layout.fragment_workbench_fun_manager
    }

    companion object {
        /**
         * Key of the boolean extra placed in the result intent by the back handler.
         */
        const val EXTRA_HAS_EDIT_WORKBENCH_FUN = "hasEditWorkbenchFun"

    }
}
