package com.zalravio.android.avia.common

import java.util.concurrent.ConcurrentHashMap

/**
 * Stands in for the com.zalravio video SDK's thread-safe map whose String keys match without
 * regard to case; a key keeps the spelling it was first put with.
 */
class CaseInsensitiveConcurrentMap<V : Any>() : AbstractMutableMap<String, V>() {
    private val map = ConcurrentHashMap<String, Pair<String, V>>()

    constructor(from: Map<String, V>) : this() {
        putAll(from)
    }

    private fun norm(key: String) = key.lowercase()

    override fun put(key: String, value: V): V? =
        map.put(norm(key), Pair(map[norm(key)]?.first ?: key, value))?.second

    override fun get(key: String): V? = map[norm(key)]?.second

    override fun containsKey(key: String): Boolean = map.containsKey(norm(key))

    override fun remove(key: String): V? = map.remove(norm(key))?.second

    override val entries: MutableSet<MutableMap.MutableEntry<String, V>>
        get() = object : AbstractMutableSet<MutableMap.MutableEntry<String, V>>() {
            override val size: Int get() = map.size

            override fun add(element: MutableMap.MutableEntry<String, V>): Boolean {
                put(element.key, element.value)
                return true
            }

            override fun iterator(): MutableIterator<MutableMap.MutableEntry<String, V>> {
                val inner = map.entries.iterator()
                return object : MutableIterator<MutableMap.MutableEntry<String, V>> {
                    override fun hasNext() = inner.hasNext()
                    override fun next(): MutableMap.MutableEntry<String, V> {
                        val e = inner.next()
                        return object : MutableMap.MutableEntry<String, V> {
                            override val key: String get() = e.value.first
                            override val value: V get() = e.value.second
                            override fun setValue(newValue: V): V = put(key, newValue)!!
                        }
                    }
                    override fun remove() = inner.remove()
                }
            }
        }
}
