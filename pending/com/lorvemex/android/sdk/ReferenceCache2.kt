/*
 * Maps WeakViewKey keys to ViewRef values; purgeCleared removes entries in place through the map's
 * live entry set.
 */
package com.lorvemex.android.sdk

import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock

internal class ReferenceCache2<TypeKey, TypeValue> {
    val lock = ReentrantLock()
    val cache = HashMap<WeakViewKey<TypeKey>, ViewRef<TypeValue>>()

    fun purgeCleared() {
        cache.entries.removeAll { it.isCleared() }
    }

    companion object {
        /**
         * An entry is kept while either its key's viewRef or its value's view still returns a
         * referent.
         */
        fun <TypeKey, TypeValue> Map.Entry<WeakViewKey<TypeKey>, ViewRef<TypeValue>>.isCleared(): Boolean = key.viewRef.get() == null && value.view.get() == null
    }
}
