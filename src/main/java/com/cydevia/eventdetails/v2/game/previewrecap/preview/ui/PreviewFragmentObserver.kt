/*
 * Adapts a plain callback into a lifecycle Observer that passes each value through.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui

import androidx.lifecycle.Observer

class PreviewFragmentObserver<T>(private val function: (T?) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality follows the wrapped function, so wrappers around one function match.
     */
    override fun equals(other: Any?): Boolean {
        return other is PreviewFragmentObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
