/*
 * Converts a NetworkResult from a replies-count request into a Comment, deserializing successful
 * bodies with gson and throwing on failures. Logging happens before the result is inspected, so
 * failures are logged too. Any other NetworkResult subtype falls to the else branch and throws a
 * MelmeTixException.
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

internal fun GetCommentRepliesCountCommentProcessResult(networkResult: NetworkResult ): Comment {
  CoroutineScope::class.java.log(LogLevel.Debug, ProcessResultLog(networkResult))
  return when (val result = networkResult) {
    is NetworkResult.Success -> {
      // ifEmpty substitutes an empty JSON object, because gson returns null for an empty string.
      val string = result.data.ifEmpty { "{}" }
      if (Comment::class == String::class) {
        string as Comment
      } else {
        gson.fromJson<Comment>(string, object : TypeToken<Comment>() {}.type)
      }
    }
    is NetworkResult.Error -> {
      // Network and unknown errors keep their original exception type; only HTTP errors become
      // MelmeTixException.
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
