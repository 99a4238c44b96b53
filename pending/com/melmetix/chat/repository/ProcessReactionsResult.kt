/*
 * Turns a NetworkResult into a page of reaction packs. A success body is parsed with the shared
 * gson instance. Every error case is rethrown as an exception, so callers get either a
 * PaginationResponse or a throw.
 */
package com.melmetix.chat.repository

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Type

internal suspend fun processReactionsResult(result: NetworkResult): PaginationResponse<ReactionPack> {
    log(CoroutineScope::class.java, LogLevel.Debug) { result }
    val response: PaginationResponse<ReactionPack> = when (result) {
        is NetworkResult.Success -> {
            result.data.let {
                // An empty body becomes "{}" so gson parses an empty object instead of returning
                // null for empty input.
                val resultBodyString = it.ifEmpty { "{}" }
                // The anonymous TypeToken keeps the generic argument, so gson builds ReactionPack
                // elements rather than untyped maps.
                val type: Type = object : TypeToken<PaginationResponse<ReactionPack>?>() {}.getType()
                if (PaginationResponse::class.java == String::class.java) {
                    resultBodyString as PaginationResponse<ReactionPack>
                } else {
                    gson.fromJson(resultBodyString, type)
                }
            }

        }
        is NetworkResult.Error -> when (result) {
            is NetworkResult.Error.HttpError -> {
                // The HTTP error body becomes the exception message, with a fixed fallback when
                // the body is null.
                throw MelmeTixException(result.errorBody
                        ?: "Some Error has Occurred")
            }
            is NetworkResult.Error.NetworkError -> throw result.exception
            is NetworkResult.Error.UnknownError -> throw result.exception
        }
        else -> throw MelmeTixException("Unknown Error has occurred")
    }
    return response
}
