/*
 * Carries a request outcome as either data or an error code with an optional message.
 */
package com.cydevia.pickem.poolsettings.common

data class RequestResult<out T>(
    val data: T?,
    val errorCode: Int?,
    val errorMessage: String? = null
) {
    companion object {
        fun <T> success(data: T?): RequestResult<T> {
            return RequestResult(data, null)
        }

        fun <T> failure(errorCode: Int, errorMessage: String? = null): RequestResult<T> {
            return RequestResult(null, errorCode, errorMessage)
        }
    }

    /**
     * Success depends only on data, so success(null) reports isSuccess as false.
     */
    val isSuccess: Boolean
        get() = data != null
}
