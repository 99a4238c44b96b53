/*
 * Converts a NetworkResult into a page of per-target reaction counts in an inline function, whose
 * body Kotlin copies into each caller; success bodies are parsed by the shared Gson instance and
 * failures are thrown.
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

private inline fun processReactionsCountsResultInlined(networkResult: NetworkResult): PaginationResponse<TargetUserReactionCount> {
    // The log tag is the CoroutineScope class, and the message names the PaginationResponse class
    // and the incoming result.
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is parsed as an empty JSON object
            networkResult.data.ifEmpty { "{}" }.let {
                gson.fromJson<PaginationResponse<TargetUserReactionCount>>(
                    it,
                    object : TypeToken<PaginationResponse<TargetUserReactionCount>>() {}.type
                )
            }
        }
        is NetworkResult.Error -> {
            when (networkResult) {
                is NetworkResult.Error.HttpError -> {
                    // HTTP errors surface as MelmeTixException carrying the error body, or a fixed
                    // text when it is null.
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
            // Any other NetworkResult also ends in a MelmeTixException with a fixed message.
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
