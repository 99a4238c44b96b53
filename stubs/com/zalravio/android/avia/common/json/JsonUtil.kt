package com.zalravio.android.avia.common.json

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Stands in for the com.zalravio video SDK's JSON helper: decodes JSON text into plain Kotlin
 * values, objects as HashMap, arrays as ArrayList, JSON null as null.
 */
object JsonUtil {
    @JvmStatic
    fun toMap(json: String): Map<String, Any?> = toMap(JSONObject(json))

    @JvmStatic
    fun toMap(obj: JSONObject): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        for (key in obj.keys()) {
            map[key] = toValue(obj.get(key))
        }
        return map
    }

    @JvmStatic
    fun toList(array: JSONArray): ArrayList<Any?> {
        val list = ArrayList<Any?>(array.length())
        for (i in 0 until array.length()) {
            list.add(toValue(array.get(i)))
        }
        return list
    }

    /** Decodes any JSON text, an object, an array or a single value. */
    @JvmStatic
    fun parse(json: String): Any? = toValue(JSONTokener(json).nextValue())

    private fun toValue(value: Any?): Any? = when (value) {
        is JSONObject -> toMap(value)
        is JSONArray -> toList(value)
        JSONObject.NULL -> null
        else -> value
    }
}
