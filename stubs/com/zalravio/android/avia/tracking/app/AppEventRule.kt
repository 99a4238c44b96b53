// Stands in for a class of the video SDK's tracking module (com.zalravio; not in the sources): one entry of an app
// tracker's "eventRules" list, as AppTracker.shouldSend reads it.
package com.zalravio.android.avia.tracking.app

/**
 * condition is "ALLOW" or "DENY" for a global rule (only the listed events are sent / the listed events are not
 * sent), otherwise an expression that the snapshot resolves to a boolean; events are event names.
 */
class AppEventRule(map: Map<*, *>) {
    val condition: String = requireNotNull(map[KEY_CONDITION]?.toString()) { "event rule without $KEY_CONDITION" }
    val events: List<String> = (map[KEY_EVENTS] as? List<*>)?.map { it.toString() } ?: emptyList()

    val isGlobal: Boolean
        get() = condition == ALLOW || condition == DENY

    companion object {
        const val KEY_CONDITION = "condition"
        const val KEY_EVENTS = "events"
        const val ALLOW = "ALLOW"
        const val DENY = "DENY"
    }
}

/** Removes the first global (ALLOW or DENY) rule from the list and returns it, or null when there is none. */
fun MutableList<AppEventRule>.removeGlobalOrNull(): AppEventRule? {
    val index = indexOfFirst { it.isGlobal }
    return if (index < 0) null else removeAt(index)
}
