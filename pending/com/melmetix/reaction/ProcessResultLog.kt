/*
 * Holds a network result and formats it as a log line when invoked.
 */
package com.melmetix.reaction

import com.melmetix.network.NetworkResult

class ProcessResultLog(private val thisProcessResult: NetworkResult) : () -> Any {
    override fun invoke() = "Process Result: $thisProcessResult"
}
