package com.zalravio.android.avia.tracking.config

import com.zalravio.android.avia.tracking.TrackerCategory
import com.zalravio.avia.tracking.data.Caster
import com.zalravio.avia.tracking.data.DataType

/**
 * Key-value data holder used by trackers containing one config's snapshot.
 *
 * The underlying data maps required keys to values, without any nesting required for key lookups.
 * For example, if [data] contains `content.video_id` mapped to a value, the HashMap does not
 * contain a `content` key mapped to a HashMap with a `video_id` key.
 *
 * Concurrency: when lazy resolvers are present, [data] is accessed while holding [dataLock],
 * since lazy materialization writes into it. [lazyResolvers] is never mutated, so it is read
 * without the lock.
 */
class Snapshot(
    private val data: HashMap<String, Any?> = hashMapOf(),
    val enabled: Boolean = false,
    val sendUndefined: Boolean = false,
    val category: TrackerCategory = TrackerCategory.VIDEO,
    // KEY = leaf attribute name (e.g. "channel_name"), VALUE = the data type name.
    val dataTypes: Map<String, String> = hashMapOf(),
    // Deferred per-node blocks, keyed by top-level node name. Resolved on demand into [data]
    // the first time a consumer touches that node.
    private val lazyResolvers: Map<String, LazyNodeResolver> = emptyMap()
) : Caster {

    /**
     * Guards access to [data], which is a plain [HashMap] and not thread-safe.
     */
    private val dataLock = Any()

    // Values applied by [copyWithOverrides]; written back after each lazy resolution.
    private var overrides: Map<String, Any?> = emptyMap()

    // Runs the resolver for the node of [key] on demand so values are visible as soon as
    // a consumer reads them. Returns true if a resolver ran (so callers can re-read [data]).
    private fun resolveLazyFor(key: String): Boolean {
        if (lazyResolvers.isEmpty()) return false
        val (node, event) = splitNodeAndEvent(key) ?: return false
        val resolver = lazyResolvers[node] ?: return false
        // Runs on every call that reaches here; nothing records that the node was already
        // resolved, so a missing key re-runs the resolver each time.
        synchronized(dataLock) {
            resolver.resolveInto(data, event)
            data.putAll(overrides)
        }
        return true
    }

    // Splits a key or prefix into its first component and the component after it,
    // e.g. "a.b.c" -> ("a", "b"). Returns null if there is no non-empty second component.
    private fun splitNodeAndEvent(keyOrPrefix: String): Pair<String, String>? {
        val firstDot = keyOrPrefix.indexOf('.')
        // Rejects keys with no dot, a leading dot (empty node) or a trailing dot, e.g. "content"
        // and ".x" give null.
        if (firstDot <= 0 || firstDot == keyOrPrefix.lastIndex) return null
        val node = keyOrPrefix.substring(0, firstDot)
        val restStart = firstDot + 1
        val secondDot = keyOrPrefix.indexOf('.', restStart)
        // With only one dot the event runs to the end: "ad.start" -> ("ad", "start").
        val event = if (secondDot < 0) keyOrPrefix.substring(restStart) else keyOrPrefix.substring(restStart, secondDot)
        // Covers "a..b", where the second component is empty.
        if (event.isEmpty()) return null
        return node to event
    }

    fun contains(key: String): Boolean {
        if (lazyResolvers.isEmpty()) return data.containsKey(key)
        // Probe the data first under the lock; only resolve when the key isn't already
        // materialized.
        synchronized(dataLock) {
            if (data.containsKey(key)) return true
        }
        // Re-check after resolving, because the resolver may not produce this exact key.
        if (resolveLazyFor(key)) {
            synchronized(dataLock) {
                if (data.containsKey(key)) return true
            }
        }
        return false
    }

    fun get(key: String): Any? {
        if (lazyResolvers.isEmpty()) return data[key]
        // Same probe-first ordering as [contains].
        synchronized(dataLock) {
            // Uses containsKey rather than a null check, so a key stored with a null value returns
            // null without running the resolver.
            if (data.containsKey(key)) return data[key]
        }
        resolveLazyFor(key)
        return synchronized(dataLock) { data[key] }
    }

    fun getBoolean(key: String) = cast(get(key), DataType.BOOLEAN) as? Boolean

    fun getBoolean(key: String, defValue: Boolean) = getBoolean(key) ?: defValue

    fun getInt(key: String) = cast(get(key), DataType.INT) as? Int

    fun getInt(key: String, defValue: Int) = getInt(key) ?: defValue

    fun getLong(key: String) = cast(get(key), DataType.LONG) as? Long

    fun getLong(key: String, defValue: Long) = getLong(key) ?: defValue

    fun getFloat(key: String) = cast(get(key), DataType.FLOAT) as? Float

    fun getFloat(key: String, defValue: Float) = getFloat(key) ?: defValue

    fun getDouble(key: String) = cast(get(key), DataType.DOUBLE) as? Double

    fun getDouble(key: String, defValue: Double) = getDouble(key) ?: defValue

    fun getString(key: String) = cast(get(key), DataType.STRING) as? String

    fun getString(key: String, defValue: String) = getString(key) ?: defValue

    /**
     * Lazy resolution needs a prefix with at least two components; a bare node name such as "ad"
     * returns only keys already materialized.
     */
    fun getMap(prefix: String, skipBlank: Boolean = true, truncatePrefix: Boolean = true): HashMap<String, Any?> {
        // Materialize the requested node from its deferred block before scanning.
        resolveLazyFor(prefix)
        // Take a private copy of the matching entries under [dataLock] first, then
        // filter/rename on that copy outside the lock. This keeps the (allocating)
        // string transforms off the critical section and makes the snapshot isolated
        // from concurrent writers — iterating [data] directly here could throw
        // ConcurrentModificationException or observe a torn view.
        var map = synchronized(dataLock) {
            // The trailing dot keeps prefix "ad" from matching "adx.key".
            data.filter { (key, _) -> key.startsWith("$prefix.") }
        }
        if (skipBlank) {
            // Drops null values and values whose string form is blank.
            map = map.filter { (_, value) -> !value?.toString().isNullOrBlank() }
        }
        if (truncatePrefix) {
            // E.g. prefix "content" turns "content.video_id" into "video_id".
            map = map.mapKeys { (key, _) -> key.removePrefix("$prefix.") }
        }
        // A fresh map, so callers can modify it without touching data.
        return HashMap(map)
    }

    fun getList(key: String) = get(key) as? List<*>

    fun containsKeyPrefix(key: String): Boolean {
        // Checks materialized keys first, then falls back to hasEntry, so a node is reported
        // without being resolved.
        synchronized(dataLock) {
            for (k in data.keys) {
                if (k.startsWith("$key.")) return true
            }
        }
        if (lazyResolvers.isEmpty()) return false
        val (node, event) = splitNodeAndEvent(key) ?: return false
        // Comparing with true treats a missing resolver as false.
        return lazyResolvers[node]?.hasEntry?.invoke(event) == true
    }

    fun copyWithOverrides(source: Snapshot, leafKeys: Set<String>): Snapshot {
        // Returns this same instance, not a copy, when there is nothing to override.
        if (leafKeys.isEmpty()) return this
        val merged = synchronized(dataLock) { HashMap(data) }
        val applied = HashMap<String, Any?>()
        // The source is copied under its own lock, never while holding this one, so two snapshots
        // overriding from each other cannot deadlock.
        for ((key, value) in synchronized(source.dataLock) { source.data.toMap() }) {
            // Matches on the last key component: leaf "video_id" overrides "content.video_id"; a
            // key with no dot is its own leaf.
            if (key.substringAfterLast('.', key) in leafKeys) applied[key] = value
        }
        merged.putAll(applied)
        return Snapshot(merged, enabled, sendUndefined, category, dataTypes, lazyResolvers).also {
            it.overrides = overrides + applied
        }
    }
}
