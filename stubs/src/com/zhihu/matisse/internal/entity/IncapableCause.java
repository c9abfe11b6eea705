// Stand-in for Matisse IncapableCause: why an item can't be selected.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public final String message;

    public IncapableCause(String message) {
        this.message = message;
    }
}
