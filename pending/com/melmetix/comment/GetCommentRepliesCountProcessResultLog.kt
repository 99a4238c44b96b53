/*
 * Builds a "Process Result" debug message from the wrapped NetworkResult when invoked.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult

internal class GetCommentRepliesCountProcessResultLog(val result:NetworkResult):()->Any {
  override fun invoke(): Any {
    return "Process Result: $result"
  }
}
