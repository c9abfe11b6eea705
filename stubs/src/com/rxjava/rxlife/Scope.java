// Stand-in for RxLife Scope: holds subscriptions that end with it.
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {
    void onScopeStart(Disposable d);
}
