/*
 * Adapts a lambda to a LiveData Observer and forwards each change to it; equality and hash follow
 * the wrapped function, so two wrappers of one lambda instance match.
 */
package com.cydevia.pickem.makepicks.viewmodel

import androidx.lifecycle.Observer

class LiveDataObserver(
    private val function: (t: Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return (other is LiveDataObserver) && (other.function == function)
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
