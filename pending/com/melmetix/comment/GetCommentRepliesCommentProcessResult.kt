/*
 * Maps the network outcome of a comment-replies request to a single Comment. It logs the raw
 * result, deserializes a successful body through gson with a TypeToken, and otherwise throws, so
 * callers get either a parsed Comment or an exception.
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

internal fun GetCommentRepliesCommentProcessResult(networkResult: NetworkResult ): Comment {
  CoroutineScope::class.java.log(LogLevel.Debug, ProcessResultLog(networkResult))
  return when (val result = networkResult) {
    is NetworkResult.Success -> {
      val string = result.data.ifEmpty { "{}" }
      if (Comment::class == String::class) {
        string as Comment
      } else {
        gson.fromJson<Comment>(string, object : TypeToken<Comment>() {}.type)
      }
    }
    is NetworkResult.Error -> {
      // An HttpError whose errorBody is null still throws, with a generic message instead.
      val exception = when (result) {
        is NetworkResult.Error.HttpError -> MelmeTixException(result.errorBody ?: "Some Error has Occurred")
        is NetworkResult.Error.NetworkError -> result.exception
        is NetworkResult.Error.UnknownError -> result.exception
      }
      // Throwing here means the function never returns for a failed request.
      throw exception
    }
    else -> throw MelmeTixException("Unknown Error has occurred")
  }
}
