// Stand-in for RxLife ObservableLife: an Observable whose subscriptions are handed to a Scope.
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final Scope scope;

    ObservableLife(Observable<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public void subscribe(Observer<? super T> observer) {
        upstream.doOnSubscribe(scope::onScopeStart).subscribe(observer);
    }
}
