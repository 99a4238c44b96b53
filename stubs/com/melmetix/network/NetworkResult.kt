// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// The outcome of one HTTP request: the body text, or what went wrong.
package com.melmetix.network

sealed class NetworkResult {
    data class Success(val data: String) : NetworkResult()

    sealed class Error : NetworkResult() {
        data class HttpError(val errorCode: Int, val errorBody: String?) : Error()
        data class NetworkError(val exception: Exception) : Error()
        data class UnknownError(val exception: Exception) : Error()
    }
}
