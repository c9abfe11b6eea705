package com.briralia.handshop.http;

import com.briralia.handshop.Exception.AppException;

import io.reactivex.functions.Function;

/**
 * Unwraps the envelope: the payload on success, otherwise an AppException with the server code and message.
 */
public class HttpResultFunc<T> implements Function<HttpResult<T>, Data<T>> {
    @Override
    public Data<T> apply(HttpResult<T> result) throws Exception {
        if (!result.isSuccess()) {
            throw new AppException(result.getCode(), result.getMsg());
        }
        return new Data<>(result.getData()).setMsg(result.getMsg());
    }
}
