@file:JvmName("ObserverExtensionsKt")

package com.cydevia.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T> MutableLiveData<T>.observeStateData(owner: LifecycleOwner, observer: Observer<T>){
    // Clears the held value first, so the observer never gets a stale earlier state, only null and
    // then later values. setValue must run on the main thread.
    value = null
    observe(owner,observer)
}

// Skips the first emission only when it equals the value held at subscription time
fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, observer: Observer<T>) {
    var firstValueEmitted = false
    val liveDataValue = value
    observe(owner, Observer { t ->
        if (t != liveDataValue || firstValueEmitted) {
            observer.onChanged(t)
        }
        firstValueEmitted = true
    })
}
