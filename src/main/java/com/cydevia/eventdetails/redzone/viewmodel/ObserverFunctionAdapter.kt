/*
 * Wraps a lambda as a LiveData Observer whose equals and hashCode follow the wrapped function, so
 * two adapters around the same lambda count as the same observer.
 */
package com.cydevia.eventdetails.redzone.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(obj: Any?): Boolean {
        return obj is Observer<*> && obj is FunctionAdapter && functionDelegate == obj.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
