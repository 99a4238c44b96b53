/*
 * Converts a network result into a PaginationResponse of UserReaction items. It first logs the
 * target class and the result at debug level, then parses success data with Gson or throws for
 * each error variant.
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

suspend fun processUserReactionsLogged(networkResult : NetworkResult): PaginationResponse<UserReaction> {
    // Only the erased PaginationResponse class is printed, because a class literal carries no
    // generic arguments.
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class}" +
            " , network Result: $networkResult " }
    // Empty data is parsed as "{}". A missing HTTP error body falls back to a generic
    // MelmeTixException, while network and unknown errors rethrow the exception object they
    // already carry.
    return when (networkResult) {
        is NetworkResult.Success -> (networkResult.data.ifEmpty { "{}" }).run {
            if (PaginationResponse::class == String::class) {
                this as PaginationResponse<UserReaction>
            } else {
                gson.fromJson<PaginationResponse<UserReaction>>(this,
                    object : TypeToken<PaginationResponse<UserReaction>>() {}.type
                )
            }
        }
        is NetworkResult.Error -> throw when (networkResult) {
            is NetworkResult.Error.HttpError -> networkResult.errorBody?.let { MelmeTixException(it) }
                ?: MelmeTixException("Some Error has Occurred")
            is NetworkResult.Error.NetworkError -> networkResult.exception
            is NetworkResult.Error.UnknownError -> networkResult.exception
        }
        else -> { throw MelmeTixException("Unknown Error has occurred") }
    }
}
