/*
 * An Android view that supplies a Context and, through LifecycleOwner, a lifecycle that presenters
 * bind their requests to.
 */
package com.briralia.handshop.mvp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public interface IView extends LifecycleOwner {
    Context getContext();
}
