/*
 * Wraps a response code, payload and message; the two-argument constructor leaves data null, and
 * the one-argument constructor marks success with CODE_OK.
 */
package com.briralia.handshop.vm.base

/**
 * 返回model
 */
class Result<T> @JvmOverloads constructor(
    /**
     * 返回码
     *
     */
    var code: Int,
    /**
     * 返回内容
     */
    var data: T,
    /**
     * 错误时提示内容
     */
    var msg: String = ""

) {
    companion object {
        val CODE_OK = 0

        val CODE_ERROR = 110
    }

    constructor(code: Int, msg: String) : this(code, null as T, msg)
    constructor(data: T) : this(CODE_OK, data)
}
