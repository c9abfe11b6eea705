/*
 * Sealed UI state whose companion hands out shared, lazily created instances instead of building
 * new objects on each call.
 */
package com.briralia.fdtx.base

sealed class BaseState {

    companion object {

        /**
         * 错误
         */
        private val errorState by lazy { ErrorState(-1, "") }

        /**
         * 加载中
         */
        private val loadingState by lazy { LoadingState }

        /**
         * 请求成功了
         */
        private val successState by lazy { SuccessState(0) }

        /**
         * 错误
         */
        fun obtainError(code: Int = -1, msg: String): ErrorState {
            // Every call returns the same ErrorState with code and msg overwritten, so an
            // ErrorState obtained earlier and still held elsewhere changes too.
            return errorState.apply {
                this.code = code
                this.msg = msg
            }
        }

        /**
         * 加载中
         */
        fun obtainLoading(): LoadingState {
            return loadingState
        }

        /**
         * 请求成功了
         */
        fun obtainSuccess(): SuccessState {
            return successState.apply {
                this.code = code
            }
        }
    }

}
