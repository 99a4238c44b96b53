// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// A value computed once, on first use, by a suspending block; concurrent first callers wait for the same result.
// A block that fails is run again by the next caller.
package com.melmetix.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Once<T>(private val block: suspend () -> T) {
    private val mutex = Mutex()
    private val value = MutableStateFlow<T?>(null)
    @Volatile
    private var done = false

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): T {
        if (done) return value.value as T
        return mutex.withLock {
            if (!done) {
                value.value = block()
                done = true
            }
            value.value as T
        }
    }

    /** The value once computed, null before. */
    fun flow(): StateFlow<T?> = value.asStateFlow()
}

fun <T> suspendLazy(block: suspend () -> T): Once<T> = Once(block)
