/*
 * Wraps a lambda as a LiveData Observer that passes each value to it.
 */
package com.cydevia.leaguesections.home.foryou.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ForYouViewModelObserver(val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        this.function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun equals(other: Any?): Boolean {
        // Only an Observer that is also a FunctionAdapter can be equal, and two such wrappers are
        // equal when their delegates are, so wrappers of the same lambda match.
        return if (other !is Observer<*> || other !is FunctionAdapter) false else this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
