/*
 * Turns a network result into a ProgramModel: success bodies are parsed with the shared Gson
 * instance, and every other outcome ends in a thrown exception, so callers receive either a model
 * or an exception, never null.
 */
package com.melmetix.engagementsdk

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.core.data.models.ProgramModel
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * Returns the parsed body on success. Every error variant is thrown, with HTTP errors wrapped in
 * MelmeTixException carrying the error body.
 */
internal fun CoroutineScope.processProgramModelResult(networkResult: NetworkResult): ProgramModel {
    // Logs the whole result, including any body or error, at debug level before branching.
    log(LogLevel.Debug) { "Network result: $networkResult" }
    // Empty success bodies become {} because Gson returns null for empty text, which the non-null
    // return type cannot hold; the final else catches any other NetworkResult subtype.
    return when (networkResult) {
        is NetworkResult.Success ->
            gson.fromJson<ProgramModel>(
                networkResult.data.ifEmpty { "{}" },
                object : TypeToken<ProgramModel>() {}.type
            )

        is NetworkResult.Error ->
            throw when (networkResult) {
                is NetworkResult.Error.HttpError -> MelmeTixException(
                    networkResult.errorBody ?: "Some Error has Occurred"
                )

                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }

        else -> throw MelmeTixException("Unknown Error has occurred")
    }
}
