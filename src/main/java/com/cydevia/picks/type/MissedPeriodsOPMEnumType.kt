/*
 * Maps the schema enum to Kotlin entries, and each entry keeps its exact wire string. UNKNOWN__
 * exists only on the client: it is absent from the schema values and from knownEntries.
 * safeValueOf returns it when no rawValue matches, for example "zero", because matching is
 * case-sensitive.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class MissedPeriodsOPMEnumType(
  val rawValue: String
) {
  ZERO("ZERO"),
  LOWEST_MINUS_ONE("LOWEST_MINUS_ONE"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(name = "MissedPeriodsOPMEnumType", values = listOf("ZERO", "LOWEST_MINUS_ONE",
          "UNKNOWN"))

    val knownEntries: List<MissedPeriodsOPMEnumType>
      get() = listOf(ZERO, LOWEST_MINUS_ONE, UNKNOWN)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<MissedPeriodsOPMEnumType> = knownEntries.toTypedArray()

    // Unrecognized raw values map to UNKNOWN__
    fun safeValueOf(rawValue: String): MissedPeriodsOPMEnumType = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
