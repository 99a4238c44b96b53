/*
 * Wraps a Kotlin function as a LiveData Observer. Through FunctionAdapter, equality and hash come
 * from the wrapped function, so two wrappers around the same function compare equal, for example
 * for map lookups on removal.
 */
package com.cydevia.leaguesections.home.player.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class HomeVideoPlayerFragmentObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> =
            function

    override fun hashCode() = getFunctionDelegate().hashCode()
}
