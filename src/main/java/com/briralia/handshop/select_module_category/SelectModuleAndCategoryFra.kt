/*
 * Shows a three-level tree of groups, categories and subcategories for one material type, lets the
 * user pick entries, and returns the picks to the calling screen. start passes the type id and any
 * earlier picks in a bundle, and initView reads them back. When the view model delivers the
 * groups, the observer turns them into TreeNode lists and marks nodes that match an earlier pick.
 * Three delegates draw levels 0, 1 and 2 of one adapter, and taps on the lower levels refresh the
 * top row so its summary text follows the selection. save reads the adapter's selection, rebuilds
 * categorys from it and sets it as the activity result.
 */
package com.briralia.handshop.select_module_category

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.billy.android.loading.Gloading
import com.kermitye.treenodelib.BaseViewHolder
import com.kermitye.treenodelib.TreeNode
import com.kermitye.treenodelib.TreeNodeAdapter
import com.kermitye.treenodelib.TreeNodeDelegate
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraSelectModuleAndCategoryBinding
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.startCommonResult
import io.reactivex.Observable
import java.io.Serializable

/**
 * SelectModuleAndCategoryFra
 * @Description:选择模块和模块的分类
 */
class SelectModuleAndCategoryFra : BaseVMDBFragment<SelectModuleAndCategoryVM, FraSelectModuleAndCategoryBinding>() {

    companion object{
        /**
         * Packs the arguments under the keys initView reads back ("materialTypeId" and "data").
         * The picks are added only when given, so a first visit starts with nothing selected. The
         * Observable comes from startCommonResult and carries the result that save sets.
         */
        @SuppressLint("CheckResult")
        fun start(
            activity:FragmentActivity,
            materialTypeId:Long,
            data:ArrayList<SupplyModuleCategory>? = null
        ):Observable<ActivityResultInfo>{
            val bundle = bundleOf(
                "materialTypeId" to materialTypeId
            )
            data?.apply {
                bundle.putParcelableArrayList("data", this)
            }
            return SelectModuleAndCategoryFra::class.java.startCommonResult(activity,bundle)
        }
    }

    /**
     * Read from the arguments in initView and sent with every loadData call, retries included.
     */
    var materialTypeId = 0L

    /**
     * Holds the earlier picks coming in and the new picks going out: the observer and mapTreeData
     * match nodes against it, and save clears and refills it before returning it.
     */
    var categorys = arrayListOf<SupplyModuleCategory>()

    /**
     * Top-level group nodes given to the adapter when it is created; the observer changes this
     * list's contents in place instead of assigning a new list, then calls refreshTreeNode.
     */
    val data= arrayListOf<TreeNode<TreeNodeData>>()


    val adapter: TreeNodeAdapter<TreeNodeData> by lazy {
        TreeNodeAdapter(this.requireContext(), data)
    }

    /**
     * Wraps the list in loading, empty and error views; it is built on first use, which needs
     * binding to exist.
     */
    val stateHolder: Gloading.Holder by lazy {
        Gloading.getDefault().wrap( binding.rvCategory)
                .setLoadingView(ViewUtils.getLoadingView(0f, 0))
                .setEmptyView(ViewUtils.getDefaultView(R.drawable.empty_data,"暂无数据", 17, 0))
                .setErrorView(errorView)
    }

