package com.briralia.handshop.utils

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Conversation
import org.litepal.LitePal
import com.fasterxml.jackson.databind.JsonNode
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Reads the IM messages of the signed-in account: while started it asks the server every few
 * seconds and posts each received message (a JsonNode) on the EventBus.
 */
class MessageUtil private constructor() {
    private var reading: Disposable? = null

    /** Starts reading; does nothing when already reading or signed out. */
    @Synchronized
    fun startReadMessages() {
        if (reading?.isDisposed == false || !AccountHelper.isLogin()) return
        reading = Observable.interval(0, INTERVAL_SECONDS, TimeUnit.SECONDS, Schedulers.io())
            .filter { AccountHelper.isLogin() }
            .concatMap {
                HttpApiService.api.getIMMessages(AccountHelper.getUser().orgId)
                    .map { result -> result.data?.let { listOf(it) } ?: emptyList<JsonNode>() }
                    .onErrorReturnItem(emptyList())
            }
            .subscribe({ nodes ->
                nodes.forEach { node ->
                    if (node.isArray) node.forEach { EventBus.getDefault().post(it) }
                    else if (!node.isNull && node.size() > 0) EventBus.getDefault().post(node)
                }
            }, { reading = null })
    }

    /** Stops reading, e.g. on sign-out. */
    @Synchronized
    fun stopReadMessages() {
        reading?.dispose()
        reading = null
    }

    companion object {
        private const val INTERVAL_SECONDS = 5L

        @JvmStatic
        val instance: MessageUtil by lazy { MessageUtil() }

        /** The signed-in user's conversations from the local database. */
        @JvmStatic
        fun getConversionList(): Observable<List<Conversation>> = Observable.fromCallable {
            LitePal.where("userid = ?", AccountHelper.getUserId().toString()).find(Conversation::class.java)
        }
    }
}
