/*
 * Turns a NetworkResult into a page of CommentReport objects, or throws. A success body goes
 * through the shared gson instance with the full generic type, and each error subtype becomes a
 * thrown exception, so no error value reaches the caller.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentReport
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * This function converts NetworkResult to Object of class [PaginationResponse] its Generic Collection [CommentReport]
 */
internal inline fun processCommentReports(networkResult: NetworkResult): PaginationResponse<CommentReport> {
    // Logged at Debug level before the branch, so both successful and failed results appear.
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${PaginationResponse::class} , network Result: $networkResult "
    }
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is swapped for "{}", so Gson gets an empty JSON object rather than
            // empty input; a blank but non-empty body is left as is.
            val data = networkResult.data
                .run {
                    ifEmpty {
                        "{}"
                    }
                }
            // The TypeToken subclass preserves PaginationResponse<CommentReport>, so each element
            // is built as a CommentReport and not as a raw map.
            return gson.fromJson(data, object : TypeToken<PaginationResponse<CommentReport>>() {}.type)
        }
        is NetworkResult.Error -> {
            // A NetworkError or UnknownError rethrows its own exception; an HttpError with
            // errorBody null throws MelmeTixException("Some Error has Occurred").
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
