/*
 * Adapts a (Any?) -> Unit function to a LiveData Observer<Any?>. It is equal to any Observer that
 * is also a FunctionAdapter wrapping the same function delegate. It hashes by that function, so
 * equal adapters also share a hash code.
 */
package com.cydevia.teampage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData [Observer], comparing and hashing by the wrapped function.
 */
private class TeamFragmentObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            return false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
