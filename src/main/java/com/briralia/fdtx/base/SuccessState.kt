package com.briralia.fdtx.base

/**
 * <pre>
 *     desc   : 请求成功的状态
 * </pre>
 */
data class SuccessState(var code: Int) : BaseState()
