package com.briralia.handshop.http;

/**
 * The payload of a successful HttpResult, as handed to observers.
 */
public class Data<T> {
    private T data;

    public Data() {
    }

    public Data(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Data<T> setData(T data) {
        this.data = data;
        return this;
    }
}
