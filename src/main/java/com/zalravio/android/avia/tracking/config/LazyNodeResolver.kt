package com.zalravio.android.avia.tracking.config

/**
 * Deferred resolver for a single node's entries.
 *
 * The node block is only walked when a consumer actually reads a key under this node's prefix.
 */
class LazyNodeResolver(
    /** True if this node contributes an entry for [event]. */
    val hasEntry: (event: String) -> Boolean,
    /**
     * Resolves the entry for [event] and writes its keys into [dest].
     */
    val resolveInto: (dest: MutableMap<String, Any?>, event: String) -> Unit
)
