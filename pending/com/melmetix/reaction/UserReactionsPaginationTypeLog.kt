/*
 * Formats a debug message holding the PaginationResponse class and the given network result.
 */
package com.melmetix.reaction

import com.melmetix.network.NetworkResult
import com.melmetix.utils.PaginationResponse

private val userReactionsPaginationTypeLog: (NetworkResult) -> String = { networkResult ->
    "Type: ${PaginationResponse::class} , network Result: $networkResult "
}
