/*
 * Observer that passes each onChanged value to the wrapped function and, through FunctionAdapter,
 * compares and hashes by that function, so two wrappers around the same function count as one
 * observer.
 */
package com.cydevia.leaguesections.scores.viewmodels

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.functionDelegate
        } else {
            false
        }
    }


    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(t: T?) {
        function(t)
    }
}
