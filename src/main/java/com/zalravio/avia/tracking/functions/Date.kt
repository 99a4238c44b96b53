package com.zalravio.avia.tracking.functions

/**
 * Functions for date/time. All dates are returned in UTC.
 */
abstract class Date : Function {
  enum class Functions(val functionName: String) {
    NOW("now"),
    TO_ISO_STRING("toISOString"),
  }

  // Get the date on first access, then freeze it and cache that value.
  val now by lazy { computeNow() }
  abstract fun computeNow(): Long
  val nowIsoString by lazy { computeISOString(now) }
  abstract fun computeISOString(timestamp: Long): String

  /**
   * Arguments are ignored; toISOString formats the cached now, never a passed timestamp.
   */
  override suspend fun run(functionName: String, arguments: Array<Any?>) = when (functionName) {
    // Fixed at first access, so every call on one instance returns the same instant.
    Functions.NOW.functionName -> now
    Functions.TO_ISO_STRING.functionName -> nowIsoString
    else -> null
  }

  companion object {
    const val KEY = "Date"

    const val ISO_8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
  }
}
