/*
 * Converts a network result into a PaginationResponse of UserReaction items. Success data is
 * parsed with Gson, HTTP errors become a MelmeTixException, and network or unknown errors rethrow
 * the exception they carry.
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

suspend fun processUserReactions(networkResult : NetworkResult): PaginationResponse<UserReaction> {
    log(CoroutineScope::class.java, LogLevel.Debug) { ProcessResultLog(networkResult)() }
    // Empty data is parsed as "{}". Any NetworkResult that is neither Success nor Error reaches
    // the final else and throws a generic MelmeTixException.
    return when (networkResult) {
        is NetworkResult.Success -> (networkResult.data.ifEmpty { "{}" }).run {
            if (PaginationResponse::class == String::class) {
                this as PaginationResponse<UserReaction>
            } else {
                // The anonymous TypeToken subclass keeps the generic argument at runtime. With
                // only the erased PaginationResponse class, Gson would not know that the elements
                // are UserReaction.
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
