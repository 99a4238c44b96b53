/*
 * Turns a network result into a ReactionSpace or throws. Success data is parsed from JSON with the
 * shared Gson instance using the type from ReactionSpaceDetailTypeToken. Each error variant is
 * thrown as an exception.
 */
package com.melmetix.reaction

import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * Parses a reaction space; an HttpError without a body throws a generic MelmeTixException.
 */
suspend fun processReactionSpaceDetail(networkResult : NetworkResult): ReactionSpace {
    // The message is built inside the lambda, so ProcessResultLog runs only when log invokes it.
    log(CoroutineScope::class.java, LogLevel.Debug) { ProcessResultLog(networkResult)() }
    // Empty success data is replaced with "{}", so Gson parses an empty JSON object instead of an
    // empty string. Network and unknown errors rethrow the exception they carry, and any other
    // NetworkResult subtype gets a generic MelmeTixException.
    return when (networkResult) {
        is NetworkResult.Success -> (networkResult.data.ifEmpty { "{}" }).run {
            if (ReactionSpace::class == String::class) {
                this as ReactionSpace
            } else {
                gson.fromJson(this, ReactionSpaceDetailTypeToken().type)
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
