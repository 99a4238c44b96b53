package com.cydevia.videoplayer.playlists.hq

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function and is equal to any observer wrapping the same function.
internal class FunctionObserver<T>(private val function: Function1<T, Unit>) :
    Observer<T>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Equality rests on the wrapped function, so an observer built from the same function matches
     * one already registered.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    /**
     * Hashes the same delegate that equals compares, keeping the two consistent.
     */
    override fun hashCode() = functionDelegate.hashCode()
}
