/*
 * Lets one call override the client's connect, read and write timeouts through request headers.
 * intercept checks the marker header, works out each limit with seconds, and proceeds on a chain
 * that carries those limits. Calls without the marker pass through with their timeouts and headers
 * unchanged.
 */
package com.briralia.handshop.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls marked "CUSTOM_TIMEOUT:true" get the CONNECT/READ/WRITE_TIMEOUT header values (seconds)
 * as their timeouts; the marker headers are not sent.
 */
public class TimeoutInterceptor implements Interceptor {
    private static final String CUSTOM_TIMEOUT = "CUSTOM_TIMEOUT";
    private static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    private static final String READ_TIMEOUT = "READ_TIMEOUT";
    private static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The check is case-sensitive and exact, so "True" or "yes" leaves the request on the
        // default timeouts.
        if (!"true".equals(request.header(CUSTOM_TIMEOUT))) {
            return chain.proceed(request);
        }
        // Each fallback is the chain's current timeout cut down to whole seconds by integer
        // division, e.g. 10 500 ms becomes 10 s.
        int connect = seconds(request.header(CONNECT_TIMEOUT), chain.connectTimeoutMillis() / 1000);
        int read = seconds(request.header(READ_TIMEOUT), chain.readTimeoutMillis() / 1000);
        int write = seconds(request.header(WRITE_TIMEOUT), chain.writeTimeoutMillis() / 1000);
        // The headers are removed from a rebuilt request; removing a name that was never set has
        // no effect.
        Request newRequest = request.newBuilder()
                .removeHeader(CUSTOM_TIMEOUT)
                .removeHeader(CONNECT_TIMEOUT)
                .removeHeader(READ_TIMEOUT)
                .removeHeader(WRITE_TIMEOUT)
                .build();
        // The with* calls return a new chain, so the limits hold only for this call and the
        // interceptors after it.
        return chain.withConnectTimeout(connect, TimeUnit.SECONDS)
                .withReadTimeout(read, TimeUnit.SECONDS)
                .withWriteTimeout(write, TimeUnit.SECONDS)
                .proceed(newRequest);
    }

    /**
     * Parses a whole number of seconds after trimming: null gives defaultValue, " 30 " gives 30,
     * and "abc" or "1.5" gives defaultValue.
     */
    private static int seconds(String value, int defaultValue) {
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
