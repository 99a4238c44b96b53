/*
 * Parses a NetworkResult into a page of Comment replies. Unlike the single-comment processors, it
 * logs through GetCommentRepliesPaginationTypeLog, which includes the PaginationResponse class.
 * Successful bodies are decoded with gson, and errors are thrown as in the other processors.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.Comment
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun GetCommentRepliesPaginationProcessResult(networkResult: NetworkResult ): PaginationResponse<Comment> {
  CoroutineScope::class.java.log(LogLevel.Debug, GetCommentRepliesPaginationTypeLog(networkResult))
  return when (val result = networkResult) {
    is NetworkResult.Success -> {
      val string = result.data.ifEmpty { "{}" }
      if (PaginationResponse::class == String::class) {
        string as PaginationResponse<Comment>
      } else {
        // The anonymous TypeToken subclass keeps the Comment type argument that erasure would
        // drop, so gson sees the full PaginationResponse<Comment> type rather than the raw class.
        gson.fromJson<PaginationResponse<Comment>>(string, object : TypeToken<PaginationResponse<Comment>>() {}.type)
      }
    }
    is NetworkResult.Error -> {
      val exception = when (result) {
        is NetworkResult.Error.HttpError -> MelmeTixException(result.errorBody ?: "Some Error has Occurred")
        is NetworkResult.Error.NetworkError -> result.exception
        is NetworkResult.Error.UnknownError -> result.exception
      }
      throw exception
    }
    else -> throw MelmeTixException("Unknown Error has occurred")
  }
}
