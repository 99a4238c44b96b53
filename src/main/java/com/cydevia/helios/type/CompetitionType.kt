/*
 * Maps the schema's CompetitionType enum to Kotlin constants, each carrying its wire string in
 * rawValue, plus UNKNOWN__ for strings not listed. The companion gives the schema descriptor, the
 * known constants and a lookup that never throws.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * Match type
 */
enum class CompetitionType(val rawValue: String) {
  SINGLES("SINGLES"),

  DOUBLES("DOUBLES"),

  MIXED_DOUBLES("MIXED_DOUBLES"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Three names, UNKNOWN__ excluded; must stay in step with the constants and knownEntries.
     */
    val type: EnumType = EnumType("CompetitionType", listOf(
    "SINGLES",
    "DOUBLES",
    "MIXED_DOUBLES"))

    /**
     * All values except UNKNOWN__
     */
    val knownEntries: List<CompetitionType>
      get() = listOf(
        SINGLES,
        DOUBLES,
        MIXED_DOUBLES)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    fun knownValues(): Array<CompetitionType> = knownEntries.toTypedArray()

    /**
     * Exact, case-sensitive match: "DOUBLES" gives DOUBLES, "doubles" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CompetitionType = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
