/*
 * Turns a NetworkResult into a page of user reactions: it logs the input at debug level, parses a
 * success body with the shared Gson instance, and rethrows every error kind, so a caller gets
 * either a parsed page or an exception.
 */
package com.melmetix.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

private fun processListOfUserReactionsResult(networkResult: NetworkResult): PaginationResponse<UserReaction> {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is parsed as an empty JSON object
            networkResult.data.ifEmpty { "{}" }.let {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                // UserReaction elements rather than untyped maps.
                gson.fromJson<PaginationResponse<UserReaction>>(
                    it,
                    object : TypeToken<PaginationResponse<UserReaction>>() {}.type
                )
            }
        }
        is NetworkResult.Error -> {
            when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    // A null error body falls back to a fixed message.
                    throw MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                }
                is NetworkResult.Error.NetworkError -> {
                    throw networkResult.exception
                }
                is NetworkResult.Error.UnknownError -> {
                    throw networkResult.exception
                }
            }
        }
        else -> {
            // Results that are neither success nor error also end in an exception.
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
