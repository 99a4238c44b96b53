/*
 * Delivers at most one LiveData value to a caller: a wrapping observer forwards the first emission
 * and then unregisters itself, and the object-level overload only delegates to the extension.
 */
package com.cydevia.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object ObserverExtensions {

    fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
        observe(lifecycleOwner, object: Observer<T> {
            override fun onChanged(t: T) {
                observer.onChanged(t)
                // Here this is the wrapper, so later emissions never reach the caller.
                this@observeOnce.removeObserver(this)
            }
        })
    }

    /** The same, with the LiveData passed in, for callers that name this object. */
    @JvmName("observeOnceOn")
    fun <T> observeOnce(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner, observer: Observer<T>) =
        liveData.observeOnce(lifecycleOwner, observer)
}
