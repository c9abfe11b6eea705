package com.briralia.handshop.http;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The server's response envelope: {"code": 200, "msg": "...", "data": ...}; code 200 is success. A result the app
 * builds itself (LiveHelper.obtainLiveShopInfo wraps its cached room in one) carries no code and counts as success.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpResult<T> {
    public static final int CODE_SUCCESS = 200;

    private int code = CODE_SUCCESS;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @JsonIgnore
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
