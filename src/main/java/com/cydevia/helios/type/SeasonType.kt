/*
 * Maps season-type strings to constants, with UNKNOWN__ for any other string. Only PRE, REGULAR
 * and POST appear in the schema descriptor.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class SeasonType(
  val rawValue: String,
) {
  PRE("PRE"),
  REGULAR("REGULAR"),
  POST("POST"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "SeasonType",
      listOf(
        "PRE",
        "REGULAR",
        "POST"
      )
    )

    /**
     * Deprecated wrapper that copies knownEntries into a new array on every call.
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<SeasonType> = knownEntries.toTypedArray()

    val knownEntries: List<SeasonType>
      get() = listOf(
        PRE,
        REGULAR,
        POST)

    /**
     * For example, "POST" gives POST, while "OFF" or an empty string fall through to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SeasonType = entries.firstOrNull { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
