/*
 * Maps the GraphQL enum MMAFightNightTrackingActionType onto Kotlin constants, one per raw string.
 * safeValueOf turns an incoming string into a constant, and UNKNOWN__ catches any value this
 * client does not list. The schema descriptor, knownEntries and the constants each repeat the same
 * 24 names in the same order. Adding a value means updating all three places, and the new
 * constant's rawValue must equal its schema name.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * MMAFightNightTrackingActionType
 */
enum class MMAFightNightTrackingActionType(
  val rawValue: String,
)  {
  /**
   * FIGHT_OPEN
   */
  FIGHT_OPEN("FIGHT_OPEN"),
  /**
   * WALKOUT
   */
  WALKOUT("WALKOUT"),
  /**
   * TALE_OF_THE_TAPE
   */
  TALE_OF_THE_TAPE("TALE_OF_THE_TAPE"),
  /**
   * STAREDOWN
   */
  STAREDOWN("STAREDOWN"),
  /**
   * ROUND_START
   */
  ROUND_START("ROUND_START"),
  /**
   * ROUND_PAUSE
   */
  ROUND_PAUSE("ROUND_PAUSE"),
  /**
   * PAUSE_REASON_EYE_POKE
   */
  PAUSE_REASON_EYE_POKE("PAUSE_REASON_EYE_POKE"),
  /**
   * PAUSE_REASON_LOW_BLOW
   */
  PAUSE_REASON_LOW_BLOW("PAUSE_REASON_LOW_BLOW"),
  /**
   * PAUSE_REASON_GENERIC
   */
  PAUSE_REASON_GENERIC("PAUSE_REASON_GENERIC"),
  /**
   * PAUSE_REASON_DOCTOR
   */
  PAUSE_REASON_DOCTOR("PAUSE_REASON_DOCTOR"),
  /**
   * ROUND_UNPAUSE
   */
  ROUND_UNPAUSE("ROUND_UNPAUSE"),
  /**
   * TAKEDOWN_ATTEMPT
   */
  TAKEDOWN_ATTEMPT("TAKEDOWN_ATTEMPT"),
  /**
   * TAKEDOWN
   */
  TAKEDOWN("TAKEDOWN"),
  /**
   * STANDUP
   */
  STANDUP("STANDUP"),
  /**
   * REVERSAL
   */
  REVERSAL("REVERSAL"),
  /**
   * SUBMISSION_ATTEMPT
   */
  SUBMISSION_ATTEMPT("SUBMISSION_ATTEMPT"),
  /**
   * KNOCKDOWN
   */
  KNOCKDOWN("KNOCKDOWN"),
  /**
   * ROUND_END
   */
  ROUND_END("ROUND_END"),
  /**
   * FIGHT_OVER
   */
  FIGHT_OVER("FIGHT_OVER"),
  /**
   * UNOFFICIAL_WINNER_KOTKO
   */
  UNOFFICIAL_WINNER_KOTKO("UNOFFICIAL_WINNER_KOTKO"),
  /**
   * UNOFFICIAL_WINNER_SUBMISSION
   */
  UNOFFICIAL_WINNER_SUBMISSION("UNOFFICIAL_WINNER_SUBMISSION"),
  /**
   * UNOFFICIAL_WINNER_DECISION
   */
  UNOFFICIAL_WINNER_DECISION("UNOFFICIAL_WINNER_DECISION"),
  /**
   * RESULTS
   */
  RESULTS("RESULTS"),
  /**
   * FIGHT_COMPLETE
   */
  FIGHT_COMPLETE("FIGHT_COMPLETE"),
  /**
   * Fallback for raw values that are not known
   */
  UNKNOWN__("UNKNOWN__"),
  /**
   * The semicolon ends the constant list so the companion can follow. The order above sets each
   * ordinal and the order of entries, which is the order safeValueOf scans.
   */
  ;

  companion object {
    /**
     * Lists 24 names, the same as the constants minus UNKNOWN__. A name left out here stays
     * unknown to the schema descriptor even if a constant exists for it.
     */
    val type: EnumType = EnumType("MMAFightNightTrackingActionType",
        listOf( 
            "FIGHT_OPEN",
            "WALKOUT",
            "TALE_OF_THE_TAPE",
            "STAREDOWN",
            "ROUND_START",
            "ROUND_PAUSE",
            "PAUSE_REASON_EYE_POKE",
            "PAUSE_REASON_LOW_BLOW",
            "PAUSE_REASON_GENERIC",
            "PAUSE_REASON_DOCTOR",
            "ROUND_UNPAUSE",
            "TAKEDOWN_ATTEMPT",
            "TAKEDOWN",
            "STANDUP",
            "REVERSAL",
            "SUBMISSION_ATTEMPT",
            "KNOCKDOWN",
            "ROUND_END",
            "FIGHT_OVER",
            "UNOFFICIAL_WINNER_KOTKO",
            "UNOFFICIAL_WINNER_SUBMISSION",
            "UNOFFICIAL_WINNER_DECISION",
            "RESULTS",
            "FIGHT_COMPLETE"
        ))

    /**
     * This is a getter, so each read builds a new 24-element list. Two reads return equal lists
     * but not the same instance.
     */
    val knownEntries: List<MMAFightNightTrackingActionType>
      get() = listOf(FIGHT_OPEN, WALKOUT,
        TALE_OF_THE_TAPE, STAREDOWN, ROUND_START, ROUND_PAUSE, PAUSE_REASON_EYE_POKE,
        PAUSE_REASON_LOW_BLOW, PAUSE_REASON_GENERIC, PAUSE_REASON_DOCTOR, ROUND_UNPAUSE,
        TAKEDOWN_ATTEMPT, TAKEDOWN, STANDUP, REVERSAL, SUBMISSION_ATTEMPT, KNOCKDOWN, ROUND_END,
        FIGHT_OVER, UNOFFICIAL_WINNER_KOTKO, UNOFFICIAL_WINNER_SUBMISSION,
        UNOFFICIAL_WINNER_DECISION, RESULTS, FIGHT_COMPLETE)

    /**
     * Copies knownEntries into a new array, so writing to that array leaves the enum untouched.
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<MMAFightNightTrackingActionType> = knownEntries.toTypedArray()

    /**
     * Scans all 25 entries, including UNKNOWN__, in declaration order and compares whole strings.
     * "TAKEDOWN" returns TAKEDOWN and never TAKEDOWN_ATTEMPT, while "takedown" returns UNKNOWN__
     * because the match is case-sensitive.
     */
    fun safeValueOf(rawValue: String): MMAFightNightTrackingActionType =
        entries.find {it.rawValue == rawValue} ?: UNKNOWN__
  }
}
