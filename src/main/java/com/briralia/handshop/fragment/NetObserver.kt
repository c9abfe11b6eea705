package com.briralia.handshop.fragment

import android.content.Context
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.utils.JacksonUtil
import com.fasterxml.jackson.databind.JsonNode
import java.lang.reflect.ParameterizedType

/** What NetObserver hands on: the request's data read as the observer's type argument. */
class Response<T>(val result: T)

/**
 * Reads a JsonNode request result as T, the type argument of the (anonymous) subclass, and passes
 * it to onSuccess.
 */
abstract class NetObserver<T>(context: Context?) : BaseObserver<Data<JsonNode>>(context, false, true) {

    @Throws(Exception::class)
    open fun onSuccess(response: Response<T>) {
    }

    override fun fire(value: Data<JsonNode>) {
        super.fire(value)
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val mapper = JacksonUtil.getMapper()
        @Suppress("UNCHECKED_CAST")
        val result = value.data?.let { mapper.readValue<Any>(it.toString(), mapper.typeFactory.constructType(type)) } as T
        onSuccess(Response(result))
    }
}
