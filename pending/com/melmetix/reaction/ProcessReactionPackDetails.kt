/*
 * Converts the result of one network call for a single reaction pack into a ReactionPack: it logs
 * the result, parses a success body from JSON with the shared gson instance, and throws an
 * exception for each error kind to the calling coroutine.
 */
package com.melmetix.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

// Turns a network result into a parsed ReactionPack, or throws the matching error.
suspend fun CoroutineScope.processReactionPackDetails(networkResult: NetworkResult): ReactionPack {
    // Logs the whole result, including any response body, at debug level before branching.
    log(CoroutineScope::class.java, LogLevel.Debug) { networkResult }

    return when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body is replaced with "{}", so Gson parses an empty JSON object rather than
            // an empty string.
            val stringResult = networkResult.data.ifEmpty { "{}" }

            if (ReactionPack::class.java == String::class.java) {
                stringResult as ReactionPack
            } else {
                gson.fromJson(stringResult, object : TypeToken<ReactionPack>() {}.type)
            }
        }

        is NetworkResult.Error -> {
            // An HTTP error becomes a MelmeTixException carrying the error body, or a fixed
            // message when the body is null; network and unknown errors rethrow their own
            // exception.
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")

                is NetworkResult.Error.NetworkError -> networkResult.exception

                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
        }

        else -> {
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}
