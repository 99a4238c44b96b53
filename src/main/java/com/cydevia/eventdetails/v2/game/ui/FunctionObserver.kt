package com.cydevia.eventdetails.v2.game.ui

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>{
    override fun onChanged(t: T) {
        function(t)
    }

    // Observers wrapping the same function are equal, so they can be removed by function
    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        // Hashes by function, so wrappers that are equal also share a hash code, as hashed
        // collections require.
        return function.hashCode()
    }

}
