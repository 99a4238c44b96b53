/*
 * Turns a NetworkResult into a PaginationResponse<Comment> or throws: Success data is parsed with
 * the shared Gson, and errors are thrown as exceptions. String and any other T parse to the same
 * type, so T only shows in the debug log.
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

internal inline fun <reified T> CoroutineScope.processCommentsPageResult(
    networkResult: NetworkResult
): PaginationResponse<Comment> {

    log(CoroutineScope::class.java, LogLevel.Debug) {
        "Type: ${T::class} , network Result: $networkResult "
    }
    when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body becomes "{}" so parsing yields an object instead of Gson's null for
            // empty input.
            val json = networkResult.data.ifEmpty {
                "{}"
            }

            return when (T::class.java) {
                String::class.java ->
                    getGson().fromJson(json, object : TypeToken<PaginationResponse<Comment>>() {}.type)
                else ->
                    getGson().fromJson(json, object : TypeToken<PaginationResponse<Comment>>() {}.type)
            }
        }

        is NetworkResult.Error -> {
            // HttpError wraps its body, or a fallback text, in MelmeTixException; network and
            // unknown errors rethrow the original exception.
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
