/*
 * Formats a debug message, "Process Result: " followed by the given network result.
 */
package com.melmetix.reaction

import com.melmetix.network.NetworkResult

private val processListOfUserReactionsResultLog: (NetworkResult) -> String = { networkResult ->
    "Process Result: $networkResult"
}
