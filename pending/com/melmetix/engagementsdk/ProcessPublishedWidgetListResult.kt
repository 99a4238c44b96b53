/*
 * Converts a network result into the published widget list response, with the same parse-or-throw
 * shape as the program model processor, so callers get the parsed list or an exception and never
 * null.
 */
package com.melmetix.engagementsdk

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.widget.data.models.PublishedWidgetListResponse
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * Returns the parsed widget list on success. Network and unknown errors rethrow their own
 * exception; HTTP errors become MelmeTixException.
 */
internal fun CoroutineScope.processPublishedWidgetListResult(networkResult: NetworkResult): PublishedWidgetListResponse {
    // Debug-logs the full result, body or error included, before it is inspected.
    log(LogLevel.Debug) { "Network result: $networkResult" }
    // An empty success body parses as {}, giving a response with default fields rather than Gson's
    // null; a null HTTP error body falls back to a generic message.
    return when (networkResult) {
        is NetworkResult.Success ->
            gson.fromJson<PublishedWidgetListResponse>(
                networkResult.data.ifEmpty { "{}" },
                object : TypeToken<PublishedWidgetListResponse>() {}.type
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
