/*
 * Decodes survivor entry status strings into ALIVE, ELIMINATED or WINNER, and maps anything else
 * to UNKNOWN__.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

/**
 * Survivor entry status enum
 */
enum class SurvivorEntryStatus(
    val rawValue: String,
) {
  ALIVE("ALIVE"),
  ELIMINATED("ELIMINATED"),
  WINNER("WINNER"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("SurvivorEntryStatus", listOf("ALIVE", "ELIMINATED", "WINNER"))

    @Deprecated(
        message = "Use knownEntries instead",
        replaceWith = ReplaceWith("this.knownEntries")
    )
    fun knownValues(): Array<SurvivorEntryStatus> = knownEntries.toTypedArray()

    /**
     * UNKNOWN__ is excluded, so iterating this list never yields the fallback constant.
     */
    val knownEntries: List<SurvivorEntryStatus>
      get() = listOf(ALIVE, ELIMINATED, WINNER)

    /**
     * Exact match on rawValue: "ALIVE" returns ALIVE, while "DEAD" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SurvivorEntryStatus = entries.firstOrNull{it.rawValue == rawValue} ?: UNKNOWN__
  }
}
