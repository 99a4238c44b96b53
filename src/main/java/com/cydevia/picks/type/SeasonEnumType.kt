/*
 * Maps raw season strings to enum values. A string that matches no value becomes UNKNOWN__ instead
 * of throwing, and the schema type lists only the three known values.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class SeasonEnumType(
  val rawValue: String
) {
  pre("pre"),
  regular("regular"),
  post("post"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("SeasonEnumType", listOf("pre", "regular", "post"))

    @Deprecated(message = "Use knownEntries instead",
        replaceWith = ReplaceWith(expression = "this.knownEntries"))
    fun knownValues(): Array<SeasonEnumType> = knownEntries.toTypedArray()

    val knownEntries: List<SeasonEnumType>
      get() = listOf(pre, regular, post)

    /**
     * Searches every entry, so the raw string "UNKNOWN__" also maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SeasonEnumType = SeasonEnumType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
