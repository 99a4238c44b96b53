/*
 * Holds the rule and map helpers used by the tracking layer. inflateMap turns dotted flat keys
 * into nested maps. getRules reads the "eventRules" list from a Snapshot, and shouldSend uses
 * those rules to decide whether an event name may be sent. The rule removed by removeGlobalOrNull
 * is checked first. Then every remaining rule whose condition the snapshot evaluates as true must
 * list the event.
 */
package com.zalravio.android.avia.tracking.app

import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.tracking.config.Snapshot

interface AppTracker {

    companion object {
        val DEFAULT_MAPPING_NODES = listOf("dataMappings", "eventList", "essentialEventList")

        /**
         * Moves each entry whose key starts with prefix into nested maps and removes the flat key.
         * For example, "a.b" = 1 becomes map["a"]["b"] = 1. Missing intermediate maps are created,
         * but an existing non-HashMap value at an intermediate key makes the cast throw.
         */
        fun inflateMap(map: HashMap<String, Any?>, prefix: String) {
            // filter returns a new map, so removing keys from map inside the loop does not disturb
            // this iteration.
            val pairs: Map<String, Any?> = map.filter { it.key.startsWith(prefix) }

            for (key in pairs.keys) {
                val value = map[key]
                val keySplit = key.split(".")
                val lastKey = keySplit.last()

                var obj = map
                for (k in keySplit.dropLast(1)) {
                    if (obj[k] == null) obj[k] = HashMap<String, Any?>()
                    obj = obj[k] as HashMap<String, Any?>
                }
                map.remove(key)
                obj[lastKey] = value
            }
        }

        /**
         * Entries that fail to parse are logged and dropped. A missing rule list yields an empty
         * list with a warning.
         */
        fun getRules(snapshot: Snapshot): List<AppEventRule> =
            snapshot.getList("eventRules")?.mapNotNull { entry -> try {AppEventRule(entry as Map<*, *>)} catch (e: Exception) {
                AviaLog.Loggers.w("failed to parse event rule", e)
                null} } ?: listOf<AppEventRule>().also {
                    AviaLog.Loggers.w("failed to get event rules")
                }

        /**
         * Determines whether the event should be sent based on the event rules
         * of the given snapshot.
         *
         * @param event event name
         * @return true if the event should be sent
         */
        fun shouldSend(event: String, snapshot: Snapshot): Boolean {
            val rules = getRules(snapshot).toMutableList()

            var combinedRules = rules.removeGlobalOrNull()
            if (combinedRules != null) {
                // ALLOW works as an allowlist and DENY as a blocklist for the rule removed from
                // the list.
                if (combinedRules.condition == "ALLOW" && !combinedRules.events.contains(event)) {
                    return false
                }

                if (combinedRules.condition == "DENY" && combinedRules.events.contains(event)) {
                    return false
                }
            }

            // Only rules whose condition the snapshot evaluates to true apply. A condition it
            // cannot resolve to true is ignored.
            val hasMods = rules.filter {rule -> snapshot.castToBoolean(rule.condition) == true }


            // The event must appear in every active rule. With two active rules and the event
            // listed in only one, the result is false.
            if(hasMods.isNotEmpty()) {
                hasMods.forEach { mods ->
                    // Individual Rules need an ALLOW rule or we automatically DENY.
                    val isDenied = !mods.events.contains(event)
                    if (isDenied) return false
                }
            }

            return true
        }
    }
}
