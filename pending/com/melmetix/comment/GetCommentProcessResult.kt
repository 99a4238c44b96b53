/*
 * Turns a NetworkResult into a Comment. The result is logged at debug level, a Success body is
 * parsed with the shared gson instance, and every Error is thrown. HTTP errors become a
 * MelmeTixException carrying the error body, while network and unknown errors rethrow their own
 * exception.
 */
package com.melmetix.comment

import com.melmetix.reaction.ProcessResultLog

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.Comment
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal fun GetCommentProcessResult(networkResult: NetworkResult ): Comment {
  CoroutineScope::class.java.log(LogLevel.Debug, ProcessResultLog(networkResult))
  return when (val result = networkResult) {
    is NetworkResult.Success -> {
      // An empty body is replaced with an empty JSON object so that gson has something to parse.
      val string = result.data.ifEmpty { "{}" }
      if (Comment::class == String::class) {
        string as Comment
      } else {
        gson.fromJson<Comment>(string, object : TypeToken<Comment>() {}.type)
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
