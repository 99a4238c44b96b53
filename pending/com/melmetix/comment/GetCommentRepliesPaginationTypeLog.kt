/*
 * Supplies a debug message naming the PaginationResponse class and the wrapped NetworkResult,
 * built only when invoked.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult
import com.melmetix.utils.PaginationResponse

internal class GetCommentRepliesPaginationTypeLog(val networkResult:NetworkResult):()->Any {
  override fun invoke(): Any {
    return "Type: ${PaginationResponse::class} , network Result: ${networkResult} "
  }
}
