/*
 * Adapts a one-argument Kotlin function into an AndroidX Observer that passes each changed value
 * to it. Equality and hashing follow the wrapped function, so two adapters around one function
 * compare equal.
 */
package com.cydevia.ftue.recommended.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function


    override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter &&
                    functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
