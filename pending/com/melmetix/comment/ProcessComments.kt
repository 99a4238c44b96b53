/*
 * Turns a NetworkResult into a page of Comment objects, or throws. A success body is parsed by the
 * shared gson instance, and error subtypes become thrown exceptions, so the caller gets either the
 * parsed page or an exception.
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
internal inline fun processComments(networkResult: NetworkResult): PaginationResponse<Comment> {
    // Logs at Debug level before branching, so every result is recorded, failed ones included.
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${PaginationResponse::class} , network Result: $networkResult "
    }
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body becomes "{}", so Gson always receives an empty JSON object instead of
            // empty input; only a truly empty string is replaced.
            val data = networkResult.data
                .run {
                    ifEmpty {
                        "{}"
                    }
                }
            // The anonymous TypeToken keeps the generic argument, so Gson creates Comment elements
            // rather than raw maps.
            return gson.fromJson(data, object : TypeToken<PaginationResponse<Comment>>() {}.type)
        }
        is NetworkResult.Error -> {
            // An HttpError is wrapped in a MelmeTixException using its errorBody, or "Some Error
            // has Occurred" when that is null; the other errors rethrow their exception.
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
