package com.lorvemex.android.sdk

import java.util.concurrent.locks.ReentrantLock

/**
 * A cache that stores references in `ViewRef` objects.
 */
internal class ReferenceCache<TypeKey, TypeValue> {
    private val lock = ReentrantLock()

    private val entries = HashMap<TypeKey, ViewRef<TypeValue>>()

    internal companion object {
        /**
         * Entries that return a null view are candidates for cleanup.
         */
        private fun isCleared(entry: Map.Entry<*, ViewRef<*>>): Boolean =
            entry.value.view.get() == null
    }

    /**
     * Removes any entries that might have been cleared.
     */
    fun removeCleared() {
        // Inside run, entries is the map's entry set, so removing from it drops those keys whose
        // view was collected.
        entries.run { entries.removeAll { isCleared(it) } }
    }
}
