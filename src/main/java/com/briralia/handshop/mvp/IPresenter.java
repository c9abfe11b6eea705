package com.briralia.handshop.mvp;

/**
 * A presenter is attached to its view after the view is built and dropped when it goes away.
 */
public interface IPresenter<V> {
    void takeView(V view);

    void dropView();
}
