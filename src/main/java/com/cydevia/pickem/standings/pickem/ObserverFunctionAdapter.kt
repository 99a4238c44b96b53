/*
 * Wraps a plain function as a LiveData Observer and forwards each change to it. Equality and hash
 * code follow the wrapped function, so two adapters around the same function instance count as
 * equal.
 */
package com.cydevia.pickem.standings.pickem

import androidx.lifecycle.Observer

internal class ObserverFunctionAdapter(
        private val function: (Any?) -> Unit
) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override fun getFunctionDelegate() = function

    override fun equals(other: Any?) =
            other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
