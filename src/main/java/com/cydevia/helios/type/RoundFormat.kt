/*
 * Maps round-format strings to constants. The schema descriptor and knownEntries omit UNKNOWN__,
 * which safeValueOf returns for unmatched input.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class RoundFormat(
  val rawValue: String,
) {
  FOURBALL("FOURBALL"),
  FOURSOME("FOURSOME"),
  SINGLE("SINGLE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "RoundFormat",
      listOf(
        "FOURBALL",
        "FOURSOME",
        "SINGLE"
      )
    )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<RoundFormat> = knownEntries.toTypedArray()

    /**
     * knownEntries is a getter, so each access builds a new three-element list.
     */
    val knownEntries: List<RoundFormat>
      get() = listOf(
        FOURBALL,
        FOURSOME,
        SINGLE)

    /**
     * Scans every entry in declaration order. For example, "SINGLE" gives SINGLE, while "single"
     * or "TEAM" give UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RoundFormat = entries.firstOrNull { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
