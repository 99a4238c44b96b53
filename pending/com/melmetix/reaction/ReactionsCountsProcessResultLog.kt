/*
 * Builds a debug message that puts "Process Result: " before the network result.
 */
package com.melmetix.reaction

import com.melmetix.network.NetworkResult

private val processReactionsCountsResultLog: (NetworkResult) -> String = { networkResult ->
    "Process Result: $networkResult"
}
