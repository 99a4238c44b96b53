/*
 * Resolves event-specific configuration paths in a Snapshot. eventLookupPaths builds an ordered,
 * lazy list of candidate dotted paths. The public extensions take the first candidate that
 * matches, either by key prefix, as a payload map or as a string. Essential mode narrows payload
 * lookup to the essential node.
 */
@file:JvmName("AppTrackerKt")

package com.zalravio.android.avia.tracking.app

import com.zalravio.android.avia.tracking.config.Snapshot

/**
 * Keys are deduplicated and tried in order: eventName, category, then "default", each across all
 * nodes. For "login", category "auth" and no tail, the order is "dataMappings.login",
 * "eventList.login", "essentialEventList.login", then the same three for "auth", then "default".
 */
private fun eventLookupPaths(
    eventName: String,
    category: String?,
    tail: String?,
    includeDefault: Boolean,
    nodes: List<String>
): Sequence<String> = linkedSetOf<String>().apply {
    if (eventName.isNotBlank()) add(eventName)
    if (!category.isNullOrBlank()) add(category)
    if (includeDefault) add("default")
}.asSequence().flatMap { key ->
    nodes.asSequence().map { node ->
        if (tail.isNullOrBlank()) "$node.$key" else "$node.$key.$tail"
    }
}

fun Snapshot.findEventMappingPrefix(
    eventName: String,
    category: String? = null,
    subPath: String? = null,
    includeDefault: Boolean = true,
    nodes: List<String> = AppTracker.DEFAULT_MAPPING_NODES
): String? = eventLookupPaths(eventName, category, subPath, includeDefault, nodes)
    .firstOrNull { containsKeyPrefix(it) }

fun Snapshot.findEventPayload(
    eventName: String,
    category: String? = null,
    subPath: String? = null,
    skipBlank: Boolean = true,
    includeDefault: Boolean = true
): HashMap<String, Any?>? {
    val nodes = if (getBoolean("settings.isEssentialMode", false)) {
        listOf("essentialEventList")
    } else {
        AppTracker.DEFAULT_MAPPING_NODES
    }

    val prefix = findEventMappingPrefix(
        eventName = eventName,
        category = category,
        subPath = subPath,
        includeDefault = includeDefault,
        nodes = nodes
    ) ?: return null

    return getMap(prefix, skipBlank)
}

fun Snapshot.findEventString(
    eventName: String,
    leaf: String? = null,
    category: String? = null,
    includeDefault: Boolean = true,
    nodes: List<String> = AppTracker.DEFAULT_MAPPING_NODES
): String? = eventLookupPaths(eventName, category, leaf, includeDefault, nodes)
    .firstNotNullOfOrNull { path -> getString(path) }
