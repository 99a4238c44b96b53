package com.zalravio.avia.tracking.data

/**
 * Stands in for the com.zalravio tracking-config SDK's data source over a map. A key is looked up
 * as it is first; failing that, a dotted key ("page.title") walks nested maps, and a number part
 * indexes a list.
 */
class MapDataSource(private val map: Map<String, Any?>) : DataSource {

    override fun get(key: String, defValue: Any?): Any? {
        if (map.containsKey(key)) return map[key] ?: defValue
        return lookup(key) ?: defValue
    }

    override fun contains(key: String): Boolean = map.containsKey(key) || lookup(key) != null

    private fun lookup(key: String): Any? {
        var current: Any? = map
        for (part in key.split('.')) {
            current = when (current) {
                is Map<*, *> -> current[part]
                is List<*> -> part.toIntOrNull()?.let { current.getOrNull(it) }
                else -> null
            } ?: return null
        }
        return current
    }

    override fun toString(): String = "MapDataSource($map)"
}
