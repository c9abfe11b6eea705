package com.briralia.handshop.http.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit api of the ustui server (Config.ustuiUrl).
 */
public interface IUstuiApi {
    /**
     * Hands the short-video platform's authorization code of the org to the server.
     */
    @FormUrlEncoded
    @POST("authorize")
    Observable<String> authorize(@Field("orgId") long orgId, @Field("code") String code,
                                 @Field("platform") String platform, @Field("plateform") String plateform);
}
