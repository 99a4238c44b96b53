package com.zalravio.android.avia.tracking

/**
 * Stands in for the com.zalravio video SDK's map helper: replaces the value under [key] with
 * [transform] of it when the key is present. A mutable map is changed in place; the map is returned.
 */
fun <K, V> Map<K, V>.transformIfExists(key: K, transform: (V) -> V): Map<K, V> {
    if (this is MutableMap<K, V> && containsKey(key)) {
        @Suppress("UNCHECKED_CAST")
        this[key] = transform(this[key] as V)
    }
    return this
}
