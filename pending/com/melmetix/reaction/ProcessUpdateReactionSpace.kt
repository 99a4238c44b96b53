/*
 * Turns a network result into a ReactionSpace or throws. Success data is parsed with Gson using
 * the type from UpdateReactionSpaceTypeToken, and each error variant is thrown as an exception.
 */
package com.melmetix.reaction

import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

suspend fun processUpdateReactionSpace(networkResult : NetworkResult): ReactionSpace {
    log(CoroutineScope::class.java, LogLevel.Debug) { ProcessResultLog(networkResult)() }
    // Empty data becomes "{}" before parsing. An HTTP error body, when present, becomes the
    // exception message, while network and unknown errors rethrow their own exception.
    return when (networkResult) {
        is NetworkResult.Success -> (networkResult.data.ifEmpty { "{}" }).run {
            if (ReactionSpace::class == String::class) {
                this as ReactionSpace
            } else {
                gson.fromJson(this, UpdateReactionSpaceTypeToken().type)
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
