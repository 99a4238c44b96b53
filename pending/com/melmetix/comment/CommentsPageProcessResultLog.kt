/*
 * Wraps a NetworkResult in a function returning it as a log message.
 */
package com.melmetix.comment

import com.melmetix.network.NetworkResult

internal class CommentsPageProcessResultLog(private val processResult: NetworkResult) : () -> String {
    override fun invoke(): String {
        return "Process Result: $processResult"
    }
}
