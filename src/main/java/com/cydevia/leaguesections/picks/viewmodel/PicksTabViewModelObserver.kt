package com.cydevia.leaguesections.picks.viewmodel

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function; two observers are equal
 * when they wrap the same function.
 */
private class PicksTabViewModelObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> =
            function

    /**
     * Equality follows the wrapped function, so a new wrapper around the same function matches an
     * existing registration.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.functionDelegate
    }

    /**
     * Must stay consistent with `equals`, so it hashes the same function.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
