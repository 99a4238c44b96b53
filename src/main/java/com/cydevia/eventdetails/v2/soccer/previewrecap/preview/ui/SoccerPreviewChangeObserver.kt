/*
 * Adapts a plain function to a LiveData Observer by forwarding each onChanged value to it.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SoccerPreviewChangeObserver(private val function:(Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Exposing the wrapped function lets equals and hashCode compare wrappers by that function
     * rather than by wrapper identity.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // The other object must be both an Observer and a FunctionAdapter, and anything else, null
        // included, is unequal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
