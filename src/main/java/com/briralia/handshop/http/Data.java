package com.briralia.handshop.http;

/**
 * The payload of a successful HttpResult, as handed to observers.
 */
public class Data<T> {
    private T data;
    private String msg;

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

    /** The server's message that came with the payload. */
    public String getMsg() {
        return msg;
    }

    public Data<T> setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    /** A Data only carries a result the server reported as successful. */
    public boolean success() {
        return true;
    }
}
