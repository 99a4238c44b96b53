/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash follow the wrapped
 * function, so matching functions compare equal.
 */
package com.cydevia.pickem.makepicks

import androidx.lifecycle.Observer

internal class ObserverAdapter<T>(private val function: (T?) -> Unit) : Observer<T> {
    override fun equals(other: Any?): Boolean {
        return other is ObserverAdapter<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(arg: T) {
        function(arg)
    }
}
