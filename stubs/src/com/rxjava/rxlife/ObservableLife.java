// Stand-in for RxLife ObservableLife: an Observable whose subscriptions are handed to a Scope.
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Unlike RxLife, the scope gets only the upstream Disposable and hears nothing when the stream
 * ends.
 */
public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final Scope scope;

    ObservableLife(Observable<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public Disposable subscribe() {
        return upstream.doOnSubscribe(scope::onScopeStart).subscribe();
    }

    public void subscribe(Observer<? super T> observer) {
        upstream.doOnSubscribe(scope::onScopeStart).subscribe(observer);
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return upstream.doOnSubscribe(scope::onScopeStart).subscribe(onNext);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return upstream.doOnSubscribe(scope::onScopeStart).subscribe(onNext, onError);
    }
}
