package com.briralia.handshop.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the general headers to every request; a header the call sets itself is kept.
 */
public class ParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : HeadProxy.generalHeader().entrySet()) {
            if (request.header(header.getKey()) == null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
