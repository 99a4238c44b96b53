/*
 * Resolves a value with a fallback under the Value key, and unknown function names return null.
 */
package com.zalravio.avia.tracking.functions

class Value : Function {
    enum class Functions(val functionName: String) {
        GET_OR_DEFAULT("getOrDefault"),
    }
    companion object {
        const val KEY = "Value"
    }
    override suspend fun run(
        functionName: String,
        arguments: Array<Any?>,
    ): Any? = when (functionName) {
        // An empty or null first argument falls back, so ("", 5) yields 5, and a missing second
        // argument yields null.
        Functions.GET_OR_DEFAULT.functionName -> arguments.getOrNull(0)
            ?.takeIf { it.toString().isNotEmpty() }
            ?: arguments.getOrNull(1)
        else -> null
    }
}
