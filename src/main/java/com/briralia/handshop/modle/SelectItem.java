package com.briralia.handshop.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An entry of a single-choice list: shown by its type name, carrying its own selected state.
 */
public interface SelectItem extends MultiItemEntity {
    String getTypeName();

    void setSelect(boolean select);

    boolean isSelected();

    boolean isEnable();
}
