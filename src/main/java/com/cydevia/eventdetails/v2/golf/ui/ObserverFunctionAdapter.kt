/*
 * Lifecycle observer wrapping a function, with equality and hash code taken from the wrapped
 * function, so two adapters around the same function instance count as the same observer.
 */
package com.cydevia.eventdetails.v2.golf.ui

import androidx.lifecycle.Observer

// Adapts a function to an Observer.
internal class ObserverFunctionAdapter(private val function: (Any?)->Any?): Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter)
        functionDelegate == other.functionDelegate
    else
        false

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

}
