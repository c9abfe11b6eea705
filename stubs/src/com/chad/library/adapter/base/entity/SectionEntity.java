// Stand-in for BaseRecyclerViewAdapterHelper 2.x SectionEntity: an item that is either a section header or a row.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;

    public SectionEntity(T t) {
        this.t = t;
    }
}
