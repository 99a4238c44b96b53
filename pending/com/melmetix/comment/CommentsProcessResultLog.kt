/*
 * Invoking it yields the text "Process Result: " followed by the wrapped NetworkResult, for use as
 * a log message.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult

internal class CommentsProcessResultLog(private val networkResult: NetworkResult) : () -> Any {
    override fun invoke(): Any {
        return "Process Result: $networkResult"
    }
}
