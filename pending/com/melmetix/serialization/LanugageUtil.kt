/*
 * Rewrites a JSON object so every nested object holding a "localized_data" entry takes on the
 * fields stored there under the preferred language, then returns it as a JSON string.
 * getLocalizedData parses into nested maps and lists, localizeRecursively walks them depth first,
 * and applyLocalizationToMap merges each map in place.
 */
package com.melmetix.serialization

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

fun getLocalizedData(payload: JsonObject, prefferedLanguage: String?): String? {
    // A null language or a payload that fails to parse into a map yields null.
    if (prefferedLanguage == null) return null

    val map: MutableMap<String, Any> = try {
        gson.fromJson(payload, object : TypeToken<MutableMap<String, Any>>() {}.type)
    } catch (e: Exception) {
        println("Error parsing JsonObject to Map: ${e.message}")
        return null
    }

    localizeRecursively(map, prefferedLanguage)
    return Gson().toJson(map)
}

@Suppress("UNCHECKED_CAST")
private fun localizeRecursively(data: Any?, prefferedLanguage: String?) {
    if (data == null || prefferedLanguage == null) return

    when (data) {
        is MutableMap<*, *> -> {
            val map = data as MutableMap<String, Any>
            // Merging before recursing means values copied in from the language block are walked
            // and localized too.
            applyLocalizationToMap(map, prefferedLanguage)
            map.values.forEach { value ->
                localizeRecursively(value, prefferedLanguage)
            }
        }

        is MutableList<*> -> {
            data.forEach { item ->
                localizeRecursively(item, prefferedLanguage)
            }
        }

        else -> {
            // This 'else' branch handles primitives and other types that don't require recursion.
            // No action is needed for these types.
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun applyLocalizationToMap(
    targetMap: MutableMap<String, Any>,
    preferredLanguage: String,
): MutableMap<String, Any> {
    // For {"name":"a","localized_data":{"fr":{"name":"b"}}} and "fr", name becomes "b" while
    // localized_data stays; a missing or non-object entry changes nothing.
    val localizedData = targetMap["localized_data"] as? Map<*, *>
    localizedData?.get(preferredLanguage)?.let { valueToApply ->
        (valueToApply as? Map<*, *>)?.forEach { (key, value) ->
            targetMap[key as String] = (value as Any)
        }
    }
    return targetMap
}