    /**
     * Its retry action calls retryLoad, and updateErrorMsg rewrites its text with the view model's
     * message.
     */
    val errorView by lazy {
        ViewUtils.getErrorDefView(
                R.drawable.empty_no_network,
                "加载失败",
                17,
                0,
                ::retryLoad
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        // The loading view stays until the data or error observer switches the state.
        stateHolder.showLoading()
        // Fetched once per view, so a return from the background keeps the current choices.
        viewModel.loadData(materialTypeId)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }


    /**
     * A missing "data" list becomes an empty one, and a missing type id falls back to 0.
     */
    override fun initView() {
        categorys = requireArguments().getParcelableArrayList<SupplyModuleCategory>("data") ?: arrayListOf()
        materialTypeId = requireArguments().getLong("materialTypeId", 0L)
        binding.titleLayout.txtTitle.text = "选择模块及分类"
        binding.titleLayout.btnRightTxt.text = "保存"
        binding.titleLayout.btnRightTxt.setVisible(true)
        binding.titleLayout.btnRightTxt.setTextColor(resources.getColor(R.color.red_f0142d))
        // The right-hand title button serves as the save action.
        binding.titleLayout.btnRightTxt.setOnClickListener { save() }
        binding.titleLayout.btnBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        initAdapter()
        binding.rvCategory.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCategory.adapter = adapter
    }

    /**
     * Registers one delegate per tree depth, and setLevelTag ties each one to level 0, 1 or 2. The
     * two lower levels share one row layout but differ in indent, background and which ancestor
     * row they refresh.
     */
    private fun initAdapter() {
        //第一层
        adapter.addItemViewDelegate(object : TreeNodeDelegate<TreeNodeData>() {
            override fun getLayoutId(): Int = R.layout.item_module_group

            override fun setLevelTag(): Int = 0

            override fun convert(holder: BaseViewHolder, treeNode: TreeNode<TreeNodeData>) {
                (holder.itemView).apply {
                    setPadding(18.dp.toInt(),0,20.dp.toInt(),0)
                }
                holder.apply {
                    // The arrow shows only when the group has categories.
                    setVisible(R.id.ivLeft, treeNode.hasChild())
                    setImageResource(R.id.ivLeft, if (treeNode.isExpand) R.mipmap.ic_select_down else R.mipmap.ic_select_right)
                    setText(com.briralia.sswb.R.id.tvName, treeNode.value.name)
                    // Builds the summary from the first selected child and that child's first
                    // selected child. For example, selected category "A" with selected subcategory
                    // "B" gives "A/B"; with no selected category the text stays empty.
                    var categoryName = ""
                    treeNode.children?.firstOrNull { it.isSelect }?.apply {
                        categoryName += value.name
                        if (hasChild()) {
                            children?.firstOrNull { it.isSelect }?.apply {
                                categoryName += "/${value.name}"
                            }
                        }
                    }
                    setText(com.briralia.sswb.R.id.tvCategoryName, categoryName)
                    // Tapping a group row only expands or collapses it.
                    itemView.setOnClickListener{
                        adapter?.apply {
                            expandOrCollapseTreeNode(treeNode)
                        }
                    }
                }
            }
        })

        //第二层
        adapter.addItemViewDelegate(object : TreeNodeDelegate<TreeNodeData>() {
            override fun getLayoutId(): Int = R.layout.item_module_category

            override fun setLevelTag(): Int = 1

            init {
                maxSelectCount = 1
            }

            override fun convert(holder: BaseViewHolder, treeNode: TreeNode<TreeNodeData>) {
                (holder.itemView).apply {
                    setPadding(35.dp.toInt(),0,0,0)
                }
                holder.apply {
                    setVisible(R.id.ivLeft,treeNode.hasChild())
                    setImageResource(R.id.ivLeft,if(treeNode.isExpand) R.mipmap.ic_select_down else R.mipmap.ic_select_right)
                    setText(com.briralia.sswb.R.id.tvName, treeNode.value.name)
                    setImageResource(R.id.ivSelected, if(treeNode.isSelect) R.mipmap.ic_selected_red else R.mipmap.ic_select_normal)
                    (holder.getView<ImageView>(R.id.ivSelected)).setOnClickListener {
                        changeSelectTreeNode(treeNode)

                        treeNode.parent?.apply {
                            adapter?.notifyTreeNode(this)
                        }
                    }

                    // A category with subcategories expands on a row tap; a leaf category is
                    // selected instead, as with the icon.
                    itemView.setOnClickListener{
                        if(treeNode.hasChild()){
                            adapter?.apply {
                                expandOrCollapseTreeNode(treeNode)
                            }
                        }else{
                            changeSelectTreeNode(treeNode)
                            treeNode.parent?.apply {
                                adapter?.notifyTreeNode(this)
                            }
                        }

                    }
                }

            }
        })

        //第三层
        adapter.addItemViewDelegate(object : TreeNodeDelegate<TreeNodeData>() {
            override fun getLayoutId(): Int = R.layout.item_module_category

            override fun setLevelTag(): Int = 2

            init {
                maxSelectCount = 1
            }

            override fun convert(holder: BaseViewHolder, treeNode: TreeNode<TreeNodeData>) {
                holder.itemView.apply {
                    setPadding(50.dp.toInt(),0,0,0)
                    // Subcategory rows get a lighter background and the deepest indent.
                    setBackgroundColor(this@SelectModuleAndCategoryFra.requireContext().resources.getColor(R.color.back_ground_f8f8f8))
                }
                holder.apply {
                    // The arrow is gone when the subcategory has no children.
                    setGone(R.id.ivLeft,!treeNode.hasChild())
                    setImageResource(R.id.ivLeft, if(treeNode.isExpand) R.mipmap.ic_select_down else R.mipmap.ic_select_right)
                    setText(com.briralia.sswb.R.id.tvName, treeNode.value.name)
                    setImageResource(R.id.ivSelected, if(treeNode.isSelect) R.mipmap.ic_selected_red else R.mipmap.ic_select_normal)
                    (holder.getView<ImageView>(R.id.ivSelected)).setOnClickListener {
                        changeSelectTreeNode(treeNode)
                        // Two levels up is the group row, whose summary includes the subcategory
                        // name.
                        treeNode.parent?.parent?.apply {
                            adapter?.notifyTreeNode(this)
                        }
                    }

                    itemView.setOnClickListener{
                        if(treeNode.hasChild()){
                            adapter?.apply {
                                expandOrCollapseTreeNode(treeNode)
                            }
                        }else{
                            changeSelectTreeNode(treeNode)

                            treeNode.parent?.parent?.apply {
                                adapter?.notifyTreeNode(this)
                            }
                        }

                    }
                }

            }
        })
    }

    /**
     * Both observers are tied to the view lifecycle, so they stop with the view and are registered
     * again each time the view is created.
     */
    private fun initObserver() {
        // A failure puts the message into the error view and shows it; its retry button calls
        // retryLoad.
        viewModel.errorMsg.observe(viewLifecycleOwner) {
            updateErrorMsg(it)
            stateHolder.showLoadFailed()
        }

        viewModel.data.observe(viewLifecycleOwner) { data ->
            this.data.clear()
            // Each group is marked selected when any earlier pick has the group's id as
            // whiteGroupId, and its categories are built recursively by mapTreeData.
            this.data.addAll(data.map {
                TreeNode(TreeNodeData(it.id, it.groupName ?: "")).apply {
                    isSelect = categorys.indexOfFirst { item ->
                        item.whiteGroupId == it.id
                    } != -1
                    childList = mapTreeData(it.categories, it.id)?.toMutableList() ?: arrayListOf()
                }
            })

            // An empty result shows the empty view instead of a blank list.
            adapter.refreshTreeNode()
            if(this.data.isEmpty()){
                stateHolder.showEmpty()
            }else{
                stateHolder.showLoadSuccess()
            }

        }
    }

    private fun save() {
        val selectMailing = adapter.getSelectedData()
        // With nothing selected, a toast is shown and the screen stays open.
        if (selectMailing.isNullOrEmpty()) {
            ViewUtils.showToast("请选择模块的分类")
            return
        }

        // Cleared before refilling, so the result holds only the current picks.
        categorys.clear()
        selectMailing.forEach {
            // A node with no children yields no item, because each item needs a first category.
            if (!it.hasChild()) {
                return@forEach
            }

            val item = SupplyModuleCategory().apply {
                whiteGroupId = it.value.id
                whiteGroupName = it.value.name
            }

            if (it.hasChild()) {
                // Takes the first child and then that child's first child to fill the first and
                // second category fields. A node only one level deep leaves the second pair unset.
                it.children?.firstOrNull()?.apply {
                    item.run {
                        firstCategoryId = value.id
                        firstCategoryName = value.name
                    }
                    if (hasChild()) {
                        children?.firstOrNull()?.apply {
                            item.run {
                                secondCategoryId = value.id
                                secondCategoryName = value.name
                            }
                        }

                    }
                }
            }


            categorys.add(item)
        }

        // Every selected node may have been skipped above, so the built list is checked again.
        if(categorys.isEmpty()){
            ViewUtils.showToast("请选择模块的分类")
            return
        }

        requireActivity().apply {
            // The list goes back as a Serializable extra under "data", the same key start uses for
            // the incoming picks, and then the screen finishes.
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("data", categorys as Serializable)
            })
        }
        finish()

    }

    /**
     * Turns one level of categories into nodes and recurses into each node's categories, passing
     * its own id as parentId; a null list gives null, which callers turn into an empty child list.
     * A level 1 node is selected when a pick has whiteGroupId equal to parentId and
     * firstCategoryId equal to its id. A level 2 node is selected when a pick has firstCategoryId
     * equal to parentId and secondCategoryId equal to its id. For example, a pick (group 5, first
     * 12, second 30) selects node 12 under group 5 and node 30 under node 12. Nodes at any other
     * level are never selected.
     */
    private fun mapTreeData(childCategories: List<SupplyModuleChildCategoryData>? = null,parentId:Long? = null):List<TreeNode<TreeNodeData>>?{
        return childCategories?.map {
            TreeNode(TreeNodeData(it.id, it.categoryName ?: "")).apply {
                isSelect = categorys.indexOfFirst { item ->
                    when(it.level){
                        1L->{item.whiteGroupId == parentId && item.firstCategoryId == it.id}
                        2L->{item.firstCategoryId == parentId && item.secondCategoryId == it.id}
                        else ->false
                    }
                } != -1
                childList = mapTreeData(it.categories,it.id)?.toMutableList() ?: arrayListOf()
            }
        }

    }

    /**
     * Shows loading again and repeats the same request. The View parameter only fits the error
     * view's click callback.
     */
    fun retryLoad(@Suppress("UNUSED_PARAMETER") v: View) {
        stateHolder.showLoading()
        viewModel.loadData(materialTypeId)
    }

    private fun hasCheckSelectCategory(data:List<TreeNode<TreeNodeData>>):Boolean{
        if(data.isEmpty()) return false
        data.forEach {
            if(!it.hasChild()){
                return false
            }
        }
        return true
    }

    private fun updateErrorMsg(msg: String) {
        // The text view is looked up by id inside the error view; if it is not found, nothing
        // changes.
        errorView.findViewById<TextView>(com.briralia.sswb.R.id.tvDefault)?.apply {
            text = msg
        }
    }

    /**
     * This layout supplies binding, including titleLayout and rvCategory.
     */
    override fun layoutId(): Int {
        return R.layout.fra_select_module_and_category
    }
}
