package com.lorvemex.android.sdk

import kotlin.jvm.internal.FunctionAdapter

internal class SafeCastFunctionAdapter(
    private val safeCaster: Codecs.ByteStringConverters
) : Codecs.Converter2, FunctionAdapter {

    override val functionDelegate = safeCaster::safeCast

    // Two adapters are equal when they wrap the same function reference.
    override fun equals(other: Any?): Boolean {
        // Both interfaces are required, so an object with an equal delegate but another type never
        // compares equal.
        if (other !is Codecs.Converter2 || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    /**
     * Derived from the same delegate as equals, so equal adapters hash alike.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
