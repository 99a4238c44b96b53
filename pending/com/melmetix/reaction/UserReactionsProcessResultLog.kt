/*
 * Produces a debug message: "Process Result: " followed by the network result.
 */
package com.melmetix.reaction

import com.melmetix.network.NetworkResult

private val processUserReactionsResultLog: (NetworkResult) -> String = { networkResult ->
    "Process Result: $networkResult"
}
