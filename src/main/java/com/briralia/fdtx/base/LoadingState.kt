package com.briralia.fdtx.base

/**
 * <pre>
 *     desc   : 加载中的状态
 * </pre>
 */
object LoadingState : BaseState()
