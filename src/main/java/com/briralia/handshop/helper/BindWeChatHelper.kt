/*
 * Wraps two server requests as Observables: one tells whether a WeChat account is bound to the
 * merchant, the other binds one using the given login and profile values.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.http.HttpApiService
import io.reactivex.Observable

/**
 * Binds a WeChat user to the merchant account and tells whether one is bound.
 */
object BindWeChatHelper {

    /**
     * Emits false when the response carries no data.
     */
    @JvmStatic
    fun isBindWeChat(): Observable<Boolean> =
        HttpApiService.createRequest(HttpApiService.api.getBindWechatStatus())
            .map { it.data?.asBoolean() ?: false }

    /**
     * Emits true for each response the request passes on, whatever its body holds.
     */
    @JvmStatic
    fun bindWeChat(
        activity: FragmentActivity?,
        account: String?,
        password: String?,
        unionId: String?,
        openId: String?,
        reauthorization: String?,
        nickName: String?,
        headImageUrl: String?
    ): Observable<Boolean> =
        HttpApiService.createRequest(
            HttpApiService.api.loginBind(account, password, unionId, openId, reauthorization, nickName, headImageUrl)
        ).map { true }
}
