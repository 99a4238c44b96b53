/*
 * Turns a NetworkResult into a single CommentReport, or throws. A success body is parsed by the
 * shared gson instance, and each error subtype is turned into a thrown exception, so the caller
 * gets only a parsed report or an exception.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.CommentReport
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * This function converts NetworkResult to Object of class [CommentReport]
 */
internal inline fun processCommentReport(networkResult: NetworkResult): CommentReport {
    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${CommentReport::class} , network Result: $networkResult "
    }
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is replaced by "{}", so Gson always parses an empty JSON object
            // instead of empty input; whitespace-only text is not replaced.
            val data = networkResult.data
                .run {
                    ifEmpty {
                        "{}"
                    }
                }
            // The target is a plain, non-generic type, so the TypeToken yields just the
            // CommentReport class.
            return gson.fromJson(data, object : TypeToken<CommentReport>() {}.type)
        }
        is NetworkResult.Error -> {
            // An HttpError becomes a MelmeTixException carrying its errorBody, or "Some Error has
            // Occurred" when that body is null; the other two subtypes rethrow their stored
            // exception.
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
