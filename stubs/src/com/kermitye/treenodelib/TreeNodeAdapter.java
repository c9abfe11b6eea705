// Stand-in for TreeNodeLib TreeNodeAdapter: shows the expanded rows of a tree, each level through its delegate.
package com.kermitye.treenodelib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TreeNodeAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final List<TreeNode<T>> data;
    private final List<TreeNode<T>> visible = new ArrayList<>();
    private final List<TreeNodeDelegate<T>> delegates = new ArrayList<>();

    public TreeNodeAdapter(Context context, List<TreeNode<T>> data) {
        this.context = context;
        this.data = data;
        flatten(data);
    }

    public void addItemViewDelegate(TreeNodeDelegate<T> delegate) {
        delegate.adapter = this;
        delegates.add(delegate);
    }

    private void flatten(List<TreeNode<T>> nodes) {
        for (TreeNode<T> node : nodes) {
            visible.add(node);
            if (node.isExpand() && node.hasChild()) flatten(node.getChildren());
        }
    }

    public void refreshTreeNode() {
        visible.clear();
        flatten(data);
        notifyDataSetChanged();
    }

    public void expandOrCollapseTreeNode(TreeNode<T> treeNode) {
        treeNode.setExpand(!treeNode.isExpand());
        refreshTreeNode();
    }

    public void notifyTreeNode(TreeNode<T> treeNode) {
        int index = visible.indexOf(treeNode);
        if (index >= 0) notifyItemChanged(index);
    }

    /** The selected roots, each copied with only its selected descendants. */
    public List<TreeNode<T>> getSelectedData() {
        return selectedCopies(data);
    }

    private List<TreeNode<T>> selectedCopies(List<TreeNode<T>> nodes) {
        List<TreeNode<T>> result = new ArrayList<>();
        for (TreeNode<T> node : nodes) {
            if (!node.isSelect()) continue;
            TreeNode<T> copy = new TreeNode<>(node.getValue());
            copy.setSelect(true);
            copy.setChildList(node.hasChild() ? selectedCopies(node.getChildren()) : new ArrayList<>());
            result.add(copy);
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        int level = visible.get(position).getLevel();
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).setLevelTag() == level) return i;
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(delegates.get(viewType).getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).convert(holder, visible.get(position));
    }

    @Override
    public int getItemCount() {
        return visible.size();
    }
}
