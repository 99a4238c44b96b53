/*
 * Maps the strings OVER and UNDER to enum constants, and every other string falls back to
 * UNKNOWN__.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class EventTeamOddsTotalsChoiceEnum(val rawValue: String) {
  OVER("OVER"),
  UNDER("UNDER"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Names only OVER and UNDER, matching knownEntries, and leaves out UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "EventTeamOddsTotalsChoiceEnum",
      values = listOf("OVER", "UNDER")
    )

    val knownEntries: List<EventTeamOddsTotalsChoiceEnum>
      get() = listOf(OVER, UNDER)
    
    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    @Suppress("unused")
    fun knownValues(): Array<EventTeamOddsTotalsChoiceEnum> = knownEntries.toTypedArray()

    /**
     * Matching is exact and case-sensitive, so "OVER" gives OVER while "over" or "PUSH" gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): EventTeamOddsTotalsChoiceEnum =
      entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
