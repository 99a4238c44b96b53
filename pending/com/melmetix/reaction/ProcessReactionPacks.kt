/*
 * Parses the result of a paged reaction-pack call into a PaginationResponse<ReactionPack>, in the
 * same order as the single-pack parser: log first, then parse a success body with the shared gson
 * instance, or throw on failure.
 */
package com.melmetix.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

// Turns a network result into a parsed page of reaction packs, or throws the matching error.
suspend fun CoroutineScope.processReactionPacks(networkResult: NetworkResult): PaginationResponse<ReactionPack> {
    log(CoroutineScope::class.java, LogLevel.Debug) { networkResult }

    return when (networkResult) {
        is NetworkResult.Success -> {
            // An empty body becomes "{}" before parsing.
            val stringResult = networkResult.data.ifEmpty { "{}" }

            if (PaginationResponse::class.java == String::class.java) {
                stringResult as PaginationResponse<ReactionPack>
            } else {
                // The anonymous TypeToken subclass keeps the ReactionPack type argument, which a
                // plain class literal would lose to erasure, so Gson knows which type to build for
                // the page's items.
                gson.fromJson(stringResult, object : TypeToken<PaginationResponse<ReactionPack>>() {}.type)
            }
        }

        is NetworkResult.Error -> {
            // An HTTP error uses its error body as the message, with a fixed text when the body is
            // null; other errors are rethrown unchanged.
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
