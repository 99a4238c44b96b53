/*
 * Wraps a plain function as a LiveData observer whose equality and hash code follow the wrapped
 * function.
 */
package com.cydevia.leaguesections.scores

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter<T>(
        private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equal to any observer that is also a function adapter and delegates to an equal function.
     */
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
        this.getFunctionDelegate() == other.functionDelegate
    } else {
        false
    }

    override fun getFunctionDelegate(): Function<*> =
            function

    override fun hashCode(): Int = function.hashCode()
}
