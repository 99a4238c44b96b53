/*
 * Converts loosely typed values to the primitive type a DataType asks for. Each castTo method
 * returns null when a value cannot be converted, instead of throwing.
 */
package com.zalravio.avia.tracking.data

internal interface Caster {
  /**
   * Any DataType without a branch here throws rather than returning null. For example, cast("42",
   * INT) gives 42.
   */
  fun cast(value: Any?, dataType: DataType) : Any? = when (dataType) {
    DataType.BOOLEAN -> castToBoolean(value)
    DataType.INT -> castToInt(value)
    DataType.LONG -> castToLong(value)
    DataType.FLOAT -> castToFloat(value)
    DataType.DOUBLE -> castToDouble(value)
    DataType.STRING -> castToString(value)
    else -> throw IllegalArgumentException("Cannot cast to: $dataType")
  }

  /**
   * Numbers are true when non-zero. Strings are true only for "true" in any letter case, so "1"
   * and "yes" become false.
   */
  fun castToBoolean(value: Any?) : Boolean? = when (value) {
    is Boolean -> value
    is Int -> value != 0
    is Long -> value != 0L
    is Float -> value != 0f
    is Double -> value != 0.0
    is String -> value.toBoolean()
    else -> null
  }

  /**
   * Number.toInt truncates, so 3.9 becomes 3. A string like "3.5" gives null because toIntOrNull
   * accepts whole numbers only.
   */
  fun castToInt(value: Any?) : Int? = when (value) {
    is Boolean -> if(value) 1 else 0
    is Number -> value.toInt()
    is String -> value.toIntOrNull()
    else -> null
  }

  fun castToLong(value: Any?) : Long? = when (value) {
    is Boolean -> if(value) 1L else 0L
    is Number -> value.toLong()
    is String -> value.toLongOrNull()
    else -> null
  }

  fun castToFloat(value: Any?) : Float? = when (value) {
    is Boolean -> if(value) 1f else 0f
    is Number -> value.toFloat()
    is String -> value.toFloatOrNull()
    else -> null
  }

  fun castToDouble(value: Any?) : Double? = when (value) {
    is Boolean -> if(value) 1.0 else 0.0
    is Number -> value.toDouble()
    is String -> value.toDoubleOrNull()
    else -> null
  }

  /**
   * Only booleans, numbers and strings become text; any other type, including null, yields null.
   */
  fun castToString(value: Any?): String? = when (value) {
    is Boolean, is Number, is String -> value.toString()
    else -> null
  }
}
