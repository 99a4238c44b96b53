/*
 * Turns a NetworkResult into a page of Comment objects, or throws. A success body is parsed by the
 * shared gson instance, and each error subtype becomes a thrown exception, so callers get either
 * the parsed page or an exception, never an error value.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.Comment
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * This function converts NetworkResult to Object of class [PaginationResponse] its Generic Collection Comment
 */
internal inline fun processCommentRepliesCount(networkResult: NetworkResult): PaginationResponse<Comment> {
    // Logs at Debug level before branching, so failed results are recorded too.
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${PaginationResponse::class} , network Result: $networkResult "
    }
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body becomes "{}", so Gson is given an empty JSON object rather than empty
            // input; a whitespace-only body is passed on unchanged.
            val data = networkResult.data
                .run {
                    ifEmpty {
                        "{}"
                    }
                }
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds Comment
            // elements rather than raw maps.
            return gson.fromJson(data, object : TypeToken<PaginationResponse<Comment>>() {}.type)
        }
        is NetworkResult.Error -> {
            // For example, an HttpError whose errorBody is null throws MelmeTixException("Some
            // Error has Occurred"); NetworkError and UnknownError rethrow the exception they
            // carry.
            throw when (networkResult) {
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.HttpError -> MelmeTixException(
                    networkResult.errorBody
                        ?: "Some Error has Occurred"
                )
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
