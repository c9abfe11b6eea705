// Stand-in for TreeNodeLib TreeNode: a value in a tree with expand and select state.
package com.kermitye.treenodelib;

import java.util.List;

public class TreeNode<T> {
    private final T value;
    private TreeNode<T> parent;
    private List<TreeNode<T>> childList;
    private boolean isExpand;
    private boolean isSelect;

    public TreeNode(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public TreeNode<T> getParent() {
        return parent;
    }

    public List<TreeNode<T>> getChildren() {
        return childList;
    }

    public List<TreeNode<T>> getChildList() {
        return childList;
    }

    public void setChildList(List<TreeNode<T>> childList) {
        this.childList = childList;
        if (childList != null) {
            for (TreeNode<T> child : childList) child.parent = this;
        }
    }

    public boolean hasChild() {
        return childList != null && !childList.isEmpty();
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
