// Stand-in for TreeNodeLib TreeNodeDelegate: layout, binding and selection rules for the tree rows of one level.
package com.kermitye.treenodelib;

import java.util.List;

public abstract class TreeNodeDelegate<T> {
    protected int maxSelectCount = -1;
    TreeNodeAdapter<T> adapter;

    public abstract int getLayoutId();

    public abstract int setLevelTag();

    public abstract void convert(BaseViewHolder holder, TreeNode<T> treeNode);

    /** Toggles a node; selecting marks its ancestors, and at the level's limit replaces the selected siblings. */
    public void changeSelectTreeNode(TreeNode<T> treeNode) {
        if (treeNode.isSelect()) {
            setSubtreeSelect(treeNode, false);
            TreeNode<T> parent = treeNode.getParent();
            if (parent != null && selectedCount(parent.getChildren()) == 0) {
                parent.setSelect(false);
            }
        } else {
            TreeNode<T> parent = treeNode.getParent();
            if (parent != null && maxSelectCount > 0 && selectedCount(parent.getChildren()) >= maxSelectCount) {
                for (TreeNode<T> sibling : parent.getChildren()) setSubtreeSelect(sibling, false);
            }
            treeNode.setSelect(true);
            for (TreeNode<T> p = parent; p != null; p = p.getParent()) p.setSelect(true);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private int selectedCount(List<TreeNode<T>> nodes) {
        int count = 0;
        for (TreeNode<T> node : nodes) if (node.isSelect()) count++;
        return count;
    }

    private void setSubtreeSelect(TreeNode<T> node, boolean select) {
        node.setSelect(select);
        if (node.hasChild()) {
            for (TreeNode<T> child : node.getChildren()) setSubtreeSelect(child, select);
        }
    }
}
