package com.briralia.fdtx.base

/**
 * <pre>
 *     desc   : 错误状态
 * </pre>
 */
data class ErrorState(var code: Int, var msg: String) : BaseState()
