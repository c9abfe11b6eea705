package com.briralia.handshop.http.api;

/**
 * Retrofit api of the ustui server (Config.ustuiUrl).
 */
public interface IUstuiApi {
}
