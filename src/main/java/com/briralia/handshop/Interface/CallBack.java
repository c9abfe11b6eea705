/*
 * A callback with no arguments, fired through its single onCall method.
 */
package com.briralia.handshop.Interface;

public interface CallBack {
    void onCall();
}
