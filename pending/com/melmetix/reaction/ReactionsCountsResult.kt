/*
 * Turns a NetworkResult into a page of per-target reaction counts: the input is logged at debug
 * level, a success body is parsed by the shared Gson instance, and each error kind ends in a throw
 * rather than a return value.
 */
package com.melmetix.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.reaction.models.TargetUserReactionCount
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

private fun processReactionsCountsResult(networkResult: NetworkResult): PaginationResponse<TargetUserReactionCount> {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is parsed as an empty JSON object
            networkResult.data.ifEmpty { "{}" }.let {
                // The TypeToken subclass carries the full generic type so the list items become
                // TargetUserReactionCount objects.
                gson.fromJson<PaginationResponse<TargetUserReactionCount>>(
                    it,
                    object : TypeToken<PaginationResponse<TargetUserReactionCount>>() {}.type
                )
            }
        }
        is NetworkResult.Error -> {
            when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    // A null HTTP error body is replaced by a fixed message.
                    throw MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                }
                is NetworkResult.Error.NetworkError -> {
                    // Network failures rethrow their original exception, keeping its type and
                    // stack trace.
                    throw networkResult.exception
                }
                is NetworkResult.Error.UnknownError -> {
                    throw networkResult.exception
                }
            }
        }
        else -> {
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
