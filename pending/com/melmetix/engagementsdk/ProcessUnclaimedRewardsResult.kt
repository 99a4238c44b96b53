/*
 * Parses one page of prediction widget interactions from a network result, using the full generic
 * TypeToken so Gson keeps PredictionWidgetUserInteraction as the element type inside
 * PaginationResponse instead of erasing it.
 */
package com.melmetix.engagementsdk

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.widget.data.models.PredictionWidgetUserInteraction
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * Returns one page of prediction interactions. Error handling matches the other result processors:
 * HTTP errors become MelmeTixException, and other errors are rethrown.
 */
internal fun CoroutineScope.processUnclaimedRewardsResult(
    networkResult: NetworkResult
): PaginationResponse<PredictionWidgetUserInteraction> {
    // Debug-logs the raw result before any parsing or throwing.
    log(LogLevel.Debug) { "Network result: $networkResult" }
    // An empty success body is read as {} so a page object with default fields comes back instead
    // of null; the else branch covers NetworkResult types other than Success and Error and throws
    // a generic MelmeTixException.
    return when (networkResult) {
        is NetworkResult.Success ->
            gson.fromJson<PaginationResponse<PredictionWidgetUserInteraction>>(
                networkResult.data.ifEmpty { "{}" },
                object : TypeToken<PaginationResponse<PredictionWidgetUserInteraction>>() {}.type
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
