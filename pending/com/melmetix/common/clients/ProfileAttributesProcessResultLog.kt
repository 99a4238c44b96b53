/*
 * Wraps a NetworkResult so its log text is only built when invoked.
 */
package com.melmetix.common.clients

import com.melmetix.network.NetworkResult

class ProfileAttributesProcessResultLog(private val thisProcessResult: NetworkResult): () -> Any {
    override fun invoke(): Any {
        return "Process Result: $thisProcessResult"
    }

}
