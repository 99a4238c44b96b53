/*
 * Converts a NetworkResult into a PaginationResponse<Comment>: a Success body is parsed as JSON
 * with the shared Gson instance, while each Error subtype becomes a thrown exception. T is read
 * only for the debug log and the class check.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.Comment
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.getGson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * Every T, String included, gets the parsed PaginationResponse<Comment>; T never changes the return
 * type.
 */
internal inline fun <reified T> CoroutineScope.processCommentsCountResult(
    networkResult: NetworkResult
): PaginationResponse<Comment> {

    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${T::class} , network Result: $networkResult "
    }
    when (networkResult) {
        is NetworkResult.Success -> {
            // Gson returns null for an empty string, so an empty body is parsed as an empty object
            // instead.
            val json = networkResult.data.ifEmpty {
                "{}"
            }

            // The anonymous TypeToken subclass keeps the Comment type argument at runtime, which
            // erasure would otherwise drop.
            return when (T::class.java) {
                String::class.java ->
                    @Suppress("UNCHECKED_CAST")
                    getGson().fromJson(json, object : TypeToken<PaginationResponse<Comment>>() {}.type)
                else ->
                    getGson().fromJson(json, object : TypeToken<PaginationResponse<Comment>>() {}.type)
            }
        }

        is NetworkResult.Error -> {
            // HTTP errors become MelmeTixException with the error body, or a fallback message when
            // it is null; the other errors rethrow their own exception.
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> MelmeTixException(
                    networkResult.errorBody ?: "Some Error has Occurred",
                )
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
        }
    }
    throw MelmeTixException("Unknown Error has occurred")
}
