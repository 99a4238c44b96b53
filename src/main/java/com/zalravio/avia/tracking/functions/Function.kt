/*
 * Suspending contract: dispatch by function name with positional arguments, returning any nullable
 * result.
 */
package com.zalravio.avia.tracking.functions

interface Function {
    suspend fun run(
        functionName: String,
        arguments: Array<Any?>,
    ): Any?
}
