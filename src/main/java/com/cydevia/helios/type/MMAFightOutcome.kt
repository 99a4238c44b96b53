/*
 * Maps the GraphQL enum MMAFightOutcome onto WIN, LOSS, DRAW and NO_CONTEST. UNKNOWN__ catches any
 * other raw string, so parsing never throws.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * MMAFightOutcome
 */
enum class MMAFightOutcome(
  val rawValue: String,
)  {
  /**
   * WIN
   */
  WIN("WIN"),
  /**
   * LOSS
   */
  LOSS("LOSS"),
  /**
   * DRAW
   */
  DRAW("DRAW"),
  /**
   * NO_CONTEST
   */
  NO_CONTEST("NO_CONTEST"),
  /**
   * Fallback for raw values that are not known
   */
  UNKNOWN__("UNKNOWN__"),
  /**
   * Ends the constant list, whose order gives the ordinals and the order of entries.
   */
  ;

  companion object {
    /**
     * Holds the four schema names, with UNKNOWN__ left out.
     */
    val type: EnumType = EnumType("MMAFightOutcome",
        listOf( 
            "WIN",
            "LOSS",
            "DRAW",
            "NO_CONTEST"
        ))

    /**
     * Returns a new list on each read, matching the schema's four names.
     */
    val knownEntries: List<MMAFightOutcome>
      get() = listOf(WIN, LOSS, DRAW, NO_CONTEST)

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<MMAFightOutcome> = knownEntries.toTypedArray()

    /**
     * "NO_CONTEST" gives NO_CONTEST, while "NO CONTEST" with a space gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): MMAFightOutcome =
        entries.find {it.rawValue == rawValue} ?: UNKNOWN__
  }
}
