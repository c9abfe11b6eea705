package com.briralia.handshop.Interface;

/**
 * A callback that carries one value.
 */
public interface ParamCallBack<T> {
    void onCall(T t);
}
