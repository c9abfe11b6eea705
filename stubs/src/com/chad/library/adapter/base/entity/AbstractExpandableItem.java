// Stand-in for BaseRecyclerViewAdapterHelper 2.x AbstractExpandableItem: an item of an expandable tree.
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> {
    public abstract int getLevel();
}
