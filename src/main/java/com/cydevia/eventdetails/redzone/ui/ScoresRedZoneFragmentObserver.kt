/*
 * Wraps a (T?) -> Unit lambda as a LiveData Observer that passes each value to it. Equality and
 * hashing follow the wrapped lambda. As a result, two wrappers around the same lambda count as one
 * observer in any collection that compares by equals.
 */
package com.cydevia.eventdetails.redzone.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a Kotlin function to a LiveData observer. */
private class ScoresRedZoneFragmentObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {

    override fun onChanged(value: T?) { function.invoke(value) }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Any Observer that also implements FunctionAdapter compares by its delegate, not only
            // instances of this class.
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Hashes the same delegate that equals compares, so equal wrappers get equal hash codes.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
