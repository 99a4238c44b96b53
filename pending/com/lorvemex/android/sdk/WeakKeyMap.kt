/*
 * Maps weakly referenced views to values. removeCleared drops entries whose view was garbage
 * collected and does not take the exposed lock itself.
 */
package com.lorvemex.android.sdk

import java.util.concurrent.locks.ReentrantLock

internal class WeakKeyMap<TypeKey, TypeValue> {
    val lock = ReentrantLock()
    val entries: HashMap<WeakViewKey<TypeKey>, TypeValue> = HashMap()

    fun removeCleared() {
        entries.entries.removeAll { it.isKeyCleared() }
    }

    private fun MutableMap.MutableEntry<WeakViewKey<TypeKey>, TypeValue>.isKeyCleared() = key.viewRef.get() == null
}
