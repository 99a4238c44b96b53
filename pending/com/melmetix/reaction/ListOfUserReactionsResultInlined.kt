/*
 * Turns a NetworkResult into a page of user reactions inside an inline function, so Kotlin copies
 * the body into every call site; success bodies go through the shared Gson instance and every
 * failure becomes a throw.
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

private inline fun processListOfUserReactionsResultInlined(networkResult: NetworkResult): PaginationResponse<UserReaction> {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is parsed as an empty JSON object
            networkResult.data.ifEmpty { "{}" }.let {
                // Without the TypeToken subclass, Gson would lose the UserReaction argument and
                // fill the page with untyped maps.
                gson.fromJson<PaginationResponse<UserReaction>>(
                    it,
                    object : TypeToken<PaginationResponse<UserReaction>>() {}.type
                )
            }
        }
        is NetworkResult.Error -> {
            when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    // The HTTP error body becomes the exception message; a null body uses a fixed
                    // text.
                    throw MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                }
                is NetworkResult.Error.NetworkError -> {
                    // Network and unknown errors rethrow their stored exception unchanged.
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
